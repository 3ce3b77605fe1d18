/*
 * Immutable event holding one int page number, not range-checked.
 */
package com.bramelix.yingsi.core.events;

/**
 * 用于我的页面中子页的导航操作
 */
public class NavMinePageEvent {
    public final int page;

    public NavMinePageEvent(int page) {
        this.page = page;
    }
}
