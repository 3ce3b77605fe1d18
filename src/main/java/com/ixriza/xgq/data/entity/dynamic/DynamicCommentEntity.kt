/*
 * Models one comment and classifies it for a multi-type list adapter. A zero cmtId marks a
 * placeholder, a zero cmtIdParent a parent comment, and anything else TYPE_SUB.
 */
package com.ixriza.xgq.data.entity.dynamic

import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * cmtId : 0
 * cmtIdParent : 0
 * content :
 * firstTime : 0
 * uId : 0
 * uIdAt : 0
 * userInfo : null
 * userInfoAt : null
 */
data class DynamicCommentEntity(
    val cmtId: Long = 0,
    val cmtIdParent: Int = -1,
    val content: String = "",
    val firstTime: Long = 0,
    val uId: Long = 0,
    val uIdAt: Long = 0,
    val userInfo: UserInfoEntity? = null,
    val userInfoAt: UserInfoEntity? = null,

    ) : MultiItemEntity {

    companion object {
        const val TYPE_PARENT = 100001
        const val TYPE_SUB = 100002
        const val TYPE_EMPTY = 100003

        /**
         * Built entirely from defaults, so cmtId is 0 and getItemType returns TYPE_EMPTY.
         */
        val emptyComment = DynamicCommentEntity()
    }

    override fun getItemType(): Int {
        return when {
            // Checked first, so cmtId 0 means empty even when cmtIdParent is 0. A nonzero cmtId
            // with the default cmtIdParent of -1 becomes TYPE_SUB.
            cmtId == 0L -> TYPE_EMPTY
            cmtIdParent == 0 -> TYPE_PARENT
            else -> TYPE_SUB
        }
    }
}
