/*
 * ScrollView subclass that declares a scroll-change listener type and a setter for it, while
 * scroll changes go through ScrollView's normal handling.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    public interface ScrollChangeListener {
    }

    private ScrollChangeListener mScrollChangeListener;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Keeps ScrollView's own bookkeeping for the new (l, t) and old (oldl, oldt) scroll
        // offsets.
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnScrollChangeListener(ScrollChangeListener listener) {
    }

}
