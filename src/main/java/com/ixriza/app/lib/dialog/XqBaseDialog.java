/*
 * Dialog base that fans the single framework dismiss callback out to a list of listeners, and
 * shows only when its host activity passes a liveness check. Every listener method installs
 * doOnDismiss as the Dialog listener. doOnDismiss calls a copy of the list and then clears it, so
 * each registration fires once. mIsOnDismissing is raised during dismiss and during that
 * notification; while it is set, dismiss and the add and set listener methods return without
 * effect.
 */
package com.ixriza.app.lib.dialog;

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

import unnamed.Dialog2;
import unnamed.DialogUtils;

public abstract class XqBaseDialog extends Dialog implements Dialog2 {

    /**
     * Opaque caller tag, only stored and returned.
     */
    private Object mFlag;
    private final List<OnDismissListener> mOnDismissListeners = new ArrayList<>(2);
    private boolean mIsOnDismissing = false;

    public XqBaseDialog(@NonNull Context context) {
        super(context);
    }

    public XqBaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public XqBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Nullable
    private Activity getActivity(Context context) {
        // Checked at every level of the unwrap, so an Application wrapped in another
        // ContextWrapper also throws. A ContextThemeWrapper around an activity resolves to that
        // activity.
        if (context instanceof Application) {
            throw new RuntimeException("不支持 Application 作为宿主");
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * 增加OnDismissListener监听
     */
    @Override
    public void addOnDismissListener(@Nullable OnDismissListener listener) {
        if (isOnDismissing()) {
            return;
        }
        if (listener != null) {
            // The framework listener is installed when the list is empty. It stays installed
            // afterwards, since doOnDismiss only clears the list.
            if (mOnDismissListeners.isEmpty()) {
                super.setOnDismissListener(this::doOnDismiss);
            }
            // Duplicates are kept, so a listener added twice is called twice.
            mOnDismissListeners.add(listener);
        }
    }

    public void addOnDismissListeners(List<? extends OnDismissListener> listeners) {
        if (isOnDismissing()) {
            return;
        }
        if (listeners != null && !listeners.isEmpty()) {
            if (mOnDismissListeners.isEmpty()) {
                super.setOnDismissListener(this::doOnDismiss);
            }
            mOnDismissListeners.addAll(listeners);
        }
    }

    @Override
    public void dismiss() {
        if (isOnDismissing()) {
            return;
        }
        mIsOnDismissing = true;
        super.dismiss();
        mIsOnDismissing = false;
    }

    public void doOnDismiss(DialogInterface dialog) {
        mIsOnDismissing = true;
        if (!mOnDismissListeners.isEmpty()) {
            // Iterating a copy lets a listener remove itself or others without a
            // ConcurrentModificationException.
            for (OnDismissListener listener : new ArrayList<>(mOnDismissListeners)) {
                listener.onDismiss(XqBaseDialog.this);
            }
            mOnDismissListeners.clear();
        }
        mIsOnDismissing = false;
    }

    @Nullable
    public Object getFlag() {
        return mFlag;
    }

    @NotNull
    public Context getHostContext() {
        return getContext();
    }


    public boolean isOnDismissing() {
        return mIsOnDismissing;
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    public void removeOnDismissListener(@Nullable OnDismissListener listener) {
        if (listener != null) {
            // List.remove drops only the first equal entry.
            mOnDismissListeners.remove(listener);
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    public void setFlag(@Nullable Object flag) {
        mFlag = flag;
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        if (isOnDismissing()) {
            return;
        }
        // Replaces every earlier listener. Null leaves the list empty but keeps doOnDismiss
        // installed.
        mOnDismissListeners.clear();
        if (listener != null) {
            mOnDismissListeners.add(listener);
        }
        super.setOnDismissListener(this::doOnDismiss);
    }

    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        // An owner activity wins; otherwise the activity is found from the context. With no
        // activity the dialog shows anyway, an Application context throws, and a found activity
        // must pass DialogUtils.isActivityAlive.
        Activity activity = getOwnerActivity();
        if (activity != null) {
            if (DialogUtils.isActivityAlive(activity)) {
                super.show();
            }
        } else {
            activity = getActivity(getContext());
            if (activity == null) {
                super.show();
            } else {
                if (DialogUtils.isActivityAlive(activity)) {
                    super.show();
                }
            }
        }
    }
}
