/*
 * Hosts a single SingleLiveVideoItemLayout that fills the view and routes the room's video calls
 * to it. bindRoomUserToView stores the room and binds its posAInfo user. It must run before
 * showUserVideo, which does nothing without room info. Callbacks keyed by uId reach the item only
 * when the uId matches its bound user. Click events go to the interface default and then to the
 * listener.
 */
package com.ixriza.xgq.widget.room

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.SurfaceView
import android.widget.FrameLayout
import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import unnamed.RoomUserStatus
import unnamed.UserVideoManager
import unnamed.VideoItemOptListener

class SingleLiveVideoLayout : FrameLayout, UserVideoManager {

    private val mMainVideoItem: SingleLiveVideoItemLayout = SingleLiveVideoItemLayout(context)
    /**
     * Only key 1 is ever put, so showUserVideo ignores any other position.
     */
    private val mItemLayouts: SparseArray<SingleLiveVideoItemLayout> = SparseArray(2)

    private var mVideoItemOptListener: VideoItemOptListener? = null

    private var mIsManager: Boolean = false
    private var mRoomInfo: RoomInfoEntity? = null
    private var mRoomUserStatus: RoomUserStatus? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        addView(mMainVideoItem, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        mItemLayouts.put(1, mMainVideoItem)
    }

    override fun bindRoomUserToView(roomInfo: RoomInfoEntity?): Unit {
        mRoomInfo = roomInfo
        mMainVideoItem.bindUserInfo(roomInfo?.posAInfo)
    }

    override fun isManager(): Boolean {
        return mIsManager
    }

    override fun setIsManager(isManager: Boolean) {
        mIsManager = isManager
    }

    override fun setRoomUserStatus(roomUserStatus: RoomUserStatus?): Unit {
        super.setRoomUserStatus(roomUserStatus)
        this.mRoomUserStatus = roomUserStatus
        // Manager status follows isRoomCreator; a null status counts as not manager.
        setIsManager(mRoomUserStatus?.isRoomCreator ?: false)
    }

    override fun setRoomUserVideoItemOptListener(listener: VideoItemOptListener?): Unit {
        this.mVideoItemOptListener = listener
    }

    override fun showUserVideo(itemPos: Int, userInfo: UserInfoEntity?, surfaceView: SurfaceView?) {
        val itemLayout = mItemLayouts.get(itemPos)
        val roomInfo = mRoomInfo
        if (itemLayout != null && roomInfo != null && userInfo != null) {
            // The only registered item is mMainVideoItem, so it is updated directly.
            mMainVideoItem.showVideo(roomInfo, userInfo, surfaceView)
        }
    }

    override fun onClickItem(userInfo: UserInfoEntity?) {
        // Runs the interface default first; with no listener set, only that default runs.
        super.onClickItem(userInfo)
        mVideoItemOptListener?.onClickItem(userInfo)
    }

    override fun onClickSendGift(userInfo: UserInfoEntity?) {
        super.onClickSendGift(userInfo)
        mVideoItemOptListener?.onClickSendGift(userInfo)
    }

    override fun isShowUserVideo(uId: Int): Boolean {
        val userInfo = mMainVideoItem.getUserInfo()
        // The Int uId is widened to Long for the comparison; other users fall back to the
        // interface default.
        return if (userInfo != null && uId.toLong() == userInfo.uId) {
            mMainVideoItem.isShowUserVideo(uId.toLong())
        } else {
            super.isShowUserVideo(uId)
        }
    }

    override fun onUserVideoShow(uId: Int, isShow: Boolean) {
        val userInfo = mMainVideoItem.getUserInfo()
        // Calls for any other uId are ignored.
        if (userInfo != null && uId.toLong() == userInfo.uId) {
            mMainVideoItem.setVideoShow(isShow)
        }
    }

    override fun removeUserVideo(itemPos: Int): Unit {
        super.removeUserVideo(itemPos)
    }

    override fun onUserOffline(uId: Int, isBroadcaster: Boolean) {
        val userInfo = mMainVideoItem.getUserInfo()
        if (userInfo != null && uId.toLong() == userInfo.uId) {
            mMainVideoItem.onUserOffline(isBroadcaster)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onDetachedFromWindow removes the main item, so it is re-added on the next attach; the
        // position map still holds it.
        if (mMainVideoItem.parent == null) {
            addView(mMainVideoItem, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    override fun onDetachedFromWindow() {
        // Detaching this view also detaches the main item and the surface inside it.
        removeAllViews()
        super.onDetachedFromWindow()
    }

}
