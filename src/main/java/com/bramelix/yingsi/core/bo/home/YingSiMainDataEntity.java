package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.ListEntity;

/**
 * 影贝综合属性数据统一实体
 */
public class YingSiMainDataEntity extends ListEntity<YingSiMainEntity> {
}
