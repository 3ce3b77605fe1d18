package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The root frame of the chat screen, which the soft keyboard resizes.
 */
public class KeyboardFrameLayout extends FrameLayout {

    public KeyboardFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
