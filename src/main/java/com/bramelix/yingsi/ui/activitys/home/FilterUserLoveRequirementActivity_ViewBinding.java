/*
 * Stores a FilterUserLoveRequirementActivity's range seek bar, age range and location texts,
 * province list and a line view from its layout into the activity's fields, and nulls them all on
 * unbind. No listeners are attached, so any seek bar or list callbacks are set up elsewhere.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.jaygoo.widget.RangeSeekBar;

public class FilterUserLoveRequirementActivity_ViewBinding implements Unbinder {
  public FilterUserLoveRequirementActivity target;

  @UiThread
  public FilterUserLoveRequirementActivity_ViewBinding(
      FilterUserLoveRequirementActivity target, View source) {
    this.target = target;

    // The seek bar is cast to the external RangeSeekBar type, and construction fails if the layout
    // holds some other widget under this id.
    target.rangeSeekBar = Utils.findRequiredViewAsType(source, R.id.range_seek_bar, "field 'rangeSeekBar'", RangeSeekBar.class);
    target.filterAgeRangeTextView = Utils.findRequiredViewAsType(source, R.id.filter_age_range_text_view, "field 'filterAgeRangeTextView'", TextView.class);
    target.filterLocationTextView = Utils.findRequiredViewAsType(source, R.id.filter_location_text_view, "field 'filterLocationTextView'", TextView.class);
    target.provinceRecyclerView = Utils.findRequiredViewAsType(source, R.id.province_recycler_view, "field 'provinceRecyclerView'", RecyclerView.class);
    // The line view is stored as a plain View with no cast, so any view type under this id is
    // accepted.
    target.leftLineView = Utils.findRequiredView(source, R.id.left_line_view, "field 'leftLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterUserLoveRequirementActivity target = this.target;
    // A second unbind throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rangeSeekBar = null;
    target.filterAgeRangeTextView = null;
    target.filterLocationTextView = null;
    target.provinceRecyclerView = null;
    target.leftLineView = null;
  }
}
