/*
 * Shows the group entry for the current room and opens either group creation or the group list
 * when tapped. Group data comes from RoomGroupApi as an rx Subscription and is stored in
 * roomGroupList, with a success flag tied to the room id it was fetched for.
 * updateRoomGroupListView draws one of three states from that list and from whether the user is
 * the room creator. As a lifecycle observer, the view retries the fetch on resume until one
 * succeeds and unsubscribes on destroy. updateRoomGroupListDelay schedules a forced refresh, and
 * that pending refresh is removed on detach.
 */
package com.ixriza.xgq.features.room.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bramelix.yingsi.core.bo.room.RoomGroupList
import com.bramelix.yingsi.ui.activitys.letter.LetterCreateGroupActivity
import com.bramelix.yingsi.ui.activitys.room.dialog.RoomGroupListDialog
import com.ixriza.xgq.R

import rx.Subscription

import unnamed.ApiCallback
import unnamed.CollectionUtils
import unnamed.Logger
import unnamed.RoomGroupApi
import unnamed.RoomGroupViewBinding
import unnamed.RoomSessionManager
import unnamed.clickWithDebounce

class RoomGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr), DefaultLifecycleObserver {
    /**
     * A null value and an empty list are both treated as "no group" by isEmptyGroup and by the
     * view update.
     */
    var roomGroupList: RoomGroupList? = null
    /**
     * This is true only after a successful fetch for mRoomId. It is reset on failure, on a room
     * change or when there is no valid room id, and onResume refetches while it is false.
     */
    private var isRoomGroupListSuccess = false

    private var mSubscription: Subscription? = null

    private val binding: RoomGroupViewBinding

    /**
     * The value -1 means nothing has been fetched yet. Comparing it with the session room id shows
     * whether the success flag still belongs to the current room.
     */
    private var mRoomId = -1L

    private val mUpdateGroupListRunnable = Runnable { updateRoomGroupList(true) }

    init {
        // Inflating with this as the parent places the binding's views inside this layout.
        binding = RoomGroupViewBinding.inflate(LayoutInflater.from(context), this)
        orientation = HORIZONTAL


        binding.roomGroupLayout.clickWithDebounce {
            groupClick()
        }
    }

    /**
     * The creator goes to group creation when there are no groups and to the list otherwise. For
     * other users, a tap does nothing unless groups exist.
     */
    private fun groupClick() {
        if (RoomSessionManager.getInstance().isCreator) {
            if (isEmptyGroup(roomGroupList)) {
                LetterCreateGroupActivity.O2(context)
            } else {
                showGroupListDialog()
            }
        } else if (!isEmptyGroup(roomGroupList)) {
            showGroupListDialog()
        }
    }

    private fun isEmptyGroup(roomGroupList: RoomGroupList?): Boolean {
        return null == roomGroupList || CollectionUtils.isEmpty(roomGroupList.list)
    }

    private fun showGroupListDialog() {
        // The empty check is repeated here, and the room id check ensures the dialog is never
        // built without groups or a valid room.
        if (isEmptyGroup(roomGroupList)) {
            return
        }
        val roomId = RoomSessionManager.getInstance().roomId()
        if (roomId < 1) {
            return
        }
        val roomGroupListDialog = RoomGroupListDialog(context, roomGroupList, roomId)
        roomGroupListDialog.show()
    }

    private fun updateRoomGroupListView() {
        // The property is copied to a local val so the null check below smart-casts.
        val roomGroupList = roomGroupList
        Logger.d("updateRoomGroupListView")
        val isCreator = RoomSessionManager.getInstance().isCreator

        val roomGroupLayout: FrameLayout = binding.roomGroupLayout
        val createGroupText: TextView = binding.createGroupText
        val roomGroupNameLayout: LinearLayout = binding.roomGroupNameLayout
        val roomGroupNameText: TextView = binding.roomGroupNameText

        // With groups, a single group shows its own name, while two or more show the generic
        // "当前群组" label. The add-group icon appears only for non-creators. Without groups, the
        // creator sees the create-group text and others see the "还没建群哦" placeholder with no icon.
        if (null != roomGroupList && !CollectionUtils.isEmpty(roomGroupList.list)) {
            Logger.d("updateRoomGroupListView list")
            roomGroupLayout.setVisibility(View.VISIBLE)
            createGroupText.setVisibility(View.GONE)
            roomGroupNameLayout.setVisibility(View.VISIBLE)
            val list = roomGroupList.list
            if (list.size == 1) {
                val roomGroupEntity = list[0]
                roomGroupNameText.text = roomGroupEntity.groupInfo.name
            } else {
                roomGroupNameText.text = "当前群组"
            }
            if (isCreator) {
                roomGroupNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                roomGroupNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.live_user_add_group, 0);
            }
        } else {
            Logger.d("updateRoomGroupListView empty")
            if (isCreator) {
                roomGroupLayout.setVisibility(View.VISIBLE)
                createGroupText.setVisibility(View.VISIBLE)
                roomGroupNameLayout.setVisibility(View.GONE)
            } else {
                roomGroupLayout.setVisibility(View.VISIBLE)
                createGroupText.setVisibility(View.GONE)
                roomGroupNameLayout.setVisibility(View.VISIBLE)
                roomGroupNameText.text = "还没建群哦"
                roomGroupNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

        }
    }

    fun hideRoomGroupLayout() {
        // This only hides the layout; the next updateRoomGroupListView call sets it visible again.
        binding.roomGroupLayout.setVisibility(View.GONE)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (null != mSubscription) {
            mSubscription!!.unsubscribe()
        }
        super.onDestroy(owner)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(mUpdateGroupListRunnable)
        super.onDetachedFromWindow()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (!isRoomGroupListSuccess) {
            updateRoomGroupList()
        }
    }

    /**
     * The default is a forced fetch, so only an explicit false can skip it. Example: for the same
     * room with a successful fetch, false returns at once; after a room change the flag is
     * cleared, so even false fetches.
     */
    fun updateRoomGroupList(forceUpdate: Boolean = true) {
        val roomId = RoomSessionManager.getInstance().roomId()
        if (roomId < 1) {
            isRoomGroupListSuccess = false;
            return
        }
        if (roomId != mRoomId) {
            isRoomGroupListSuccess = false
        }



        if (isRoomGroupListSuccess && !forceUpdate) {
            return;
        }
        mRoomId = roomId
        // Dropping the previous request keeps a slower, older response from overwriting the list
        // or the view.
        if (null != mSubscription) {
            mSubscription!!.unsubscribe()
        }

        Logger.d("更新群组列表 updateRoomGroupList")
        mSubscription = RoomGroupApi.getRoomGroupList(
            roomId,
            object : ApiCallback<RoomGroupList> {
                override fun onSuccess(errorCode: Int, errorMsg: String, result: RoomGroupList?) {
                    Logger.d("更新群组列表 成功")
                    isRoomGroupListSuccess = true

                    // A null result is stored as it is, so the view falls back to its empty state.
                    roomGroupList = result
                    updateRoomGroupListView()
                }

                override fun onFailure(e: Throwable) {
                    // On failure, the previous list and view stay unchanged; the cleared flag
                    // makes the next onResume try again.
                    isRoomGroupListSuccess = false
                    Logger.d("updateRoomGroupList error: %s", e.message)
                }
            })
    }

    fun updateRoomGroupListDelay() {
        // Repeated calls restart the 3000 ms delay, so only one forced refresh runs, three seconds
        // after the last call.
        removeCallbacks(mUpdateGroupListRunnable)
        postDelayed(mUpdateGroupListRunnable, 3000)
    }
}
