/*
 * Shows the room's manager list in a pull-to-refresh dialog, with the room owner's info placed
 * ahead of the managers returned by RoomRequests. Loading starts from init and runs again on
 * retry, on swipe refresh and on an add-manager event. A remove-manager event drops the user from
 * the adapter without a request. The title bar offers an add-manager dialog and a rules popup. The
 * RoomController supplies both the sync time sent with the request and the owner info.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.SingleConfirmDialog
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.common.widget.CustomSwipeRefreshLayout
import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.room.RoomManagerList
import com.bramelix.yingsi.core.events.room.RoomAddManagerEvent
import com.bramelix.yingsi.core.events.room.RoomRemoveManagerEvent

import me.drakeet.multitype.Items

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ApiCallback
import unnamed.CollectionUtils
import unnamed.RoomManagerListAdapter
import unnamed.RecyclerRefreshBinding
import unnamed.RoomController
import unnamed.RoomRequests
import unnamed.TitleBinding
import unnamed.ViewClickListener

class BlindDateRoomManagerListDialog(
    context: Context, roomStatus: RoomController
) : BlindDateBaseDialog(context), SwipeRefreshLayout.OnRefreshListener {
    private val titleBinding: TitleBinding
    /**
     * Bound first in init, from the content the base dialog puts in its content container.
     */
    private lateinit var binding: RecyclerRefreshBinding
    private val mRoomStatus: RoomController
    /**
     * Assigned once in init, so it is never null after construction.
     */
    private val mAdapter: RoomManagerListAdapter?

    init {
        titleBinding = TitleBinding.bind(titleView)
        binding = RecyclerRefreshBinding.bind(contentView)
        mRoomStatus = roomStatus
        // The dialog itself handles swipe refresh through onRefresh.
        getMRefreshLayout().setOnRefreshListener(this)
        mAdapter = RoomManagerListAdapter(roomStatus)
        getMRecyclerView().setAdapter(mAdapter)
        getMBtnAddManager().setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                showAddManagerDialog()
            }
        })
        getMManagerRulerIcon().setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                showManagerRulerDialog()
            }
        })
        // Runs from the constructor, so the request starts as soon as the dialog is built.
        loadManagerList()
    }

    private fun showManagerRulerDialog() {
        val dialog = SingleConfirmDialog(this.getContext())
        // The rules popup is a single-button confirm dialog with fixed text.
        dialog.content("房间管理员可帮助你维持秩序，拥有禁言这个操作权限")
        dialog.show()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.recycler_refresh
    }

    override fun getTitleLayoutId(): Int {
        return R.layout.blind_date_layout_dialog_title_room_setting
    }

    override fun onRefresh() {
        // Skips the loading view because the swipe spinner already shows progress.
        doLoadManagerList()
    }

    override fun onRetry() {
        loadManagerList()
    }

    private fun loadManagerList() {
        // The full-screen loading view appears only while the list is empty; a later reload keeps
        // the current rows on screen until the reply arrives.
        if (CollectionUtils.isEmpty(mAdapter!!.getItems())) {
            showLoadingView()
        }
        doLoadManagerList()
    }

    private fun doLoadManagerList() {
        RoomRequests.getRoomManagerList(
            mRoomStatus.getLastSyncTime(),
            object : ApiCallback<RoomManagerList?> {
                override fun onSuccess(code: Int, message: String, data: RoomManagerList?) {
                    // A null result stops the spinner and shows the error view, which offers a
                    // retry.
                    if (data == null) {
                        getMRefreshLayout().setRefreshing(false)
                        showErrorView()
                        return
                    }
                    showContentView()
                    getMRefreshLayout().setRefreshing(false)
                    val startEntity: RoomStartEntity? = mRoomStatus.getRoomStartInfo()
                    val roomInfo: RoomInfoEntity? = startEntity!!.getRoomInfo()
                    val userInfo: UserInfoEntity? = roomInfo!!.getPosAInfo()
                    // The room owner is always listed first.
                    val items = Items()
                    items.add(userInfo)
                    if (CollectionUtils.hasItems(data)) {
                        items.addAll(data.getList())
                    }
                    // The adapter's whole list is replaced, so repeated loads do not stack
                    // duplicate rows.
                    mAdapter!!.setItems(items)
                }

                override fun onError(throwable: Throwable) {
                    // Errors stop the spinner too, so it does not stay on after a failed swipe
                    // refresh.
                    getMRefreshLayout().setRefreshing(false)
                    showErrorView()
                }
            })
    }

    private fun showAddManagerDialog() {
        // Opens with the same room state held here.
        BlindDateRoomAddManagerDialog(getContext(), mRoomStatus).show()
    }

    private fun getMRefreshLayout(): CustomSwipeRefreshLayout {
        return binding.swipeRefresh
    }

    private fun getMRecyclerView(): CustomRecyclerView {
        return binding.recyclerView
    }

    private fun getMManagerRulerIcon(): ImageView {
        return titleBinding.managerRulerIcon
    }

    private fun getMBtnAddManager(): TextView {
        return titleBinding.btnAddManager
    }

    /**
     * Delivered on the main thread; any manager addition triggers a full reload rather than
     * inserting one row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomAddManagerEvent?) {
        loadManagerList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomRemoveManagerEvent) {
        // A removal is applied locally from the event's user info, with no request to the server.
        if (mAdapter != null) {
            mAdapter.removeItem(event.userInfo)
        }
    }
}
