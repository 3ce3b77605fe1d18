/*
 * Renders one seat tile that shows either a placeholder microphone or a user's avatar, a mic state
 * icon and a sound wave. Callers push state in through bindUserInfo, enableMicrophone and
 * onUserSpeak. Seat position, controller, config and click listener are kept in a SeatVideoHolder
 * that the overridden properties read and write. While attached to a window, the tile also takes
 * RoomVoiceSetEvent from the bus to update its bound user's mic icon.
 */
package com.ixriza.xgq.features.room.layout

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.events.room.RoomVoiceSetEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BusProvider
import unnamed.RoomItemListener
import unnamed.RoomStateUtils
import unnamed.RoomController
import unnamed.roomStartInfo
import unnamed.RoomUserItemViewConfig
import unnamed.RoomVideoVoiceSeatItemBinding
import unnamed.SeatVideoHolder
import unnamed.UserVideoActions
import unnamed.dp2px
import unnamed.getColorCompat
import unnamed.setOnSingleClickListener

class RoomVideoVoiceSeatItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), UserVideoActions {

    private var userInfo: UserInfoEntity? = null
    private val seatHolder = SeatVideoHolder()
    private val binding = RoomVideoVoiceSeatItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Display number shown in tvNum, kept apart from seatNum and itemPos, which live in
     * seatHolder.
     */
    private var num = 1

    private val iconMicrophone by lazy { context.getDrawable(R.drawable.seat_mic_icon) }
    private val iconOpen by lazy { context.getDrawable(R.drawable.seat_mic_open) }
    private val iconClose by lazy { context.getDrawable(R.drawable.seat_mic_close) }

    init {
        binding.waveView.apply {
            setColor(this@RoomVideoVoiceSeatItemView.getColorCompat(com.megvii.meglive_sdk.R.color.white))
            setCount(4)
            setStrokeWidth(dp2px(1))
            setInnerRadius(dp2px(10))
            // The wave starts paused and only runs after onUserSpeak(true).
            paused()
        }
        binding.root.setOnSingleClickListener {
            // Emptiness is judged by userInfo, so after release() a tap takes the invite path even
            // if the old avatar is still shown.
            if (getUserInfo() == null) {
                roomUserVideoItemOptListener?.onClickInvite(itemPos, seatNum)
            } else {
                roomUserVideoItemOptListener?.onClickItem(getUserInfo())
            }
        }
    }

    /**
     * Null shows the empty-seat state: info hidden, wave stopped and the microphone placeholder in
     * the avatar slot.
     */
    private fun updateUserInfo(info: UserInfoEntity?) {
        if (info == null) {
            binding.layoutInfo.visibility = View.INVISIBLE
            binding.waveView.paused()
            binding.ivAvatar.setImageDrawable(iconMicrophone)
        } else {
            binding.layoutInfo.visibility = View.VISIBLE
            // Clears the avatar first so the placeholder or the previous user's image is not left
            // in place under the new load.
            binding.ivAvatar.setImageDrawable(null)
            binding.ivAvatar.loadAvatar(info.avatar)
            // The icon is open only when the controller, its roomStartInfo and RoomStateUtils all
            // agree; any missing piece falls back to closed.
            enableMicrophone(
                seatHolder.view?.roomStartInfo?.let {
                    RoomStateUtils.isMicrophoneEnabled(it, info.uId)
                }?: false
            )
        }
    }

    override var seatNum: Int
        get() = seatHolder.seatNum
        set(seatNum) {
            seatHolder.seatNum = seatNum
        }

    override var itemPos: Int
        get() = seatHolder.itemPos
        set(itemPos) {
            seatHolder.itemPos = itemPos
        }

    fun getNum(): Int {
        return num
    }

    fun setNum(num: Int) {
        this.num = num
        binding.tvNum.text = num.toString()
    }

    override fun getUserInfo(): UserInfoEntity? {
        return userInfo
    }

    override fun isShowSeatNum(): Boolean {
        return seatHolder.showSeatNum
    }

    override fun isShowSeatNum(isShowSeatNum: Boolean) {
        seatHolder.showSeatNum = isShowSeatNum
    }

    fun getBinding(): RoomVideoVoiceSeatItemBinding {
        return binding
    }

    override fun bindUserInfo(info: UserInfoEntity?) {
        // Stored before the views refresh, since clicks, bus events and release all go by
        // userInfo.
        userInfo = info
        updateUserInfo(info)
    }

    override fun setVideoShow(isShow: Boolean) {
        seatHolder.setVideoShow(isShow)
    }

    /**
     * Turning the mic off also stops the wave, but turning it on leaves the wave alone; only
     * onUserSpeak starts it.
     */
    fun enableMicrophone(enable: Boolean) {
        val drawable = if (enable) {
            iconOpen
        } else {
            iconClose
        }
        binding.ivMicrophone.setImageDrawable(drawable)
        if (!enable) {
            binding.waveView.paused()
        }
    }

    override var roomStatus: RoomController?
        get() = seatHolder.view
        set(roomStatus) {
            seatHolder.view = roomStatus
        }

    override var viewConfig: RoomUserItemViewConfig?
        get() = seatHolder.callback
        set(md) {
            seatHolder.callback = md
        }

    override var roomUserVideoItemOptListener: RoomItemListener?
        get() = seatHolder.listener
        set(listener) {
            seatHolder.listener = listener
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration follows attachment, so a detached tile misses voice events and keeps its
        // last mic icon until rebound.
        BusProvider.get().register(this)
    }

    override fun onDetachedFromWindow() {
        // Stops the wave before unregistering so a detached tile is not left animating.
        binding.waveView.paused()
        BusProvider.get().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * Delivered on the main thread because the handler changes view drawables.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomVoiceSetEvent(event: RoomVoiceSetEvent) {
        if (userInfo == null) {
            return
        }

        // Only events for this seat's user change its mic icon.
        if (event.uid != userInfo?.uId) {
            return
        }

        enableMicrophone(event.enable)
    }

    override fun onUserOffline(isBroadcaster: Boolean) {

    }

    override fun onUserJoined(uid: Long) {
    }

    override fun removeUserVideo() {
        seatHolder.removeUserVideo()
    }

    /**
     * The main-looper handler runs the delayed stop on the UI thread, like the other view updates.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val mStopSoundWaveTask = Runnable { binding.waveView.paused() }

    override fun onUserSpeak(isSpeak: Boolean) {
        if (isSpeak) {
            binding.waveView.start()
            // Stop the wave again unless another speaking event arrives within 2 seconds
            mHandler.removeCallbacks(mStopSoundWaveTask)
            // Example: speaking events at 0 ms and 1500 ms cancel the first stop, so the wave
            // pauses at 3500 ms.
            mHandler.postDelayed(mStopSoundWaveTask, 2000L)
        } else {
            binding.waveView.paused()
        }
    }

    /**
     * Clears only the user and the wave; the avatar and info layout keep their look until
     * bindUserInfo runs again.
     */
    fun release() {
        userInfo = null
        binding.waveView.paused()
    }
}
