/*
 * Serializable value holding a name plus material and audio URLs.
 */
package com.ixriza.xgq.data.entity.user

import java.io.Serializable

data class UserEntranceSetEntity(
    val name: String, val materialUrl: String, val audioUrl: String,
) : Serializable
