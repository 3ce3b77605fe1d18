/*
 * Binds the three views of a search-result row into a UserSearchResultAdapter.ViewHolder and
 * releases them again: the constructor looks each view up by id in the row and stores it in the
 * holder's public field, and unbind clears those fields.
 */
package com.bramelix.yingsi.ui.activitys.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;

public class UserSearchResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  public UserSearchResultAdapter.ViewHolder target;

  @UiThread
  public UserSearchResultAdapter$ViewHolder_ViewBinding(UserSearchResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", CustomImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'nickname'", TextView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSearchResultAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, because the reference is cleared
    // before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.nickname = null;
    target.tipText = null;
  }
}
