/*
 * Image view measured with an exact height of 40% of the width it is offered, whatever height spec
 * the parent passes.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.common.widget.CustomImageView;

public class ActivityImageView extends CustomImageView {

    public ActivityImageView(Context context) {
        super(context);
    }

    public ActivityImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 1000 px width gives an exact height of 400, and the int cast truncates any
        // fraction.
        int width = (int) (MeasureSpec.getSize(widthMeasureSpec) * (0.4f));
        int measureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, measureSpec);
    }
}
