/*
 * Binds SexChoiceDialog's cancel, men, women and unknown TextView buttons to its fields and sends
 * each click to onViewClicked, which receives the clicked view and must branch on its id. Each
 * view is stored twice: once in the dialog as a TextView and once here as a View. That lets unbind
 * remove the listeners even after it has cleared the dialog's fields. The constructor is marked to
 * run on the UI thread, and unbind is allowed only once.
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

public class SexChoiceDialog_ViewBinding implements Unbinder {
  public SexChoiceDialog target;

  public View cancelBtnView;

  public View menBtnView;

  public View womenBtnView;

  public View unknownBtnView;

  @UiThread
  public SexChoiceDialog_ViewBinding(final SexChoiceDialog target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception when the id is missing, so it names both the
    // field and the method bound to this view.
    view = Utils.findRequiredView(source, R.id.cancel_text_view, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_text_view, "field 'cancelBtn'", TextView.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_choice_men_btn, "field 'sexChoiceMenBtn' and method 'onViewClicked'");
    target.sexChoiceMenBtn = Utils.castView(view, R.id.sex_choice_men_btn, "field 'sexChoiceMenBtn'", TextView.class);
    menBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_choice_women_btn, "field 'sexChoiceWomenBtn' and method 'onViewClicked'");
    target.sexChoiceWomenBtn = Utils.castView(view, R.id.sex_choice_women_btn, "field 'sexChoiceWomenBtn'", TextView.class);
    womenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The unknown choice is wired the same way as the other three; onViewClicked can tell the four
    // apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.sex_choice_unknown_btn, "field 'sexChoiceUnknownBtn' and method 'onViewClicked'");
    target.sexChoiceUnknownBtn = Utils.castView(view, R.id.sex_choice_unknown_btn, "field 'sexChoiceUnknownBtn'", TextView.class);
    unknownBtnView = view;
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
    SexChoiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's fields are cleared before the listeners are detached; this binding's own View
    // fields keep the views reachable for that second step.
    target.cancelBtn = null;
    target.sexChoiceMenBtn = null;
    target.sexChoiceWomenBtn = null;
    target.sexChoiceUnknownBtn = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    menBtnView.setOnClickListener(null);
    menBtnView = null;
    womenBtnView.setOnClickListener(null);
    womenBtnView = null;
    unknownBtnView.setOnClickListener(null);
    unknownBtnView = null;
  }
}
