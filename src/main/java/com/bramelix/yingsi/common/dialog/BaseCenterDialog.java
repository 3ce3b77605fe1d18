/*
 * Centers a bottom-dialog base on screen and ties it to the EventBus while it is visible: show
 * registers it, dismiss unregisters it, and any RoomAtUserEvent posted in between closes the
 * dialog on the main thread.
 */
package com.bramelix.yingsi.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.core.events.room.RoomAtUserEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;

public abstract class BaseCenterDialog extends BaseBottomDialog {

    public BaseCenterDialog(@NonNull Context context) {
        super(context);
        // getWindow can be null, so gravity is changed only when a window exists.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomAtUserEvent event) {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        EventBusHelper.register(this);
    }
}
