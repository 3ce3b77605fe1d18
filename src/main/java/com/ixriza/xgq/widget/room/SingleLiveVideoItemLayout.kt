/*
 * Shows one user's live video, with a loading layer (the avatar plus a caption) stacked above the
 * video container. The bound user and mIsVideoShow decide which layer is visible. showVideo
 * attaches a SurfaceView sized to cover the view and sets the flag, and bindUserInfo applies it.
 * setVideoShow and onUserOffline change the flag and the layers later.
 */
package com.ixriza.xgq.widget.room

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.ixriza.xgq.R
import com.ixriza.xgq.widget.CustomTextView
import unnamed.SeatHolder
import unnamed.VideoItemView
import unnamed.getColorCompat

/**
 * Every VideoItemView member not overridden below is forwarded to the SeatHolder instance created
 * with this view.
 */
class SingleLiveVideoItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), VideoItemView by SeatHolder() {

    private val ivAvatar: CustomImageView
    private val tvLoading: CustomTextView

    private val mVideoContainer: FrameLayout
    private val mLoadingContainer: FrameLayout

    private var mIsVideoShow = false
    private var mUserInfo: UserInfoEntity? = null

    init {
        ivAvatar = CustomImageView(context)
        ivAvatar.adjustViewBounds = true
        ivAvatar.scaleType = ImageView.ScaleType.CENTER_CROP
        ivAvatar.setImageResource(R.drawable.ic_default_avatar)

        tvLoading = CustomTextView(context)
        tvLoading.setTextColorRes(R.color.white)
        tvLoading.setTextSize(R.dimen.size_16)
        tvLoading.text = "加载中..."
        tvLoading.setBackgroundColor(context.getColorCompat(R.color.black_50))
        tvLoading.gravity = Gravity.CENTER

        mVideoContainer = FrameLayout(context)
        mLoadingContainer = FrameLayout(context)

        // Each child gets its own copy of these full-size params. The loading container is added
        // last, so it draws above the video.
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        mLoadingContainer.addView(ivAvatar, LayoutParams(layoutParams))
        mLoadingContainer.addView(tvLoading, LayoutParams(layoutParams))
        addView(mVideoContainer, LayoutParams(layoutParams))
        addView(mLoadingContainer, LayoutParams(layoutParams))
    }

    override fun getUserInfo(): UserInfoEntity? = mUserInfo

    /**
     * Leaves mIsVideoShow unchanged and only applies it: the video layer when it is true,
     * otherwise the loading layer with the avatar reloaded.
     */
    override fun bindUserInfo(userInfo: UserInfoEntity?): Unit {
        mUserInfo = userInfo

        if (mIsVideoShow) {
            mLoadingContainer.visibility = View.GONE
            mVideoContainer.visibility = View.VISIBLE
        } else {
            mVideoContainer.visibility = View.GONE
            mLoadingContainer.visibility = View.VISIBLE
            ivAvatar.load(userInfo?.avatar)
        }
    }

    /**
     * True only when video is flagged on, the bound user has this uId and a surface is attached. A
     * call to setVideoShow(true) alone cannot make it true.
     */
    fun isShowUserVideo(uId: Long): Boolean {
        val userInfo = getUserInfo() ?: return false
        return mIsVideoShow && userInfo.uId == uId && mVideoContainer.childCount > 0
    }

    /**
     * Drops the surface and the flag, so isShowUserVideo returns false until showVideo runs again.
     */
    override fun onUserOffline(isBroadcaster: Boolean) {
        mIsVideoShow = false
        mVideoContainer.removeAllViews()
        mVideoContainer.visibility = View.GONE
        mLoadingContainer.visibility = View.VISIBLE
        ivAvatar.load(getUserInfo()?.avatar)
    }

    /**
     * Changes only the layers and the flag; any attached surface stays in the video container.
     */
    override fun setVideoShow(isVideoShow: Boolean): Unit {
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

    fun showVideo(roomInfo: RoomInfoEntity, userInfo: UserInfoEntity, surfaceView: SurfaceView?): Unit {
        // Clears any previous surface so the container holds at most one, which isShowUserVideo
        // relies on.
        mVideoContainer.removeAllViews()
        if (surfaceView != null) {
            val videoW = roomInfo.channelInfo?.width?:720
            val videoH = roomInfo.channelInfo?.height?:1280

            // Uses the last measured size. Before the first layout this is 0, and any side under
            // 10 px falls back to filling the container.
            val dW: Float = measuredWidth.toFloat() / videoW.toFloat()
            val dH: Float = measuredHeight.toFloat() / videoH.toFloat()

            val videoWHRatio: Float = videoW.toFloat() / videoH.toFloat()

            // Scale the video to cover this view, keeping its aspect ratio, and center the overflow
            val itemW: Int
            val itemH: Int
            // Example: a 1080 x 2400 view with a 720 x 1280 source gives dW 1.5 < dH 1.875, so
            // itemW = 2400 x 0.5625 = 1350 and translationX = -135. A 1080 x 1080 view gives dW
            // 1.5 >= dH 0.84, so itemH = 1920 and translationY = -420.
            if (dW < dH) {
                itemW = (measuredHeight * videoWHRatio).toInt()
                itemH = measuredHeight
                surfaceView.translationX = -(itemW - measuredWidth) / 2.0f
            } else {
                itemW = measuredWidth
                itemH = (measuredWidth / videoWHRatio).toInt()
                surfaceView.translationY = -(itemH - measuredHeight) / 2.0f
            }

            val lp = LayoutParams(
                if (itemW >= 10 && itemH >= 10) itemW else LayoutParams.MATCH_PARENT,
                if (itemW >= 10 && itemH >= 10) itemH else LayoutParams.MATCH_PARENT
            )
            mVideoContainer.addView(surfaceView, lp)
            // This is set before bindUserInfo below so that call shows the video layer.
            mIsVideoShow = true
        } else {
            mIsVideoShow = false
            ivAvatar.loadAvatar(userInfo, false)
        }

        bindUserInfo(userInfo)
    }

}
