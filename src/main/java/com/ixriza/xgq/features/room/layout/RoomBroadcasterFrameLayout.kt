/*
 * A FrameLayout base for the broadcaster seat area that implements RoomSeatView. It keeps the room
 * controller and item listener it is given. Each seat click goes first to the interface default
 * and then to that listener. The stored controller also drives loadGiftGetValues, which asks for
 * the room's gift-get list for some user ids and reports each user's gem count through a
 * GiftGetValueListener.
 */
package com.ixriza.xgq.features.room.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.CallSuper

import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.room.RoomGiftGetList

import unnamed.ApiCallback
import unnamed.RoomController
import unnamed.RoomRequests
import unnamed.RoomItemListener
import unnamed.RoomSeatView

open class RoomBroadcasterFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), RoomSeatView {

    /**
     * Exposed as a plain protected field so subclasses read it directly; setRoomStatus is the only
     * place here that writes it.
     */
    @JvmField
    protected var mRoomStatus: RoomController? = null

    override fun getRoomStatus(): RoomController? = mRoomStatus

    /**
     * Overrides must call this, or mRoomStatus stays unset and loadGiftGetValues returns without
     * asking.
     */
    @CallSuper
    override fun setRoomStatus(roomStatus: RoomController?) {
        super.setRoomStatus(roomStatus)
        this.mRoomStatus = roomStatus
    }

    @JvmField
    protected var mItemOptListener: RoomItemListener? = null

    /**
     * With no listener set, each click override runs only the interface default.
     */
    override fun onClickAddFriend(userInfo: UserInfoEntity?) {
        super.onClickAddFriend(userInfo)
        mItemOptListener?.onClickAddFriend(userInfo)
    }

    override fun onClickInvite(itemPos: Int, itemIndex: Int) {
        super.onClickInvite(itemPos, itemIndex)
        mItemOptListener?.onClickInvite(itemPos, itemIndex)
    }

    override fun onClickItem(userInfo: UserInfoEntity?) {
        super.onClickItem(userInfo)
        mItemOptListener?.onClickItem(userInfo)
    }

    override fun onClickRoseNum(userInfo: UserInfoEntity) {
        super.onClickRoseNum(userInfo)
        mItemOptListener?.onClickRoseNum(userInfo)
    }

    override fun onClickSendGift(userInfo: UserInfoEntity?) {
        super.onClickSendGift(userInfo)
        mItemOptListener?.onClickSendGift(userInfo)
    }

    override fun setRoomUserVideoItemOptListener(listener: RoomItemListener?) {
        super.setRoomUserVideoItemOptListener(listener)
        this.mItemOptListener = listener
    }

    /**
     * Asks the room's gift-get list for these seated users and hands each one's roses in this room
     * to the listener. Nothing is asked without a room status or a user.
     */
    protected fun loadGiftGetValues(uIds: List<Int>, listener: GiftGetValueListener) {
        // Needs both a controller, for the room id, and at least one user id.
        val roomStatus = mRoomStatus ?: return
        if (uIds.isEmpty()) return
        RoomRequests.getRoomGiftGetList(roomStatus.getRoomId(), uIds, object : ApiCallback<RoomGiftGetList> {
            // Only success is handled here: a null data or list reports nothing, and each entry
            // reports its uId with its gemNum.
            override fun onSuccess(code: Int, message: String, data: RoomGiftGetList?) {
                data?.list?.forEach { listener.onValue(it.uId, it.gemNum) }
            }
        })
    }

    /**
     * A fun interface, so callers can pass a lambda taking a user id and its value.
     */
    fun interface GiftGetValueListener {
        fun onValue(uId: Int, value: Int)
    }

}
