package com.bramelix.yingsi.core.bo.home;

/**
 * Both public fields default to 0, i.e. not following and not a fan.
 */
public class FollowResultDataEntity {
    // 是否关注 0 -否 1-是
    public int isFollow;
    // 是否是粉丝 0 -否 1-是
    public int isFans;

    public FollowResultDataEntity() {
    }
}
