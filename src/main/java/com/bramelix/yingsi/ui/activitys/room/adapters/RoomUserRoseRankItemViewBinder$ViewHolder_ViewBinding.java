/*
 * Butter Knife binding for the rose rank item holder: the constructor finds nine required child
 * views and assigns them to the holder's fields. Most are checked against a concrete widget type.
 * The user info layout is fetched as a plain View. unbind drops the stored holder reference first
 * and then nulls all nine fields. A repeated unbind then hits the null reference and throws an
 * IllegalStateException, instead of clearing a holder that was already released.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.NicknameSexView;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

public class RoomUserRoseRankItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards, which is how a second unbind is
     * detected.
     */
    public RoomUserRoseRankItemViewBinder.ViewHolder target;

    @UiThread
    public RoomUserRoseRankItemViewBinder$ViewHolder_ViewBinding(RoomUserRoseRankItemViewBinder.ViewHolder target, View source) {
        this.target = target;
        target.rankIcon = Utils.findRequiredViewAsType(source, R.id.rank_icon, "field 'rankIcon'", ImageView.class);
        target.rankText = Utils.findRequiredViewAsType(source, R.id.rank_text, "field 'rankText'", TextView.class);
        // Only visibility is changed on this layout, so it is looked up without a type check.
        target.userInfoLayout = Utils.findRequiredView(source, R.id.user_info_layout, "field 'userInfoLayout'");
        target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatar_layout, "field 'avatarLayout'", AvatarLayout.class);
        target.nicknameSexView = Utils.findRequiredViewAsType(source, R.id.nickname_view, "field 'nicknameSexView'", NicknameSexView.class);
        target.userLabelView = Utils.findRequiredViewAsType(source, R.id.user_label_view, "field 'userLabelView'", UserLabelTextView.class);
        target.noUserIcon = Utils.findRequiredViewAsType(source, R.id.icon_no_user, "field 'noUserIcon'", ImageView.class);
        target.rightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'rightTextView'", TextView.class);
        target.ivRoseIcon = Utils.findRequiredViewAsType(source, R.id.ivRoseIcon, "field 'ivRoseIcon'", CustomImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomUserRoseRankItemViewBinder.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the view fields, so any later unbind call fails fast with the "already
        // cleared" message.
        this.target = null;
        target.rankIcon = null;
        target.rankText = null;
        target.userInfoLayout = null;
        target.avatarLayout = null;
        target.nicknameSexView = null;
        target.userLabelView = null;
        target.noUserIcon = null;
        target.rightTextView = null;
        target.ivRoseIcon = null;
    }
}
