/*
 * Serializable room background with material URL and top color, both nullable.
 */
package com.ixriza.xgq.data.entity.room

import java.io.Serializable

data class RoomSelfBackgroundEntity(
    val materialUrl: String?,
    val topColor: String?
) : Serializable
