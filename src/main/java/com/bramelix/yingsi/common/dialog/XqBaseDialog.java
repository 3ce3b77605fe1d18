/*
 * Dialog base that fans one platform dismiss callback out to a list of listeners and skips showing
 * when its host activity is not alive. Adding the first listener, or calling setOnDismissListener,
 * installs doOnDismiss as the single platform listener. doOnDismiss then runs every queued
 * listener and empties the list. show checks the owner activity first and otherwise unwraps the
 * context chain to find one. Callers can attach a free-form flag object to tag the dialog.
 */
package com.bramelix.yingsi.common.dialog;

import unnamed.Dialog2;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.CollectionUtils;
import unnamed.DialogUtils;
import unnamed.LogUtils;

public abstract class XqBaseDialog extends Dialog implements Dialog2 {

    /**
     * Holds listeners for the next dismissal only; doOnDismiss clears it after calling them.
     */
    private final List<DialogInterface.OnDismissListener> mOnDismissListeners = new ArrayList<>(2);
    private Object mFlag;

    public XqBaseDialog(@NonNull Context context) {
        super(context);
    }

    public XqBaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public XqBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Nullable
    private Activity getActivity(Context context) {
        // Application is itself a ContextWrapper, so this test must precede the unwrapping branch
        // or it would be unwrapped instead of rejected; Activity is tested before ContextWrapper
        // for the same reason.
        if (context instanceof Application) {
            throw new RuntimeException("不支持 Application 作为宿主");
        }

        if (context instanceof Activity) {
            return (Activity) context;
        }

        if (context instanceof ContextWrapper) {
            // Recurses through base contexts until an Activity is found; a context that is neither
            // an Activity nor a wrapper ends the search with null.
            return getActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    @Override
    public void addOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        if (listener == null) return;
        // The platform hook is set only while the list is empty, because a non-empty list means an
        // earlier call already installed it.
        if (mOnDismissListeners.isEmpty()) {
            super.setOnDismissListener(this::doOnDismiss);
        }
        mOnDismissListeners.add(listener);
    }

    public void addOnDismissListeners(List<? extends DialogInterface.OnDismissListener> listeners) {
        if (CollectionUtils.isNotEmpty(listeners)) {
            if (mOnDismissListeners.isEmpty())
                super.setOnDismissListener(this::doOnDismiss);
            mOnDismissListeners.addAll(listeners);
        }
    }

    /**
     * Listeners run once, then the list is cleared. Each receives this dialog, not the argument.
     * Listeners added or removed from inside a callback do not change the round in progress.
     */
    public void doOnDismiss(DialogInterface dialog) {
        if (!mOnDismissListeners.isEmpty()) {
            for (DialogInterface.OnDismissListener listener : new ArrayList<>(mOnDismissListeners)) {
                listener.onDismiss(this);
            }
            mOnDismissListeners.clear();
        }
    }

    @Nullable
    public Object getFlag() {
        return mFlag;
    }

    @NotNull
    public Context getHostContext() {
        return getContext();
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    public void removeOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        if (listener == null) return;
        mOnDismissListeners.remove(listener);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    public void setFlag(@Nullable Object flag) {
        mFlag = flag;
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        // Replaces every queued listener with the given one; a null argument leaves the list empty
        // while the hook stays installed, so dismissal then calls nothing.
        mOnDismissListeners.clear();
        if (listener != null) mOnDismissListeners.add(listener);
        super.setOnDismissListener(this::doOnDismiss);
    }

    @Override
    public void show() {
        // Calling show on a dialog that is already visible does nothing.
        if (!isShowing()) {

            // Only show while the hosting activity is still valid
            Activity activity = getOwnerActivity();

            // An owner activity that is set but not alive blocks the dialog entirely, with no
            // fallback to the context.
            if (activity != null) {
                if (DialogUtils.isActivityAlive(activity)) {
                    super.show();
                }
            } else {
                activity = getActivity(getContext());

                // When no activity backs the context, the case is logged and the dialog is shown
                // without any liveness check.
                if (activity == null) {
                    LogUtils.print("真是神奇！！！！！");
                    super.show();
                } else {
                    if (DialogUtils.isActivityAlive(activity)) {
                        super.show();
                    }
                }
            }
        }
    }
}
