package com.bramelix.yingsi.core.events.ys;

/**
 * 关注推荐的用户
 *
 */

public class FollowRecommendUserEvent {
}
