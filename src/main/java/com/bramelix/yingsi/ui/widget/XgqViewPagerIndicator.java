/*
 * Shows a row of page titles for a ViewPager, with the selected title larger and in another
 * colour. setViewPager builds one bold TextView, wrapped in a FrameLayout, for each adapter page.
 * The items are spaced by a transparent divider, and a tap on an item selects its page. The shared
 * page-change listener uses mCurrentItem to restyle the previous title as normal and the new one
 * as selected. The style setters only change fields; built items pick the new values up on a later
 * selection change or on the next setViewPager call.
 */
package com.bramelix.yingsi.ui.widget;

import androidx.viewpager.widget.PagerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;


public class XgqViewPagerIndicator extends FrameLayout {
    /**
     * Text sizes are in dip and colours are ARGB ints.
     */
    private int mSelectedTextSize = 20;
    private int mNormalTextSize = 14;
    private int mSelectedTextColor = Color.parseColor("#262628");
    private int mNormalTextColor = Color.parseColor("#B4B4B4");

    private final LinearLayout mItemContainer;

    /**
     * Registered by setViewPager; it restyles the previous item before updating mCurrentItem.
     */
    private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {

        }

        @Override
        public void onPageSelected(int position) {
            // This assumes the container still holds one item per page, as built by the last
            // setViewPager call.
            setItemTextInfo(mCurrentItem, mNormalTextSize, mNormalTextColor);
            mCurrentItem = position;
            setItemTextInfo(mCurrentItem, mSelectedTextSize, mSelectedTextColor);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private int mCurrentItem;
    /**
     * 20 dp converted to pixels at construction; at density 3 this is 60 px.
     */
    private int mItemPadding = (int) (getResources().getDisplayMetrics().density * 20);

    public XgqViewPagerIndicator(@NonNull Context context) {
        this(context, null);
    }

    public XgqViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mItemContainer = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(mItemContainer, params);

        mItemContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Dividers go only between items, not at the ends, so the DividerDrawable width becomes
        // the gap between titles.
        mItemContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    /**
     * A transparent drawable whose intrinsic width and height both equal size, so a horizontal
     * LinearLayout leaves a gap of size px for it.
     */
    public static class DividerDrawable extends ColorDrawable {

        public int size;
        public int thickness;

        public DividerDrawable(int size, int thickness) {
            super(Color.TRANSPARENT);
            this.size = size;
            this.thickness = thickness;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }
    }

    /**
     * Puts the TextView first in its wrapper, because setItemTextInfo reads the title from child
     * 0.
     */
    private View buildItemView(CharSequence title, int normalTextSize, int normalTextColor) {
        final FrameLayout itemView = new FrameLayout(getContext());
        TextView textView = new TextView(getContext());
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);
        textView.setTextColor(normalTextColor);
        textView.setText(title);

        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        itemView.addView(textView, textParams);

        return itemView;
    }

    /**
     * position indexes the container's children, which match adapter positions.
     */
    private void setItemTextInfo(int position, int textSize, int textColor) {
        ViewGroup itemView = (ViewGroup) mItemContainer.getChildAt(position);
        TextView textView = (TextView) itemView.getChildAt(0);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    /**
     * 选项之间的间距，单位 px
     */
    public void setItemPadding(int itemPadding) {
        // Used when setViewPager builds the divider, so it takes effect on the next call.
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
     * Throws when the pager has no adapter. Removing the listener before adding it prevents a
     * duplicate on repeated calls, and all items are rebuilt each time.
     */
    public void setViewPager(final ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if(adapter == null)
            throw new NullPointerException("请设置Adapter");
        viewPager.removeOnPageChangeListener(mOnPageChangeListener);
        viewPager.addOnPageChangeListener(mOnPageChangeListener);

        mItemContainer.removeAllViews();
        mItemContainer.setDividerDrawable(new DividerDrawable(mItemPadding, 1));

        final int count = adapter.getCount();
        // Synced from the pager so the listener's first deselect restyles the right item.
        mCurrentItem = viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            final CharSequence text = adapter.getPageTitle(i);
            int normalTextSize = mNormalTextSize;
            int normalTextColor = mNormalTextColor;
            if(i == mCurrentItem) {
                normalTextSize = mSelectedTextSize;
                normalTextColor = mSelectedTextColor;
            }

            View itemView = buildItemView(text, normalTextSize, normalTextColor);

            LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Bottom gravity aligns the larger selected title with the smaller ones along their
            // lower edges.
            itemLp.gravity = Gravity.BOTTOM;
            // The tag carries the index back to the click handler. For example, tapping the third
            // title calls setCurrentItem(2), and onPageSelected then restyles both titles.
            itemView.setTag(i);

            itemView.setOnClickListener(v -> {
                int index = (int) v.getTag();
                viewPager.setCurrentItem(index);
            });

            mItemContainer.addView(itemView, itemLp);
        }

    }
}
