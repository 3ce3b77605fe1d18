/*
 * SmartTabLayout that restyles its tabs whenever a page is selected: the selected tab becomes bold
 * at 16sp and the others normal at 14sp. setViewPager records the adapter's page count, which
 * bounds the restyling loop, so the pager needs an adapter before it is attached. Until the first
 * page selection the tabs keep their initial style.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;


/**
 * 选中的tab放大并加粗显示
 */
public class FoundSmartTabLayout extends SmartTabLayout {

    /**
     * Number of tabs to restyle; it stays 0 until setViewPager, so earlier selections change
     * nothing.
     */
    private int mTabCount;

    public FoundSmartTabLayout(Context context) {
        this(context, null);
    }

    public FoundSmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FoundSmartTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every tab is reset on each selection, so the previously selected tab shrinks
                // back to 14sp.
                for (int i = 0; i < mTabCount; i++) {
                    TextView tv = getTabView(i);
                    if (i == position) {
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }
        });
    }

    public TextView getTabView(int index) {
        // The cast requires each tab view to be a TextView.
        return (TextView) getTabAt(index);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        super.setViewPager(viewPager);
        // Throws if the pager has no adapter yet; pages added later are not counted until this is
        // called again.
        mTabCount = viewPager.getAdapter().getCount();
    }
}
