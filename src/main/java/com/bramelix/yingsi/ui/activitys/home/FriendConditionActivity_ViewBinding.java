/*
 * Binds FriendConditionActivity's five condition rows: area, age, height, education and income.
 * For each row the constructor stores a value TextView and a clickable LinearLayout in the
 * activity. Every row's click goes to the same onViewClicked(View), so that method must tell the
 * rows apart by the view it receives. The row views are also kept in this object's fields so
 * unbind can remove their listeners after it clears the activity's references.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class FriendConditionActivity_ViewBinding implements Unbinder {
  public FriendConditionActivity target;

  /**
   * Row views are held here as well as in the activity, so unbind can still reach them to remove
   * listeners after it nulls the activity's fields. Each is assigned once, in the constructor.
   */
  public View areaView;

  public View ageView;

  public View heightView;

  public View educationView;

  public View incomeView;

  @UiThread
  public FriendConditionActivity_ViewBinding(final FriendConditionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent or the view has another type. A layout missing one of these ids therefore fails at
    // bind time, not on first use.
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'mTvEducation'", TextView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
    // The view is found as a plain View and then cast, because the same view is both the mLlArea
    // field and the click source. The description names both, so an error points at each.
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'mLlArea' and method 'onViewClicked'");
    target.mLlArea = Utils.castView(view, R.id.ll_area, "field 'mLlArea'", LinearLayout.class);
    areaView = view;
    // The listener captures target and keeps the activity reachable until unbind removes it. The
    // debouncing base drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_age, "field 'mLlAge' and method 'onViewClicked'");
    target.mLlAge = Utils.castView(view, R.id.ll_age, "field 'mLlAge'", LinearLayout.class);
    ageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_height, "field 'mLlHeight' and method 'onViewClicked'");
    target.mLlHeight = Utils.castView(view, R.id.ll_height, "field 'mLlHeight'", LinearLayout.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_education, "field 'mLlEducation' and method 'onViewClicked'");
    target.mLlEducation = Utils.castView(view, R.id.ll_education, "field 'mLlEducation'", LinearLayout.class);
    educationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income, "field 'mLlIncome' and method 'onViewClicked'");
    target.mLlIncome = Utils.castView(view, R.id.ll_income, "field 'mLlIncome'", LinearLayout.class);
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendConditionActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvArea = null;
    target.mTvAge = null;
    target.mTvHeight = null;
    target.mTvEducation = null;
    target.mTvIncome = null;
    target.mLlArea = null;
    target.mLlAge = null;
    target.mLlHeight = null;
    target.mLlEducation = null;
    target.mLlIncome = null;

    // Listeners are removed because each one holds the activity. Clearing them lets the activity
    // be collected even if a row view outlives it.
    areaView.setOnClickListener(null);
    areaView = null;
    ageView.setOnClickListener(null);
    ageView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    educationView.setOnClickListener(null);
    educationView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
  }
}
