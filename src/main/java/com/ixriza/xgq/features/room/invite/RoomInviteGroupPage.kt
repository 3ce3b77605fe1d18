/*
 * Shows the groups a room can be announced to, on a page that switches between loading, error,
 * empty and content states. loadData and a click on the error view both call
 * updateRoomInviteGroupList, which fetches all groups for the room id held by RoomManager. A group
 * is marked invited when its id is in RoomManager's seatQueue. Tapping invite on a row sends
 * joinRoomGroup, and on success the group id is added to seatQueue so the invited state survives
 * later reloads. Tapping the row itself opens the group's details.
 */
package com.ixriza.xgq.features.room.invite

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.room.RoomGroupEntity
import com.bramelix.yingsi.core.bo.room.RoomGroupList
import com.bramelix.yingsi.ui.activitys.letter.LetterGroupDetailsActivity
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.ixriza.app.lib.widget.MultiStateView
import com.ixriza.xgq.features.room.manager.RoomManager
import unnamed.ApiCallback
import unnamed.BaseItemAdapter
import unnamed.Logger3
import unnamed.RoomController
import unnamed.RoomRequests
import unnamed.RoomDataLoader
import unnamed.ToastUtils
import unnamed.ViewClickListener
import unnamed.throttleClick

class RoomInviteGroupPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MultiStateView(context, attrs, defStyleAttr), RoomDataLoader {

    /**
     * Created on the first non-empty result and reused afterwards, so its rmId stays the room id
     * of that first load.
     */
    private lateinit var mAdapter: GroupInviteAdapter
    private val refreshLayout = ColorSwipeRefreshLayout(context)
    private val recyclerView = CustomRecyclerView(context)
    private var isRoomInviteGroupListSuccess = false

    init {
        hideType = 4

        val params = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        setLoadingView(View.inflate(context, R.layout.room_manager_group_invite_loading_view, null)
            .apply {
                // Each state view gets its own copy of the shared params rather than the same
                // instance.
                layoutParams = FrameLayout.LayoutParams(params)
            })
        setErrorView(View.inflate(context, R.layout.room_manager_group_invite_error_view, null)
            .apply {
                layoutParams = FrameLayout.LayoutParams(params)
            })
        setEmptyView(View.inflate(context, R.layout.room_manager_group_invite_empty_view, null)
            .apply {
                layoutParams = FrameLayout.LayoutParams(params)
            })

        // The list fills the refresh layout and the refresh layout fills this page.
        refreshLayout.addView(recyclerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        addView(refreshLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        // Tapping the error view retries the same load.
        errorView.throttleClick {
            updateRoomInviteGroupList()
        }
    }

    private fun updateRoomInviteGroupList() {
        Logger3.log("更新群组列表 updateRoomGroupList")
        val roomId = RoomManager.instance.getRoomId()
        // Every callback branch below sets this back to false.
        refreshLayout.isRefreshing = true
        RoomRequests.getRoomGroupsAll(roomId, object : ApiCallback<RoomGroupList> {
            override fun onSuccess(code: Int, message: String, data: RoomGroupList) {
                Logger3.log("更新邀请群组列表 成功")
                isRoomInviteGroupListSuccess = true
                if (data.list.isEmpty()) {
                    showEmptyView()
                    refreshLayout.isRefreshing = false
                } else {
                    // An empty first result leaves the adapter uninitialized, and the next
                    // non-empty result creates it.
                    if (!this@RoomInviteGroupPage::mAdapter.isInitialized) {
                        mAdapter = GroupInviteAdapter(roomId, data.list)
                        mAdapter.bindToRecyclerView(recyclerView)
                    }
                    data.list.forEach {
                        // Derived from seatQueue on every load, so a group invited earlier stays
                        // marked after a reload.
                        it.isInvited = RoomManager.instance.seatQueue.contains(it.groupInfo.grpId)
                    }
                    mAdapter.setNewData(data.list)
                    showContentView()
                    refreshLayout.isRefreshing = false
                }
            }

            override fun onError(throwable: Throwable) {
                Logger3.log("updateRoomInviteGroupList error: ${throwable.message}")
                isRoomInviteGroupListSuccess = false
                showErrorView()
                refreshLayout.isRefreshing = false
            }
        })
    }

    /**
     * The passed controller is not used; the room id comes from RoomManager.
     */
    override fun loadData(roomStatus: RoomController) {
        updateRoomInviteGroupList()
    }

    class GroupInviteAdapter(var rmId: Long, data: List<RoomGroupEntity>) :
        BaseItemAdapter<RoomGroupEntity>(R.layout.room_manager_group_invite_item, data) {

        override fun convert(helper: BaseViewHolder, entity: RoomGroupEntity) {
            val groupInfo = entity.groupInfo
            val roomHeadView = helper.getView<CustomImageView>(R.id.room_manager_innner_room_item_iv)
            val roomName = helper.getView<TextView>(R.id.room_manager_innner_room_item_name)
            val groupCoun = helper.getView<TextView>(R.id.room_manager_innner_room_item_coun)
            val inviteTv = helper.getView<TextView>(R.id.invite_tv)

            roomHeadView.loadImage(groupInfo.avatar, R.mipmap.icon_letter_group, R.mipmap.icon_letter_group, 0)
            roomName.text = groupInfo.name
            groupCoun.text = String.format("群人数: %d人", groupInfo.num)
            // Reset on every bind because rows are recycled; without it, a reused row from an
            // invited group would stay disabled.
            inviteTv.isEnabled = true
            if (entity.isInvited) {
                inviteTv.isEnabled = false
                inviteTv.setText(R.string.text_sendSuccess)
            } else {
                inviteTv.setText(R.string.text_invite)
            }
            // Listeners are set on each bind so they capture this row's entity, not the entity of
            // a recycled row.
            inviteTv.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View) {
                    sendInvite(entity)
                }
            })
            helper.itemView.setOnClickListener(GroupDetailsClickListener(entity))

        }

        private fun sendInvite(entity: RoomGroupEntity) {
            val grpId = entity.groupInfo.grpId
            // The callback gets the adapter so it can redraw after success; a failure only shows a
            // toast and leaves the row invitable.
            RoomRequests.joinRoomGroup(rmId, grpId, GroupInviteCallback(entity, grpId, this))
        }

        class GroupInviteCallback(
            private val entity: RoomGroupEntity,
            private val grpId: Int,
            private val adapter: GroupInviteAdapter
        ) : ApiCallback<Any> {
            override fun onError(throwable: Throwable) {
                ToastUtils.show(throwable.message)
            }

            override fun onSuccess(code: Int, message: String, data: Any?) {
                // Marks the entity and records the id in seatQueue, then redraws every row so this
                // one shows the sent text and a disabled button.
                entity.isInvited = true
                RoomManager.instance.seatQueue.add(grpId)
                adapter.notifyDataSetChanged()
                ToastUtils.show("已将你开播的消息发送到群组啦")
            }

        }

        class GroupDetailsClickListener(private val entity: RoomGroupEntity) : ViewClickListener() {
            override fun onViewClick(v: View) {
                // Opens the details screen for this row's group id.
                LetterGroupDetailsActivity.launcher.start(v.context, entity.groupInfo.grpId)
            }

        }
    }

}
