/*
 * Carries the two ids returned when a like is cancelled.
 */
package com.bramelix.yingsi.core.bo.home;

public class PraiseResultDataEntity {
    public long cjrIdCancel; // 取消点赞id
    public long cmIdCancel;
}
