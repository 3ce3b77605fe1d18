/*
 * Base widget for a room invite list: it loads pages of RoomInviteUserList through the subclass's
 * doLoadData and shows them with a RoomInviteUserBinder, switching between its own loading, error,
 * empty and content layouts. loadData must come first, because it stores the RoomController that
 * rmid, the binder and the broadcaster filter rely on; setInviteFilter must also be called before
 * any load, because gender reads the filter. The first page, a refresh, a retry and a
 * filter-change event all request with an empty next and replace the items through
 * mLoadDataCallback. Load-more instead passes the stored next cursor and appends through
 * mLoadMoreDataCallback. Broadcaster entries are dropped from every page, and an invite-success
 * event marks matching users as invited while the view is attached.
 */
package com.bramelix.yingsi.ui.activitys.room.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.common.widget.CustomSwipeRefreshLayout
import com.bramelix.yingsi.core.bo.room.RoomInviteUserItemEntity
import com.bramelix.yingsi.core.bo.room.RoomInviteUserList
import com.bramelix.yingsi.core.events.room.RoomInviteFilterChangeEvent
import com.bramelix.yingsi.core.events.room.RoomInviteUserSuccessEvent
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateRoomInviteDialog

import me.drakeet.multitype.Items

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ApiCallback
import unnamed.CollectionUtils
import unnamed.EventBusHelper
import unnamed.RoomController
import unnamed.RoomDataLoader
import unnamed.RoomInviteLayoutBinding
import unnamed.RoomInviteUserBinder

