/*
 * Binds the recycler view of RedPocketDetailsActivity into its field and nulls it on unbind;
 * calling unbind a second time throws.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixriza.xgq.R;

public class RedPocketDetailsActivity_ViewBinding implements Unbinder {
    public RedPocketDetailsActivity target;

    @UiThread
    public RedPocketDetailsActivity_ViewBinding(RedPocketDetailsActivity redPocketDetailsActivity, View view) {
        this.target = redPocketDetailsActivity;
        // Throws if the layout has no view with this id or the view is not a RecyclerView.
        redPocketDetailsActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPocketDetailsActivity redPocketDetailsActivity = this.target;
        if (redPocketDetailsActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        redPocketDetailsActivity.recyclerView = null;
    }
}
