/*
 * Wires the one TextView of the group-created message holder and releases it on unbind. Each
 * binding can be unbound once; a second unbind throws because holder is already null.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RoomGroupCreatedMessageItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public RoomGroupCreatedMessageItemViewBinder.ViewHolder holder;

  @UiThread
  public RoomGroupCreatedMessageItemViewBinder$ViewHolder_ViewBinding(
      RoomGroupCreatedMessageItemViewBinder.ViewHolder holder, View source) {
    this.holder = holder;
    // Throws an exception naming textView when the text id is absent from source or the view is
    // not a TextView.
    holder.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomGroupCreatedMessageItemViewBinder.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;
    holder.textView = null;
  }
}
