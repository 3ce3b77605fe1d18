/*
 * Binds the single list of the gift selection dialog from an inflated layout and clears it in
 * unbind(). The constructor must run on the UI thread, and unbind() may be called once.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;

public class BlindDateRoomSendGiftSelectDialog_ViewBinding implements Unbinder {
    public BlindDateRoomSendGiftSelectDialog dialog;

    @UiThread
    public BlindDateRoomSendGiftSelectDialog_ViewBinding(BlindDateRoomSendGiftSelectDialog dialog, View source) {
        this.dialog = dialog;

        // If the layout lacks this id, or the view there is not a CustomRecyclerView, construction
        // throws IllegalStateException naming the field.
        dialog.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", CustomRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind() finds the reference already null and throws instead of silently
        // succeeding.
        BlindDateRoomSendGiftSelectDialog dialog = this.dialog;
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.dialog = null;

        dialog.mRecyclerView = null;
    }
}
