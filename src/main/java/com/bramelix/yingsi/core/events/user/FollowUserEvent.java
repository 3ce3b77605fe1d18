/*
 * Announces a change in follow state for one user and tags it with the page that raised it. The
 * PAGE_1 to PAGE_19 constants give the values 1 through 19 for the page field. A listener can
 * compare page with its own constant to tell whether it posted the change itself, and can read uId
 * and isFollow to update the matching entry.
 */
package com.bramelix.yingsi.core.events.user;

/**
 * 关注状态变化通知事件
 */
public class FollowUserEvent {
    /**
     * The page constants are plain ints with the same value as their suffix, for example PAGE_7 is
     * 7.
     */
    public static final int PAGE_1=1;
    public static final int PAGE_2=2;
    public static final int PAGE_3=3;
    public static final int PAGE_4=4;
    public static final int PAGE_5=5;
    public static final int PAGE_6=6;
    public static final int PAGE_7=7;
    public static final int PAGE_8=8;
    public static final int PAGE_9=9;
    public static final int PAGE_10=10;

    public static final int PAGE_11=11;
    public static final int PAGE_12=12;
    public static final int PAGE_13=13;
    public static final int PAGE_14=14;
    public static final int PAGE_15=15;
    public static final int PAGE_16=16;
    public static final int PAGE_17=17;
    public static final int PAGE_18=18;
    public static final int PAGE_19=19;

    public final int page;
    /**
     * isFollow is an int, not a boolean, so listeners compare it against the values their callers
     * pass.
     */
    public final int isFollow;
    public final long uId;

    public FollowUserEvent(int page,int isFollow, long uId) {
        this.page=page;
        this.isFollow = isFollow;
        this.uId = uId;
    }
}
