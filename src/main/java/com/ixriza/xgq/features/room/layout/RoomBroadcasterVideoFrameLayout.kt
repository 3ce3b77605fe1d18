/*
 * The broadcaster view for video rooms, which can own an extra row of voice seats, a
 * RoomVideoVoiceSeatLayout. Each seat event it receives runs the base handling first and then goes
 * to that row, if there is one. setRoomStatus stores the controller and then calls
 * initMoreVoiceLayout. When the room info has voiceSeat equal to 1, that call replaces the row
 * with a new one that already has the controller and item listener. The new row is returned rather
 * than added to this view.
 */
package com.ixriza.xgq.features.room.layout

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.ViewGroup

import androidx.annotation.CallSuper

import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity

import unnamed.RoomController
import unnamed.roomInfo
import unnamed.RoomItemListener
import unnamed.dpToPx
import unnamed.removeFromParent

/**
 * 视频房的主持人
 */
open class RoomBroadcasterVideoFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RoomBroadcasterFrameLayout(context, attrs) {

    /**
     * Null until a row is built; every forwarding call below skips it while null.
     */
    var moreVoiceSeatLayout: RoomVideoVoiceSeatLayout? = null

    @CallSuper
    override fun bindRoomUserToView(roomInfo: RoomInfoEntity?) {
        super.bindRoomUserToView(roomInfo)
        moreVoiceSeatLayout?.bindRoomUserToView(roomInfo)
    }

    @CallSuper
    override fun initMoreVoiceLayout(): RoomVideoVoiceSeatLayout? {
        super.initMoreVoiceLayout()

        // True only when voiceSeat is exactly 1; a missing controller or room info gives false.
        val isAnimate =
            mRoomStatus?.roomInfo?.voiceSeat == 1
        if (isAnimate) {
            // The previous row is released and taken off its parent before the new one replaces
            // it, so repeated calls leave no stale row attached.
            moreVoiceSeatLayout?.let {
                it.release()
                it.removeFromParent()
            }
            val layout = RoomVideoVoiceSeatLayout(context)
            layout.roomStatus = mRoomStatus

            // The row fills the width at 52 dp tall, with an 8 dp start margin and a 4 dp top
            // margin, all converted to pixels with dpToPx.
            val layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(52))
            layoutParams.marginStart = dpToPx(8)
            layoutParams.topMargin = dpToPx(4)
            layout.layoutParams = layoutParams


            // The listener may have been set before this row existed, so the new row gets it here.
            mItemOptListener?.let {
                layout.setRoomUserVideoItemOptListener(it)
            }
            this.moreVoiceSeatLayout = layout
            return layout
        }


        // When voiceSeat is not 1, no row is built or removed.
        return null
    }

    override fun isShowAllSeatNum(isShowAllSeatNum: Boolean) {
        super.isShowAllSeatNum(isShowAllSeatNum)
        moreVoiceSeatLayout?.isShowAllSeatNum(isShowAllSeatNum)
    }

    override fun onUserJoined(uid: Long) {
        super.onUserJoined(uid)
        moreVoiceSeatLayout?.onUserJoined(uid)
    }

    override fun onUserOffline(uid: Int, isBroadcaster: Boolean) {
        super.onUserOffline(uid, isBroadcaster)
        moreVoiceSeatLayout?.onUserOffline(uid, isBroadcaster)
    }

    override fun onUserVideoShow(uid: Int, isShow: Boolean) {
        super.onUserVideoShow(uid, isShow)
        moreVoiceSeatLayout?.onUserVideoShow(uid, isShow)
    }

    override fun removeUserVideo(itemPos: Int) {
        super.removeUserVideo(itemPos)
        moreVoiceSeatLayout?.removeUserVideo(itemPos)
    }

    override fun setIsManager(isManager: Boolean) {
        super.setIsManager(isManager)
        moreVoiceSeatLayout?.setIsManager(isManager)
    }

    @CallSuper
    override fun setRoomStatus(roomStatus: RoomController?) {
        super.setRoomStatus(roomStatus)

        // Runs after super so that mRoomStatus already holds the new controller when the voiceSeat
        // check reads it.
        initMoreVoiceLayout()
        // Also passes the controller to a row that was not rebuilt in this call.
        moreVoiceSeatLayout?.setRoomStatus(roomStatus)
    }

    override fun setRoomUserVideoItemOptListener(listener: RoomItemListener?) {
        super.setRoomUserVideoItemOptListener(listener)
        moreVoiceSeatLayout?.setRoomUserVideoItemOptListener(listener)
    }

    override fun setUserSpeak(uid: Int, isSpeak: Boolean) {
        super.setUserSpeak(uid, isSpeak)
        moreVoiceSeatLayout?.setUserSpeak(uid, isSpeak)
    }

    override fun showUserVideo(itemPos: Int, userInfo: UserInfoEntity?, surfaceView: SurfaceView?) {
        super.showUserVideo(itemPos, userInfo, surfaceView)
        moreVoiceSeatLayout?.showUserVideo(itemPos, userInfo, surfaceView)
    }

    override fun updateUserGiftGetLoveValue() {
        super.updateUserGiftGetLoveValue()
        moreVoiceSeatLayout?.updateUserGiftGetLoveValue()
    }

}
