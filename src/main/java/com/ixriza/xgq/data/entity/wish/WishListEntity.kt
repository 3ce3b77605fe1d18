/*
 * Extends ListEntity of WishEntity items, adding one integer isEdit field.
 */
package com.ixriza.xgq.data.entity.wish

import com.ixriza.app.lib.http.bo.ListEntity

data class WishListEntity(
    val isEdit: Int
) : ListEntity<WishEntity>()