abstract class BaseRoomInviteLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs), RoomDataLoader, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the last page received, and its next value is the cursor for load-more; while it is
     * null, loadData treats the first page as not yet loaded and fetches it.
     */
    var mInviteUserList: RoomInviteUserList? = null

    var mAdapter: RoomInviteUserBinder? = null

    var mRoomStatus: RoomController? = null

    private var mInviteFilter: BlindDateRoomInviteDialog.FilterGenderProvider? = null

    private val binding = RoomInviteLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        mErrorLayout.setOnClickListener { v: View? -> retry() }
        mRefreshLayout.setOnRefreshListener(this)
    }

    override fun loadData(roomStatus: RoomController) {
        mRoomStatus = roomStatus

        // Repeated calls reuse the existing binder and skip the fetch once a page is stored, only
        // replacing mRoomStatus.
        if (mAdapter == null) {
            mAdapter = RoomInviteUserBinder(roomStatus)

            mRecyclerView!!.adapter = mAdapter

            // rmid and gender are read when load-more fires, not when the listener is registered,
            // so a changed filter applies to later pages.
            mAdapter!!.setOnLoadMoreListener(mRecyclerView!!) {
                val rmid = rmid
                val gender = gender
                val next = mInviteUserList!!.next
                doLoadData(rmid, gender, next, mLoadMoreDataCallback)
            }
        }

        if (mInviteUserList == null) {
            showLoadingView()
            doLoadData(rmid, gender, "", mLoadDataCallback)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration follows window attachment, so both @Subscribe handlers receive events only
        // while the view is attached.
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomInviteFilterChangeEvent?) {
        // Events that arrive before loadData has created the binder are ignored, since no room
        // controller is stored yet to query with.
        if (mAdapter == null) {
            return
        }

        if (CollectionUtils.isEmpty(mAdapter!!.getItems())) {
            showLoadingView()
        }

        onRefresh()
    }

    val gender: Int
        get() = mInviteFilter!!.filterGender

    val rmid: Long
        get() = mRoomStatus!!.getRoomId()

    /**
     * Unlike retry, a refresh does not switch to the loading layout; the swipe spinner or the
     * filter-event handler covers that.
     */
    override fun onRefresh() {
        val rmid = rmid
        val gender = gender
        doLoadData(rmid, gender, "", mLoadDataCallback)
    }

    abstract fun doLoadData(
        rmid: Long,
        gender: Int,
        next: String?,
        callback: ApiCallback<RoomInviteUserList>?
    )

    val mLoadDataCallback: ApiCallback<RoomInviteUserList> =
        object : ApiCallback<RoomInviteUserList> {
            override fun onSuccess(code: Int, message: String, data: RoomInviteUserList?) {
                // A null page is treated as an error, not as an empty result.
                if (data == null) {
                    mRefreshLayout.isRefreshing = false
                    showErrorLayout()
                    return
                }

                showContentLayout()
                mRefreshLayout.isRefreshing = false

                mInviteUserList = data

                // An empty result clears the binder and disables load-more, so neither stale rows
                // nor further paging remain.
                if (CollectionUtils.isEmpty(data.list)) {
                    showEmptyView()
                    mAdapter!!.setItems(Items())
                    mAdapter!!.setLoadMoreEnabled(false)
                } else {
                    mEmptyLayout.visibility = GONE

                    // Example: a page of 20 users with 1 broadcaster leaves 19 rows, while a page
                    // holding only broadcasters falls into the empty branch below.
                    val list: MutableList<RoomInviteUserItemEntity> = ArrayList()
                    for (entity in data.list) {
                        if (mRoomStatus!!.isBroadcaster(entity.userInfo.uId)) {
                            continue
                        }
                        list.add(entity)
                    }

                    if (CollectionUtils.isEmpty(list)) {
                        showEmptyView()
                        mAdapter!!.setItems(Items())
                        mAdapter!!.setLoadMoreEnabled(false)
                    } else {
                        mAdapter!!.setItems(Items(list))
                        // Load-more stays enabled only while the server returned a non-empty next
                        // cursor.
                        mAdapter!!.setLoadMoreEnabled(!TextUtils.isEmpty(data.next))
                    }
                }
            }

            override fun onError(throwable: Throwable) {
                mRefreshLayout.isRefreshing = false
                showErrorLayout()
            }
        }

    val mLoadMoreDataCallback: ApiCallback<RoomInviteUserList> =
        object : ApiCallback<RoomInviteUserList> {
            override fun onSuccess(code: Int, message: String, data: RoomInviteUserList?) {
                if (data == null) {
                    return
                }

                if (CollectionUtils.isEmpty(data.list)) {
                    mAdapter!!.setLoadMoreEnabled(false)
                } else {
                    // The cursor advances only when the page has entries, so an empty page leaves
                    // the previous next value in place.
                    mInviteUserList = data

                    val list: MutableList<RoomInviteUserItemEntity> = ArrayList()
                    for (entity in data.list) {
                        if (mRoomStatus!!.isBroadcaster(entity.userInfo.uId)) {
                            continue
                        }
                        list.add(entity)
                    }

                    // If every entry on this page was a broadcaster, paging stops even when the
                    // server still sent a next cursor.
                    if (CollectionUtils.isEmpty(list)) {
                        mAdapter!!.setLoadMoreEnabled(false)
                    } else {
                        mAdapter!!.addItems(Items(list))
                        mAdapter!!.setLoadMoreEnabled(!TextUtils.isEmpty(data.next))
                    }
                }
            }

            override fun onError(throwable: Throwable) {
                // Re-enabling load-more after a failure lets the binder request the same next
                // cursor again.
                mAdapter!!.setLoadMoreEnabled(true)
            }
        }

    fun retry() {
        showLoadingView()
        val rmid = rmid
        val gender = gender
        doLoadData(rmid, gender, "", mLoadDataCallback)
    }

    fun setInviteFilter(filter: BlindDateRoomInviteDialog.FilterGenderProvider?): BaseRoomInviteLayout {
        mInviteFilter = filter
        return this
    }

    private fun showContentLayout() {
        mRecyclerView!!.visibility = VISIBLE
        mErrorLayout.visibility = GONE
        mLoadingLayout.visibility = GONE
        mEmptyLayout.visibility = GONE
    }

    private fun showErrorLayout() {
        mRecyclerView!!.visibility = GONE
        mErrorLayout.visibility = VISIBLE
        mEmptyLayout.visibility = GONE
        mLoadingLayout.visibility = GONE
    }

    private fun showLoadingView() {
        mRecyclerView!!.visibility = GONE
        mErrorLayout.visibility = GONE
        mEmptyLayout.visibility = GONE
        mLoadingLayout.visibility = VISIBLE
    }

    /**
     * Only reveals the empty layout without hiding the others; in mLoadDataCallback,
     * showContentLayout has already run first, so the loading and error layouts are hidden by
     * then.
     */
    fun showEmptyView() {
        mEmptyLayout.visibility = VISIBLE
    }

    val mRecyclerView: CustomRecyclerView
        get() = binding.recyclerView

    val mEmptyLayout: View
        get() = binding.emptyLayout

    val mErrorLayout: View
        get() = binding.errorLayout

    val mLoadingLayout: View
        get() = binding.loadingLayout

    val mRefreshLayout: CustomSwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomInviteUserSuccessEvent) {
        if (mAdapter == null) {
            return
        }

        // Only events for this room change anything; every entry with the same user id gets the
        // invited flag, and then the whole list is redrawn.
        if (event.rmid == rmid) {
            for (o in mAdapter!!.getItems()) {
                if (o is RoomInviteUserItemEntity) {
                    if (event.userInfo.uId == o.userInfo.uId) {
                        o.isInvited = true
                    }
                }
            }
            mAdapter!!.notifyDataSetChanged()
        }
    }
}
