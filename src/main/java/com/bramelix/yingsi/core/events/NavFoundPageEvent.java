/*
 * Immutable event holding one int page number, not range-checked.
 */
package com.bramelix.yingsi.core.events;

/**
 * 用于发现页面中子页的导航操作
 */
public class NavFoundPageEvent {
    public final int page;

    public NavFoundPageEvent(int page) {
        this.page = page;
    }
}
