/*
 * Carries a user's edited profile values, namely nickname, avatar, age and height, plus a flag for
 * showing a tip circle, all in final fields. Age and height are boxed Integers, so they can be
 * null.
 */
package com.bramelix.yingsi.core.events.user;

public class ModifyUserInfoEvent {

    public final long uId;
    public final String nickName;
    public final String avatar;
    public final Integer age;
    public final Integer height;
    public final boolean isTipCircle;

    public ModifyUserInfoEvent(long uId, String nickName, String avatar, Integer age,
                               Integer height, boolean isTipCircle) {
        this.uId = uId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.age = age;
        this.height = height;
        this.isTipCircle = isTipCircle;
    }
}
