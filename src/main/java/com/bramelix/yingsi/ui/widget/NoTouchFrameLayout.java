/*
 * A FrameLayout that draws its children as usual but stops touch events from passing through it to
 * views beneath.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * 消费触摸事件,但又要显示view
 */
public class NoTouchFrameLayout extends FrameLayout {

    public NoTouchFrameLayout(@NonNull Context context) {
        super(context);
    }

    public NoTouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NoTouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Children still receive events through normal dispatch; only touches no child handles end
     * here, and returning true claims the whole gesture, including taps on empty areas.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 消费事件
        return true;
    }
}
