/*
 * Holds an enable/show flag pair for each of fourteen beauty-panel features, from beauty and face
 * trim to green screen and cute, and can be passed between Android components in a Bundle.
 */
package com.ixriza.xgq.data.entity.self

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, each of which is itself
 * Parcelable.
 */
@Parcelize
data class BeautyViewInitConfig(
    val beauty: BeautyViewInitConfigItem,
    val faceTrim: BeautyViewInitConfigItem,
    val makeup: BeautyViewInitConfigItem,
    val sticker: BeautyViewInitConfigItem,
    val interaction: BeautyViewInitConfigItem,
    val filterEnum: BeautyViewInitConfigItem,
    val gift: BeautyViewInitConfigItem,
    val rockEnum: BeautyViewInitConfigItem,
    val watermark: BeautyViewInitConfigItem,
    val distortionEnum: BeautyViewInitConfigItem,
    val mask: BeautyViewInitConfigItem,
    val greenScreen: BeautyViewInitConfigItem,
    val portrait: BeautyViewInitConfigItem,
    val cute: BeautyViewInitConfigItem
) : Parcelable
