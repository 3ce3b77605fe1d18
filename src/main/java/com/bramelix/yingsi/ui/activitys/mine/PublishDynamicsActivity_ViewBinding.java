/*
 * Binds the publish screen's three views from a layout root into PublishDynamicsActivity's fields,
 * and sets them back to null on unbind. The constructor must run on the UI thread with a root that
 * holds all three ids, because Utils.findRequiredViewAsType throws when an id is missing or its
 * view has another type.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class PublishDynamicsActivity_ViewBinding implements Unbinder {
    public PublishDynamicsActivity target;

    @UiThread
    public PublishDynamicsActivity_ViewBinding(PublishDynamicsActivity target, View source) {
        this.target = target;

        target.contentEditTextView = Utils.findRequiredViewAsType(source, R.id.content_edit_text_view, "field 'contentEditTextView'", EditText.class);
        target.contentLengthTextView = Utils.findRequiredViewAsType(source, R.id.content_length_lv, "field 'contentLengthTextView'", TextView.class);
        target.mediaRecyclerView = Utils.findRequiredViewAsType(source, R.id.media_rv, "field 'mediaRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishDynamicsActivity target = this.target;
        // A second unbind fails here instead of doing nothing, because the first call dropped the
        // target reference just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.contentEditTextView = null;
        target.contentLengthTextView = null;
        target.mediaRecyclerView = null;
    }
}
