/*
 * Keeps a fixed 1125:216 width-to-height ratio by forcing an exact height computed from the width
 * it is given.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ShareTopTitleImageView extends AppCompatImageView {


    public ShareTopTitleImageView(Context context) {
        super(context);
    }

    public ShareTopTitleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //宽高自适应
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Multiplies before dividing so integer math keeps precision; a 1080px width gives
        // 1080*216/1125 = 207px. The height spec passed in is ignored.
        heightMeasureSpec = width * 216 / 1125;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
