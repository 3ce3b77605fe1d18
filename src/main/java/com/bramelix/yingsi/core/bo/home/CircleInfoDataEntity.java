package com.bramelix.yingsi.core.bo.home;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * 动态列表实体类
 */

public class CircleInfoDataEntity extends ListEntity<CircleInfoItemEntity> {
}
