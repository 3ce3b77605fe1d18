/*
 * Binds a BrowserFragment to the view passed in as source. The constructor stores the web view,
 * progress bar, option layout and navigation icons in the fragment's fields. It also sends taps on
 * the back and next layouts to onClicks through debounced listeners, keeping both layouts for
 * later cleanup. After unbind, the fragment holds none of these views and the layouts no longer
 * call back into it.
 */
package com.bramelix.yingsi.ui.activitys.h5;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixriza.xgq.widget.FixWebView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class BrowserFragment_ViewBinding implements Unbinder {
  public BrowserFragment target;

  public View backClickView;

  public View nextClickView;

  @UiThread
  public BrowserFragment_ViewBinding(BrowserFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout without one of these ids fails here when the binding is
    // built.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", FixWebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.web_view_progress, "field 'mProgressBar'", MaterialProgressBar.class);
    target.mOptLayout = Utils.findRequiredView(source, R.id.h5_opt_layout, "field 'mOptLayout'");
    target.mBackIcon = Utils.findRequiredViewAsType(source, R.id.h5_back_icon, "field 'mBackIcon'", ImageView.class);
    target.mNextIcon = Utils.findRequiredViewAsType(source, R.id.h5_next_icon, "field 'mNextIcon'", ImageView.class);
    // Back and next share one handler, and the fragment can tell them apart only by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.h5_back_layout, "method 'onClicks'");
    backClickView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.h5_next_layout, "method 'onClicks'");
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserFragment target = this.target;
    // Nulling target first makes a second unbind throw here rather than call into cleared click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.mOptLayout = null;
    target.mBackIcon = null;
    target.mNextIcon = null;

    // Removing the listeners drops their captured reference to the fragment, which the layouts
    // could otherwise keep alive.
    backClickView.setOnClickListener(null);
    backClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
