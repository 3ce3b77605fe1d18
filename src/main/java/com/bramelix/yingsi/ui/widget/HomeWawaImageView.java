/*
 * Makes an image view square: it measures with a height spec of exactly the width size it is
 * offered.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.common.widget.CustomImageView;

public class HomeWawaImageView extends CustomImageView {

    public HomeWawaImageView(Context context) {
        super(context);
    }

    public HomeWawaImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For a width spec of 300px the height spec becomes EXACTLY 300, whatever height the
        // parent gave; the spec's size is used, not the measured width.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY));
    }
}
