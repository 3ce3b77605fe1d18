/*
 * Fills the avatar, nickname and ID views of a UserCardItemViewBinder.ViewHolder from its item
 * layout, and clears them on unbind. Each lookup throws if its id is missing or the view has
 * another type.
 */
package com.bramelix.yingsi.ui.activitys.letter.adapter.usercard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.NickNameTextView;
import com.bramelix.yingsi.ui.widget.UserAvatarView;

public class UserCardItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public UserCardItemViewBinder.ViewHolder target;

  @UiThread
  public UserCardItemViewBinder$ViewHolder_ViewBinding(UserCardItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatarView, "field 'avatar'", UserAvatarView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nicknameView, "field 'nickname'", NickNameTextView.class);
    target.idnum = Utils.findRequiredViewAsType(source, R.id.id_num_View, "field 'idnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCardItemViewBinder.ViewHolder target = this.target;
    // unbind works only once: target is nulled right after this check, so a second call lands here
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.nickname = null;
    target.idnum = null;
  }
}
