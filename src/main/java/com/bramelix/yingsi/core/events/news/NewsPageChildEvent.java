/*
 * Immutable event that carries one int child-page value, read through its getter.
 */
package com.bramelix.yingsi.core.events.news;

public class NewsPageChildEvent {

    private final int newsPageChild;

    public NewsPageChildEvent(int newsPageChild) {
        this.newsPageChild = newsPageChild;
    }

    public int getNewsPageChild() {
        return newsPageChild;
    }
}
