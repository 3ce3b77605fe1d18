/*
 * Binds and unbinds the one TextView of a RoomGroupJoinMessageItemViewBinder.ViewHolder. The
 * constructor looks up R.id.text in the row view and stores it on the holder, and unbind clears it
 * again.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RoomGroupJoinMessageItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public RoomGroupJoinMessageItemViewBinder.ViewHolder target;

  @UiThread
  public RoomGroupJoinMessageItemViewBinder$ViewHolder_ViewBinding(RoomGroupJoinMessageItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomGroupJoinMessageItemViewBinder.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
