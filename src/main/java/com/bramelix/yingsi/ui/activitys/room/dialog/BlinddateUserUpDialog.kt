/*
 * Shows a card for one user seated in a room and lets the viewer take that user off the seat. The
 * init block fills the avatar, label, nickname with gender icon and seat text from the constructor
 * arguments. It then starts a one-second Rx interval that keeps refreshing the elapsed-time text
 * from the fixed start time. The dismiss listener stops that interval. The down button dismisses
 * the card and sends the request, and TakeDownCallback reports the result. Every view getter reads
 * binding, so provideContentView must have run before init touches them.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bramelix.yingsi.common.dialog.BaseCenterDialog
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.events.room.RoomDownUserEvent
import com.bramelix.yingsi.ui.widget.AvatarLayout
import com.bramelix.yingsi.ui.widget.UserLabelTextView
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import unnamed.ApiCallback
import unnamed.AppEventBus
import unnamed.GiftAndRoomMessages
import unnamed.ItemUserCardBinding
import unnamed.RoomHelper
import unnamed.RoomRequests
import rx.Observable
import unnamed.RxSchedulers
import rx.Subscription
import unnamed.ApiSubscriber
import unnamed.ToastUtils
import unnamed.ViewClickListener

class BlinddateUserUpDialog(context: Context, userInfo: UserInfoEntity, pos: Int, seatNum: Int, rmid: Long, startTime: Long) : BaseCenterDialog(context) {


    var mFormat = DecimalFormat("00")
    private val mStartTime: Long
    private var mSubscribe: Subscription? = null
    private lateinit var binding: ItemUserCardBinding

    init {
        mStartTime = startTime
        mAvatarLayout.setUserInfo(userInfo)
        mLabelTextView.setUserInfo(userInfo)
        mNicknameView.text = userInfo.nickName
        mNicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, userInfo.getGenderIcon(), 0)

        // pos alone decides the branch: an angel seat shows a fixed label, and seatNum is used
        // only for other seats.
        if (RoomHelper.isAngelSeat(pos)) {
            mUpNumView.text = String.format("当前%s麦", "贵宾位")
        } else {
            mUpNumView.text = String.format("当前%d号麦", seatNum)
        }
        // Filled in right away because the interval's first tick comes only after one second.
        updateUpTimeText(startTime)

        // The tick value is ignored and each tick recomputes from mStartTime. The subscription is
        // kept so the dismiss listener can cancel it.
        mSubscribe = Observable.interval(1, TimeUnit.SECONDS).observeOn(RxSchedulers.mainThread()).subscribe(object : ApiSubscriber<Long>() {
            override fun onNext(time: Long) {
                updateUpTimeText(mStartTime)
            }
        })

        mBtnDown.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                // When the check fails the click does nothing further: no request is sent and the
                // card stays open.
                if (!RoomHelper.checkNotPlayingGameOnce(true)) {
                    return
                }
                takeDown(rmid, userInfo)
            }
        })
        mBtnClose.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                dismiss()
            }
        })
        // Without this, the interval would keep running and updating the text after the card is
        // gone.
        setOnDismissListener {
            if (mSubscribe != null) {
                mSubscribe!!.unsubscribe()
            }
            mSubscribe = null
        }
    }

    private val mAvatarLayout: AvatarLayout
        get() = binding.avatar

    private val mLabelTextView: UserLabelTextView
        get() = binding.tvMine

    private val mNicknameView: TextView
        get() = binding.titleView

    private val mUpNumView: TextView
        get() = binding.descView

    private val mUpTimeView: TextView
        get() = binding.tvRightSubTitle

    private val mBtnDown: TextView
        get() = binding.tvRightTitle

    private val mBtnClose: ImageView
        get() = binding.iconView

    /**
     * The card closes before the request is sent, so the result is handled only by
     * TakeDownCallback.
     */
    private fun takeDown(rmid: Long, userInfo: UserInfoEntity) {
        dismiss()
        RoomRequests.muteRoomUser(rmid, userInfo.uId, TakeDownCallback(userInfo, rmid))
    }

    /**
     * A nested class, not an inner one, so it holds only the user and room id and no reference to
     * the dismissed dialog.
     */
    class TakeDownCallback(val userInfo: UserInfoEntity, val rmid: Long) : ApiCallback<Any> {

        /**
         * On success it shows a toast, posts RoomDownUserEvent for the user and sends the
         * blind-date change for the room, in that order.
         */
        override fun onSuccess(code: Int, message: String, data: Any?) {
            ToastUtils.showAppToast("已下麦")
            AppEventBus.getDefault().post(RoomDownUserEvent(userInfo))
            GiftAndRoomMessages.sendBlindDateChange(rmid)
        }

        /**
         * On failure it only shows the error text, and no event or message is sent.
         */
        override fun onError(throwable: Throwable) {
            ToastUtils.showAppToast(throwable.message)
        }
    }

    private fun updateUpTimeText(start: Long) {
        mUpTimeView.text = RoomHelper.formatConnectedDuration(start)
    }

    override fun provideContentView(): View {
        binding = ItemUserCardBinding.inflate(layoutInflater)
        return binding.root
    }
}
