/*
 * Copies three views of the angle rule dialog, its list, root layout and content layout, from an
 * inflated layout into the dialog's fields, and unbind() sets them back to null. The constructor
 * runs on the UI thread once the layout exists. unbind() works a single time, after which the
 * dialog keeps no references to these views.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;

public class BlindDateAngleRuleDialog_ViewBinding implements Unbinder {
    public BlindDateAngleRuleDialog dialog;

    @UiThread
    public BlindDateAngleRuleDialog_ViewBinding(BlindDateAngleRuleDialog dialog, View source) {
        this.dialog = dialog;

        // Each lookup searches source by id. If the id is missing, or the view cannot be cast to
        // the given class, Butter Knife throws IllegalStateException whose message names the
        // quoted field, so a broken layout fails here rather than at first use.
        dialog.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", CustomRecyclerView.class);
        // Root and content are fetched without a type check, so any View class in the layout
        // satisfies them.
        dialog.mRootLayout = Utils.findRequiredView(source, R.id.mRootLayout, "field 'mRootLayout'");
        dialog.mContentLayout = Utils.findRequiredView(source, R.id.mContentLayout, "field 'mContentLayout'");
    }

    @CallSuper
    @Override
    public void unbind() {
        BlindDateAngleRuleDialog dialog = this.dialog;
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference before clearing the fields is what makes the null check above
        // reject a second unbind().
        this.dialog = null;

        dialog.mRecyclerView = null;
        dialog.mRootLayout = null;
        dialog.mContentLayout = null;
    }
}
