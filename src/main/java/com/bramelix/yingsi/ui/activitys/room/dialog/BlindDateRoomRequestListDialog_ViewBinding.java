/*
 * Binds the request list dialog's title, list, empty text, VIP button, tip and applied button from
 * an inflated layout, and unbind() nulls the same six fields. The constructor runs on the UI
 * thread, and unbind() is allowed only once.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;

public class BlindDateRoomRequestListDialog_ViewBinding implements Unbinder {
    public BlindDateRoomRequestListDialog dialog;

    @UiThread
    public BlindDateRoomRequestListDialog_ViewBinding(BlindDateRoomRequestListDialog dialog, View source) {
        this.dialog = dialog;

        // Five of the six views are cast to TextView, so every lookup throws IllegalStateException
        // naming the field if its id is absent or the view is of another class.
        dialog.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.mTitleTextView, "field 'mTitleTextView'", TextView.class);
        dialog.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", CustomRecyclerView.class);
        dialog.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.mEmptyTextView, "field 'mEmptyTextView'", TextView.class);
        dialog.mBtnBeVipView = Utils.findRequiredViewAsType(source, R.id.mBtnBeVipView, "field 'mBtnBeVipView'", TextView.class);
        dialog.mTipTextView = Utils.findRequiredViewAsType(source, R.id.mTipTextView, "field 'mTipTextView'", TextView.class);
        // The applied button is looked up like the other text views, so renaming its id in the
        // layout requires changing this line.
        dialog.mBtnApplyedTextView = Utils.findRequiredViewAsType(source, R.id.mBtnApplyedTextView, "field 'mBtnApplyedTextView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BlindDateRoomRequestListDialog dialog = this.dialog;
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes any further unbind() throw at the check above.
        this.dialog = null;

        dialog.mTitleTextView = null;
        dialog.mRecyclerView = null;
        dialog.mEmptyTextView = null;
        dialog.mBtnBeVipView = null;
        dialog.mTipTextView = null;
        dialog.mBtnApplyedTextView = null;
    }
}
