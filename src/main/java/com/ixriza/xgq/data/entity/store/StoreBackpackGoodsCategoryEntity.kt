/*
 * Groups backpack items under one category id and name; productList may be null.
 */
package com.ixriza.xgq.data.entity.store

import java.util.ArrayList

data class StoreBackpackGoodsCategoryEntity(
    val ptId: Long,
    val name: String,
    val productList: ArrayList<StoreBackpackItemEntity>?
)
