/*
 * Fills the price and value text views of an ExchangeItemViewBinder.ViewHolder from an item view
 * and clears them on unbind. ButterKnife.bind in the holder's constructor creates this object.
 */
package com.bramelix.yingsi.ui.activitys.wallet.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class ExchangeItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public ExchangeItemViewBinder.ViewHolder target;

  @UiThread
  public ExchangeItemViewBinder$ViewHolder_ViewBinding(ExchangeItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the inflated row layout. A missing one throws, and the message names
    // the quoted field.
    target.price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'price'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.txt_value, "field 'value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.value = null;
  }
}
