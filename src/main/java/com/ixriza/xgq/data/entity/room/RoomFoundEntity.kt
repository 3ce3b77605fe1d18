/*
 * Plain room record that bundles id, title, link and a user status entity; only the announcement
 * may be null.
 */
package com.ixriza.xgq.data.entity.room

import com.bramelix.yingsi.core.bo.UserInfoStatusEntity

data class RoomFoundEntity(
    val announcement: String?,
    val rmId: Int,
    val title: String,
    val toUrl: String,
    val userInfo: UserInfoStatusEntity
)
