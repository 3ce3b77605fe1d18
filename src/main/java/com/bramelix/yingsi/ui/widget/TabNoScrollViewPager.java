/*
 * ViewPager that handles touch swiping only while its scroll flag is set and the login store
 * reports a signed-in user. Otherwise it neither intercepts nor consumes touches, which leaves
 * them to children and parents. Page changes made from code are not gated by these checks.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.bramelix.yingsi.core.sp.LoginSp;

public class TabNoScrollViewPager extends ViewPager {
    private boolean isCanScroll = true;

    public TabNoScrollViewPager(Context context) {
        super(context);
    }

    public TabNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isLogin() {
        return LoginSp.getInstance().isLogin();
    }

    public void setCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    public boolean isCanScroll() {
        return isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit order means the login store is queried only when scrolling is enabled, and
        // the pager's own handling runs only when both checks pass.
        return this.isCanScroll && isLogin() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.isCanScroll && isLogin() && super.onTouchEvent(event);
    }

}
