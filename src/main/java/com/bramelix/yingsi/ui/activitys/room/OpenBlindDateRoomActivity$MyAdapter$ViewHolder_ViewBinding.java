/*
 * Binds the two text views of a room-type list row and later clears them. The constructor finds
 * R.id.room_type_name and R.id.room_type_desc in the row view and stores each as a TextView on the
 * holder. unbind nulls both fields and the holder reference, so a second unbind throws
 * IllegalStateException.
 */
package com.bramelix.yingsi.ui.activitys.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixriza.xgq.R;

public class OpenBlindDateRoomActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OpenBlindDateRoomActivity.MyAdapter.ViewHolder target;

  @UiThread
  public OpenBlindDateRoomActivity$MyAdapter$ViewHolder_ViewBinding(
      OpenBlindDateRoomActivity.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or not a TextView, and the quoted text
    // names the field in that error.
    target.roomTypeNameView = Utils.findRequiredViewAsType(source, R.id.room_type_name, "field 'roomTypeNameView'", TextView.class);
    target.roomTypeDescView = Utils.findRequiredViewAsType(source, R.id.room_type_desc, "field 'roomTypeDescView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenBlindDateRoomActivity.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomTypeNameView = null;
    target.roomTypeDescView = null;
  }
}
