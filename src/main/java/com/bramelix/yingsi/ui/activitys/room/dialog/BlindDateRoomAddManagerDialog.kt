/*
 * Shows a paged friend list in a blind-date room dialog, through a RoomMemberAdapter built on the
 * room controller. Construction binds the layout, wires pull-to-refresh and load-more, then loads
 * the first page. A refresh reloads from the start and replaces the items, while load-more appends
 * the page named by the cursor kept in mFriendDataEntity. Each response updates that cursor, and a
 * non-empty next value keeps load-more enabled.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.common.widget.CustomSwipeRefreshLayout
import com.bramelix.yingsi.core.bo.home.UserFriendDataEntity
import com.bramelix.yingsi.core.bo.home.UserFriendEntity
import me.drakeet.multitype.Items
import unnamed.ApiCallback
import unnamed.CollectionUtils
import unnamed.RoomController
import unnamed.RoomMemberAdapter
import unnamed.RoomAddManagerBinding
import unnamed.UserApi

class BlindDateRoomAddManagerDialog(
    context: Context,
    private val mRoomStatus: RoomController
) : BlindDateBaseDialog(context), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created from the controller before init runs, so the adapter exists when init attaches it to
     * the list.
     */
    private val mAdapter: RoomMemberAdapter = RoomMemberAdapter(mRoomStatus)
    private lateinit var binding: RoomAddManagerBinding

    private val mEmptyView: TextView
        get() = binding.emptyView
    private val mRecyclerView: CustomRecyclerView
        get() = binding.recyclerView
    private val mRefreshLayout: CustomSwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    init {
        // Binds onto the base dialog's contentView; every view getter reads binding, so this must
        // come first in init.
        binding = RoomAddManagerBinding.bind(contentView)
        mRecyclerView.setAdapter(mAdapter)
        mRefreshLayout.setOnRefreshListener(this)
        // Load-more reads the stored page; before any first page arrives that page is null and
        // nothing is requested.
        mAdapter.setOnLoadMore(mRecyclerView) {
            val friendDataEntity: UserFriendDataEntity? = mFriendDataEntity
            if (friendDataEntity != null) {
                loadNextFriendList(friendDataEntity.getNext())
            }
        }
        loadFriendList()
    }

    override fun onRefresh() {
        loadFriendList()
    }

    /**
     * Holds the last page response received; its getNext value is the cursor for the following
     * page.
     */
    private var mFriendDataEntity: UserFriendDataEntity? = null

    /**
     * 加载好友数据
     */
    private fun loadFriendList() {
        // The loading view appears only while the list is empty, so a pull-to-refresh over
        // existing items keeps them on screen.
        if (CollectionUtils.isEmpty(mAdapter.getItems())) {
            showLoadingView()
        }

        // The first page is requested with an empty cursor, unlike loadNextFriendList, which
        // passes the stored next value.
        UserApi.fetchFriendsByCursor("", object : ApiCallback<UserFriendDataEntity?> {
            override fun onSuccess(
                code: Int,
                message: String,
                followUserDataEntity: UserFriendDataEntity?
            ) {
                // The spinner stops and the loading state ends before the null check, so a null
                // body still ends the spinner but keeps the old items and cursor.
                mRefreshLayout.setRefreshing(false)
                showContentView()
                if (followUserDataEntity == null) {
                    return
                }
                mFriendDataEntity = followUserDataEntity
                if (CollectionUtils.hasData(followUserDataEntity)) {
                    val dataList: List<UserFriendEntity> =
                        followUserDataEntity.getList()
                    val objectItems = Items()
                    objectItems.addAll(dataList)
                    mAdapter.setItems(objectItems)
                    // A non-empty next cursor keeps load-more enabled; a later page whose next is
                    // empty turns it off.
                    mAdapter.setHasMore(!TextUtils.isEmpty(followUserDataEntity.getNext()))
                    mEmptyView.setVisibility(View.GONE)
                } else {
                    // With no data the adapter is cleared and the empty view shown, so rows left
                    // from an earlier load are removed.
                    val objectItems = Items()
                    mAdapter.setItems(objectItems)
                    mAdapter.setHasMore(false)
                    mEmptyView.setVisibility(View.VISIBLE)
                }
            }

            override fun onError(throwable: Throwable) {
                mRefreshLayout.setRefreshing(false)
                // The error view replaces the list only when nothing is shown; with rows already
                // present the failure only stops the spinner.
                if (CollectionUtils.isEmpty(mAdapter.getDataList())) {
                    showErrorView()
                }
            }
        })
    }

    /**
     * 加载下一页的好友数据
     */
    private fun loadNextFriendList(next: String) {
        UserApi.fetchFriendsByCursor(next, object : ApiCallback<UserFriendDataEntity?> {
            override fun onSuccess(
                code: Int,
                message: String,
                followUserDataEntity: UserFriendDataEntity?
            ) {
                if (followUserDataEntity == null) {
                    return
                }
                mFriendDataEntity = followUserDataEntity

                if (CollectionUtils.hasData(followUserDataEntity)) {
                    val dataList: List<UserFriendEntity> =
                        followUserDataEntity.getList()
                    val objectItems = Items()
                    objectItems.addAll(dataList)
                    // Appends instead of replacing, so earlier pages stay in the list.
                    mAdapter.addItems(objectItems)
                    mAdapter.setHasMore(!TextUtils.isEmpty(followUserDataEntity.getNext()))
                } else {
                    mAdapter.setHasMore(false)
                }

            }

            override fun onError(throwable: Throwable) {
                // A failed page stops further load-more until a successful refresh sets it again.
                mAdapter.setHasMore(false)
            }
        })
    }

    override fun getContentLayoutId(): Int {
        // Layout id given to the base dialog; init binds contentView with RoomAddManagerBinding,
        // so both must describe the same layout.
        return R.layout.room_add_manager
    }

}
