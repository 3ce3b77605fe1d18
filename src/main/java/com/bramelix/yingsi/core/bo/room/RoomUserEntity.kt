/*
 * Serializable room user identified by uId and nickName, which can also be built from a
 * UserInfoEntity by copying those same two fields.
 */
package com.bramelix.yingsi.core.bo.room

import com.bramelix.yingsi.core.bo.UserInfoEntity

import java.io.Serializable

/**
 * 房间用户实体
 */

data class RoomUserEntity(var uId: Int = 0, var nickName: String = "") : Serializable {

    constructor(userInfo: UserInfoEntity) : this(userInfo.uId, userInfo.nickName)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals a RoomUserEntity.
        if (other == null || javaClass != other!!.javaClass) return false

        val that = other as RoomUserEntity

        if (uId != that.uId) return false
        return nickName == that.nickName
    }

    override fun hashCode(): Int {
        var result = uId
        // Standard 31-based combine: with uId 2 and a nickName hash of h, the result is 62 + h.
        result = 31 * result + nickName.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomUserEntity{" +
                "uId=" + uId +
                ", nickName='" + nickName + '\''.toString() +
                '}'.toString()
    }
}
