/*
 * Shows a dialog ranking the room's users by gifts received. It reads the user list from the room
 * controller, requests each user's gem count for the room, and fills a multi-type list sorted by
 * that count. The network load in getData and the pushed RoomUserGiftUpdateEvent both end in
 * updateGiftList, which rebuilds the whole list. Dismissal clears the controller, unregisters from
 * EventBus and cancels the pending request, so late results and events stop touching the dialog.
 */
package com.ixriza.xgq.features.room.gift

import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.content.DialogInterface
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.room.RoomGiftGetEntity
import com.bramelix.yingsi.core.bo.room.RoomGiftGetList
import com.bramelix.yingsi.core.bo.room.RoomUserRankItemEntity
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateBaseDialog
import com.ixriza.xgq.data.events.room.RoomUserGiftUpdateEvent
import com.ixriza.xgq.features.debug.DebugUtils
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiCallback
import unnamed.MultiTypeBaseAdapter
import unnamed.RoomController
import unnamed.roomStartInfo
import unnamed.RoomGiftRankContentBinding
import unnamed.RoomGiftRankTitleBinding
import unnamed.RoomRequests
import unnamed.RoomUserMapper
import unnamed.RoseRankAdapter
import rx.Subscription

class RoomGiftRankDialog
constructor(context: Context, roomStatus: RoomController?) : BlindDateBaseDialog(context) {
    // Holds only the latest request from getData, and doOnDismiss cancels that one.
    private var mSubscription: Subscription? = null

    private val titleBinding = RoomGiftRankTitleBinding.bind(titleView)
    private val contentBinding = RoomGiftRankContentBinding.bind(contentView)
    private val mAdapter = MultiTypeBaseAdapter().apply {
        // Uses the constructor parameter, not the roomStatus property, because that property is
        // still null while this initializer runs; a null controller throws here.
        register(RoomUserRankItemEntity::class.java, RoseRankAdapter(roomStatus!!, true))
    }
    var roomStatus: RoomController? = null

    override fun getContentLayoutId(): Int = R.layout.room_gift_rank_content

    override fun getTitleLayoutId(): Int = R.layout.room_gift_rank_title

    init {
        this.roomStatus = roomStatus
        titleBinding.titleText.text = "礼物的排名"
        contentBinding.tipsText.text = "根据玫瑰数量进行排名"
        contentBinding.recyclerView.adapter = mAdapter
        // The first load starts as soon as the dialog is built, before show is called.
        getData()
    }

    private fun getData() {
        val roomStart = roomStatus?.roomStartInfo
        val rInfo = roomStart?.roomInfo;
        if (rInfo != null) {
            val roomUsers = RoomUserMapper.getRoomUsers(rInfo, true)
            // The loading view appears only while the list is empty, so a retry over existing rows
            // keeps them visible.
            if (mAdapter.itemCount == 0) {
                showLoadingView()
            }
            mSubscription = RoomRequests.getRoomGiftGetList(rInfo.rmId, roomUsers.map { it.uId },
                    object : ApiCallback<RoomGiftGetList> {
                        override fun onSuccess(code: Int, message: String, data: RoomGiftGetList) {
                            showContentView()
                            // A null list is treated as empty, which ranks every user with 0.
                            updateGiftList(roomUsers, data.list ?: emptyList())
                        }

                        override fun onError(throwable: Throwable) {
                            DebugUtils.log(throwable.message)
                            showErrorView()
                        }
                    })
        }
    }

    private fun updateGiftList(userList: List<UserInfoEntity>, giftList: List<RoomGiftGetEntity>) {
        val items = Items(10)
        items.addAll(
                userList.map {
                    RoomUserRankItemEntity().apply {
                        // Users with no matching gift entry get 0, and if several entries share a
                        // uId only the first counts. Example: gifts A=5 with users [B, A] give
                        // rows A(5), B(0); equal counts keep the user order because the sort is
                        // stable.
                        money = giftList.firstOrNull { e -> e.uId == it.uId }?.gemNum ?: 0
                        userInfo = it
                    }
                }.sortedByDescending { it.money }
        )
        items.apply {
            // Pads to at least three rows with empty entities: two ranked users get one blank row,
            // and no users gives three blank rows.
            if (size < 3) {
                val count = 3 - size
                repeat(count) {
                    items.add(RoomUserRankItemEntity())
                }
            }
        }
        mAdapter.setItems(items)
        mAdapter.setLoadMoreEnabled(false)
    }

    override fun doOnDismiss(dialog: DialogInterface?) {
        // Clearing the controller makes later getData calls and update events do nothing, since
        // both need its room info.
        roomStatus = null
        EventBus.getDefault().unregister(this)
        mSubscription?.unsubscribe()
        super.doOnDismiss(dialog)
    }

    override fun onRetry() {
        getData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomUserGiftUpdateEvent(event: RoomUserGiftUpdateEvent) {
        val roomStart = roomStatus?.roomStartInfo
        val rInfo = roomStart?.roomInfo;
        if (rInfo != null) {
            val roomUsers = RoomUserMapper.getRoomUsers(rInfo, true)
            // The event's list replaces the fetched gift data and is ranked against the current
            // room users.
            updateGiftList(roomUsers, event.data)
        }
    }

    override fun show() {
        // The base dialog's show registers it, and doOnDismiss unregisters it, so update events
        // reach the list while the dialog is open.
        super.show()

    }

    companion object {
        fun launch(context: Context, roomStatus: RoomController) {
            RoomGiftRankDialog(context, roomStatus).show()
        }
    }
}
