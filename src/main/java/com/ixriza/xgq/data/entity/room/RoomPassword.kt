/*
 * Serializable wrapper that holds, as an integer, whether a room password is set.
 */
package com.ixriza.xgq.data.entity.room

import java.io.Serializable

data class RoomPassword(
    val isSetPass: Int
) : Serializable
