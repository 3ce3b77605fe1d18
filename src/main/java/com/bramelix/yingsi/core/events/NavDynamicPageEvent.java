/*
 * Immutable event holding one int page number, not range-checked.
 */
package com.bramelix.yingsi.core.events;

/**
 * 用于动态页面中【推荐】【关注】页的导航操作
 */
public class NavDynamicPageEvent {
    public final int page;

    public NavDynamicPageEvent(int page) {
        this.page = page;
    }
}
