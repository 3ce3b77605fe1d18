package com.bramelix.yingsi.core.bo.home;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * 动态礼物列表详情数据 Entity
 */

public class CircleGiftInfoDataEntity extends ListEntity<CircleGiftInfoEntity> {
}
