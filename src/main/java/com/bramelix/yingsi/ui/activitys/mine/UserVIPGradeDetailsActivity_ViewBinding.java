/*
 * Binds the single list view of UserVIPGradeDetailsActivity from a layout root and releases it on
 * unbind, which may be called only once.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class UserVIPGradeDetailsActivity_ViewBinding implements Unbinder {
    public UserVIPGradeDetailsActivity target;

    @UiThread
    public UserVIPGradeDetailsActivity_ViewBinding(UserVIPGradeDetailsActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserVIPGradeDetailsActivity target = this.target;
        // Throws on a second unbind, since the first call drops target just below before clearing
        // recyclerView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyclerView = null;
    }
}
