/*
 * Gson model of an update-check response. Each field is bound to its JSON key through
 * @SerializedName, and @Keep keeps the class intact when code is shrunk. Every parameter has a
 * default, so Kotlin generates a no-argument constructor, and keys missing from the JSON keep
 * their defaults.
 */
package com.ixriza.xgq.features.debug

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("buildBuildVersion")
    val buildBuildVersion: Int = 0,
    @SerializedName("forceUpdateVersion")
    val forceUpdateVersion: String = "",
    @SerializedName("forceUpdateVersionNo")
    val forceUpdateVersionNo: String = "",
    @SerializedName("needForceUpdate")
    val needForceUpdate: Boolean = false,
    @SerializedName("downloadURL")
    val downloadURL: String = "",
    @SerializedName("buildHaveNewVersion")
    val buildHaveNewVersion: Boolean = false,
    @SerializedName("buildVersionNo")
    val buildVersionNo: String = "",
    @SerializedName("buildVersion")
    val buildVersion: String = "",
    @SerializedName("buildShortcutUrl")
    val buildShortcutUrl: String = "",
    @SerializedName("buildUpdateDescription")
    val buildUpdateDescription: String = ""
)
