package unnamed

import com.bramelix.yingsi.core.bo.UserInfoEntity

/**
 * A seat that shows one user's video or voice. Every member has an empty default, so
 * implementers override only what they need.
 */
interface UserVideoActions {
    var seatNum: Int
        get() = 0
        set(value) {}

    var itemPos: Int
        get() = 0
        set(value) {}

    var roomStatus: RoomController?
        get() = null
        set(value) {}

    var viewConfig: RoomUserItemViewConfig?
        get() = null
        set(value) {}

    var roomUserVideoItemOptListener: RoomItemListener?
        get() = null
        set(value) {}

    fun getUserInfo(): UserInfoEntity? = null

    fun isShowSeatNum(): Boolean = false

    fun isShowSeatNum(isShowSeatNum: Boolean) {}

    fun bindUserInfo(info: UserInfoEntity?) {}

    fun setVideoShow(isShow: Boolean) {}

    fun onUserJoined(uid: Long) {}

    fun onUserOffline(isBroadcaster: Boolean) {}

    fun onUserSpeak(isSpeak: Boolean) {}

    // 用户视频移除回调
    fun removeUserVideo(){}
}
