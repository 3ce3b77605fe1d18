/*
 * LinearLayoutManager that lets vertical scrolling of its RecyclerView be switched off and on at
 * runtime.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 自定义的LinearLayoutManager
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * Public and writable directly; it is read on every vertical scroll check, so a change takes
     * effect on the next drag.
     */
    public boolean scrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean enable) {
        scrollEnabled = enable;
    }

    @Override
    public boolean canScrollVertically() {
        // Reports false while disabled, so vertical scrolling stops even when the layout could
        // otherwise scroll.
        return scrollEnabled && super.canScrollVertically();
    }

}
