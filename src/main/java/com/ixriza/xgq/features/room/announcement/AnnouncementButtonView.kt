/*
 * Renders a small announcement label button that opens the room's announcement when tapped. The
 * room owner first sees an editing prompt that leads straight to the detail dialog without a
 * fetch. Other users get the announcement fetched from RoomRepository, shown only if it is not
 * empty. addToParent must be called to attach the view and give it the room start data, and in
 * game halls it also schedules an automatic showing one second later, rationed by a persisted
 * counter. While the view is attached, room start events keep roomStartInfo current, and detaching
 * drops dialog references, the pending auto-show and running requests.
 */
package com.ixriza.xgq.features.room.announcement

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.ixriza.xgq.data.events.room.RoomStartInfoEvent
import com.ixriza.xgq.features.room.common.RoomAlertDialog
import com.ixriza.xgq.repository.RoomRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBusHelper
import unnamed.ToastUtils
import unnamed.UserSettingsSp2
import unnamed.getRmId
import unnamed.isRoomOwner
import unnamed.launchRequest
import unnamed.onThrottleClick

class AnnouncementButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    /**
     * Its children are cancelled in onDetachedFromWindow, which drops any pending announcement request.
     */
    private val mScope = MainScope()
    /**
     * Only references to the last dialogs opened here are held, and they are set back to null on
     * detach.
     */
    private var mAlertDialog: RoomAlertDialog? = null
    private var mDetailDialog: AnnouncementDetailDialog? = null
    /**
     * Kept so that onDetachedFromWindow can remove the delayed auto-show before it runs.
     */
    private var mAutoShowRunnable: Runnable? = null
    /**
     * Null until addToParent or a room start event supplies it, and taps do nothing while it is
     * null. An event that carries null sets it back to null.
     */
    var roomStartInfo: RoomStartEntity? = null

    init {
        text = "公告"
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.dimen_12).toFloat())
        setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.white, null
            )
        )
        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_dialog_title_icon, 0, 0, 0)
        compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.dimen_6)
        setGravity(Gravity.CENTER)
        val padding = resources.getDimensionPixelSize(R.dimen.dimen_9)
        val paddingRight = resources.getDimensionPixelSize(R.dimen.dimen_5)
        setPadding(padding, padding, paddingRight, padding)
        setBackgroundResource(R.drawable.room_bg_chat_common)

        onThrottleClick {
            if (roomStartInfo == null) return@onThrottleClick
            showDialog()
        }
    }

    private fun isRoomCreator() = roomStartInfo?.isRoomOwner() == true

    private fun showDialog() {
        if (roomStartInfo == null) return
        // The owner is shown a prompt whose confirm button opens the detail dialog with
        // isGetResultBefore false, which skips the fetch.
        if (isRoomCreator())
            mAlertDialog = RoomAlertDialog.show(
                context,
                "公告主要作为房间的介绍和宣传\n简单的说明可以让其他人更好地参与哦~\n(不超过120字)",
                "开始编辑"
            ) { roomDialog ->
                roomDialog.binding.confirmButton.onThrottleClick {
                    roomDialog.dismiss()
                    showDetailDialog(false)
                }
            } else {
            showDetailDialog()
        }
    }

    /**
     * With isGetResultBefore true, the announcement is fetched first. Nothing is shown if the
     * request fails (only a toast appears) or if the text is null or empty. With false, the
     * launcher gets only the room start data.
     */
    internal fun showDetailDialog(isGetResultBefore: Boolean = true) {
        val roomStart = roomStartInfo ?: return
        if (isGetResultBefore) {
            launchRequest(
                mScope,
                { RoomRepository.getRoomAnnouncement(roomStart.getRmId()) },
                onFail = {
                    ToastUtils.showAppToast("获取公告失败")
                },
                onSuccess = {
                    if (it.announcement.isNullOrEmpty()) return@launchRequest
                    mDetailDialog = AnnouncementDetailDialog.AnnouncementDetailDialogLauncher.show(
                        context, roomStart, it
                    )
                    if (roomStart.roomInfo?.isGameHall == 1) {
                        // Here the auto-show counter advances only in game halls, and only after a
                        // non-empty announcement was actually shown.
                        UserSettingsSp2.setRoomAutoShowAnnouncementCount(
                            UserSettingsSp2.getRoomAutoShowAnnouncementCount() + 1
                        )
                    }
                }
            )
        } else {
            mDetailDialog = AnnouncementDetailDialog.AnnouncementDetailDialogLauncher.show(
                context,
                roomStart
            )
        }
    }

    fun addToParent(parent: ViewGroup, roomStartInfo: RoomStartEntity) {
        this.roomStartInfo = roomStartInfo
        // The width follows the text and the height is fixed.
        val layoutParam =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, resources.getDimensionPixelSize(R.dimen.dimen_32))
        // A ConstraintLayout child needs an id and constraints. Here the view is pinned to the
        // parent's start edge, and the top and bottom connections centre it vertically.
        if (parent is ConstraintLayout) {
            parent.addView(this, layoutParam)
            // The id is set before clone(), because ConstraintSet reads every child of the layout
            // by its id.
            val newId = generateViewId()
            this.id = newId
            ConstraintSet().apply {
                clone(parent)
                connect(newId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(newId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(newId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                applyTo(parent)
            }
        } else {
            parent.addView(this, layoutParam)
        }

        // Without room info there is no game hall flag to check, so no auto-show is scheduled.
        if (roomStartInfo.roomInfo == null) return

        if (roomStartInfo.roomInfo?.isGameHall == 1) {
            // Trace: counts 0 and 1 show the dialog, counts 2, 3 and 4 are only incremented, and
            // count 5 shows it again. The count advances after a showing only when the fetch
            // returns text, so a failed or empty fetch repeats the attempt on the next entry.
            mAutoShowRunnable = Runnable {
                // Auto show on the first two entries, then on every fifth one
                val count = UserSettingsSp2.getRoomAutoShowAnnouncementCount()
                if (count < 2 || count % 5 == 0) {
                    showDetailDialog()
                } else {
                    UserSettingsSp2.setRoomAutoShowAnnouncementCount(count + 1)
                }
            }
            // Runs 1000 ms after the view is added, unless onDetachedFromWindow removes it first.
            postDelayed(mAutoShowRunnable, 1000)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusHelper.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        mAlertDialog = null
        mDetailDialog = null
        removeCallbacks(mAutoShowRunnable)
        // cancelChildren stops running requests but leaves mScope's job active, so requests can
        // still be launched if the view is attached again.
        mScope.coroutineContext.cancelChildren()
        // Matches the register in onAttachedToWindow, so no events reach a detached view.
        EventBusHelper.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomStartInfoEvent(event: RoomStartInfoEvent) {
        roomStartInfo = event.roomStart
    }
}
