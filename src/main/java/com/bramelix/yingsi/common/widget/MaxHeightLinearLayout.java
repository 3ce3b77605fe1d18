package com.bramelix.yingsi.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.ixriza.xgq.R;

import unnamed.LogUtils;

public class MaxHeightLinearLayout extends LinearLayout {

    /**
     * This is in pixels. getDimension also returns pixels, so the XML default is 300 px as well.
     */
    private int mMaxHeight = 300;

    public MaxHeightLinearLayout(Context context) {
        super(context);
        initLayout(context, null, 0);
    }

    public MaxHeightLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs, 0);
    }

    public MaxHeightLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MaxHeightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context, attrs, defStyleAttr);
    }

    private void initLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightLinearLayout);
        mMaxHeight = (int) a.getDimension(0, 300);
        LogUtils.d("mMaxHeight = " + mMaxHeight);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Children are measured first against the original spec. Content taller than the limit
        // is measured again against it: with 500 px of content and a 300 px limit, a scrollable
        // child gets the 300 px and scrolls to its bottom instead of being cut off.
        if (height > mMaxHeight) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height > mMaxHeight ? mMaxHeight: height);
    }
}
