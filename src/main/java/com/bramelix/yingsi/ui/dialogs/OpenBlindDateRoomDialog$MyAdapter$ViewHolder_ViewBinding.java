/*
 * Binds the two text views of one room-type grid cell onto the holder's public fields when the
 * holder is built, and clears them again on unbind. The constructor and unbind are meant to run
 * once each as a pair: unbind sets target to null, so a second call throws instead of touching
 * fields that were already cleared.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class OpenBlindDateRoomDialog$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OpenBlindDateRoomDialog.MyAdapter.ViewHolder target;

  @UiThread
  public OpenBlindDateRoomDialog$MyAdapter$ViewHolder_ViewBinding(
      OpenBlindDateRoomDialog.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the cell layout lacks the id
    // or the view there is not a TextView.
    target.roomTypeNameView = Utils.findRequiredViewAsType(source, R.id.create_room_name, "field 'roomTypeNameView'", TextView.class);
    target.roomTypeDescView = Utils.findRequiredViewAsType(source, R.id.create_room_desc, "field 'roomTypeDescView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenBlindDateRoomDialog.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomTypeNameView = null;
    target.roomTypeDescView = null;
  }
}
