/*
 * Butter Knife binding for HomeLetterFriendFragment. The constructor finds the indicator, pager
 * and VIP banner views in the inflated layout and writes them into the fragment's fields. unbind
 * clears those fields again and may run only once.
 */
package com.bramelix.yingsi.ui.activitys.home.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.BuyVipTipsView;
import com.bramelix.yingsi.ui.widget.XgqViewPagerIndicator;

public class HomeLetterFriendFragment_ViewBinding implements Unbinder {
  public HomeLetterFriendFragment target;

  @UiThread
  public HomeLetterFriendFragment_ViewBinding(HomeLetterFriendFragment target, View source) {
    this.target = target;

    // Throws with this field description if the id is missing from the layout or the view has
    // another type. Layout and field types must therefore change together.
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.home_friend_indicator, "field 'indicatorView'", XgqViewPagerIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_all_tribe, "field 'viewPager'", ViewPager.class);
    target.buyVipTipsView = Utils.findRequiredViewAsType(source, R.id.home_friends_vip_tips_view, "field 'buyVipTipsView'", BuyVipTipsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLetterFriendFragment target = this.target;
    // The first call sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorView = null;
    target.viewPager = null;
    target.buyVipTipsView = null;
  }
}
