/*
 * Stores the activity's swipe-refresh layout and list, found under the camel-case ids
 * swipeRefreshLayout and recyclerView, which the inflated layout must declare. Unbind nulls both
 * fields and may be called once.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;

public class MakerScoreActivity_ViewBinding implements Unbinder {
  public MakerScoreActivity target;

  @UiThread
  public MakerScoreActivity_ViewBinding(MakerScoreActivity target, View source) {
    this.target = target;

    // The refresh layout must be a ColorSwipeRefreshLayout or a subclass, or the typed lookup
    // throws.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", ColorSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakerScoreActivity target = this.target;
    // Once target is null, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
