/*
 * Fills and clears the three text views of a recharge row in
 * DialogRechargeRoseItemViewBinder.ViewHolder. ButterKnife.bind in the holder constructor runs the
 * constructor here, and unbind drops the references.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class DialogRechargeRoseItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public DialogRechargeRoseItemViewBinder.ViewHolder target;

  @UiThread
  public DialogRechargeRoseItemViewBinder$ViewHolder_ViewBinding(
      DialogRechargeRoseItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException naming the quoted field.
    target.roseNumView = Utils.findRequiredViewAsType(source, R.id.rose_num_view, "field 'roseNumView'", TextView.class);
    target.rmbView = Utils.findRequiredViewAsType(source, R.id.rmb_view, "field 'rmbView'", TextView.class);
    target.remarkView = Utils.findRequiredViewAsType(source, R.id.remark_view, "field 'remarkView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogRechargeRoseItemViewBinder.ViewHolder target = this.target;
    // unbind may run only once; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roseNumView = null;
    target.rmbView = null;
    target.remarkView = null;
  }
}
