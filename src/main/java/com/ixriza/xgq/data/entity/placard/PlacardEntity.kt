/*
 * Holds four nullable strings, so any of them may be absent and callers check each.
 */
package com.ixriza.xgq.data.entity.placard

data class PlacardEntity(
    val contentHtml:String?,
    val contentImg:String?,
    val title:String?,
    val url:String?
)
