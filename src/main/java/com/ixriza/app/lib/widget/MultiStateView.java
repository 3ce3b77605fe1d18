package com.ixriza.app.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.ixriza.xgq.R;

/**
 * Shows either its content (the children it was given) or one of the loading, error and empty
 * views. A state view that was not set is inflated from the default msv_*_view_b layout the first
 * time it is needed. Views that are not shown get the hide type, View.GONE unless changed.
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_LOADING = 1;
    public static final int VIEW_STATE_ERROR = 2;
    public static final int VIEW_STATE_EMPTY = 3;

    private View loadingView;
    private View errorView;
    private View emptyView;
    private int viewState = VIEW_STATE_CONTENT;
    private int hideType = View.GONE;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getViewState() {
        return viewState;
    }

    public int getHideType() {
        return hideType;
    }

    public void setHideType(int hideType) {
        this.hideType = hideType;
        applyState();
    }

    public View getLoadingView() {
        if (loadingView == null) {
            setLoadingView(inflateDefault(R.layout.msv_loading_view_b));
        }
        return loadingView;
    }

    public View getErrorView() {
        if (errorView == null) {
            setErrorView(inflateDefault(R.layout.msv_error_view_b));
        }
        return errorView;
    }

    public View getEmptyView() {
        if (emptyView == null) {
            setEmptyView(inflateDefault(R.layout.msv_empty_view_b));
        }
        return emptyView;
    }

    public void setLoadingView(View view) {
        View old = loadingView;
        loadingView = view;
        swapStateView(old, view);
    }

    public void setErrorView(View view) {
        View old = errorView;
        errorView = view;
        swapStateView(old, view);
    }

    public void setEmptyView(View view) {
        View old = emptyView;
        emptyView = view;
        swapStateView(old, view);
    }

    public void showContentView() {
        setViewState(VIEW_STATE_CONTENT);
    }

    public void showLoadingView() {
        getLoadingView();
        setViewState(VIEW_STATE_LOADING);
    }

    public void showErrorView() {
        getErrorView();
        setViewState(VIEW_STATE_ERROR);
    }

    public void showEmptyView() {
        getEmptyView();
        setViewState(VIEW_STATE_EMPTY);
    }

    /**
     * Shows the empty view with the message in its first text view.
     */
    public void showEmptyView(String message) {
        TextView textView = findTextView(getEmptyView());
        if (textView != null) {
            textView.setText(message);
        }
        setViewState(VIEW_STATE_EMPTY);
    }

    private void setViewState(int state) {
        viewState = state;
        applyState();
    }

    private View inflateDefault(@LayoutRes int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, this, false);
    }

    private void swapStateView(View oldView, View newView) {
        if (oldView != null) {
            removeView(oldView);
        }
        if (newView != null) {
            if (newView.getParent() instanceof ViewGroup) {
                ((ViewGroup) newView.getParent()).removeView(newView);
            }
            addView(newView);
        }
        applyState();
    }

    private void applyState() {
        View active = viewState == VIEW_STATE_LOADING ? loadingView
                : viewState == VIEW_STATE_ERROR ? errorView
                : viewState == VIEW_STATE_EMPTY ? emptyView : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean stateView = child == loadingView || child == errorView || child == emptyView;
            boolean shown = stateView ? child == active : viewState == VIEW_STATE_CONTENT;
            child.setVisibility(shown ? View.VISIBLE : hideType);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        boolean stateView = child == loadingView || child == errorView || child == emptyView;
        if (!stateView && viewState != VIEW_STATE_CONTENT) {
            child.setVisibility(hideType);
        }
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
