/*
 * Holds one TiBeautyInitConfigItem per beauty panel section. Being Parcelable, it can travel in a
 * Bundle or Intent. Callers set only the sections they need by named arguments, or derive variants
 * with copy().
 */
package cn.lanratra.tiui.custom

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TiBeautyInitConfig(
        val beauty: TiBeautyInitConfigItem = TiBeautyInitConfigItem.enableShow,
        val faceTrim: TiBeautyInitConfigItem = TiBeautyInitConfigItem.enableShow,
        val makeup: TiBeautyInitConfigItem = TiBeautyInitConfigItem.enableShow,
        val sticker: TiBeautyInitConfigItem = TiBeautyInitConfigItem.unEnableShow,
        val interaction: TiBeautyInitConfigItem = TiBeautyInitConfigItem.unEnableShow,
        val filterEnum: TiBeautyInitConfigItem = TiBeautyInitConfigItem.unEnableShow,
        val gift: TiBeautyInitConfigItem = TiBeautyInitConfigItem.unEnableShow,
        val rockEnum: TiBeautyInitConfigItem = TiBeautyInitConfigItem.unEnableShow,
        val watermark: TiBeautyInitConfigItem = TiBeautyInitConfigItem.unEnableShow,
        val distortionEnum: TiBeautyInitConfigItem = TiBeautyInitConfigItem.unEnableShow,
        val mask: TiBeautyInitConfigItem = TiBeautyInitConfigItem.unEnableShow,
        val greenScreen: TiBeautyInitConfigItem = TiBeautyInitConfigItem.unEnableShow,
        val portrait: TiBeautyInitConfigItem = TiBeautyInitConfigItem.unEnableShow,
        val cute: TiBeautyInitConfigItem = TiBeautyInitConfigItem.unEnableShow
) : Parcelable {
    companion object {
        /**
         * Equal to any no-argument instance, since data class equality compares the fields.
         */
        val default = TiBeautyInitConfig()
    }
}
