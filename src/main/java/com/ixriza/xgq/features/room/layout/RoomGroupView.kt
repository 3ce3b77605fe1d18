/*
 * Shows a room's group entry, which fetches the current room's group list and draws either a group
 * name, a create-group prompt or a placeholder. Fetches start from updateRoomGroupList, which is
 * called on resume, by the delayed runnable or by outside callers. The request callback stores the
 * list in roomGroupList and redraws through updateRoomGroupListView. Clicks go through groupClick,
 * which picks between the create screen and the list dialog. onResume and onDestroy only run if
 * the view is registered as a lifecycle observer; onDestroy cancels the request and detaching
 * drops a pending delayed refresh.
 */
package com.ixriza.xgq.features.room.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.bramelix.yingsi.core.bo.room.RoomGroupList
import com.bramelix.yingsi.ui.activitys.letter.LetterCreateGroupActivity
import com.bramelix.yingsi.ui.activitys.room.dialog.RoomGroupListDialog
import com.ixriza.xgq.features.room.manager.RoomManager
import unnamed.ApiCallback
import unnamed.CollectionUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.Logger3
import unnamed.RoomGroupViewBinding
import unnamed.RoomRequests
import rx.Subscription
import unnamed.onClick

/**
 * 管理群入口
 */
class RoomGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * Passing this as the parent attaches the inflated children directly inside this layout.
     */
    private val binding = RoomGroupViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Kept so a newer fetch or onDestroy can cancel the request still in flight.
     */
    private var mSubscription: Subscription? = null
    /**
     * Null until a fetch succeeds, and it can become null again if a successful response carries
     * no data.
     */
    var roomGroupList: RoomGroupList? = null
    /**
     * -1 means nothing has been fetched yet; it is compared with the current room id to detect a
     * room change.
     */
    private var mRoomId: Long = -1
    /**
     * Cleared on error, on an invalid room id and on a room change.
     */
    private var isRoomGroupListSuccess = false   // 获取群组信息成功的标志位 true

    /**
     * A single instance is reused so removeCallbacks can cancel a pending post, and each run
     * forces a fetch.
     */
    private val mUpdateGroupListRunnable = Runnable { updateRoomGroupList(true) }

    init {
        orientation = HORIZONTAL
        binding.roomGroupLayout.onClick {
            groupClick()
        }
    }

    /**
     * Locked with no groups opens the create screen, and locked with groups opens the dialog.
     * Unlocked with groups opens the dialog, and unlocked with no groups does nothing.
     */
    private fun groupClick() {
        // 编辑群
        if (RoomManager.instance.isLocked()) {
            if (isEmptyGroup(roomGroupList)) {
                LetterCreateGroupActivity.start(context)  // 创建群
            } else {
                showGroupListDialog()   // 显示群组列表
            }
        } else {
            if (!isEmptyGroup(roomGroupList)) {
                showGroupListDialog()
            }
        }
    }

    private fun isEmptyGroup(group: RoomGroupList?): Boolean {
        // A present but empty list counts the same as null.
        return group == null || CollectionUtils.isEmpty(group.list)
    }

    private fun showGroupListDialog() {
        if (isEmptyGroup(roomGroupList)) return
        val roomId: Long = RoomManager.instance.getRoomId()
        // An invalid room id makes the click do nothing.
        if (roomId < 1) return
        // let takes a non-null snapshot of the mutable property.
        roomGroupList?.let {
            RoomGroupListDialog(context, it, roomId).show()
        }
    }

    private fun updateRoomGroupListView() {
        val groupList = roomGroupList

        Logger3.log("updateRoomGroupListView")
        val isLocked = RoomManager.instance.isLocked()    //是否加密

        val groupLayout = binding.roomGroupLayout
        val createGroupText = binding.createGroupText
        val nameLayout = binding.roomGroupNameLayout
        val nameText = binding.roomGroupNameText
        if (groupList != null && !CollectionUtils.isEmpty(groupList.list)) {
            Logger3.log("updateRoomGroupListView list")
            groupLayout.visibility = VISIBLE
            createGroupText.visibility = GONE

            nameLayout.visibility = VISIBLE
            // One group shows its own name; two or more show a generic label.
            if (groupList.list.size == 1) {
                nameText.text = groupList.list[0].groupInfo.name
            } else {
                nameText.text = "当前群组"
            }
            // Locked hides the right arrow and unlocked shows it, even though an unlocked tap with
            // groups opens the dialog.
            if (isLocked) {
                nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_custom_arrow_right, 0)
            }
        } else {
            Logger3.log("updateRoomGroupListView empty")
            // With no groups, a locked room shows the create prompt, while an unlocked room shows
            // placeholder text with no arrow.
            if (isLocked) {
                groupLayout.visibility = VISIBLE
                createGroupText.visibility = VISIBLE
                nameLayout.visibility = GONE
            } else {
                groupLayout.visibility = VISIBLE
                createGroupText.visibility = GONE

                nameLayout.visibility = VISIBLE
                nameText.text = "还没建群哦"
                nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    fun hideRoomGroupLayout() {
        // Only the inner layout is hidden; any later updateRoomGroupListView call makes it visible
        // again.
        binding.roomGroupLayout.visibility = GONE
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Cancels the in-flight request when the owner is destroyed.
        mSubscription?.unsubscribe()
        super.onDestroy(owner)
    }

    override fun onDetachedFromWindow() {
        // Drops a delayed refresh still queued on this view's handler.
        removeCallbacks(mUpdateGroupListRunnable)
        super.onDetachedFromWindow()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Fetches again only when no fetch has succeeded yet or the last one failed.
        if (!isRoomGroupListSuccess) {
            updateRoomGroupList()
        }
    }

    /**
     * @param forceUpdate 是否强制更新
     */
    fun updateRoomGroupList(forceUpdate: Boolean = true) {
        val roomId: Long = RoomManager.instance.getRoomId()
        // Room ids below 1 are treated as having no room, so no request is made.
        if (roomId < 1L) {
            isRoomGroupListSuccess = false
            return
        }
        // For example, if mRoomId is 5 and the current room is 7, the flag resets and even
        // forceUpdate false fetches.
        if (roomId != mRoomId) {
            isRoomGroupListSuccess = false
        }
        if (isRoomGroupListSuccess && !forceUpdate) {
            return
        }
        mRoomId = roomId
        // Cancels the older request so its late response cannot overwrite the list for the new
        // room.
        mSubscription?.unsubscribe()
        Logger3.log("更新群组列表 updateRoomGroupList")
        mSubscription = RoomRequests.getRoomGroups(roomId, object : ApiCallback<RoomGroupList> {
            override fun onSuccess(code: Int, message: String, data: RoomGroupList?) {
                Logger3.log("更新群组列表 成功")
                isRoomGroupListSuccess = true
                roomGroupList = data
                updateRoomGroupListView()
            }

            override fun onError(throwable: Throwable) {
                // On error the old list and view stay as they are, and the next onResume retries.
                isRoomGroupListSuccess = false
                Logger3.log("updateRoomGroupList error: %s", throwable.message)
            }
        })
    }

    fun updateRoomGroupListDelay() {
        // Debounce: each call restarts the 3000 ms wait, so calls at 0 ms and 2000 ms give one
        // fetch at 5000 ms.
        removeCallbacks(mUpdateGroupListRunnable)
        postDelayed(mUpdateGroupListRunnable, 3000L)
    }
}
