/*
 * Binds an AboutActivity to its layout. The constructor stores the version text view in the
 * activity and attaches debounced click listeners to four views: the logo calls onClickLogo, and
 * the help, market grade and feedback items all call onClickItems. All four clicked views are kept
 * here so unbind can detach their listeners after nulling the version field.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bramelix.yingsi.R;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  public View logoView;

  public View firstItemView;

  public View secondItemView;

  public View thirdItemView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    View view;
    target.mAppVersionView = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'mAppVersionView'", TextView.class);
    // onClickLogo takes no arguments, so the tapped view is not passed on for the logo.
    view = Utils.findRequiredView(source, R.id.logo, "method 'onClickLogo'");
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLogo();
      }
    });
    // All three items go to onClickItems with the tapped view, which is the only way the activity
    // can tell help, grade and feedback apart.
    view = Utils.findRequiredView(source, R.id.app_help, "method 'onClickItems'");
    firstItemView = view;
    // Debouncing stops one quick double tap from opening the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickItems(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_market_grade, "method 'onClickItems'");
    secondItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickItems(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_feedback, "method 'onClickItems'");
    thirdItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickItems(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // unbind is single use, because the clicked view fields below are null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppVersionView = null;

    // Each listener captures the activity, so removing them frees it from these views.
    logoView.setOnClickListener(null);
    logoView = null;
    firstItemView.setOnClickListener(null);
    firstItemView = null;
    secondItemView.setOnClickListener(null);
    secondItemView = null;
    thirdItemView.setOnClickListener(null);
    thirdItemView = null;
  }
}
