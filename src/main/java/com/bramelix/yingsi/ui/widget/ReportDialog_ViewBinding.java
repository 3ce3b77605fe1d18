/*
 * Binds ReportDialog's three TextView buttons to its fields and routes their clicks to
 * onViewClicked, which gets the pressed view. Each button is looked up once and used twice: it is
 * cast into the dialog's field and also kept in a View field of this binding for unbinding. Unbind
 * first clears the dialog's fields, then detaches and drops the three listeners.
 */
package com.bramelix.yingsi.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class ReportDialog_ViewBinding implements Unbinder {
  public ReportDialog target;

  public View reportYsBtnView;

  public View reportCurrentBtnView;

  public View cancelBtnView;

  @UiThread
  public ReportDialog_ViewBinding(final ReportDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView only checks that the id exists. castView then throws IllegalStateException,
    // naming the field, if that view is not a TextView.
    view = Utils.findRequiredView(source, R.id.report_ys_btn, "field 'reportYsBtn' and method 'onViewClicked'");
    target.reportYsBtn = Utils.castView(view, R.id.report_ys_btn, "field 'reportYsBtn'", TextView.class);
    reportYsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_current_btn, "field 'reportCurrentBtn' and method 'onViewClicked'");
    target.reportCurrentBtn = Utils.castView(view, R.id.report_current_btn, "field 'reportCurrentBtn'", TextView.class);
    reportCurrentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    cancelBtnView = view;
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
    ReportDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of acting on views that were
    // already cleared.
    this.target = null;

    target.reportYsBtn = null;
    target.reportCurrentBtn = null;
    target.cancelBtn = null;

    reportYsBtnView.setOnClickListener(null);
    reportYsBtnView = null;
    reportCurrentBtnView.setOnClickListener(null);
    reportCurrentBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
