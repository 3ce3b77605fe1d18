/*
 * Holds one store goods item, with its media URLs, preview dimensions and an optional list of
 * price options.
 */
package com.ixriza.xgq.data.entity.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property into the Parcel, including the nested price options.
 */
@Parcelize
data class StoreGoodsEntity(
    val pId: Long,
    val ptId: Long,
    val name: String,
    val desc: String?,
    val fromType: Int,
    val activeName: String,
    val activeUrl: String,
    val expiredPrice: ArrayList<StoreGoodsSpecEntity>?,
    val coverUrl: String,
    val previewUrl: String,
    val materialUrl: String,
    val bgColor: String,
    val isPutOff: String,
    val previewWidth: Int,
    val previewHigh: Int
):Parcelable
