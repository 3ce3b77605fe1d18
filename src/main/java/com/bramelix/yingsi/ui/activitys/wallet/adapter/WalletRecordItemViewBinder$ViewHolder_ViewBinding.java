/*
 * Fills the description, time and change text views of a WalletRecordItemViewBinder.ViewHolder
 * from a row view. unbind nulls them so the holder no longer references those views.
 */
package com.bramelix.yingsi.ui.activitys.wallet.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class WalletRecordItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public WalletRecordItemViewBinder.ViewHolder target;

  @UiThread
  public WalletRecordItemViewBinder$ViewHolder_ViewBinding(
      WalletRecordItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, so the row layout must
    // contain all three views.
    target.text = Utils.findRequiredViewAsType(source, R.id.txt_text, "field 'text'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'time'", TextView.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.txt_change, "field 'change'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletRecordItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.time = null;
    target.change = null;
  }
}
