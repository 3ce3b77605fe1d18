/*
 * Equality, hashing and copy come from the four constructor fields; the empty body adds nothing.
 */
package com.ixriza.xgq.data.entity.live

data class LivePageTabConfigItemEntity(
    val sort:Int,
    val menuName:String,
    val type:Int,
    val enabled:Int
) {
}
