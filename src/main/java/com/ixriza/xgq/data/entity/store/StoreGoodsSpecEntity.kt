/*
 * One price option, with its price, duration and display text.
 */
package com.ixriza.xgq.data.entity.store

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreGoodsSpecEntity(
    val price: Int,
    val expired: Int,
    val expiredText: String
): Parcelable {
    /**
     * UI selection flag that is left out of the Parcel, so restored copies start unchecked.
     */
    @IgnoredOnParcel
    @Transient
    var isChecked: Boolean = false
}
