/*
 * Pairs a category id and name with ptIdParent and a nullable goods list.
 */
package com.ixriza.xgq.data.entity.store

data class StoreGoodsCategoryEntity(
    val ptId: Long,
    val name: String,
    val ptIdParent: Long,
    val productList: List<StoreGoodsEntity>?
)
