/*
 * LinearLayout that logs its measured height on every measure pass and its old and new heights on
 * every size change. At construction it also converts a 100 dp keyboard-height threshold into
 * pixels.
 */
package com.bramelix.yingsi.ui.activitys.letter.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import unnamed.Logger3;

public class KeybordLinearLayout extends LinearLayout {
    private final int mMinKeyboardHeight;
    private KeyboardChangeListener mOnKeybordChangeListener;

    public KeybordLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        float density = Resources.getSystem().getDisplayMetrics().density;
        // The threshold uses the system display density; at density 3.0 it becomes 300 px. The int
        // cast drops any fraction.
        mMinKeyboardHeight = (int)(100 * density);
    }

    public void setOnKeybordChangeListener(KeyboardChangeListener listener) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Logger3.log("onMeasure: " +getMeasuredHeight());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Logger3.log("onSizeChanged: " + h + " - " + oldh);
    }

    public interface KeyboardChangeListener {
    }
}
