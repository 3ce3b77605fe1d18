/*
 * Frame layout whose height is its width times a height-to-width ratio, so its content keeps an
 * image's proportions. setImageWidthAndHeight stores the ratio, clamped to 0.5–2.0 and 0.5 until
 * first set, and onMeasure applies it as an exact height.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityImageFrameLayout extends FrameLayout {

    private float mScale = 0.5f;

    public ActivityImageFrameLayout(@NonNull Context context) {
        super(context);
    }

    public ActivityImageFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 1080 px width spec with mScale 1.5 gives an exact height of 1620, while the
        // width spec passes through unchanged.
        int width = (int) (MeasureSpec.getSize(widthMeasureSpec) * (mScale));
        int measureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, measureSpec);
    }

    public void setImageWidthAndHeight(int width, int height) {
        if (width > 0 && height > 0) {
            // Example: a 1000×200 image gives 0.2, which is raised to 0.5. Non-positive sizes keep
            // the previous ratio, and a new ratio is only read in the next measure pass.
            mScale = (1.0f * height) / width;
            if (mScale < 0.5f) {
                mScale = 0.5f;
            } else if (mScale > 2.0f) {
                mScale = 2.0f;
            }
        }
    }
}
