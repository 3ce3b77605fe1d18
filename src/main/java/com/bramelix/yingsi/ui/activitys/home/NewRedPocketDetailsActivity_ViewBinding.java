/*
 * Binds the single recycler view of NewRedPocketDetailsActivity into its field and clears it again
 * on unbind; a second unbind call throws.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.ixriza.xgq.R;

public class NewRedPocketDetailsActivity_ViewBinding implements Unbinder {
    public NewRedPocketDetailsActivity target;

    @UiThread
    public NewRedPocketDetailsActivity_ViewBinding(NewRedPocketDetailsActivity newRedPocketDetailsActivity, View view) {
        this.target = newRedPocketDetailsActivity;
        // Throws if the layout has no view with this id, or if that view is not a
        // CustomRecyclerView.
        newRedPocketDetailsActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", CustomRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewRedPocketDetailsActivity newRedPocketDetailsActivity = this.target;
        if (newRedPocketDetailsActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        newRedPocketDetailsActivity.mRecyclerView = null;
    }
}
