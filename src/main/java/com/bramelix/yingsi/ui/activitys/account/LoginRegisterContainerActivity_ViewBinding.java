/*
 * Routes taps in the login/register container to LoginRegisterContainerActivity. Three login entry
 * views go to onClickLogin with the tapped view, and the protocol area goes to onClickProtocol.
 * None of the views are written into the activity. They live only in this binding, which unbind
 * uses to detach the listeners; a second unbind throws.
 */
package com.bramelix.yingsi.ui.activitys.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class LoginRegisterContainerActivity_ViewBinding implements Unbinder {
    public LoginRegisterContainerActivity target;
    public View firstLoginView;
    public View secondLoginView;
    public View loginWeiboView;
    public View protocolView;

    @UiThread
    public LoginRegisterContainerActivity_ViewBinding(final LoginRegisterContainerActivity loginRegisterContainerActivity, View view) {
        this.target = loginRegisterContainerActivity;
        View findRequiredView = Utils.findRequiredView(view, R.id.first_login, "method 'onClickLogin'");
        this.firstLoginView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                // All three login views share onClickLogin, and passing view2 is what lets the
                // activity tell which one was tapped.
                loginRegisterContainerActivity.onClickLogin(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.second_login, "method 'onClickLogin'");
        this.secondLoginView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                loginRegisterContainerActivity.onClickLogin(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.login_weibo, "method 'onClickLogin'");
        this.loginWeiboView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                loginRegisterContainerActivity.onClickLogin(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.layout_protocal, "method 'onClickProtocol'");
        this.protocolView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                loginRegisterContainerActivity.onClickProtocol();
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // The check reads target directly because no activity field needs clearing here. Nulling
        // it still makes a second call throw.
        if (this.target != null) {
            this.target = null;
            this.firstLoginView.setOnClickListener(null);
            this.firstLoginView = null;
            this.secondLoginView.setOnClickListener(null);
            this.secondLoginView = null;
            this.loginWeiboView.setOnClickListener(null);
            this.loginWeiboView = null;
            this.protocolView.setOnClickListener(null);
            this.protocolView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
