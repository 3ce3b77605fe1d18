/*
 * Binds LetterUserReportImageDetailActivity's back and delete buttons, a pager and its tab strip.
 * Both buttons are routed to the single handler onViewClicked, which receives the clicked view.
 * Both button views are also kept here so unbind can remove their listeners after it nulls the
 * activity's fields.
 */
package com.bramelix.yingsi.ui.activitys.letter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.ui.widget.HackyViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class LetterUserReportImageDetailActivity_ViewBinding implements Unbinder {
  public LetterUserReportImageDetailActivity target;

  public View backView;

  public View deleteView;

  @UiThread
  public LetterUserReportImageDetailActivity_ViewBinding(LetterUserReportImageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Back and delete share onViewClicked. The v passed in is the view found on this line or on
    // the delete line, so the handler gets whichever button was tapped.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'onViewClicked'");
    target.deleteBtn = Utils.castView(view, R.id.delete_btn, "field 'deleteBtn'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view must be a HackyViewPager or a subclass; otherwise the type check throws naming
    // "field 'mViewPager'".
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
    target.smartTabView = Utils.findRequiredViewAsType(source, R.id.smart_tab_view, "field 'smartTabView'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target locally and then nulling the field makes a second unbind throw
    // IllegalStateException.
    LetterUserReportImageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.deleteBtn = null;
    target.mViewPager = null;
    target.smartTabView = null;

    // Listeners are removed after the fields are cleared, and each held view is released once its
    // listener is detached.
    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
