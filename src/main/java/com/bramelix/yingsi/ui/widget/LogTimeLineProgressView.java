/*
 * Draws a timeline of evenly spaced item markers with a date label underneath and keeps it in step
 * with a ViewPager. setItemSize must run first: it rebuilds the children as a horizontal row of
 * item views plus a date view, and derives item widths from the screen width. setCurrentItem marks
 * the chosen item, slides the date label under it and fades the label in. During a drag,
 * onPageScrollStateChanged hides the chosen item's lines and the label, then fades them back if
 * the pager settles on the page where the drag began. setViewPager registers this view as the
 * pager's listener.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixriza.xgq.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger3;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;

public class LogTimeLineProgressView extends LinearLayout implements ViewPager.OnPageChangeListener {

    private TextView tabDateTextView;
    /**
     * Width share of each item, set by setItemSize and used to place the date label.
     */
    private int mItemWidth;
    private int mCountItem;
    private int mCurrentItem;
    private ViewPager mViewPager;

    /**
     * Item views in row order, so an index here equals an item position; cleared on every
     * setItemSize.
     */
    private final List<View> mViews = new ArrayList<>();
    /**
     * Screen width read once at construction; setItemSize derives all widths from it.
     */
    private final int mWidth;
    private final int mMarginCount;
    private final int mDateViewWidth;
    private final int mItemMargin;
    /**
     * Pager page when the last drag began, -1 before any drag; compared with the current page once
     * the drag ends.
     */
    private int mViewPagerDraggingItem = -1;
    /**
     * Null until setItemSize creates the row; before that, addItemView only records views in
     * mViews.
     */
    private LinearLayout mTabLinearLayout = null;
    private int mTimeLineViewWidth;

    public LogTimeLineProgressView(Context context) {
        this(context, null);
    }

    public LogTimeLineProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogTimeLineProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mWidth = ScreenUtils.getScreenWidth();
        mMarginCount = ResourceUtils.getResources().getDimensionPixelSize(R.dimen.px90);
        mDateViewWidth = ResourceUtils.getResources().getDimensionPixelSize(R.dimen.px182);
        mItemMargin = ResourceUtils.getResources().getDimensionPixelSize(R.dimen.px20);
    }

    /**
     * A positive width gives the item a fixed size; 0 or less gives it weight 1, so the items
     * split the row equally.
     */
    private void addItemView(int layoutWidth) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        if (layoutWidth > 0) {
            layoutParams.width = layoutWidth;
        } else {
            layoutParams.weight = 1;
        }
        // Inflated without a parent, so the layout params are set explicitly on the next line.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_log_time_line_item,
                null);
        view.setLayoutParams(layoutParams);
        mViews.add(view);
        if (mTabLinearLayout != null) {
            mTabLinearLayout.addView(view);
        }
    }

    public void setItemSize(int count) {
        this.mCountItem = count;
        // For example, with a 1080 px screen, mMarginCount 90 and mItemMargin 20, five items give
        // 1080 - 90 - 100 = 890 and an item width of 178. A count of 0 throws ArithmeticException
        // on the division below.
        mTimeLineViewWidth = mWidth - mMarginCount - (mItemMargin * count);
        Logger3.logDetail("mTimeLineViewWidth = " + mTimeLineViewWidth);
        mItemWidth = mTimeLineViewWidth / count;
        // Clearing mViews and all children makes repeated calls rebuild the strip from scratch
        // instead of appending to it.
        mViews.clear();
        removeAllViews();
        mTabLinearLayout = new LinearLayout(getContext());
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        mTabLinearLayout.setLayoutParams(layoutParams);
        mTabLinearLayout.setOrientation(HORIZONTAL);
        addView(mTabLinearLayout);
        // A single item gets the date view's fixed width; several items share the row by weight.
        if (count == 1) {
            addItemView(mDateViewWidth);
        } else {
            for (int i = 0; i < count; i++) {
                addItemView(0);
            }
        }
        // Added after the row, so with vertical orientation the date label sits below the markers.
        View timeView = LayoutInflater.from(getContext()).inflate(R.layout.tab_log_time_line_item_date_view,
                null);
        tabDateTextView = (TextView) timeView.findViewById(R.id.tv_tab_log_time_line_item_date_text);
        addView(timeView);
    }

    private void changeDateViewPlace(String dateText) {
        // Nothing to move before setItemSize has created the label.
        if (tabDateTextView == null) {
            return;
        }
        // Centres the label under the current item: with item width 178, margin 20, label width
        // 182 and item 2, (198 * 2) + 20 + 89 - 91 = 414.
        float mTranslationX = (mItemMargin + mItemWidth) * mCurrentItem + mItemMargin + ((float) mItemWidth / 2) - (float) mDateViewWidth / 2;
        Logger3.logDetail("mTranslationX = " + mTranslationX + ", mDateViewWidth = " + mDateViewWidth);
        Logger3.logDetail("mItemWidth = " + mItemWidth + ", mItemMargin = " + mItemMargin);
        //右边要有空余宽度
        final float mMaxTranslationX = mTimeLineViewWidth - (mItemWidth + mItemMargin);
        final float mMaxShowX = mTimeLineViewWidth - mDateViewWidth;
        Logger3.logDetail("mMaxTranslationX = " + mMaxTranslationX + ", mMaxShowX = " + mMaxShowX);
        float max = Math.max(mMaxTranslationX, mMaxShowX);
        if (mTranslationX > max) {
            mTranslationX = max;
        }
        if (mTranslationX < 0) {
            mTranslationX = 0;
        }
        // A single item always keeps the label at the left edge, overriding the clamped value.
        if (mCountItem == 1) {
            mTranslationX = 0;
        }
        tabDateTextView.setTranslationX(mTranslationX);
        tabDateTextView.setText(dateText);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setViewPager(ViewPager viewPager) {
        this.mViewPager = viewPager;
        // Removing first keeps a repeated call on the same pager from registering this listener
        // twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        Logger3.log("onPageSelected position: " + position);
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        Logger3.log("onPageScrollStateChanged state: " + state + ", cur item: " + mCurrentItem
                + " vp cur item: " + mViewPager.getCurrentItem());
        final PagerAdapter pagerAdapter = mViewPager.getAdapter();
        // With no adapter or only one page, there is no drag feedback.
        if (pagerAdapter == null || pagerAdapter.getCount() <= 1) {
            return;
        }

        // Guards against an out-of-range current item, including an empty mViews before
        // setItemSize.
        if (mCurrentItem < 0 || mCurrentItem >= mViews.size()) {
            return;
        }
        final View view = mViews.get(mCurrentItem);
        final ImageView mTimeLineImageView = (ImageView) view.findViewById(R.id.iv_tab_log_time_line_item);
        final ImageView mTimeLineLeftLineView = (ImageView) view.findViewById(R.id.tab_log_time_line_left_line_view);
        final ImageView mTimeLineRightLineView = (ImageView) view.findViewById(R.id.tab_log_time_line_right_line_view);
        // When a drag starts, the page is recorded, running fades are cancelled and the lines and
        // label drop to transparent, with the marker switched to its plain image.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            mViewPagerDraggingItem = mViewPager.getCurrentItem();
            mTimeLineLeftLineView.animate().cancel();
            mTimeLineRightLineView.animate().cancel();
            tabDateTextView.animate().cancel();
            mTimeLineLeftLineView.setAlpha(0f);
            mTimeLineRightLineView.setAlpha(0f);
            tabDateTextView.setAlpha(0f);
            mTimeLineImageView.setImageResource(R.drawable.image_log_time_line_current_usual);
            return;
        }
        //非拖动, 动画显示
        if (mViewPagerDraggingItem == mViewPager.getCurrentItem()) {
            tabDateTextView.animate().alpha(1.0f).scaleY(1f).setDuration(300).start();
            mTimeLineLeftLineView.animate().alpha(1.0f).setDuration(300).start();
            mTimeLineRightLineView.animate().alpha(1.0f).setDuration(300).start();
            mTimeLineImageView.setImageResource(R.drawable.image_log_time_line_current_chosen);
        }

    }

    /**
     * Requires setItemSize first: item indexes mViews, and with one item an empty mViews makes
     * get(0) throw.
     */
    public void setCurrentItem(int item, String dateText) {
        Logger3.log("setCurrentItem: " + item + ", " + dateText);
        this.mCurrentItem = item;
        //调整time的位置
        changeDateViewPlace(dateText);

        // The single-item case hides the marker image and shows both lines without any fade.
        if (mCountItem == 1) {
            final View view = mViews.get(0);
            final ImageView mTimeLineImageView = (ImageView) view.findViewById(R.id.iv_tab_log_time_line_item);
            final ImageView mTimeLineLeftLineView = (ImageView) view.findViewById(R.id.tab_log_time_line_left_line_view);
            final ImageView mTimeLineRightLineView = (ImageView) view.findViewById(R.id.tab_log_time_line_right_line_view);
            mTimeLineImageView.setVisibility(GONE);
            mTimeLineLeftLineView.setVisibility(VISIBLE);
            mTimeLineRightLineView.setVisibility(VISIBLE);
        } else {
            for (int i = 0; i < mViews.size(); i++) {
                final View view = mViews.get(i);
                final ImageView mTimeLineImageView = (ImageView) view.findViewById(R.id.iv_tab_log_time_line_item);
                final ImageView mTimeLineLeftLineView = (ImageView) view.findViewById(R.id.tab_log_time_line_left_line_view);
                final ImageView mTimeLineRightLineView = (ImageView) view.findViewById(R.id.tab_log_time_line_right_line_view);
                if (item == i) {
                    mTimeLineImageView.setImageResource(R.drawable.image_log_time_line_current_chosen);
                    mTimeLineLeftLineView.setVisibility(VISIBLE);
                    mTimeLineRightLineView.setVisibility(VISIBLE);
                    //显示日期
                    tabDateTextView.setAlpha(0f);
                    tabDateTextView.setScaleY(0f);
                    tabDateTextView.setPivotY(0);
                    tabDateTextView.setPivotX(0.5f);
                    mTimeLineLeftLineView.animate().alpha(1.0f).setDuration(300).start();
                    mTimeLineRightLineView.animate().alpha(1.0f).setDuration(300).start();
                    tabDateTextView.animate().alpha(1.0f).scaleY(1f).setDuration(300).start();
                } else {
                    mTimeLineImageView.setImageResource(R.drawable.image_log_time_line_current_usual);
                    mTimeLineLeftLineView.setVisibility(VISIBLE);
                    mTimeLineRightLineView.setVisibility(VISIBLE);
                    // Cancelling first stops a fade still running from an earlier selection from
                    // bringing these lines back after their alpha is set to 0.
                    mTimeLineLeftLineView.animate().cancel();
                    mTimeLineRightLineView.animate().cancel();
                    mTimeLineLeftLineView.setAlpha(0f);
                    mTimeLineRightLineView.setAlpha(0f);
                }
            }
        }

    }
}
