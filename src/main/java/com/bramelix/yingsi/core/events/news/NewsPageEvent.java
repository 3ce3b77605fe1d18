/*
 * Immutable event carrying a single int page value in a public field.
 */
package com.bramelix.yingsi.core.events.news;

public class NewsPageEvent {

    public final int newsPage;

    public NewsPageEvent(int newsPage) {
        this.newsPage = newsPage;
    }
}
