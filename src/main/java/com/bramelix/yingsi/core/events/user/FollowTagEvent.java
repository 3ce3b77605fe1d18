/*
 * Immutable message made of a page code (the constants are PAGE_1 to PAGE_3), an int isFollow flag
 * and the tag id tlId it applies to.
 */
package com.bramelix.yingsi.core.events.user;

/**
 * 关注或取消关注话题
 */
public class FollowTagEvent {

    public final static int PAGE_1 = 1;

    public final static int PAGE_2 = 2;

    public final static int PAGE_3 = 3;

    public final int page;

    public final int isFollow;

    public final long tlId;

    public FollowTagEvent(int page, int isFollow, long tlId) {
        this.page = page;
        this.isFollow = isFollow;
        this.tlId = tlId;
    }
}
