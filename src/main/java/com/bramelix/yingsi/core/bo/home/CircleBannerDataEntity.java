package com.bramelix.yingsi.core.bo.home;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * 圈子广场 列表banner
 */

public class CircleBannerDataEntity extends ListEntity<CircleBannerEntity> {
}
