/*
 * Holds the enable and show flags kept for each section, plus two shared presets.
 */
package cn.lanratra.tiui.custom

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TiBeautyInitConfigItem(
        val enable: Boolean = false,
        val show: Boolean = false
) : Parcelable {
    /**
     * The no-argument constructor sets both flags false, which matches neither preset.
     */
    companion object {
        val enableShow = TiBeautyInitConfigItem(enable = true, show = true)
        val unEnableShow = TiBeautyInitConfigItem(enable = false, show = true)
    }
}
