/*
 * Wires the single TextView of the full-server gift message holder and clears it on unbind. A
 * second unbind throws because target is already null.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RoomFullGiftMessageItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public RoomFullGiftMessageItemViewBinder.ViewHolder target;

  @UiThread
  public RoomFullGiftMessageItemViewBinder$ViewHolder_ViewBinding(
      RoomFullGiftMessageItemViewBinder.ViewHolder target, View source) {
    this.target = target;
    // Throws an exception naming textView if the text id is missing from source or the view is not
    // a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomFullGiftMessageItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.textView = null;
  }
}
