/*
 * Holds one banner's id, image, title and url as immutable values.
 */
package com.ixriza.xgq.data.entity.store

data class StoreBannerEntity(
    val brdId: Int,
    val image: String,
    val title: String,
    val url: String
)
