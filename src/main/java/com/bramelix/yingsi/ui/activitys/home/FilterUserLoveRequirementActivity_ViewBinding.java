package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;

/**
 * Binds the seek bar, two text views and the province list, with no click handlers. unbind
 * therefore only clears fields.
 */
public class FilterUserLoveRequirementActivity_ViewBinding implements Unbinder {
  public FilterUserLoveRequirementActivity target;

  @UiThread
  public FilterUserLoveRequirementActivity_ViewBinding(
      FilterUserLoveRequirementActivity target, View source) {
    this.target = target;

    target.rangeSeekBar = Utils.findRequiredViewAsType(source, 2131232350, "field 'rangeSeekBar'", RangeSeekBar.class);
    target.filterAgeRangeTextView = Utils.findRequiredViewAsType(source, 2131231502, "field 'filterAgeRangeTextView'", TextView.class);
    target.filterLocationTextView = Utils.findRequiredViewAsType(source, 2131231509, "field 'filterLocationTextView'", TextView.class);
    target.provinceRecyclerView = Utils.findRequiredViewAsType(source, 2131232301, "field 'provinceRecyclerView'", RecyclerView.class);
    // leftLineView uses findRequiredView without a type, so any view at this id is accepted. Only
    // a missing view throws.
    target.leftLineView = Utils.findRequiredView(source, 2131231947, "field 'leftLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterUserLoveRequirementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rangeSeekBar = null;
    target.filterAgeRangeTextView = null;
    target.filterLocationTextView = null;
    target.provinceRecyclerView = null;
    target.leftLineView = null;
  }
}
