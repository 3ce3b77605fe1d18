/*
 * Lays out five seat tiles in a row inside a scroll view and passes room-wide calls on to them.
 * Each tile gets a fixed itemPos and display number at construction and is stored in seatViewList
 * under that itemPos. Position-based calls such as showUserVideo look tiles up by key, while
 * controller, listener, speaking and offline calls loop over every entry. Users are matched to
 * tiles by comparing the given uid with each tile's bound user, so tiles with no user never react.
 */
package com.ixriza.xgq.features.room.layout

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.SurfaceView
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import unnamed.Logger
import unnamed.RoomController
import unnamed.RoomItemListener
import unnamed.RoomSeatView
import unnamed.dp2px

class RoomVideoVoiceSeatLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs), RoomSeatView {

    /**
     * Kept here and also copied onto each tile, which reads its own copy.
     */
    private var roomStatus: RoomController? = null

    private val seatView1: RoomVideoVoiceSeatItemView
    private val seatView2: RoomVideoVoiceSeatItemView
    private val seatView3: RoomVideoVoiceSeatItemView
    private val seatView4: RoomVideoVoiceSeatItemView
    private val seatView5: RoomVideoVoiceSeatItemView

    /**
     * SparseArray keeps keys sorted, so the index loops below visit tiles in itemPos order 31 to
     * 35.
     */
    private val seatViewList = SparseArray<RoomVideoVoiceSeatItemView>(8)

    init {
        // itemPos must be set here, before the put calls below read it as the map key.
        seatView1 = RoomVideoVoiceSeatItemView(context).apply {
            itemPos = 31
            setNum(1)
        }
        seatView2 = RoomVideoVoiceSeatItemView(context).apply {
            itemPos = 32
            setNum(2)
        }
        seatView3 = RoomVideoVoiceSeatItemView(context).apply {
            itemPos = 33
            setNum(3)
        }
        seatView4 = RoomVideoVoiceSeatItemView(context).apply {
            itemPos = 34
            setNum(4)
        }
        seatView5 = RoomVideoVoiceSeatItemView(context).apply {
            itemPos = 35
            setNum(5)
        }

        val containerLayout = LinearLayout(context)
        // A LinearLayout is horizontal by default, so the tiles form one row whose width wraps
        // them.
        this@RoomVideoVoiceSeatLayout.addView(containerLayout, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT)

        val seatWidth = dp2px(52)
        val seatMargin = dp2px(8)
        // Each seat is a 52 dp square with an 8 dp gap after it, so the row is 5 × 52 + 4 × 8 =
        // 292 dp. Each tile gets its own copy of params, so zeroing the last margin leaves the
        // others unchanged.
        val params = LinearLayout.LayoutParams(seatWidth, seatWidth).apply {
            marginEnd = seatMargin
        }
        containerLayout.addView(seatView1, FrameLayout.LayoutParams(params))
        containerLayout.addView(seatView2, FrameLayout.LayoutParams(params))
        containerLayout.addView(seatView3, FrameLayout.LayoutParams(params))
        containerLayout.addView(seatView4, FrameLayout.LayoutParams(params))
        containerLayout.addView(seatView5, FrameLayout.LayoutParams(params).apply {
            marginEnd = 0
        })

        seatViewList.put(seatView1.itemPos, seatView1)
        seatViewList.put(seatView2.itemPos, seatView2)
        seatViewList.put(seatView3.itemPos, seatView3)
        seatViewList.put(seatView4.itemPos, seatView4)
        seatViewList.put(seatView5.itemPos, seatView5)
    }

    override fun bindRoomUserToView(roomInfo: RoomInfoEntity?) {
        super.bindRoomUserToView(roomInfo)
        // Tiles take fixed room fields in order, seat 1 to 5; a null roomInfo binds null
        // everywhere and shows every tile empty.
        seatView1.bindUserInfo(roomInfo?.posJInfo)
        seatView2.bindUserInfo(roomInfo?.posKInfo)
        seatView3.bindUserInfo(roomInfo?.posLInfo)
        seatView4.bindUserInfo(roomInfo?.posMInfo)
        seatView5.bindUserInfo(roomInfo?.posNInfo)
    }

    override fun onUserJoined(uid: Long) {
        super.onUserJoined(uid)
    }

    override fun onUserOffline(uid: Int, isBroadcaster: Boolean) {
        super.onUserOffline(uid, isBroadcaster)
        // A uid bound to more than one tile reaches each of them; tiles without a user are
        // skipped.
        for (index in 0 until seatViewList.size()) {
            val key = seatViewList.keyAt(index)
            seatViewList.valueAt(index).apply {
                val userInfo = getUserInfo()
                if (userInfo != null) {
                    if (uid == userInfo.uId) {
                        onUserOffline(isBroadcaster)
                    }
                }
            }
        }
    }

    /**
     * Clears every tile's user and wave; controller and listener stay set.
     */
    fun release() {
        for (index in 0 until seatViewList.size()) {
            val key = seatViewList.keyAt(index)
            seatViewList.valueAt(index).apply {
                release()
            }
        }
    }

    override fun setRoomStatus(roomStatus: RoomController?) {
        this.roomStatus = roomStatus
        for (index in 0 until seatViewList.size()) {
            val key = seatViewList.keyAt(index)
            seatViewList.valueAt(index).apply {
                // Inside apply, this is the tile, so this sets the tile's property, not the layout
                // field above.
                this.roomStatus = roomStatus
            }
        }
    }

    override fun setRoomUserVideoItemOptListener(listener: RoomItemListener?) {
        super.setRoomUserVideoItemOptListener(listener)
        for (index in 0 until seatViewList.size()) {
            val key = seatViewList.keyAt(index)
            seatViewList.valueAt(index).apply {
                roomUserVideoItemOptListener = listener
            }
        }
    }

    /**
     * Renumbers labels in itemPos order, e.g. startNum 6 gives 6, 7, 8, 9, 10; itemPos and the map
     * keys stay unchanged.
     */
    fun setSeatStartNum(startNum: Int) {
        var num = startNum
        for (index in 0 until seatViewList.size()) {
            val key = seatViewList.keyAt(index)
            seatViewList.valueAt(index).apply {
                setNum(num++)
            }
        }
    }

    override fun setUserSpeak(uid: Int, isSpeak: Boolean) {
        super.setUserSpeak(uid, isSpeak)
        // Speaking state reaches only tiles whose bound user matches uid; each one then starts or
        // stops its wave.
        for (index in 0 until seatViewList.size()) {
            val key = seatViewList.keyAt(index)
            seatViewList.valueAt(index).apply {
                val userInfo = getUserInfo()
                if (userInfo != null) {
                    if (uid == userInfo.uId) {
                        onUserSpeak(isSpeak)
                    }
                }
            }
        }
    }

    override fun showUserVideo(itemPos: Int, userInfo: UserInfoEntity?, surfaceView: SurfaceView?) {
        super.showUserVideo(itemPos, userInfo, surfaceView)
        // Positions below 1 are dropped before lookup.
        if (itemPos < 1) {
            return
        }
        // Only keys 31 to 35 exist, so any other position logs and returns without binding.
        val view = seatViewList.get(itemPos)
        if (view == null) {
            Logger.log("itemPos =$itemPos, ItemLayout 为空")
            return
        }
        // Replaces the tile's user, so later speak, voice and click handling follow this user.
        view.bindUserInfo(userInfo)
    }
}
