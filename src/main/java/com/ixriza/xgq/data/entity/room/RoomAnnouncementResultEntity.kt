/*
 * Parcelable result that pairs an integer admin review code with optional announcement text,
 * defaulting to 0 and null.
 */
package com.ixriza.xgq.data.entity.room

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RoomAnnouncementResultEntity(
    val adminReview: Int = 0,
    val announcement: String? = null
) : Parcelable
