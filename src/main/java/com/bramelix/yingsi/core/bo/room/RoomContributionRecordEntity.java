package com.bramelix.yingsi.core.bo.room;

/**
 * 贡献记录
 */
public class RoomContributionRecordEntity {
}
