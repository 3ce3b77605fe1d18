/*
 * Carries a single integer, roomEntranceTimeLimit, as a plain data holder.
 */
package com.ixriza.xgq.data.entity.common

data class EntranceConf(
	val roomEntranceTimeLimit: Int
)
