/*
 * Shows one user's live video tile: a video container under a loading layer of avatar and loading
 * text, plus a love-value label near the top left. Seat position, room controller, listener, seat
 * number, config and speaking state live in a SeatVideoHolder, while the bound user and the
 * video-shown flag are kept here. showVideo puts a SurfaceView into the container, scaled to fill
 * the tile, then calls bindUserInfo, which shows one layer or the other according to that flag.
 * setVideoShow and onUserOffline switch layers directly. Taps on the tile and the label reach
 * videoItemOptListener only while a user is bound.
 */
package com.ixriza.xgq.features.room.layout

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.megvii.meglive_sdk.R
import com.ixriza.xgq.widget.CustomTextView
import unnamed.ContextUtils
import unnamed.RoomController
import unnamed.RoomItemListener
import unnamed.RoomUserItemViewConfig
import unnamed.SeatVideoHolder
import unnamed.UserVideoActions
import unnamed.clickWithDebounce
import unnamed.dpToPx

class SingleLiveVideoItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), UserVideoActions {

    /**
     * Gets the tap callbacks from the tile and the love label; while it is null, taps do nothing.
     */
    var videoItemOptListener: RoomItemListener? = null

    /**
     * Backs the overridden seat properties below, which only read and write its fields.
     */
    private val seatVideoHolder = SeatVideoHolder()

    private val ivAvatar: CustomImageView = CustomImageView(context).apply {
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageResource(R.drawable.image_placeholder_default)
    }

    private val tvLoading: CustomTextView = CustomTextView(context).apply {
        setTextColorRes(R.color.white)
        setTextSize(R.dimen.text_size_small)
        text = "加载中..."
        setBackgroundColor(ContextUtils.getColor(context, R.color.live_loading_bg))
        gravity = Gravity.CENTER
    }

