/*
 * Base activity that gives every screen slide transitions on entry and on finish, EventBus
 * registration tied to onCreate and onDestroy, keyboard hiding on pause, and toast and error
 * helpers. Its shared state is one lazily created CustomProgressDialog. The loading and progress
 * helpers reach it through showProgressSafely, which moves to the main thread when needed before
 * showProgress creates or reuses the dialog. dismissProgress hides the dialog but keeps the
 * instance for the next show.
 */
package com.ixriza.app.lib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bramelix.yingsi.core.events.EmptyEvent;
import com.ixriza.app.lib.dialog.CustomProgressDialog;
import com.ixriza.app.lib.http.HttpRequestException;
import com.ixriza.app.lib.widget.CustomToolbar;

import org.greenrobot.eventbus.Subscribe;

import unnamed.AnimIds;
import unnamed.EventBusHelper;
import unnamed.KeyboardUtils;
import unnamed.ResourceUtils;
import unnamed.StatusBarUtils;
import unnamed.StringIds;
import unnamed.ToastUtils;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created on the first showProgress call and kept for the activity's lifetime, so later calls
     * reuse it; it stays null if no progress was ever shown.
     */
    public CustomProgressDialog progressDialog;

    /**
     * 进入页面时转场动画
     */
    public void applyEnterAnimation() {
        overridePendingTransition(AnimIds.slide_right_in, AnimIds.slide_left_out);
    }

    /**
     * 退出页面时转场动画
     */
    public void applyExitAnimation() {
        overridePendingTransition(AnimIds.slide_left_in, AnimIds.slide_right_out);
    }

    public Context asContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public void showLoading() {
        this.showProgressSafely(getResources().getString(StringIds.progress_loading), false);
    }

    public void handleRequestError(Throwable throwable) {
        // Only an HttpRequestException supplies its own message. Every other throwable falls back
        // to the generic network error string, and so does null, which fails instanceof.
        if (throwable instanceof HttpRequestException) {
            HttpRequestException exception = (HttpRequestException) throwable;
            ToastUtils.showAppToast(exception.getMessage());
        } else {
            ToastUtils.showAppToast(getString(StringIds.net_work_error));
        }
    }

    /**
     * 隐藏进度提示框
     */
    public void dismissProgress() {
        try {
            // Checking first means nothing happens when no dialog was ever created or it is
            // already hidden. Any exception from dismiss is logged instead of propagating.
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // overridePendingTransition has to follow finish() directly for the exit animation to
        // replace the default one, so this order matters.
        super.finish();
        applyExitAnimation();
    }

    public void setupToolbar(final CustomToolbar toolbar) {
        if (toolbar != null) {
            // The toolbar becomes transparent with no bottom line. The light status bar is applied
            // even when toolbar is null.
            toolbar.setBackgroundColor(0);
            toolbar.setDrawBottomLine(false);
        }
        StatusBarUtils.setStatusBarDark(this, true);
    }

    /**
     * A null message leaves the dialog without text, because CustomProgressDialog.setMessage hides
     * its message view for empty text.
     */
    public void showDefaultProgress(boolean cancelable) {
        showProgressSafely(null, cancelable);
    }

    public void showProgressMessage(String msg) {
        showProgressSafely(msg, false);
    }

    /**
     * 展示进度提示框
     */
    public final void showProgressOnUi(String message, boolean cancelable) {
        this.showProgress(message, cancelable);
    }

    public void showProgressSafely(final String msg, final boolean cancelable) {
        // Dialog views may only be touched on the main thread. From any other thread the call is
        // posted, so the dialog is not yet showing when this method returns.
        if (ResourceUtils.isMainThread()) {
            showProgress(msg, cancelable);
        } else {
            ResourceUtils.runOnMainThread(() -> showProgressOnUi(msg, cancelable));
        }
    }

    public void showToast(final String message) {
        ToastUtils.showToastSafely(this, message);
    }

    public void showToastRes(int resId) {
        ToastUtils.showToastResSafely(this, resId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyEnterAnimation();
        // Paired with the unregister in onDestroy, which runs before super.onDestroy.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEmptyEvent(EmptyEvent emptyEvent) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard for the view that holds focus, so it does not stay open over the
        // next screen; with no focused view there is nothing to hide.
        View view = getWindow().getCurrentFocus();
        if (view != null) {
            KeyboardUtils.hideKeyboard(view);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 展示进度提示框
     */
    public final void showProgress(String message, boolean cancelable) {
        try {
            // setCanceledOnTouchOutside is set once, at creation. Message and cancelable are
            // reapplied on every call, so a reused or already showing dialog takes the new values.
            if (this.progressDialog == null) {
                this.progressDialog = CustomProgressDialog.createDialog(this);
                this.progressDialog.setCanceledOnTouchOutside(false);
            }
            this.progressDialog.setMessage(message);
            this.progressDialog.setCancelable(cancelable);
            // show() can throw BadTokenException when the activity window is no longer valid; it
            // is caught here so a late progress request does not crash.
            if (!this.progressDialog.isShowing()) {
                try {
                    this.progressDialog.show();
                } catch (WindowManager.BadTokenException e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
