/*
 * Wires the media detail screen of DynamicMediaDetailActivity: back and delete image buttons with
 * their own click handlers, a HackyViewPager and a SmartTabLayout. Each button calls its own
 * no-argument method, onBackClick or onDeleteClick, so no view is passed to the activity. The two
 * button views are held here so unbind can detach their listeners. unbind first nulls all four
 * activity fields and refuses a second call.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.HackyViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class DynamicMediaDetailActivity_ViewBinding implements Unbinder {
  public DynamicMediaDetailActivity target;

  public View backBtnView;

  public View deleteBtnView;

  @UiThread
  public DynamicMediaDetailActivity_ViewBinding(final DynamicMediaDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'backBtn' and method 'onBackClick'");
    target.backBtn = Utils.castView(view, R.id.imageViewBack, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // Debounced, so repeated taps on back do not reach onBackClick in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'deleteBtn' and method 'onDeleteClick'");
    target.deleteBtn = Utils.castView(view, R.id.btn_delete, "field 'deleteBtn'", ImageView.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    // These two are plain fields without handlers, so only the activity field is set and nothing
    // is kept here for unbind.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerMedia, "field 'mViewPager'", HackyViewPager.class);
    target.smartTabView = Utils.findRequiredViewAsType(source, R.id.dynamicMediaTabView, "field 'smartTabView'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicMediaDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.deleteBtn = null;
    target.mViewPager = null;
    target.smartTabView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
  }
}
