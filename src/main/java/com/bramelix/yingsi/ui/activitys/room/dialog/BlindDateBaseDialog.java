/*
 * Builds a bottom dialog from up to three optional sections, title, content and bottom, that
 * subclasses name by layout id and that are inflated into fixed containers of one shared outer
 * layout. The content area can show one of three states (content, loading or error), and tapping
 * the error view calls onRetry. The dialog subscribes to the event bus only while it is shown, so
 * a RoomAtUserEvent closes any open instance. Subclasses override the layout getters,
 * isWindowDimAmount and onRetry, and the constructor reads all of them.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.ActivityTracker;
import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.dialog.BaseBottomDialog;
import com.bramelix.yingsi.core.events.room.RoomAtUserEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusUtils;
import unnamed.LoadingDialog;
import unnamed.ViewClickListener;

/**
 * 约会房基础Dialog
 */
public class BlindDateBaseDialog extends BaseBottomDialog {

    /**
     * Stays null when getTitleLayoutId returns zero or less; the same holds for contentView and
     * bottomView with their own getters.
     */
    protected View titleView;
    private final FrameLayout mTitleContaienr;

    protected View contentView;
    private final FrameLayout mContentContaienr;

    protected View bottomView;
    private final FrameLayout mBottomLayout;

    private final LinearLayout mDialogLinearLayout;
    private final FrameLayout mContentLayout;
    private final View mLoadingView;
    private final View mErrorView;

    /**
     * The overridable getters are called here, before any subclass constructor body runs, so
     * overrides must return constants and must not read subclass fields.
     */
    public BlindDateBaseDialog(@NonNull Context context) {
        super(context);
        // A dim amount of 0 leaves the screen behind the dialog undarkened; a subclass returns
        // false from isWindowDimAmount to keep the window's default dim.
        if (isWindowDimAmount()) {
            final Window window = getWindow();
            if (null != window) {
                window.setDimAmount(0);
            }
        }
        mTitleContaienr = findViewById(R.id.title_container);
        mContentContaienr = findViewById(R.id.content_container);
        mLoadingView = findViewById(R.id.loading_view);
        mErrorView = findViewById(R.id.error_view);
        mBottomLayout = findViewById(R.id.bottom_layout);
        mContentLayout = findViewById(R.id.content_layout);
        mDialogLinearLayout = findViewById(R.id.dialog_linear_layout);
        final LayoutInflater inflater = LayoutInflater.from(context);

        final int titleLayout = getTitleLayoutId();
        if (titleLayout > 0) {
            // Passing the container with attachToRoot false lets the container supply the layout
            // params, and the view is then added explicitly and kept for subclasses.
            titleView = inflater.inflate(titleLayout, mTitleContaienr, false);
            mTitleContaienr.addView(titleView);
        }

        final int contentLayout = getContentLayoutId();
        if (contentLayout > 0) {
            contentView = inflater.inflate(contentLayout, mContentContaienr, false);
            mContentContaienr.addView(contentView);
        }

        final int bottomLayout = getBottomLayoutId();
        if (bottomLayout > 0) {
            bottomView = inflater.inflate(bottomLayout, mBottomLayout, false);
            mBottomLayout.addView(bottomView);
        }

        // onRetry is empty here, so the error view does nothing unless a subclass overrides
        // onRetry.
        mErrorView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                onRetry();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pairs with the registration in show, so a dismissed dialog no longer reacts to
        // RoomAtUserEvent.
        EventBusUtils.unregister(this);
    }

    public int getContentLayoutId() {
        return 0;
    }

    /**
     * This is the outer layout for the whole dialog; the layouts from getTitleLayoutId,
     * getContentLayoutId and getBottomLayoutId are inflated into its containers.
     */
    @Override
    public int getContentLayout() {
        return R.layout.dialog_blind_date_base;
    }

    public int getTitleLayoutId() {
        return 0;
    }

    public int getBottomLayoutId() {
        return 0;
    }

    /**
     * Closes the shared loading indicator that showAss opened.
     */
    public void hideAss() {
        LoadingDialog.dismiss();
    }

    public void hideBottonLayout() {
        mBottomLayout.setVisibility(View.GONE);
    }

    public boolean isWindowDimAmount() {
        return true;
    }

    public void onRetry() {

    }

    /**
     * Delivered on the main thread, so the dialog can be dismissed directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomAtUserEvent atUserEvent) {
        dismiss();
    }


    /**
     * The cast requires mContentLayout's parent to be a LinearLayout; the height is in pixels, and
     * a value such as 600 fixes the content area at 600 px.
     */
    public void setContentLayoutHeight(int height){
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContentLayout.getLayoutParams();
        layoutParams.height = height;
        mContentLayout.setLayoutParams(layoutParams);
    }

    public void setDialogLinearLayoutColor(int color){
            mDialogLinearLayout.setBackgroundColor(color);
    }

    @Override
    public void show() {
        super.show();
        // Registration follows super.show, and dismiss undoes it, so the subscription lasts only
        // while the dialog is visible.
        EventBusUtils.register(this);
    }

    public void showAss() {
        // With no active activity there is nothing to attach the loading dialog to, so the call
        // returns without showing it.
        Activity topActivity = ActivityTracker.getActiveActivity();
        if (null == topActivity) return;
        LoadingDialog.show(topActivity);
    }

    public void showBottomLayout() {
        mBottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * showContentView, showErrorView and showLoadingView each leave exactly one of the three
     * content-area views visible; the title and bottom sections are unaffected.
     */
    public void showContentView() {
        mContentContaienr.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
    }

    public void showErrorView() {
        mContentContaienr.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    public void showLoadingView() {
        mContentContaienr.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }
}
