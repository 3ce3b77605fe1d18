/*
 * Places two children found by id side by side with a divider gap: a large square view and a
 * narrow view as tall as the square. Both are sized from the offered width alone. onMeasure must
 * run before onLayout, because it looks up the children and computes the column width that
 * onLayout reuses. The is_big_in_left attribute decides which side the big view takes, and it
 * defaults to the left.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ixriza.xgq.R;

/**
 * 推荐大封面容器：一个大视图与一个小视图并排
 */

public class RecommendBigItemContainer extends ViewGroup {
    private static final String TAG = "RecommendBigItem";
    /**
     * 大封面在左边 true，可转换
     */
    private final boolean isBigInLeft;
    /**
     * Width of the narrow column, written by onMeasure and read by onLayout when the big view sits
     * on the right.
     */
    private int mSmallColumnWidth;
    /**
     * Gap between the two views in pixels, from big_item_divider_width, or 0 when the attribute is
     * absent.
     */
    private final int mDividerWidth;
    private View mBigView;
    private View mSmallView;

    public RecommendBigItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecommendBigItemContainer);
        isBigInLeft = typedArray.getBoolean(R.styleable.RecommendBigItemContainer_is_big_in_left, true);
        mDividerWidth = typedArray.getDimensionPixelSize(R.styleable.RecommendBigItemContainer_big_item_divider_width, 0);

        typedArray.recycle();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (isBigInLeft) {
            int left = 0, top = 0;
            mBigView.layout(left, top, left + mBigView.getMeasuredWidth(),
                    top + mBigView.getMeasuredHeight());
            Log.d(TAG, String.format("left big: (%d, %d, %d, %d)", left, top,
                    left + mBigView.getMeasuredWidth(),
                    top + mBigView.getMeasuredHeight()));

            left = mBigView.getMeasuredWidth() + mDividerWidth;
            mSmallView.layout(left, top, left + mSmallView.getMeasuredWidth(),
                    top + mSmallView.getMeasuredHeight());
            Log.d(TAG, String.format("left small: (%d, %d, %d, %d)", left, top,
                    left + mSmallView.getMeasuredWidth(),
                    top + mSmallView.getMeasuredHeight()));
        } else {
            // Example: width 1080 and divider 30 give a column of 340, so the big view spans 370
            // to 1080 and the small view spans 0 to 340.
            int left = mSmallColumnWidth + mDividerWidth, top = 0;
            mBigView.layout(left, top, left + mBigView.getMeasuredWidth(),
                    top + mBigView.getMeasuredHeight());
            Log.d(TAG, String.format("right big: (%d, %d, %d, %d)", left, top,
                    left + mBigView.getMeasuredWidth(),
                    top + mBigView.getMeasuredHeight()));

            left = 0;
            mSmallView.layout(left, top, left + mSmallView.getMeasuredWidth(),
                    top + mSmallView.getMeasuredHeight());
            Log.d(TAG, String.format("right small: (%d, %d, %d, %d)", left, top,
                    left + mSmallView.getMeasuredWidth(),
                    top + mSmallView.getMeasuredHeight()));
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // One third of the width left after two dividers, for example (1080 - 60) / 3 = 340,
        // giving a height of 2 * 340 + 30 = 710.
        mSmallColumnWidth = (width - mDividerWidth * 2) / 3;
        int height = mSmallColumnWidth * 2 + mDividerWidth;

        // Children are resolved once, on the first measure, by the ids big_item_small and
        // big_item_big, so both must be present among the children.
        if (mSmallView == null || mBigView == null) {
            mSmallView = findViewById(R.id.big_item_small);
            mBigView = findViewById(R.id.big_item_big);
        }

        mSmallView.measure(MeasureSpec.makeMeasureSpec(mSmallColumnWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mSmallColumnWidth * 2 + mDividerWidth, MeasureSpec.EXACTLY));
        // The big view is a square of width - column - divider, which matches the container height
        // up to integer rounding; with the numbers above, 1080 - 340 - 30 = 710.
        mBigView.measure(MeasureSpec.makeMeasureSpec(width - mSmallColumnWidth - mDividerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(width - mSmallColumnWidth - mDividerWidth, MeasureSpec.EXACTLY));

        setMeasuredDimension(width, height);
    }
}