    private val tvLoveValue: CustomTextView = CustomTextView(context).apply {
        text = "0"
        setTextColorRes(R.color.white)
        setTextSize(12f)
        setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.live_love_value_icon,
            0,
            0,
            0
        )
        compoundDrawablePadding = this@SingleLiveVideoItemLayout.dpToPx(4)
        val padding = this@SingleLiveVideoItemLayout.dpToPx(8)
        setPadding(padding, padding, padding, padding)
        gravity = Gravity.CENTER
        // A debounced tap on the label reports the bound user through onClickRoseNum.
        clickWithDebounce {
            mUserInfo?.let {
                videoItemOptListener?.onClickRoseNum(it)
            }

        }
    }

    // 房间视频所有者
    private var mUserInfo: UserInfoEntity? = null

    private val mVideoContainer: FrameLayout = FrameLayout(context)
    private val mLoadingContainer: FrameLayout = FrameLayout(context)

    /**
     * Set by showVideo and setVideoShow, cleared by onUserOffline; bindUserInfo and
     * isShowUserVideo read it.
     */
    private var mIsVideoShow: Boolean = false

    init {

        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        mLoadingContainer.addView(ivAvatar, LayoutParams(params))
        mLoadingContainer.addView(tvLoading, LayoutParams(params))

        // The add order sets the draw order: the loading layer covers the video container, and the
        // love label sits above both.
        addView(mVideoContainer, LayoutParams(params))
        addView(mLoadingContainer, LayoutParams(params))
        addView(
            tvLoveValue, LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = dpToPx(100)
                gravity = Gravity.TOP or Gravity.LEFT
            }
        )
        // A tap on the tile asks for a gift to the bound user, but not when isSelf() is true for
        // that user.
        clickWithDebounce {
            mUserInfo?.let {
                if (!it.isSelf()) {
                    videoItemOptListener?.onClickSendGift(it)
                }
            }
        }
    }

    override fun bindUserInfo(userInfo: UserInfoEntity?) {
        mUserInfo = userInfo
        // Only reads the flag; binding a user does not change the flag or the container.
        if (mIsVideoShow) {
            mLoadingContainer.visibility = View.GONE
            mVideoContainer.visibility = View.VISIBLE
        } else {
            mVideoContainer.visibility = View.GONE
            mLoadingContainer.visibility = View.VISIBLE

            ivAvatar.load(getUserInfo()?.avatar)
        }
    }

    /**
     * This and the other overridden properties pass straight through to seatVideoHolder.
     */
    override var itemPos: Int
        set(value) {
            seatVideoHolder.itemPos = value
        }
        get() = seatVideoHolder.itemPos

    override var roomStatus: RoomController?
        set(value) {
            seatVideoHolder.view = value
        }
        get() = seatVideoHolder.view

    /**
     * @return 获取 运营的操作对接口
     */
    override var roomUserVideoItemOptListener: RoomItemListener?
        set(value) {
            seatVideoHolder.listener = value
        }
        get() = seatVideoHolder.listener

    override var seatNum: Int
        set(value) {
            seatVideoHolder.seatNum = value
        }
        get() = seatVideoHolder.seatNum

    override fun getUserInfo(): UserInfoEntity? {
        return mUserInfo
    }

    /**
     * @return 获取该用户的配置
     */
    override var viewConfig: RoomUserItemViewConfig?
        set(value) {
            seatVideoHolder.callback = value
        }
        get() = seatVideoHolder.callback

    /**
     * 是否显示座位号
     */
    override fun isShowSeatNum(isShowSeatNum: Boolean) {
        seatVideoHolder.isShowSeatNum = isShowSeatNum
    }

    override fun isShowSeatNum(): Boolean = seatVideoHolder.isShowSeatNum

    /**
     * 用户是否显示 视频信息
     * @param uId 用户Id
     */
    fun isShowUserVideo(uId: Long): Boolean =
        getUserInfo()?.let { uId == it.uId.toLong() && mIsVideoShow && mVideoContainer.childCount > 0 }
            ?: false

    /**
     * 用户加入
     * @param uid 用户的Id
     */
    override fun onUserJoined(uid: Long) {

    }

    /**
     * 用户离开
     * @param isBroadcaster 是否为 broadcast
     */
    override fun onUserOffline(isBroadcaster: Boolean) {
        // This shows the avatar again and drops the attached surface.
        mIsVideoShow = false
        // With the surface removed, a later showVideo is needed to get video back.
        mVideoContainer.removeAllViews()
        mVideoContainer.visibility = View.GONE
        mLoadingContainer.visibility = View.VISIBLE
        ivAvatar.load(getUserInfo()?.avatar)
    }

    /**
     * @param isSpeak 显示用户是否在说话
     */
    override fun onUserSpeak(isSpeak: Boolean) {
        seatVideoHolder.isSpeaking = isSpeak
    }

    /**
     * 移除用户的视频 Item
     */
    override fun removeUserVideo() {
        seatVideoHolder.removeUserVideo()
    }

    /**
     * Switches layers without touching the container, so showing video needs a surface already
     * added by showVideo.
     */
    override fun setVideoShow(isVideoShow: Boolean) {
        if (isVideoShow) {
            mVideoContainer.visibility = View.VISIBLE
            mLoadingContainer.visibility = View.GONE
        } else {
            mVideoContainer.visibility = View.GONE
            mLoadingContainer.visibility = View.VISIBLE
            ivAvatar.loadAvatar(getUserInfo())
        }
        mIsVideoShow = isVideoShow
    }

    /**
     * 展示用户的视频
     */
    fun showVideo(
        roomInfo: RoomInfoEntity, userInfo: UserInfoEntity, surfaceView: SurfaceView?
    ) {
        // Any earlier surface is dropped first, so the container holds at most one.
        mVideoContainer.removeAllViews()
        if (surfaceView != null) {

            val displayMetrics: DisplayMetrics = resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val screenHeight = displayMetrics.heightPixels

            // Without a channel width or height, the screen size stands in for that dimension.
            val videoWidth = roomInfo.channelInfo?.width?.toFloat() ?: screenWidth.toFloat()
            val videoHeight = roomInfo.channelInfo?.height?.toFloat() ?: screenHeight.toFloat()

            val xScale = measuredWidth / videoWidth
            val yScale = measuredHeight / videoHeight
            val scale = videoWidth / videoHeight
            val newWidth: Int
            val newHeight: Int
            // Center-crop: the side with the smaller ratio is matched, and the other side is
            // centered by a negative translation. Example: a 300x400 tile and 720x1280 video give
            // xScale 0.417 and yScale 0.3125, so the width is 300, the height is 300/0.5625 = 533,
            // and translationY is -66.5.
            if (xScale < yScale) {
                newHeight = measuredHeight
                newWidth = (newHeight * scale).toInt()
                surfaceView.translationX = -(newWidth - measuredWidth) / 2f
            } else {
                newWidth = measuredWidth
                newHeight = (newWidth / scale).toInt()
                surfaceView.translationY = -(newHeight - measuredHeight) / 2f
            }
            // Sizes under 10 px fall back to MATCH_PARENT, as when the tile is not measured yet
            // and both sizes come out 0.
            val params = FrameLayout.LayoutParams(
                if (newWidth >= 10 && newHeight >= 10) newWidth else LayoutParams.MATCH_PARENT,
                if (newWidth >= 10 && newHeight >= 10) newHeight else LayoutParams.MATCH_PARENT
            )
            mVideoContainer.addView(surfaceView, params)
            mIsVideoShow = true
        } else {
            mIsVideoShow = false
            // Without a surface the flag is cleared, so bindUserInfo below shows the avatar layer.
            ivAvatar.loadAvatar(userInfo, false)
        }

        // Runs last, so the stored user and the layer visibility follow the flag set above.
        bindUserInfo(userInfo)
    }

    fun updateLoveValue(loveValue: Int) {
        // Shown as the plain integer, with no formatting.
        tvLoveValue.text = loveValue.toString()
    }
}
