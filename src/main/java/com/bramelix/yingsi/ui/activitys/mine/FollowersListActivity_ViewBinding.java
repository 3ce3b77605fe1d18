/*
 * Binds the activity's tab container, tab strip and pager by id, and clears them again on unbind.
 * Each lookup throws if its view is missing or of the wrong type. unbind can run only once: it
 * nulls target first, so a second call throws IllegalStateException.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.ui.widget.BoxSmartTabLayout;
import com.ixriza.xgq.R;

public class FollowersListActivity_ViewBinding implements Unbinder {
  public FollowersListActivity target;

  @UiThread
  public FollowersListActivity_ViewBinding(FollowersListActivity target, View source) {
    this.target = target;

    target.moreTabLayout = Utils.findRequiredViewAsType(source, R.id.more_tab_layout, "field 'moreTabLayout'", LinearLayout.class);
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'smartTabLayout'", BoxSmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowersListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding its views after unbinding.
    target.moreTabLayout = null;
    target.smartTabLayout = null;
    target.viewPager = null;
  }
}
