/*
 * An abstract base activity built on RxAppCompatActivity. It keeps one progress dialog, created on
 * first use, that can be shown from any thread, and a CompositeSubscription that subclasses add to
 * and that onDestroy releases. Its lifecycle overrides add slide transitions on create and finish,
 * report pause and resume to StatService and MobclickAgent, and hide the soft keyboard on pause.
 * Toast, network-error and toolbar helpers round it out.
 */
package com.bramelix.yingsi.common.base;

import rx.subscriptions.CompositeSubscription;
import rx.Subscription;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.baidu.mobstat.StatService;
import com.bramelix.yingsi.common.dialog.CustomProgressDialog;
import com.bramelix.yingsi.common.widget.CustomToolbar;
import com.bramelix.yingsi.core.http.HttpRequestException;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.ixriza.xgq.R;

import unnamed.AppUtils;
import unnamed.KeyboardUtils;
import unnamed.LogUtils;
import unnamed.StatusBarUtils;
import unnamed.SubscriptionUtils;
import unnamed.ToastUtils;

public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * Null until the first showProgressDialog call, which creates it; the same instance is reused
     * for every later call.
     */
    public CustomProgressDialog progressDialog;

    /**
     * Null until the first addSubscription, and set back to null by clearSubscriptions.
     */
    public CompositeSubscription subscriptions;

    /**
     * The UI-thread runnable in showProgressOnUiThread goes through this helper.
     */
    public static void showProgressDialogFor(BaseActivity activity, String message, boolean canCancel) {
        activity.showProgressDialog(message, canCancel);
    }

    public void dismissProgressDialog() {
        // Failures while dismissing are printed, not thrown, so callers can dismiss at any point
        // in the lifecycle.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showProgress(String message) {
        showProgressOnUiThread(message, false);
    }

    public void addSubscription(Subscription subscription) {
        // After clearSubscriptions has nulled the field, this builds a fresh composite instead of
        // adding to the disposed one.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    /**
     * Message and cancelable are applied on every call, so calling this while the dialog is up
     * only updates it and does not show it again.
     */
    public final void showProgressDialog(String message, boolean cancelable) {
        try {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createDialog(BaseActivity.this);
                // Outside touches never cancel the dialog; only the back key can, and only when
                // cancelable is true.
                progressDialog.setCanceledOnTouchOutside(false);
            }

            progressDialog.setMessage(message);

            progressDialog.setCancelable(cancelable);

            if (!progressDialog.isShowing()) {
                try {
                    progressDialog.show();
                } catch (WindowManager.BadTokenException e) {
                    //the window of this Activity is no longer valid
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyEnterAnimation() {
        // The new screen slides in from the right while the old one leaves to the left; onCreate
        // applies this.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void applyExitAnimation() {
        // This is the reverse of the enter slide, and finish calls it after super.finish so that
        // it replaces the default closing transition.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    public void showToast(String toast) {
        ToastUtils.show(this, toast);
    }

    public boolean isSubscribed(Subscription subscription) {
        return SubscriptionUtils.isSubscribed(subscription);
    }

    public void removeSubscription(Subscription subscription) {
        // In RxJava 1, CompositeSubscription.remove also unsubscribes the removed subscription. A
        // null subscription is ignored.
        if (subscriptions != null && subscription != null) {
            subscriptions.remove(subscription);
        }
    }

    public void showLoadingProgress() {
        showProgressOnUiThread(getResources().getString(R.string.progress_loading), false);
    }

    public void showProgressOnUiThread(final String message, final boolean canCancel) {
        // The dialog must be touched on the main thread, so calls from other threads are posted
        // through AppUtils.runOnUiThread.
        if (AppUtils.isMainThread()) {
            showProgressDialog(message, canCancel);
        } else {
            AppUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialogFor(BaseActivity.this, message, canCancel);
                }
            });
        }
    }

    public void showToastRes(int stringResId) {
        ToastUtils.show(this, stringResId);
    }

    public void handleNetworkError(Throwable throwable) {
        // An HttpRequestException shows its own message; any other throwable shows the generic
        // network-error string.
        if (throwable instanceof HttpRequestException) {
            ToastUtils.showError(((HttpRequestException) throwable).getMessage());
        } else {
            ToastUtils.showError(AppUtils.getString(R.string.net_work_error));
        }
    }

    public void setupToolbar(CustomToolbar toolbar) {
        if (toolbar != null) {
            // Colour 0 is fully transparent. The status bar is styled even when the toolbar is
            // null.
            toolbar.setBackgroundColor(0);
            toolbar.setDrawBottomLine(false);
        }
        StatusBarUtils.setStatusBarDark(this, true);
    }

    public void clearSubscriptions() {
        if (subscriptions != null) {
            // An unsubscribed CompositeSubscription unsubscribes anything added later, so the
            // field is nulled to let addSubscription start a new one.
            subscriptions.unsubscribe();
            subscriptions.clear();
            subscriptions = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        applyExitAnimation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyEnterAnimation();
    }

    @Override
    public void onDestroy() {
        // Subscriptions are released before the base class tears down the activity.
        clearSubscriptions();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(this);

        //hide keyboard forcibly
        View view = getWindow().getCurrentFocus();
        // Nothing may have focus, in which case there is no keyboard to hide.
        if (view != null) {
            KeyboardUtils.hide(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        MobclickAgent.onResume(this);
        LogUtils.d("enter: " + this.getClass().getSimpleName());
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }
}
