/*
 * ButterKnife view binding for the add-friend message row holder. The constructor looks up the
 * required text view in the row and stores it on the holder, and unbind clears it again. A binding
 * can be unbound once; a second unbind throws IllegalStateException.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RoomAddFriendMessageItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public RoomAddFriendMessageItemViewBinder.ViewHolder target;

  @UiThread
  public RoomAddFriendMessageItemViewBinder$ViewHolder_ViewBinding(
      RoomAddFriendMessageItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomAddFriendMessageItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
