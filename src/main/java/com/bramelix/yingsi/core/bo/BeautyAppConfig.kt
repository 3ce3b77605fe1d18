/*
 * Holds seven integer beauty settings, all zero by default, which can be passed through a Parcel
 * or through Java serialization.
 */
package com.bramelix.yingsi.core.bo

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BeautyAppConfig(
    var status: Int = 0,
    var contrastLevel: Int = 0,
    var lightening: Int = 0,
    var smoothness: Int = 0,
    var redness: Int = 0,
    var sharpness: Int = 0,
    var whiteness: Int = 0,
) : Serializable, Parcelable
