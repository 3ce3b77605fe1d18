/*
 * Assigns the location chooser's filter text view, province RecyclerView and a divider view to
 * ChooseLoveLocationActivity, and nulls them on unbind. No click handlers are installed, so unbind
 * only clears fields. It throws if the bindings were already cleared.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class ChooseLoveLocationActivity_ViewBinding implements Unbinder {
  public ChooseLoveLocationActivity target;

  @UiThread
  public ChooseLoveLocationActivity_ViewBinding(ChooseLoveLocationActivity target, View source) {
    this.target = target;

    target.filterLocationTextView = Utils.findRequiredViewAsType(source, R.id.filter_location_tv, "field 'filterLocationTextView'", TextView.class);
    target.provinceRecyclerView = Utils.findRequiredViewAsType(source, R.id.right_recylav_list_single_select, "field 'provinceRecyclerView'", RecyclerView.class);
    // This uses plain findRequiredView with no cast, because the field holds a generic View.
    // leftLineView takes the view whose id is right_line.
    target.leftLineView = Utils.findRequiredView(source, R.id.right_line, "field 'leftLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLoveLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterLocationTextView = null;
    target.provinceRecyclerView = null;
    target.leftLineView = null;
  }
}
