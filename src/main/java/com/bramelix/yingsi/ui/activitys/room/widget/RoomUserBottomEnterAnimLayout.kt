/*
 * Plays a sliding banner for each user entering a room, one at a time, for seven entry kinds that
 * differ mainly in the layout inflated and a type code. Each public play method goes through
 * doPlayAnim, which either queues the request while another banner runs or inflates, fills and
 * adds the item view and starts the first slide. Two nested listeners chain a slide-in, a delayed
 * slide-out and removeCurrAnimItemAndPlayNext, which clears state and replays the next queued
 * entry through the matching play method. mEnterAnimator is re-pointed at each animated stage so
 * cancelAllEnterData can stop whichever one is running and drop the queue.
 */
package com.bramelix.yingsi.ui.activitys.room.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.ui.widget.AvatarLayout
import unnamed.DensityUtils
import unnamed.RoomController
import unnamed.dimenPx
import unnamed.removeFromParent

/**
 * 用户进入房间入场动画
 */
class RoomUserBottomEnterAnimLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The item view currently on screen, or null while idle. removeCurrAnimItemAndPlayNext and
     * cancelAllEnterData use it to take the banner down.
     */
    private var mAnimItemView : View? = null

    /**
     * doPlayAnim checks this gate: while it is true, new requests are queued instead of shown. It
     * is reset only when a banner finishes or everything is cancelled.
     */
    private var isPlayingEnterAnim = false

    // 当前入场动画
    private var mEnterAnimator : Animator? = null

    // 等待播放的入场数据，播放时从列表中删除
    private val mVipUserList = mutableListOf<VipUserEnterData>()

    /**
     * May be null, in which case the mAdminSign icon is hidden for every entry.
     */
    private var mRoomStatus : RoomController? = null

    /**
     * Starts at -1 so the first updateMarginTop call with a non-negative margin is never skipped
     * as unchanged.
     */
    private var mMarginTop = - 1

    // 进房顶部间隔
    private val mTopMargin = (resources.displayMetrics.density * 10).toInt()

    /**
     * 会员数据入场
     */
    fun playVipUserEnter(userInfo: UserInfoEntity, achievementType : Int, guardUserInfo: UserInfoEntity?) {
        doPlayAnim(1, userInfo, achievementType, guardUserInfo, R.layout.layout_room_message_vip_item_layout)
    }

    // 骑士进入房间入场
    fun playAngleGuardUserEnter(userInfo: UserInfoEntity, achievementType : Int, guardUserInfo: UserInfoEntity?) {
        doPlayAnim(2, userInfo, achievementType, guardUserInfo, R.layout.layout_room_message_angle_guard_user_layout)
    }

   // 天使进入房间入场
    fun playAngleUserEnter(userInfo: UserInfoEntity, achievementType : Int, guardUserInfo: UserInfoEntity?) {
        doPlayAnim(3, userInfo, achievementType, guardUserInfo, R.layout.layout_room_message_angle_user_layout)
    }

    /**
     * V21-V25 级别用户入场
     */
    fun playV21_V25UserEnter(userInfo: UserInfoEntity, achievementType : Int, guardUserInfo: UserInfoEntity?) {
        doPlayAnim(4, userInfo, achievementType, guardUserInfo, R.layout.layout_room_message_v21_v25_user_layout)
    }

    /**
     * V26级别用户入场
     */
    fun playV26UserEnter(userInfo: UserInfoEntity, achievementType : Int, guardUserInfo: UserInfoEntity?) {
        doPlayAnim(5, userInfo, achievementType, guardUserInfo, R.layout.layout_room_message_v26_user_layout)
    }

    /**
     * V11-V20级别用户入场
     */
    fun playV11_V20UserEnter(userInfo: UserInfoEntity, achievementType : Int, guardUserInfo: UserInfoEntity?) {
        doPlayAnim(6, userInfo, achievementType, guardUserInfo, R.layout.layout_room_message_v11_v20_user_layout)
    }

    /**
     * 特殊用户进入房间动画
     */
    fun playSpecialUserEnter(userInfo: UserInfoEntity, achievementType : Int, guardUserInfo: UserInfoEntity?) {
        doPlayAnim(7, userInfo, achievementType, guardUserInfo, R.layout.layout_room_message_special_user_layout)
    }

    /**
     * 播放入场动画，正在播放时加入等待列表
     */
    private fun doPlayAnim(enterType : Int, userInfo: UserInfoEntity, achievementType : Int, achievenmentUserInfo : UserInfoEntity?, layoutId: Int) {
        if(isPlayingEnterAnim) {
            // Requests are queued in arrival order, and removeCurrAnimItemAndPlayNext takes from
            // index 0, so entries play first in, first out.
            mVipUserList.add(VipUserEnterData(enterType, achievementType, userInfo, achievenmentUserInfo))
            return
        }

        isPlayingEnterAnim = true

        // Inflated without attaching so its fields can be filled before the addView call below.
        val view = LayoutInflater.from(context).inflate(layoutId, this, false)
        mAnimItemView = view

        // Looked up as nullable, so a layout without an avatar is simply skipped; the other views
        // are expected in every layout.
        val userAvatar = view.findViewById<AvatarLayout?>(R.id.mUserLogo)
        val mAdminSign = view.findViewById<ImageView>(R.id.mAdminSign)
        userAvatar?.setUserInfo(userInfo)

        val roomStatus = mRoomStatus
        // The sign shows when mRoomStatus reports the entering uId as the room creator or as on a
        // mic. For example, a user on mic who is not the creator still gets it.
        if (roomStatus != null && (roomStatus.isRoomCreator(userInfo.uId) || roomStatus.isUserOnMic(userInfo.uId))) {
            mAdminSign.visibility = VISIBLE
        } else {
            mAdminSign.visibility = GONE
        }

        val mUserTitleLayout: RoomUserEnterAnimMadelView = view.findViewById(R.id.mUserTitleLayout)
        val mSlideOutMessage = view.findViewById<TextView>(R.id.mSlideOutMessage)
        mUserTitleLayout.setUserInfo(userInfo, achievementType, achievenmentUserInfo)
        mSlideOutMessage.text = String.format("%s 进入房间", userInfo.nickName)

        // Only type 7 replaces the default "nickname 进入房间" text, using the title set's floatText,
        // and only when a title set exists.
        if(enterType == 7) {
            val enterUserInfo = userInfo.titleSet
            if(enterUserInfo != null) {
                mSlideOutMessage.text = enterUserInfo.floatText
            }
        }

        addView(view)

        // 设置开始动画
        val viewWidth = width
        view.translationY = mTopMargin.toFloat()
        view.translationX = viewWidth.toFloat()

        val mAnimLevelView = view.findViewById<ImageView>(R.id.mAnimLevelView)
        mAnimLevelView.visibility = View.INVISIBLE

        // Stage one slides the item from the right edge to a 6dp offset in 1000 ms; the attached
        // listener then starts stage two.
        val slideX = DensityUtils.dp2px(context, 6f)
        val objectAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, slideX.toFloat())
        objectAnimator.duration = 1000
        objectAnimator.addListener( RoomUserBottomEnterAnimLayoutSlideOutListener(view, this))
        mEnterAnimator = objectAnimator
        objectAnimator.start()
    }

    /**
     * Stage two waits the 3500 ms START_DELAY_TIME, then slides the item left to minus its own
     * width over 1500 ms. Each banner therefore occupies about 6000 ms in total (1000 + 3500 +
     * 1500).
     */
    class RoomUserBottomEnterAnimLayoutSlideOutListener(private val view : View, private val layout : RoomUserBottomEnterAnimLayout) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            val objectAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, (-view.width).toFloat())
            objectAnimator.duration = 1500
            objectAnimator.addListener( RoomUserBottomEnterAnimLayoutPlayNextListener(layout))
            objectAnimator.startDelay = START_DELAY_TIME.toLong()
            // Re-pointed so that cancelAllEnterData cancels this stage rather than the already
            // finished first one.
            layout.mEnterAnimator = objectAnimator
            objectAnimator.start()
        }

        /**
         * Stage three: when the slide-out ends, control returns to the layout, which removes the
         * item and starts the next queued entry.
         */
        class RoomUserBottomEnterAnimLayoutPlayNextListener(private val layout: RoomUserBottomEnterAnimLayout) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                layout.removeCurrAnimItemAndPlayNext()
            }
        }
    }

    /**
     * 删除当前销毁的view，并且播放等待动画的下一个数据
     */
    internal fun removeCurrAnimItemAndPlayNext() {
        mAnimItemView?.let {
           removeView(it)
        }

        mAnimItemView = null
        // This flag must be cleared before replaying; otherwise doPlayAnim would just queue the
        // dequeued entry again.
        isPlayingEnterAnim = false

        // The stored enterType picks the same play method that queued the entry, so it gets its
        // original layout.
        if(mVipUserList.size > 0) {
            val enterData = mVipUserList.removeAt(0);
            when(enterData.enterType) {
                1 ->{
                    playVipUserEnter(enterData.userInfo, enterData.achievementType, enterData.guardUserInfo)
                }
                2 ->{
                    playAngleGuardUserEnter(enterData.userInfo, enterData.achievementType, enterData.guardUserInfo)
                }
                3 ->{
                    playAngleUserEnter(enterData.userInfo, enterData.achievementType, enterData.guardUserInfo)
                }
                4 ->{
                    playV21_V25UserEnter(enterData.userInfo, enterData.achievementType, enterData.guardUserInfo)
                }
                5 ->{
                    playV26UserEnter(enterData.userInfo, enterData.achievementType, enterData.guardUserInfo)
                }
                6 ->{
                    playV11_V20UserEnter(enterData.userInfo, enterData.achievementType, enterData.guardUserInfo)
                }
                7 ->{
                    playSpecialUserEnter(enterData.userInfo, enterData.achievementType, enterData.guardUserInfo)
                }
                else -> {
                    // An entry with an unknown type is dropped, and the method recurses to try the
                    // next queued entry.
                    removeCurrAnimItemAndPlayNext()
                }
            }
        }

    }

    /**
     * 添加进入父组件中
     */
    fun addToParent(viewGroup: ConstraintLayout) {
        // Already attached to this parent, so nothing needs to change.
        if (viewGroup == parent) {
            return
        }
        // A real id is needed because updateMarginTop addresses this view by id in a
        // ConstraintSet.
        if (id == -1) {
            id = generateViewId()
        }
        removeFromParent(this)
        // A width of 0 relies on the start and end connections made in updateMarginTop; the height
        // comes from dimen_30.
        viewGroup.addView(this, ViewGroup.MarginLayoutParams(0, dimenPx(R.dimen.dimen_30)))
    }

    /**
     * 清空等待列表并移除当前入场动画
     */
    fun cancelAllEnterData() {
        // Kept before the fields are cleared so the item can still be hidden afterwards.
        val needHideView = mAnimItemView
        mVipUserList.clear()
        mEnterAnimator?.let {
            // Listeners are removed before cancel because a cancelled animator still reports its
            // end. Otherwise that end would start the next stage or replay the queue.
            it.removeAllListeners()
            it.cancel()
        }
        mEnterAnimator = null
        mAnimItemView = null
        isPlayingEnterAnim = false
        if (needHideView != null) {
            needHideView.visibility = View.GONE
            // Removes every child of this layout, not just the current item.
            removeAllViews()
        }
    }

    fun setRoomStatus(roomStatus : RoomController?) {
        mRoomStatus = roomStatus
    }

    /**
     * 动态更新marginTop
     */
    fun updateMarginTop(@Px marginTop : Int) {
        // Skipped when the value matches the last one recorded or when this view is detached.
        if(marginTop != mMarginTop && parent != null) {
            mMarginTop = marginTop
            if(parent is ConstraintLayout) {
                val constraintSet = ConstraintSet()
                val view = parent as ConstraintLayout
                constraintSet.clone(view)
                // Pins start and end to the parent (id 0) and sets the top edge with the given
                // margin. For example, 120 px places the banner 120 px below the parent's top.
                constraintSet.connect(id, ConstraintSet.START, 0, ConstraintSet.START)
                constraintSet.connect(id, ConstraintSet.END, 0, ConstraintSet.END)
                constraintSet.connect(id, ConstraintSet.TOP, 0, ConstraintSet.TOP, marginTop)
                constraintSet.applyTo(view)
            }
        }
    }

    /**
     * START_DELAY_TIME is the pause, in milliseconds, between the end of the slide-in and the
     * start of the slide-out.
     */
    companion object {
        // 动画延迟时间
        const val START_DELAY_TIME = 3500

    }

    // 会员进入房间参数列表
    class VipUserEnterData(
        val enterType : Int,            // 入场类型（1：会员, 2：骑士, 3：天使, 4：V21-V25级别, 5：V26级别, 6：V11-V20级别, 7：特殊用户）
        val achievementType : Int,            // 成就类型
        val userInfo: UserInfoEntity, val guardUserInfo : UserInfoEntity?
    ) {
        companion object
    }
}
