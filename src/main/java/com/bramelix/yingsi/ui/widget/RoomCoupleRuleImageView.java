/*
 * Measures as an image view whose height spec is fixed at exactly half the offered width, for
 * example 300 pixels for a width of 600.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.common.widget.CustomImageView;

public class RoomCoupleRuleImageView extends CustomImageView {
    public RoomCoupleRuleImageView(Context context) {
        super(context);
    }

    public RoomCoupleRuleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Integer division rounds an odd width down, so 601 also gives 300.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(width / 2, View.MeasureSpec.EXACTLY));
    }
}
