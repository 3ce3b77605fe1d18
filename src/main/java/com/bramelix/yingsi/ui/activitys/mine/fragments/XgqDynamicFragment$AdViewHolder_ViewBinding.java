/*
 * Wires the banner header holder's three views to their layout ids when the holder is built, and
 * clears them on unbind. The holder reference is kept only so that unbind can reach it.
 */
package com.bramelix.yingsi.ui.activitys.mine.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.ui.widget.adpagerview.AdViewPager;
import com.bramelix.yingsi.ui.widget.adpagerview.CircleIndicator;
import com.ixriza.xgq.R;

public class XgqDynamicFragment$AdViewHolder_ViewBinding implements Unbinder {
  private XgqDynamicFragment.AdViewHolder holder;

  @UiThread
  public XgqDynamicFragment$AdViewHolder_ViewBinding(XgqDynamicFragment.AdViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup is required: a missing id or a view of another type fails here with the quoted
    // field name.
    holder.pagerViewLayout = Utils.findRequiredViewAsType(source, R.id.pager_view_layout, "field 'pagerViewLayout'", RelativeLayout.class);
    holder.pagerView = Utils.findRequiredViewAsType(source, R.id.pager_view, "field 'pagerView'", AdViewPager.class);
    holder.adIndicatorView = Utils.findRequiredViewAsType(source, R.id.ad_indicator_view, "field 'adIndicatorView'", CircleIndicator.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    XgqDynamicFragment.AdViewHolder holder = this.holder;
    // A second unbind, after the first has nulled the holder reference, throws here instead of
    // silently doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.pagerViewLayout = null;
    holder.pagerView = null;
    holder.adIndicatorView = null;
  }
}
