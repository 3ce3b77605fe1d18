/*
 * Fills the five view fields of a manager-list row holder from its inflated view and clears them
 * all on unbind. Each lookup is by id and casts to the declared type. If a required view is
 * missing, the lookup fails, and its message names the quoted field. unbind may run only once,
 * because it nulls target before clearing the fields.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.NicknameSexView;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

public class RoomManagerUserInfoItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
    public RoomManagerUserInfoItemViewBinder.ViewHolder target;

    @UiThread
    public RoomManagerUserInfoItemViewBinder$ViewHolder_ViewBinding(RoomManagerUserInfoItemViewBinder.ViewHolder target, View source) {
        this.target = target;

        target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatar_layout, "field 'avatarLayout'", AvatarLayout.class);
        target.adminIcon = Utils.findRequiredViewAsType(source, R.id.admin_icon, "field 'adminIcon'", ImageView.class);
        target.nicknameView = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nicknameView'", NicknameSexView.class);
        target.userLabelView = Utils.findRequiredViewAsType(source, R.id.user_label_view, "field 'userLabelView'", UserLabelTextView.class);
        target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove, "field 'btnRemove'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomManagerUserInfoItemViewBinder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind hit the check above and throw, rather
        // than clearing an already cleared holder.
        this.target = null;

        target.avatarLayout = null;
        target.adminIcon = null;
        target.nicknameView = null;
        target.userLabelView = null;
        target.btnRemove = null;
    }
}
