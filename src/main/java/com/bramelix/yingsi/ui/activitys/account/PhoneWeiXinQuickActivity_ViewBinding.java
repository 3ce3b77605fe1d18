/*
 * Wires the login screen of PhoneWeiXinQuickActivity. Three views are looked up into the
 * activity's fields, and four clickable views are routed to its handlers through debouncing
 * listeners. The clickable views are kept in this binder's fields only so unbind can detach their
 * listeners. unbind nulls the activity's fields and these references, and may be called once.
 */
package com.bramelix.yingsi.ui.activitys.account;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.ui.widget.CoolMoveImageView;
import com.ixriza.xgq.R;

public class PhoneWeiXinQuickActivity_ViewBinding implements Unbinder {
    public PhoneWeiXinQuickActivity target;

    public View oneClickLoginView;
    public View weixinLoginView;
    public View phoneLoginView;
    public View protocolView;

    @UiThread
    public PhoneWeiXinQuickActivity_ViewBinding(final PhoneWeiXinQuickActivity target, View source) {
        this.target = target;

        target.coolMoveImageView = Utils.findRequiredViewAsType(source, R.id.cool_move_image_view, "field 'coolMoveImageView'", CoolMoveImageView.class);
        target.closeImageView = Utils.findRequiredViewAsType(source, R.id.closeImageView, "field 'closeImageView'", ImageView.class);
        target.mRootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");

        View view;
        // All three login buttons share onClickLogin and pass the clicked view, so the handler has
        // to tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.oneClickLoginTv, "method 'onClickLogin'");
        oneClickLoginView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps does not start a
        // login twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLogin(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.weixinLoginTv, "method 'onClickLogin'");
        weixinLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLogin(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.phoneLoginTv, "method 'onClickLogin'");
        phoneLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLogin(v);
            }
        });

        // The protocol handler takes no argument, so the clicked view is not passed on.
        view = Utils.findRequiredView(source, R.id.protocol, "method 'onClickProtocol'");
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickProtocol();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneWeiXinQuickActivity target = this.target;
        // Throws on a second call, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coolMoveImageView = null;
        target.closeImageView = null;
        target.mRootLayout = null;

        // Removing each listener releases the anonymous classes that hold the activity, so the
        // views no longer reference it after unbind.
        oneClickLoginView.setOnClickListener(null);
        oneClickLoginView = null;

        weixinLoginView.setOnClickListener(null);
        weixinLoginView = null;

        phoneLoginView.setOnClickListener(null);
        phoneLoginView = null;

        protocolView.setOnClickListener(null);
        protocolView = null;
    }
}
