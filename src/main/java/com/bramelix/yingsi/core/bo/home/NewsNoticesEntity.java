/*
 * A deprecated item type that adds no members of its own to BaseMultiItemEntity.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;

@Deprecated
public class NewsNoticesEntity extends BaseMultiItemEntity {
}
