/*
 * ButterKnife view binding for the comment message row holder. The constructor looks up ten
 * required views in the row and assigns them to the holder, and unbind clears the same ten fields.
 * The binding keeps its target only until unbind, which may run once; a second call throws
 * IllegalStateException.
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
import com.bramelix.yingsi.ui.activitys.room.widget.RoomMessageCommentTextView;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomMessageUserMedalView;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomUserAchievementView;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomUserTitleBar;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.GenderImageView;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

public class RoomCommentMessageItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public RoomCommentMessageItemViewBinder.ViewHolder target;

  @UiThread
  public RoomCommentMessageItemViewBinder$ViewHolder_ViewBinding(
      RoomCommentMessageItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Every lookup here throws if its id is missing from the inflated row, or, for the typed
    // lookups, if the view is of another class.
    target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatarLayout, "field 'avatarLayout'", AvatarLayout.class);
    // Bound with findRequiredView and no cast, matching the holder's plain View field; the binder
    // only changes its visibility.
    target.userLabelsLayout = Utils.findRequiredView(source, R.id.userLabelsLayout, "field 'userLabelsLayout'");
    target.medalView = Utils.findRequiredViewAsType(source, R.id.userMedalView, "field 'medalView'", RoomMessageUserMedalView.class);
    target.userLabel = Utils.findRequiredViewAsType(source, R.id.userLabel, "field 'userLabel'", UserLabelTextView.class);
    // Some field names differ from their ids, such as msgText from message_text and userTitleBar
    // from room_user_title. The string passed along names the field in the error message.
    target.msgText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'msgText'", RoomMessageCommentTextView.class);
    target.userAchievementView = Utils.findRequiredViewAsType(source, R.id.userAchievementView, "field 'userAchievementView'", RoomUserAchievementView.class);
    target.adminIcon = Utils.findRequiredViewAsType(source, R.id.admin_icon, "field 'adminIcon'", ImageView.class);
    target.superUserLabel = Utils.findRequiredViewAsType(source, R.id.superUserTagView, "field 'superUserLabel'", TextView.class);
    target.userTitleBar = Utils.findRequiredViewAsType(source, R.id.room_user_title, "field 'userTitleBar'", RoomUserTitleBar.class);
    target.genderImageView = Utils.findRequiredViewAsType(source, R.id.genderImageView, "field 'genderImageView'", GenderImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomCommentMessageItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means the null check above rejects every later call.
    this.target = null;

    target.avatarLayout = null;
    target.userLabelsLayout = null;
    target.medalView = null;
    target.userLabel = null;
    target.msgText = null;
    target.userAchievementView = null;
    target.adminIcon = null;
    target.superUserLabel = null;
    target.userTitleBar = null;
    target.genderImageView = null;
  }
}
