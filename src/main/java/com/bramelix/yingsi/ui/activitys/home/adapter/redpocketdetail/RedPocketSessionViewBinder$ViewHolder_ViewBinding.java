/*
 * Butter Knife binding for RedPocketSessionViewBinder$ViewHolder: the constructor finds the title
 * TextView by ID under the source view and stores it in the holder's text field, and unbind clears
 * that field again.
 */
package com.bramelix.yingsi.ui.activitys.home.adapter.redpocketdetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixriza.xgq.R;

public class RedPocketSessionViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public RedPocketSessionViewBinder$ViewHolder viewHolder;

  @UiThread
  public RedPocketSessionViewBinder$ViewHolder_ViewBinding(RedPocketSessionViewBinder$ViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;

    viewHolder.text = Utils.findRequiredViewAsType(source, R.id.red_pocket_details_title_view, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPocketSessionViewBinder$ViewHolder viewHolder = this.viewHolder;
    // A repeated unbind throws, because the holder reference is cleared on the first call.
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    viewHolder.text = null;
  }
}
