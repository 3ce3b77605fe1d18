/*
 * Finds the web view in a BaseRequestWebViewActivity's layout and stores it in the activity's
 * mWebView field, then clears that field on unbind. The constructor needs the inflated layout, and
 * unbind may run only once per binding.
 */
package com.bramelix.yingsi.ui.activitys.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.ixriza.xgq.widget.FixWebView;

public class BaseRequestWebViewActivity_ViewBinding implements Unbinder {
  public BaseRequestWebViewActivity target;

  @UiThread
  public BaseRequestWebViewActivity_ViewBinding(BaseRequestWebViewActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", FixWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRequestWebViewActivity target = this.target;
    // A second unbind fails here instead of quietly nulling an already cleared field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
