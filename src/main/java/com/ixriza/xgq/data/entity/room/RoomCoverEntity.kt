/*
 * Room cover record that can be written either as a Parcelable or as a Serializable; isEnable and
 * review are var, so they can be changed in place.
 */
package com.ixriza.xgq.data.entity.room

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RoomCoverEntity(
    val rcId: Long,      //封面id
    val image: String,   //封面地址
    var isEnable: Int,   //是否正在启用
    var review: Int,     //审核状态
    val type: Int
) : Parcelable, Serializable
