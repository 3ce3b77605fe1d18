/*
 * Wires the two views of a candy-claim row into its ViewHolder by resource id and releases them
 * again, so the row binder can read the text and the claim button from holder fields.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class CandyGetItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public CandyGetItemViewBinder.ViewHolder target;

  @UiThread
  public CandyGetItemViewBinder$ViewHolder_ViewBinding(CandyGetItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.candy_text, "field 'textView'", TextView.class);
    target.btnGet = Utils.findRequiredViewAsType(source, R.id.btn_get, "field 'btnGet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CandyGetItemViewBinder.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.btnGet = null;
  }
}
