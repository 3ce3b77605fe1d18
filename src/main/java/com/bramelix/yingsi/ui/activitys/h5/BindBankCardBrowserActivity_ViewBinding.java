/*
 * Connects a BindBankCardBrowserActivity to its inflated layout. The constructor looks up the web
 * page, progress, option bar, navigation icon and button views by id and writes them into the
 * activity's fields. It then puts debounced click listeners on the back and next layouts, and both
 * forward to the activity's onClicks. Those two layouts are kept in this object's fields, so
 * unbind can later detach their listeners and null every field it set. The constructor has to run
 * before unbind, and unbind only once.
 */
package com.bramelix.yingsi.ui.activitys.h5;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.ixriza.xgq.widget.FixWebView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class BindBankCardBrowserActivity_ViewBinding implements Unbinder {
  public BindBankCardBrowserActivity target;

  public View backClickView;

  public View nextClickView;

  @UiThread
  public BindBankCardBrowserActivity_ViewBinding(BindBankCardBrowserActivity target,
      View source) {
    this.target = target;

    // One local is reused for both click targets, so each one is copied into its own field before
    // the next lookup replaces it.
    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", FixWebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.web_view_progress, "field 'mProgressBar'", MaterialProgressBar.class);
    target.mOptLayout = Utils.findRequiredView(source, R.id.h5_opt_layout, "field 'mOptLayout'");
    target.mBackIcon = Utils.findRequiredViewAsType(source, R.id.h5_back_icon, "field 'mBackIcon'", ImageView.class);
    target.mNextIcon = Utils.findRequiredViewAsType(source, R.id.h5_next_icon, "field 'mNextIcon'", ImageView.class);
    target.callJsBtn = Utils.findRequiredViewAsType(source, R.id.callJsBtn, "field 'callJsBtn'", Button.class);
    // The back and next layouts share onClicks, so the activity can tell them apart only from the
    // view it is passed.
    view = Utils.findRequiredView(source, R.id.h5_back_layout, "method 'onClicks'");
    backClickView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not navigate twice.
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
    BindBankCardBrowserActivity target = this.target;
    // Clearing target before the views means a repeated unbind throws here instead of reaching the
    // nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.mOptLayout = null;
    target.mBackIcon = null;
    target.mNextIcon = null;
    target.callJsBtn = null;

    // The anonymous listeners capture the activity, so removing them stops these layouts from
    // keeping it reachable.
    backClickView.setOnClickListener(null);
    backClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
