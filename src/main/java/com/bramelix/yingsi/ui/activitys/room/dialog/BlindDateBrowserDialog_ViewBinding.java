/*
 * Binds the web page dialog's views into the dialog: a container, the web view, close and back
 * image buttons, and loading and error views. unbind() clears the same six fields again.
 * Construction must happen on the UI thread with an already inflated source view. A binding can be
 * unbound only once.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.ixriza.xgq.widget.FixWebView;

public class BlindDateBrowserDialog_ViewBinding implements Unbinder {
    public BlindDateBrowserDialog dialog;

    @UiThread
    public BlindDateBrowserDialog_ViewBinding(BlindDateBrowserDialog dialog, View source) {
        this.dialog = dialog;

        // Typed lookups cast the found view to the class given. A missing id or a different widget
        // class in the layout throws IllegalStateException at construction, naming the field in
        // the message.
        dialog.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.mWebViewContainer, "field 'mWebViewContainer'", FrameLayout.class);
        dialog.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", FixWebView.class);
        dialog.mBtnCloseView = Utils.findRequiredViewAsType(source, R.id.mBtnCloseView, "field 'mBtnCloseView'", ImageView.class);
        dialog.mBtnBackView = Utils.findRequiredViewAsType(source, R.id.mBtnBackView, "field 'mBtnBackView'", ImageView.class);
        // The loading and error views are bound as plain views, so the layout may use any View
        // subclass for them.
        dialog.mLoadingLayout = Utils.findRequiredView(source, R.id.mLoadingLayout, "field 'mLoadingLayout'");
        dialog.mErrorView = Utils.findRequiredView(source, R.id.mErrorView, "field 'mErrorView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        BlindDateBrowserDialog dialog = this.dialog;
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling this.dialog marks the binding as spent, and any later unbind() hits the
        // IllegalStateException above. The dialog's own fields are then cleared so the dialog
        // stops holding views after teardown.
        this.dialog = null;

        dialog.mWebViewContainer = null;
        dialog.mWebView = null;
        dialog.mBtnCloseView = null;
        dialog.mBtnBackView = null;
        dialog.mLoadingLayout = null;
        dialog.mErrorView = null;
    }
}
