/*
 * Holds two integer flags that read as true only when exactly 1.
 */
package com.ixriza.xgq.data.entity.self

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BeautyViewInitConfigItem(
    val enable: Int = 0,
    val show: Int = 0
) : Parcelable {
    val isEnable: Boolean
        get() = enable == 1
    val isShow: Boolean
        get() = show == 1
}
