/*
 * Extends SmartTabLayout to restyle tab titles by selection and to show or hide a per-tab unread
 * dot. setViewPager lets the parent build the tabs, records the adapter's page count, and styles
 * the first tab as selected. After that, the page listener registered in init restyles every tab
 * on each page change. Styling and the dot lookup both reach TabItemView children by tab index,
 * bounded by the recorded count, so before setViewPager runs the count is 0 and the dot methods
 * and restyling do nothing.
 */
package com.bramelix.yingsi.ui.widget;

import androidx.viewpager.widget.PagerAdapter;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ixriza.xgq.R;

import unnamed.Logger3;
import unnamed.ResourceUtils;

/**
 * 自定义管理滑动切换的 TabLayout
 * <p>
 * 1) Tab对应的未读消息显示
 * 2) Tab文字大小和颜色
 */
public class BoxSmartTabLayout extends SmartTabLayout {

    /**
     * Page count copied from the adapter in setViewPager; it stays 0 until then and keeps its old
     * value if a later pager has no adapter.
     */
    private int mTabCount;
    private int mSelectedTextSize = 20;  // 选中时文本大小，单位sp
    private int mNormalTextSize = 18;    // 未选中的默认文本大小

    private int mSelectedTextColor = ResourceUtils.getColor(R.color.white);   // 选中文本颜色
    private int mNormalTextColor = ResourceUtils.getColor(R.color.white);     // 未选中文本颜色

    public BoxSmartTabLayout(Context context) {
        this(context, null);
    }

    public BoxSmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BoxSmartTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns null when the index is at or past the recorded count, or when the tab view is not a
     * TabItemView; showUnreadRedPoint and hideUnreadRedPoint rely on this null to do nothing.
     */
    private ImageView getUnreadRedPointView(int position) {
        if (position < mTabCount) {

            // 获取TabItem View
            View tabItemView = getTabAt(position);
            if (tabItemView instanceof TabItemView) {
                // 返回对应TabItem View的未读消息提示 View
                return ((TabItemView) tabItemView).getNewsTipsView();
            }
        }
        return null;
    }

    private void init() {
        // ViewPager 添加监听器
        setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            /**
             * Tab选中时改变相应Tab的文本大小和加粗
             *
             * @param position 页码
             */
            @Override
            public void onPageSelected(int position) {
                // Every tab is restyled, not just the old and new ones; e.g. with 3 tabs and page
                // 1 selected, tab 1 becomes 20sp bold in the selected color and tabs 0 and 2
                // become 18sp regular.
                for (int i = 0; i < mTabCount; i++) {

                    // 获取对应页的Tab对象
                    TextView tabTextView = getTabView(i);

                    // Tab当前需要选中
                    if (i == position) {
                        // 调整选中Tab的文本大小
                        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectedTextSize);
                        // 设置加粗
                        tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        // 设置选中文本颜色
                        tabTextView.setTextColor(mSelectedTextColor);
                    } else {
                        // 设置未选中文本大小
                        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                        // 非选中Tab取消加粗
                        tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        // 设置未选中文本颜色
                        tabTextView.setTextColor(mNormalTextColor);
                    }
                }
            }
        });
    }

    public int getNormalTextColor() {
        return mNormalTextColor;
    }

    public int getNormalTextSize() {
        return mNormalTextSize;
    }

    public int getSelectedTextColor() {
        return mSelectedTextColor;
    }

    public int getSelectedTextSize() {
        return mSelectedTextSize;
    }

    /**
     * Casts the tab at the index straight to TabItemView, so every tab view must be one; unlike
     * getUnreadRedPointView, it does no instanceof or range check.
     */
    public TextView getTabView(int position) {
        return (((TabItemView) getTabAt(position)).getTextTab());
    }

    /**
     * 取消对应Tab未读消息显示
     *
     * @param position Tab位置
     * @return {@code true} 取消成功，反之表示失败
     */
    public boolean hideUnreadRedPoint(int position) {
        Logger3.log("hideUnreadRedPoint() - position = " + position);
        ImageView imageView = getUnreadRedPointView(position);

        if (imageView != null) {
            // 取消对应TabItem View未读消息显示
            imageView.setVisibility(View.GONE);
            return true;
        }

        // Reached when the index is outside the recorded count or the tab has no dot view.
        return false;
    }

    /**
     * Only stores the value; tabs already styled keep their look until the next page change or
     * setViewPager call, and the same holds for the other three setters.
     */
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

    @Override
    public void setViewPager(ViewPager viewPager) {
        // Must run first, because the parent's setViewPager builds the tab views that getTabView
        // reads below.
        super.setViewPager(viewPager);
        PagerAdapter adapter = viewPager.getAdapter();

        if (adapter != null) {
            // 获取Tab数量信息
            mTabCount = adapter.getCount();
        }

        // Initial styling marks index 0 as selected without reading the pager's current item;
        // later changes arrive through the listener set in init.
        for (int i = 0; i < mTabCount; i++) {

            // 获取对应页的Tab对象
            TextView tabTextView = getTabView(i);

            if (i == 0) {
                // 调整选中Tab的文本大小
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectedTextSize);
                // 设置加粗
                tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // 设置选中文本颜色
                tabTextView.setTextColor(mSelectedTextColor);
            } else {
                // 设置未选中文本大小
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                // 非选中Tab取消加粗
                tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // 设置未选中文本颜色
                tabTextView.setTextColor(mNormalTextColor);
            }
        }
    }

    /**
     * 显示对应Tab未读消息提醒
     *
     * @param position Tab位置
     */
    public void showUnreadRedPoint(int position) {
        // An out-of-range index or a tab without a dot view is ignored with no result reported.
        ImageView imageView = getUnreadRedPointView(position);

        if (imageView != null) {
            // 显示对应TabItem View未读消息显示
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
