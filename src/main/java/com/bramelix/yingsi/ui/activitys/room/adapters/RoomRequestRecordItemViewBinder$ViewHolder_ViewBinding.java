/*
 * Butter Knife binding for the request record item holder: the constructor finds the five required
 * child views in the item's layout and stores them in the holder's fields, and unbind clears them
 * again. The binding keeps its own reference to the holder, and that reference works as a flag.
 * The first unbind nulls it along with every view field. A second unbind finds it null and throws.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomApplyTimeTextView;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.NicknameSexView;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

public class RoomRequestRecordItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses null here to detect a
     * repeated call.
     */
    public RoomRequestRecordItemViewBinder.ViewHolder target;

    @UiThread
    public RoomRequestRecordItemViewBinder$ViewHolder_ViewBinding(RoomRequestRecordItemViewBinder.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or of the wrong type, so a layout without any of
        // these five views fails here rather than later in onBindViewHolder.
        target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatar_layout, "field 'avatarLayout'", AvatarLayout.class);
        target.nicknameView = Utils.findRequiredViewAsType(source, R.id.nickname_view, "field 'nicknameView'", NicknameSexView.class);
        target.userLabel = Utils.findRequiredViewAsType(source, R.id.user_label_view, "field 'userLabel'", UserLabelTextView.class);
        target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", TextView.class);
        target.roomApplyTimeView = Utils.findRequiredViewAsType(source, R.id.roomApplyTimeView, "field 'roomApplyTimeView'", RoomApplyTimeTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomRequestRecordItemViewBinder.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the view fields so that any later unbind call throws instead of clearing
        // an already released holder.
        this.target = null;
        target.avatarLayout = null;
        target.nicknameView = null;
        target.userLabel = null;
        target.btnAgree = null;
        target.roomApplyTimeView = null;
    }
}
