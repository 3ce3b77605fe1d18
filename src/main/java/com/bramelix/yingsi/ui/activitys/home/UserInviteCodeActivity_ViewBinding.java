/*
 * Butter Knife binding for UserInviteCodeActivity: the constructor finds the tab layout and the
 * view pager by ID under the source view and writes them into the activity's fields, and unbind
 * clears both fields again. findRequiredViewAsType throws if a view is missing or has the wrong
 * type.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ixriza.xgq.R;

public class UserInviteCodeActivity_ViewBinding implements Unbinder {
  public UserInviteCodeActivity target;

  @UiThread
  public UserInviteCodeActivity_ViewBinding(UserInviteCodeActivity target, View source) {
    this.target = target;

    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.inviteCodePagerView = Utils.findRequiredViewAsType(source, R.id.invite_code_view_pager, "field 'inviteCodePagerView'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInviteCodeActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartTabLayout = null;
    target.inviteCodePagerView = null;
  }
}
