/*
 * Fills ReportTypeDialog's title, cancel and recycler view fields from its layout. It sets no
 * listeners, so the cancel view gets no click behaviour from this binding.
 */
package com.bramelix.yingsi.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class ReportTypeDialog_ViewBinding implements Unbinder {
  public ReportTypeDialog target;

  @UiThread
  public ReportTypeDialog_ViewBinding(ReportTypeDialog target, View source) {
    this.target = target;

    target.dialogTitleView = Utils.findRequiredViewAsType(source, R.id.report_type_layout_title, "field 'dialogTitleView'", TextView.class);
    // Here the cancel view is bound only as a field, unlike the other dialogs in this package,
    // where the same id also gets a click listener.
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_text_view, "field 'cancelBtn'", TextView.class);
    target.dialogRecyclerView = Utils.findRequiredViewAsType(source, R.id.report_type_layout_recycler_view, "field 'dialogRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitleView = null;
    target.cancelBtn = null;
    target.dialogRecyclerView = null;
  }
}
