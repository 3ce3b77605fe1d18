/*
 * Finds the multi-state wrapper, page indicator and pager inside a GiftPageView's layout and
 * assigns them to its fields, and unbind reverses this. The target's fields are set only between
 * this constructor and unbind.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.XgqViewPagerIndicator;
import com.ixriza.app.lib.widget.MultiStateView;

public class GiftPageView_ViewBinding implements Unbinder {
  public GiftPageView target;

  @UiThread
  public GiftPageView_ViewBinding(GiftPageView target, View source) {
    this.target = target;

    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.gift_page_multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", XgqViewPagerIndicator.class);
    // The pager is looked up as the androidx ViewPager, so a different pager class under
    // view_pager makes this call throw.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftPageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStateView = null;
    target.mIndicator = null;
    target.mViewPager = null;
  }
}
