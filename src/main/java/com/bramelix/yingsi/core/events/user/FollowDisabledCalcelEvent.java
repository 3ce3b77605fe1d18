/*
 * Carries, in a final field, the user id whose disabled-follow state was cancelled.
 */
package com.bramelix.yingsi.core.events.user;

public class FollowDisabledCalcelEvent {
    public final long uId;

    public FollowDisabledCalcelEvent(long uId) {
        this.uId = uId;
    }
}
