/*
 * Binds LifePhotoDetailActivity's photo viewer: a back button that calls onBackClick, a button at
 * iv_top_more stored as deleteBtn that calls onDeleteClick, a HackyViewPager and a SmartTabLayout.
 * Both handlers take no arguments, so each button maps to its own method rather than a shared
 * handler. unbind clears the four activity fields, then detaches the two button listeners, and
 * throws if called twice.
 */
package com.bramelix.yingsi.ui.activitys.home;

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

public class LifePhotoDetailActivity_ViewBinding implements Unbinder {
  public LifePhotoDetailActivity target;

  public View backBtnView;

  public View deleteBtnView;

  @UiThread
  public LifePhotoDetailActivity_ViewBinding(final LifePhotoDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back button is cast to ImageView. A different widget class at back_btn makes binding
    // throw IllegalStateException.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onBackClick'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    // The iv_top_more id is tied to the deleteBtn field and to onDeleteClick. The lookup goes by
    // id only, so renaming the id in the layout requires changing it here too.
    view = Utils.findRequiredView(source, R.id.iv_top_more, "field 'deleteBtn' and method 'onDeleteClick'");
    target.deleteBtn = Utils.castView(view, R.id.iv_top_more, "field 'deleteBtn'", ImageView.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
    // The lookups run in order, so a missing vp or smart_tab_view throws after the two buttons
    // already have listeners that hold the activity.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", HackyViewPager.class);
    target.smartTabView = Utils.findRequiredViewAsType(source, R.id.smart_tab_view, "field 'smartTabView'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifePhotoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.deleteBtn = null;
    target.mViewPager = null;
    target.smartTabView = null;

    // The listeners are cleared after the activity's fields are nulled, using the references this
    // object kept for that purpose.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
  }
}
