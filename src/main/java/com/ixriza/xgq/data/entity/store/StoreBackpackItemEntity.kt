/*
 * Parcelize lets this backpack entry, including its productInfo goods entity, pass between Android
 * components as a Parcelable.
 */
package com.ixriza.xgq.data.entity.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreBackpackItemEntity(
    val pId: Long,
    val leftDay: Int,
    val isEnable: Int,
    val productInfo: StoreGoodsEntity
) : Parcelable
