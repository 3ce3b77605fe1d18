/*
 * Fills the activity's pager, indicator and list fields from the root view. Clicks on three
 * buttons all go to one onViewClick method, which has to tell the buttons apart by the clicked
 * view's id. Unbind clears those fields, detaches the three listeners, and may run only once.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.ui.widget.adpagerview.CircleIndicator;

public class InviteShareActivity_ViewBinding implements Unbinder {
  public InviteShareActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity has no field for these buttons.
   */
  public View inviteQqFriendView;

  public View inviteWechatView;

  public View copyLinkView;

  @UiThread
  public InviteShareActivity_ViewBinding(final InviteShareActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_invite_share, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.adpagerview_indicator, "field 'mIndicator'", CircleIndicator.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", CustomRecyclerView.class);
    // The quoted text names the handler, not a field, since this button is used only for its click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_invite_qq_friend, "method 'onViewClick'");
    inviteQqFriendView = view;
    // The debouncing listener ignores a second tap that lands before the first click has been
    // dispatched, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_wechat, "method 'onViewClick'");
    inviteWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy_link, "method 'onViewClick'");
    copyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;
    target.mRecyclerView = null;

    // Each listener captures target, so it is removed here; otherwise the button would keep the
    // activity reachable after unbind.
    inviteQqFriendView.setOnClickListener(null);
    inviteQqFriendView = null;
    inviteWechatView.setOnClickListener(null);
    inviteWechatView = null;
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;
  }
}
