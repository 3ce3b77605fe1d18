/*
 * Binds the login screen. It finds the tab strip, the pager, the welcome text, the protocol area,
 * the login-type area and several login entry points in a root view, and stores most of them in
 * LoginActivity fields. Taps go to onClickProtocol, onClickLogin or onClickClose. Four tappable
 * views share onClickLogin and each passes the tapped view, so the activity tells them apart by
 * that argument. Every tappable view is also kept in this binding so unbind can strip its
 * listener.
 */
package com.bramelix.yingsi.ui.activitys.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.BoxSmartTabLayout;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;
    public View protocolView;
    public View weiboGuideView;
    public View loginWeiboView;
    /**
     * first_login, second_login and close have no activity field, so this field and the two after
     * it are the only references through which their listeners can later be removed.
     */
    public View firstLoginView;
    public View secondLoginView;
    public View closeView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity loginActivity, View view) {
        this.target = loginActivity;
        loginActivity.mSmartTabLayout = Utils.findRequiredViewAsType(view, R.id.smart_tab_layout, "field 'mSmartTabLayout'", BoxSmartTabLayout.class);
        loginActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        loginActivity.mWelcomeTextView = Utils.findRequiredViewAsType(view, R.id.tv_welcome, "field 'mWelcomeTextView'", TextView.class);
        // The protocol area is stored as a plain View, so no cast step is needed. The same
        // reference goes to the activity and to this binding.
        View findRequiredView = Utils.findRequiredView(view, R.id.layout_protocal, "field 'mProtocalLayout' and method 'onClickProtocol'");
        loginActivity.mProtocalLayout = findRequiredView;
        this.protocolView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                loginActivity.onClickProtocol();
            }
        });
        // The login-type area is only stored; it gets no listener, so this binding keeps no field
        // for it.
        loginActivity.mLoginTypeLayout = Utils.findRequiredView(view, R.id.login_type_layout, "field 'mLoginTypeLayout'");
        View findRequiredView2 = Utils.findRequiredView(view, R.id.weibo_guide, "field 'mWeiboGuideView' and method 'onClickLogin'");
        loginActivity.mWeiboGuideView = findRequiredView2;
        this.weiboGuideView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                // Passing view2 lets onClickLogin branch on which view was tapped: the weibo
                // guide, the weibo button or one of the two login entries.
                loginActivity.onClickLogin(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.login_weibo, "field 'mLoginWeiboView' and method 'onClickLogin'");
        loginActivity.mLoginWeiboView = findRequiredView3;
        this.loginWeiboView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                loginActivity.onClickLogin(view2);
            }
        });
        // The message names only a method, because this view is never stored in the activity.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.first_login, "method 'onClickLogin'");
        this.firstLoginView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                loginActivity.onClickLogin(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.second_login, "method 'onClickLogin'");
        this.secondLoginView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                loginActivity.onClickLogin(view2);
            }
        });
        // Close gets a no-argument handler, since it is the only view routed to onClickClose.
        View findRequiredView6 = Utils.findRequiredView(view, R.id.close, "method 'onClickClose'");
        this.closeView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                loginActivity.onClickClose();
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        LoginActivity loginActivity = this.target;
        if (loginActivity != null) {
            // With target nulled first, a repeated unbind skips this block and throws.
            this.target = null;
            loginActivity.mSmartTabLayout = null;
            loginActivity.mViewPager = null;
            loginActivity.mWelcomeTextView = null;
            loginActivity.mProtocalLayout = null;
            loginActivity.mLoginTypeLayout = null;
            loginActivity.mWeiboGuideView = null;
            loginActivity.mLoginWeiboView = null;
            this.protocolView.setOnClickListener(null);
            this.protocolView = null;
            this.weiboGuideView.setOnClickListener(null);
            this.weiboGuideView = null;
            this.loginWeiboView.setOnClickListener(null);
            this.loginWeiboView = null;
            this.firstLoginView.setOnClickListener(null);
            this.firstLoginView = null;
            this.secondLoginView.setOnClickListener(null);
            this.secondLoginView = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
