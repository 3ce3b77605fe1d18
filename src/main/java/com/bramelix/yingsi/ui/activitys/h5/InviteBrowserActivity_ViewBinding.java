/*
 * Stores an InviteBrowserActivity's web view and progress bar from its layout into the activity's
 * fields, and nulls both on unbind. No click listeners are set, so unbind only clears fields.
 */
package com.bramelix.yingsi.ui.activitys.h5;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixriza.xgq.widget.FixWebView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class InviteBrowserActivity_ViewBinding implements Unbinder {
  public InviteBrowserActivity target;

  @UiThread
  public InviteBrowserActivity_ViewBinding(InviteBrowserActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view here stops construction with an error naming the field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", FixWebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.web_view_progress, "field 'mProgressBar'", MaterialProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteBrowserActivity target = this.target;
    // A binding can be cleared once, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
