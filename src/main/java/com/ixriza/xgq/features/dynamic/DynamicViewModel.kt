/*
 * Fixes the list item type to CircleInfoItemEntity and leaves loading to concrete subclasses.
 */
package com.ixriza.xgq.features.dynamic

import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity
import com.ixriza.xgq.base.BaseListViewModel

abstract class DynamicViewModel : BaseListViewModel<CircleInfoItemEntity>()
