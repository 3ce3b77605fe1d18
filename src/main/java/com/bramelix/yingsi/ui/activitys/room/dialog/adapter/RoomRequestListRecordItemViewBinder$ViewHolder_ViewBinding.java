/*
 * Looks up the index, avatar, nickname and label views of a request-record row by id and assigns
 * them to the holder, then nulls them on unbind. The holder's own ButterKnife.bind call discards
 * the returned binding, so unbind is never called from the code shown here. A second unbind on the
 * same binding throws.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.NicknameSexView;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

public class RoomRequestListRecordItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
    public RoomRequestListRecordItemViewBinder.ViewHolder target;

    @UiThread
    public RoomRequestListRecordItemViewBinder$ViewHolder_ViewBinding(RoomRequestListRecordItemViewBinder.ViewHolder target, View source) {
        this.target = target;

        // Each lookup casts to the declared field type, and the quoted field name appears in the
        // error if the id is missing from the layout.
        target.indexTextView = Utils.findRequiredViewAsType(source, R.id.index, "field 'indexTextView'", TextView.class);
        target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatar_layout, "field 'avatarLayout'", AvatarLayout.class);
        target.nicknameView = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nicknameView'", NicknameSexView.class);
        target.userLabel = Utils.findRequiredViewAsType(source, R.id.user_label_view, "field 'userLabel'", UserLabelTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomRequestListRecordItemViewBinder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indexTextView = null;
        target.avatarLayout = null;
        target.nicknameView = null;
        target.userLabel = null;
    }
}
