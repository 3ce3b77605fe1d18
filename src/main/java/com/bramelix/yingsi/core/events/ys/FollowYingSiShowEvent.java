package com.bramelix.yingsi.core.events.ys;

/**
 * 关注相思秀
 *
 */

public class FollowYingSiShowEvent {
}
