/*
 * A top-level store category holding its child categories; unlike the goods entities, it is not
 * Parcelable.
 */
package com.ixriza.xgq.data.entity.store

data class StoreMainCategoryEntity(
    val ptId: Long,
    val name: String,
    val cateChildList: ArrayList<StoreGoodsCategoryEntity>
)
