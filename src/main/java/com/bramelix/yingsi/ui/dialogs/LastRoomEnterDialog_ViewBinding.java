/*
 * Binds a LastRoomEnterDialog to its layout by storing an AvatarLayout, two TextViews and the
 * enter TextView in the dialog's fields, and nulls all four in unbind(). No listeners are
 * attached, and unbind() throws IllegalStateException if the bindings were already cleared.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.AvatarLayout;

public class LastRoomEnterDialog_ViewBinding implements Unbinder {
    public LastRoomEnterDialog target;

    @UiThread
    public LastRoomEnterDialog_ViewBinding(LastRoomEnterDialog target, View source) {
        this.target = target;

        // A missing id or a view that is not an AvatarLayout throws IllegalStateException naming
        // 'mAvatarLayout'.
        target.mAvatarLayout = Utils.findRequiredViewAsType(source, R.id.avatar_layout, "field 'mAvatarLayout'", AvatarLayout.class);
        target.mNicknameView = Utils.findRequiredViewAsType(source, R.id.nickname_view, "field 'mNicknameView'", TextView.class);
        target.mRoomNameView = Utils.findRequiredViewAsType(source, R.id.room_name, "field 'mRoomNameView'", TextView.class);
        target.mBtnEnter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'mBtnEnter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LastRoomEnterDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAvatarLayout = null;
        target.mNicknameView = null;
        target.mRoomNameView = null;
        target.mBtnEnter = null;
    }
}
