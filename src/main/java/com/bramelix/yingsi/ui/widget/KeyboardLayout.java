/*
 * Infers whether the soft keyboard is showing from the layout passes of the view tree it sits in.
 * On each global layout it compares the display height with the bottom of the host activity
 * window's visible frame and stores the gap as the keyboard height. It tells an optional listener
 * only when that gap changes. The inner listener is added when the view is attached and removed
 * when it is detached, so checks run only while the view is in a window, and nothing is measured
 * when the context is not an Activity.
 */
package com.bramelix.yingsi.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class KeyboardLayout extends RelativeLayout {

    private boolean mIsKeyboardActive = false;
    /**
     * Last measured gap in pixels between the display height and the visible frame bottom;
     * starting at 0 means a first layout with no gap sends no callback.
     */
    private int mKeyboardHeight = 0;

    public int getKeyboardHeight()
    {
        return mKeyboardHeight;
    }

    private KeyboardListener mListener;

    public interface KeyboardListener
    {
        /**
         * Receives the new gap in pixels and whether that gap exceeds a fifth of the display
         * height.
         */
        void onKeyboardStateChanged(boolean active, int height);
    }

    public KeyboardListener getKeyboardListener()
    {
        return mListener;
    }

    public boolean isKeyboardActive() {
        return mIsKeyboardActive;
    }
    /**
     * -----------------------------------------------------------------------------
     * @Title: setKeyboardListener
     * @Description: 设置事件监听
     * @param listener
     * -----------------------------------------------------------------------------
     */
    public void setKeyboardListener(KeyboardListener listener)
    {
        mListener = listener;
    }
    public KeyboardLayout(Context context) {
        this(context, null, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registered while attached to a window, so every layout pass of this view tree runs the
        // check below.
        mGlobalLayoutListener = new GlobalLayoutListener();
    }

    private final GlobalLayoutListener mGlobalLayoutListener;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the same listener instance added in onAttachedToWindow, so a detached view stops
        // reacting to layout passes.
        this.getViewTreeObserver().removeGlobalOnLayoutListener(mGlobalLayoutListener);
        super.onDetachedFromWindow();
    }

    public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public int screenHeight = 0;

        /**
         * Reads the default display height on the first call and caches it; every later call
         * returns the cached value.
         */
        public final int getScreenHeight() {
            if (screenHeight > 0) {
                return screenHeight;
            }
            screenHeight = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getHeight();

            return screenHeight;
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();

            if (getContext() instanceof Activity) {
                ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            } else {
                return;
            }
            int screenHeight = getScreenHeight();
            // For example, a 2000 px display with the visible frame ending at 1200 gives a gap of
            // 800, which is above 400 and so counts as active.
            int heightDifference = screenHeight - r.bottom;

            // Compared with the previous gap only, so repeated layouts with the same gap do not
            // notify again.
            boolean change = (mKeyboardHeight != heightDifference);
            mKeyboardHeight = heightDifference;
            if(change)
            {
                // 高度有一个明显的改变，才认为是键盘变化
                mIsKeyboardActive = Math.abs(heightDifference) > (screenHeight/5);
                // The listener hears every change, even small ones: a gap going from 0 to 100 on a
                // 2000 px display calls it with active false, since 100 is not above 400.
                if(getKeyboardListener() != null) {
                    getKeyboardListener().onKeyboardStateChanged(mIsKeyboardActive, mKeyboardHeight);
                }
            }
        }
    }
}
