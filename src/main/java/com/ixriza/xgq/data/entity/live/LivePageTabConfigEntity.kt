/*
 * Holds a nullable list of tab items, so callers must handle both null and empty.
 */
package com.ixriza.xgq.data.entity.live

data class LivePageTabConfigEntity(
    val menuConf:List<LivePageTabConfigItemEntity>?
)
