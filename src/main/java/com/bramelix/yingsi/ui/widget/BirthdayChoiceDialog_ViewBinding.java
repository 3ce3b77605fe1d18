/*
 * Connects BirthdayChoiceDialog's three wheel pickers for year, month and day to its fields, and
 * sends clicks on the cancel and confirm views to the dialog's onViewClicked, which must tell them
 * apart by the view it receives. The two clickable views are kept in this binding's own fields so
 * that unbind can detach their listeners. Unbind then nulls everything and may be called only
 * once.
 */
package com.bramelix.yingsi.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.addapp.pickers.widget.WheelView;

import com.bramelix.yingsi.R;

public class BirthdayChoiceDialog_ViewBinding implements Unbinder {
  public BirthdayChoiceDialog target;

  /**
   * Kept only so unbind can remove the listener; the dialog has no field for this view.
   */
  public View cancelTextView;

  public View confirmTextView;

  @UiThread
  public BirthdayChoiceDialog_ViewBinding(final BirthdayChoiceDialog target, View source) {
    this.target = target;

    View view;
    target.yearWheelView = Utils.findRequiredViewAsType(source, R.id.birthday_year_wheel_view, "field 'yearWheelView'", WheelView.class);
    target.monthWheelView = Utils.findRequiredViewAsType(source, R.id.birthday_month_wheel_view, "field 'monthWheelView'", WheelView.class);
    target.dayWheelView = Utils.findRequiredViewAsType(source, R.id.birthday_day_wheel_view, "field 'dayWheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.cancel_text_view, "method 'onViewClicked'");
    cancelTextView = view;
    // DebouncingOnClickListener is ButterKnife's listener that drops a click arriving while a
    // previous one is still being handled, so a double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_text_view, "method 'onViewClicked'");
    confirmTextView = view;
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
    BirthdayChoiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearWheelView = null;
    target.monthWheelView = null;
    target.dayWheelView = null;

    cancelTextView.setOnClickListener(null);
    cancelTextView = null;
    confirmTextView.setOnClickListener(null);
    confirmTextView = null;
  }
}
