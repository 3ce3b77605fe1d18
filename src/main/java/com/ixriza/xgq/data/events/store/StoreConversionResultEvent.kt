/*
 * Bundles task assets and a virtual account snapshot as a store conversion result event.
 */
package com.ixriza.xgq.data.events.store

import com.bramelix.yingsi.core.bo.task.TaskAssetsBo
import com.ixriza.xgq.data.entity.self.SelfVirtualAccount

data class StoreConversionResultEvent(val accountInfo: TaskAssetsBo, val virtualAccountInfo: SelfVirtualAccount)
