/*
 * Binds five views of the room manager list dialog: a title, an add-manager button, a swipe
 * refresh layout, a list and a rules icon. unbind() resets them to null. The constructor must run
 * on the UI thread over an inflated layout. The binding tolerates only one unbind().
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.common.widget.CustomSwipeRefreshLayout;

public class BlindDateRoomManagerListDialog_ViewBinding implements Unbinder {
    public BlindDateRoomManagerListDialog dialog;

    @UiThread
    public BlindDateRoomManagerListDialog_ViewBinding(BlindDateRoomManagerListDialog dialog, View source) {
        this.dialog = dialog;

        // All five lookups are typed, so a missing id or a view of another class throws
        // IllegalStateException naming the field.
        dialog.mTitleView = Utils.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TextView.class);
        // The add-manager button is cast to TextView, so the layout must supply a TextView or a
        // subclass under that id.
        dialog.mBtnAddManager = Utils.findRequiredViewAsType(source, R.id.mBtnAddManager, "field 'mBtnAddManager'", TextView.class);
        dialog.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
        dialog.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", CustomRecyclerView.class);
        // The rules icon is cast to ImageView, so the layout must supply an ImageView or a
        // subclass.
        dialog.mManagerRulerIcon = Utils.findRequiredViewAsType(source, R.id.mManagerRulerIcon, "field 'mManagerRulerIcon'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BlindDateRoomManagerListDialog dialog = this.dialog;
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference first lets the null check catch a second unbind(); the resets
        // below then release every bound view.
        this.dialog = null;

        dialog.mTitleView = null;
        dialog.mBtnAddManager = null;
        dialog.mRefreshLayout = null;
        dialog.mRecyclerView = null;
        dialog.mManagerRulerIcon = null;
    }
}
