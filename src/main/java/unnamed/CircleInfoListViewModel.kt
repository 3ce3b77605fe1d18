/*
 * Abstract list view model that fixes the base list's item type to CircleInfoItemEntity.
 */
package unnamed

import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity
import com.ixriza.xgq.base.BaseListViewModel

abstract class CircleInfoListViewModel : BaseListViewModel<CircleInfoItemEntity>()
