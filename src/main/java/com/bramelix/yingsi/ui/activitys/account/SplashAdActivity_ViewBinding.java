/*
 * Looks up the splash ad view of SplashAdActivity by id, failing when the layout lacks it, and
 * sets the field back to null on unbind.
 */
package com.bramelix.yingsi.ui.activitys.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.ui.widget.ad.SplashAdView;
import com.ixriza.xgq.R;

public class SplashAdActivity_ViewBinding implements Unbinder {
    public SplashAdActivity target;

    @UiThread
    public SplashAdActivity_ViewBinding(SplashAdActivity target, View source) {
        this.target = target;

        // The type is checked too, so a view of another class at this id also fails the lookup.
        target.splashAdView = Utils.findRequiredViewAsType(source, R.id.splashAdView, "field 'splashAdView'", SplashAdView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashAdActivity target = this.target;
        // Unbinding twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.splashAdView = null;
    }
}
