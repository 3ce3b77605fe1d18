/*
 * Shows a row of page titles for a ViewPager2 with a red line image beneath that slides under them
 * as pages scroll. setViewPager builds one bold title per adapter item, gives the current item the
 * selected size and color, adds the line image and registers a page callback. On every scroll step
 * that callback moves the line through scroll. On selection it restores the old title to the
 * normal style and applies the selected style to the new one, tracked through mCurrentItem. Styles
 * and padding are read when the titles are built, so the setters belong before setViewPager.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixriza.xgq.R;

public class RedLineViewPagerIndicator extends LinearLayout {
    /**
     * Horizontal row holding one wrapper layout per title; it is added first so it sits above the
     * line image in this vertical layout.
     */
    private final LinearLayout mItemContainer;
    private ImageView mIndicatorImage;
    private int mItemPadding;
    /**
     * Title sizes are in dip, since they are applied with COMPLEX_UNIT_DIP.
     */
    private int mSelectedTextSize = 20;
    private int mNormalTextSize = 14;
    private int mSelectedTextColor = Color.parseColor("#262628");
    private int mNormalTextColor = Color.parseColor("#B4B4B4");
    /**
     * Index of the title currently styled as selected, which onPageSelected resets before moving
     * on.
     */
    private int mCurrentItem;

    public RedLineViewPagerIndicator(@NonNull Context context) {
        this(context, null);
    }

    public RedLineViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mItemContainer = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(mItemContainer, layoutParams);
        mItemContainer.setOrientation(HORIZONTAL);
        mItemContainer.setShowDividers(SHOW_DIVIDER_MIDDLE);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private void addIndicatorImage() {
        mIndicatorImage = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mIndicatorImage.setLayoutParams(layoutParams);
        mIndicatorImage.setImageResource(R.drawable.shape_red_line_selected);
        addView(mIndicatorImage);
    }

    /**
     * Sums the laid-out widths of the titles before curItem to get the x where that title starts:
     * 0 for the first title, and every width reads 0 until layout has run.
     */
    private int getOffsetPart(int curItem) {
        int itemPart = 0;
        for (int i = 0; i < curItem; i++) {
            itemPart += ((ViewGroup) mItemContainer.getChildAt(i)).getWidth();
        }
        return itemPart;
    }

    private View buildItemView(CharSequence title, int size, int color) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        TextView textView = new TextView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = mItemPadding;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        textView.setTextColor(color);
        textView.setText(title);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        linearLayout.addView(textView, lp);
        return linearLayout;
    }

    /**
     * Centres the line under the title at position and shifts it toward the next title by
     * positionOffset of this title's width. Example: titles 100 and 120 wide, a 40-wide line,
     * padding 10, position 1, offset 0 give |(120 - 40) / 2| + 0 + 100 + 10 = 150.
     */
    public void scroll(int position, float positionOffset) {
        ViewGroup viewGroup = (ViewGroup) mItemContainer.getChildAt(position);
        int curItemAvailableSpace = viewGroup.getWidth();
        float curItemPart = curItemAvailableSpace * positionOffset;
        int halfDiffSpaceDiff = Math.abs((curItemAvailableSpace - mIndicatorImage.getWidth()) / 2);
        float indicatorTranslationX = halfDiffSpaceDiff + curItemPart + getOffsetPart(position) + mItemPadding;
        if (mIndicatorImage != null) {
            mIndicatorImage.setTranslationX(indicatorTranslationX);
        }
    }

    public void setItemPadding(int itemPadding) {
        mItemPadding = itemPadding;
    }

    public void setNormalTextColor(int normalTextColor) {
        mNormalTextColor = normalTextColor;
    }

    public void setNormalTextSize(int normalTextSize) {
        mNormalTextSize = normalTextSize;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        mSelectedTextColor = selectedTextColor;
    }

    public void setSelectedTextSize(int selectedTextSize) {
        mSelectedTextSize = selectedTextSize;
    }

    /**
     * Needs an adapter and a titles array with at least getItemCount() entries; unregistering
     * first keeps repeated calls from registering the callback twice.
     */
    public void setViewPager(ViewPager2 viewPager, String[] titles) {
        RecyclerView.Adapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new NullPointerException("请设置Adapter");
        }
        viewPager.unregisterOnPageChangeCallback(mOnPageChangeListener);
        viewPager.registerOnPageChangeCallback(mOnPageChangeListener);
        mItemContainer.removeAllViews();
        int count = adapter.getItemCount();
        int currentItem = viewPager.getCurrentItem();
        mCurrentItem = currentItem;
        for (int i = 0; i < count; i++) {
            CharSequence title = titles[i];
            int size = mNormalTextSize;
            int color = mNormalTextColor;
            if (i == currentItem) {
                size = mSelectedTextSize;
                color = mSelectedTextColor;
            }
            View itemView = buildItemView(title, size, color);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Bottom gravity lines up titles of different text sizes along their lower edge.
            lp.gravity = Gravity.BOTTOM;
            itemView.setTag(i);
            // The tag holds the item index, and a click switches the pager, whose callback then
            // restyles the titles and moves the line.
            itemView.setOnClickListener(v -> viewPager.setCurrentItem((Integer) v.getTag()));
            mItemContainer.addView(itemView, lp);
        }
        addIndicatorImage();
    }

    private final ViewPager2.OnPageChangeCallback mOnPageChangeListener = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            scroll(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The old index must be read before mCurrentItem is overwritten, or the previous title
            // would keep its selected style.
            setItemTextInfo(mCurrentItem, mNormalTextSize, mNormalTextColor);
            mCurrentItem = position;
            setItemTextInfo(mCurrentItem, mSelectedTextSize, mSelectedTextColor);
        }
    };

    /**
     * Applies the given dip size and color to the TextView inside the wrapper at that index;
     * despite the parameter names, it serves both the normal and the selected style.
     */
    private void setItemTextInfo(int currentItem, int normalTextSize, int normalTextColor) {
        ViewGroup itemLayout = (ViewGroup) mItemContainer.getChildAt(currentItem);
        TextView textView = (TextView) itemLayout.getChildAt(0);
        textView.setTextColor(normalTextColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);
    }
}
