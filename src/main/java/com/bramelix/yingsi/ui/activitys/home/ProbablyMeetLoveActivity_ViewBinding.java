/*
 * Resolves the page indicator and the ViewPager from the given root view into the activity's
 * fields, and nulls them on unbind so the activity no longer holds the views. Each lookup throws
 * if the id is absent or the view has another type.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.XgqViewPagerIndicator;

public class ProbablyMeetLoveActivity_ViewBinding implements Unbinder {
  public ProbablyMeetLoveActivity target;

  @UiThread
  public ProbablyMeetLoveActivity_ViewBinding(ProbablyMeetLoveActivity target, View source) {
    this.target = target;

    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", XgqViewPagerIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProbablyMeetLoveActivity target = this.target;
    // Clearing this.target before the fields makes any repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorView = null;
    target.viewPager = null;
  }
}
