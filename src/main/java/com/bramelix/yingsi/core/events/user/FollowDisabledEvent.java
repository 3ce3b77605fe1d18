/*
 * Carries, in a final field, the user id whose following was disabled.
 */
package com.bramelix.yingsi.core.events.user;

public class FollowDisabledEvent {
    public final long uId;

    public FollowDisabledEvent(long uId) {
        this.uId = uId;
    }
}
