package com.ixriza.xgq.features.room.layout

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.SurfaceView
import android.widget.FrameLayout
import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import unnamed.RoomController

class SingleLiveVideoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RoomBroadcasterFrameLayout(context, attrs) {

    private val mMainVideoItem = SingleLiveVideoItemLayout(context)
    /**
     * Only position 1 is ever registered, so showUserVideo ignores every other position.
     */
    private val mItemLayouts: SparseArray<SingleLiveVideoItemLayout> = SparseArray(2)
    private var mRoomInfo: RoomInfoEntity? = null

    private var mIsManager = false
    override fun bindRoomUserToView(roomInfo: RoomInfoEntity?) {
        mRoomInfo = roomInfo
        mMainVideoItem.bindUserInfo(roomInfo?.posAInfo)
    }

    override fun isManager(): Boolean {
        return mIsManager
    }

    override fun setIsManager(isManager: Boolean) {
        mIsManager = isManager
    }

    init {
        addView(
            mMainVideoItem,
            FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        mMainVideoItem.videoItemOptListener = this
        // 主视频位的位置为 1
        mItemLayouts.put(1, mMainVideoItem)
    }

    /**
     * 用户是否显示 视频信息
     * @param uid 用户Id
     */
    override fun isShowUserVideo(uid: Int): Boolean {
        val userInfo = mMainVideoItem.getUserInfo()
        // Other uids are answered by the base class.
        if (userInfo != null && uid == userInfo.uId) {
            return mMainVideoItem.isShowUserVideo(uid.toLong())
        }
        return super.isShowUserVideo(uid)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mMainVideoItem.parent == null) {
            addView(
                mMainVideoItem,
                FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            )
        }
    }

    override fun onDetachedFromWindow() {
        // Every child, the main item too, is removed on detach; attach adds the main item again.
        removeAllViews()
        super.onDetachedFromWindow()
    }

    /**
     * 用户离开
     * @param uid 离开用户的 Id
     * @param isBroadcaster 是否为 broadcast
     */
    override fun onUserOffline(uid: Int, isBroadcaster: Boolean) {
        mMainVideoItem.getUserInfo()?.let {
            // Offline events for other users are ignored.
            if (uid == it.uId) {
                mMainVideoItem.onUserOffline(isBroadcaster)
            }
        }
    }

    /**
     * 展示用户视频
     * @param uid 用户 Id
     * @param isShow 是否展示视频
     */
    override fun onUserVideoShow(uid: Int, isShow: Boolean) {
        mMainVideoItem.getUserInfo()?.let {
            if (uid == it.uId) {
                mMainVideoItem.setVideoShow(isShow)
            }
        }
    }

    override fun removeUserVideo(itemPos: Int) {
        super.removeUserVideo(itemPos)
    }

    override fun setRoomStatus(roomStatus: RoomController?) {
        super.setRoomStatus(roomStatus)
        // This runs after super so that mRoomStatus is read after the base call. A null status
        // means not a manager.
        setIsManager(mRoomStatus?.isRoomCreator() ?: false)
    }

    /**
     * 展示用户的视频
     * @param itemPos 第几个位置上 显示视频
     * @param userInfo 用户的信息
     * @param surfaceView 视频显示的 容器
     */
    override fun showUserVideo(itemPos: Int, userInfo: UserInfoEntity?, surfaceView: SurfaceView?) {
        val itemLayout =
            mItemLayouts[itemPos]
        val roomInfo = mRoomInfo
        // This needs mRoomInfo from bindRoomUserToView and a user; without them nothing is shown.
        if (itemLayout != null && roomInfo != null && userInfo != null) {
            mMainVideoItem.showVideo(roomInfo, userInfo, surfaceView)
        }
    }

    override fun updateUserGiftGetLoveValue() {
        // The value falls back to 0 without a room status or a bound user. Otherwise it is the
        // roses the user got in this room, as the room's gift-get list counts them.
        val uId = mMainVideoItem.getUserInfo()?.uId
        if (mRoomStatus == null || uId == null) {
            mMainVideoItem.updateLoveValue(0)
            return
        }
        loadGiftGetValues(listOf(uId)) { id, value ->
            if (id == uId) mMainVideoItem.updateLoveValue(value)
        }
    }
}
