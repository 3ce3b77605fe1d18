/*
 * Binds a BrowserActivity to its layout. The constructor writes the web view, progress bar, option
 * layout and both navigation icons into the activity's fields. It then wires the back and next
 * layouts to the activity's onClicks through debounced listeners and keeps those two layouts so
 * unbind can reach them. unbind reverses this: it nulls the activity's view fields and detaches
 * both listeners. Any required id absent from the layout makes the constructor fail at once.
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

public class BrowserActivity_ViewBinding implements Unbinder {
  public BrowserActivity target;

  public View backClickView;

  public View nextClickView;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", FixWebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.web_view_progress, "field 'mProgressBar'", MaterialProgressBar.class);
    target.mOptLayout = Utils.findRequiredView(source, R.id.h5_opt_layout, "field 'mOptLayout'");
    target.mBackIcon = Utils.findRequiredViewAsType(source, R.id.h5_back_icon, "field 'mBackIcon'", ImageView.class);
    target.mNextIcon = Utils.findRequiredViewAsType(source, R.id.h5_next_icon, "field 'mNextIcon'", ImageView.class);
    // Both navigation layouts feed the same onClicks, and the view argument is what separates a
    // back tap from a next tap.
    view = Utils.findRequiredView(source, R.id.h5_back_layout, "method 'onClicks'");
    backClickView = view;
    // Debouncing keeps a fast double tap from being handled as two navigation steps.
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
    BrowserActivity target = this.target;
    // This check makes unbind single use, because the click view fields are null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.mOptLayout = null;
    target.mBackIcon = null;
    target.mNextIcon = null;

    // The listeners hold the activity through the captured target, so clearing them lets the
    // activity be freed.
    backClickView.setOnClickListener(null);
    backClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
