/*
 * Looks up six views in the dialog's layout by resource id and stores them on the matching fields
 * of the CandyGetDialog passed in. The constructor does all the binding at once. unbind later
 * clears those same six fields and drops the dialog reference, and it can succeed only once for
 * each binding object.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class CandyGetDialog_ViewBinding implements Unbinder {
  public CandyGetDialog target;

  @UiThread
  public CandyGetDialog_ViewBinding(CandyGetDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view cannot be cast to the given class, so a layout mismatch fails here at bind time.
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    // The two layouts are bound as plain View, which checks only that the id is present.
    target.mCandyGetLayout = Utils.findRequiredView(source, R.id.candy_room_succes_layout, "field 'mCandyGetLayout'");
    target.mCandyFinishLayout = Utils.findRequiredView(source, R.id.candy_room_fail_layout, "field 'mCandyFinishLayout'");
    target.mRoseNumView = Utils.findRequiredViewAsType(source, R.id.rose_num_success, "field 'mRoseNumView'", TextView.class);
    target.mBtnSendWish = Utils.findRequiredViewAsType(source, R.id.btn_send_wish, "field 'mBtnSendWish'", TextView.class);
    target.mCandyGetTitleView = Utils.findRequiredViewAsType(source, R.id.candy_room_title, "field 'mCandyGetTitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CandyGetDialog target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnClose = null;
    target.mCandyGetLayout = null;
    target.mCandyFinishLayout = null;
    target.mRoseNumView = null;
    target.mBtnSendWish = null;
    target.mCandyGetTitleView = null;
  }
}
