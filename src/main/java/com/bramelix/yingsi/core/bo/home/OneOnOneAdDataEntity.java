package com.bramelix.yingsi.core.bo.home;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * @des 一对一 广告
 */
public class OneOnOneAdDataEntity extends ListEntity<CircleBannerEntity> {

}
