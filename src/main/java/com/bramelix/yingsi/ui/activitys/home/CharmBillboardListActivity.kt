/*
 * Shows a paged, pull-to-refresh list of blind-date entries and opens an entry's room when it is
 * tapped. The activity is the view of MyFriendsBlindDatePresenter: refresh and load-more requests
 * go to the presenter, which answers through onRefreshSuccess, onLoadMoreSuccess or one of the
 * error callbacks. The cursor returned with each page decides whether paging continues, and an
 * empty cursor ends it. When a refresh returns entries, or whenever the list ends up empty, a
 * UserFriendInRoomEvent is posted with the entries and their count. The presenter is attached in
 * initViews and detached in onDestroy.
 */
package com.bramelix.yingsi.ui.activitys.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.home.MyFirendsBlindDateEntity
import com.bramelix.yingsi.core.events.room.UserFriendInRoomEvent
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter

import unnamed.AppEventBus
import unnamed.BillboardAdapter
import unnamed.MyFriendsBlindDatePresenter
import unnamed.BlindDateListView
import unnamed.RecyclerRefreshBinding2
import unnamed.ResourceUtils

class CharmBillboardListActivity : BaseLayoutActivity(), BlindDateListView {

    private lateinit var binding: RecyclerRefreshBinding2

    /**
     * The callbacks clear and extend this list in place; it is the list handed to the adapter in
     * initViews.
     */
    private var entities: MutableList<MyFirendsBlindDateEntity> = mutableListOf()
    private var adapter: BillboardAdapter? = null
    private var presenter: MyFriendsBlindDatePresenter? = null

    /**
     * Cursor from the last successful page. A null or empty value means there are no further
     * pages.
     */
    private var pageCursor: String? = null
    private var title: String? = null

    companion object {}

    override fun createLayoutView(): View {
        binding = RecyclerRefreshBinding2.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("b_key_title")
        setTitle(title)
        initViews()
        loadInitialData()
    }

    private fun loadInitialData() {
        // The first load goes through refreshData, so a full-screen loading view covers the page
        // until the presenter answers.
        refreshData()
    }

    private fun initViews() {
        entities = mutableListOf()

        presenter = MyFriendsBlindDatePresenter()
        presenter!!.attachView(this)

        recyclerView.layoutManager = LinearLayoutManager(context)
        // Pull-to-refresh skips the loading view so the current list stays visible; the spinner is
        // stopped by onRefreshSuccess or onRefreshError.
        swipeRefreshLayout.setOnRefreshListener { onRefresh() }
        adapter = BillboardAdapter(activity, entities)
        recyclerView.adapter = adapter
        adapter!!.setOnLoadMoreListener({
            loadMore()
        }, recyclerView)
        adapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int -> onItemClick(adapter, view, position) }
        setEmptyViewClickListener { view -> onEmptyClick(view) }
        setErrorViewClickListener { view -> onRetryClick(view) }
    }

    /**
     * Replaces the whole list with the first page. The event is posted here only for a non-empty
     * page; the empty case is posted by checkEmptyState.
     */
    override fun onRefreshSuccess(list: List<MyFirendsBlindDateEntity>, next: String) {
        pageCursor = next
        entities.clear()
        if (list.size > 0) {
            entities.addAll(list)
            postFriendsInRoomEvent(list, list.size)
        }
        adapter!!.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
        updateLoadMoreState()
        checkEmptyState()
    }

    /**
     * Appends the next page to the existing entries without posting an event.
     */
    override fun onLoadMoreSuccess(list: List<MyFirendsBlindDateEntity>, next: String) {
        pageCursor = next
        if (list.size > 0) {
            entities.addAll(list)
        }
        adapter!!.notifyDataSetChanged()
        updateLoadMoreState()
        checkEmptyState()
    }

    /**
     * With nothing on screen a failure shows the full error view; otherwise the load-more footer
     * is marked failed and the list is kept.
     */
    override fun onError() {
        if (entities.isNullOrEmpty()) {
            showError()
        } else {
            adapter!!.loadMoreFail()
        }
    }

    override fun onRefreshError() {
        if (entities.isNullOrEmpty()) {
            showError()
        } else {
            // A failed refresh over existing entries only stops the spinner and leaves the stale
            // list in place.
            swipeRefreshLayout.isRefreshing = false
        }
    }

    // No cursor means the last page has been reached
    private fun updateLoadMoreState() {
        if (TextUtils.isEmpty(pageCursor)) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    private fun onRefresh() {
        presenter!!.refresh()
    }

    private fun refreshData() {
        showLoadingView()
        presenter!!.refresh()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The tapped position indexes entities directly. The room is opened with the entry's room
        // id, its user id converted to Long, and its privacy flag.
        val userData = entities!![position]
        if (userData != null) {
            BlindDateRoomStarter.startRoomByIds(
                activity,
                userData.rmId,
                userData.uId.toLong(),
                userData.isPrivate
            )
        }
    }

    private fun loadMore() {
        // The cursor is checked again when the adapter asks for more, so no request is sent once
        // the last page is reached.
        if (!TextUtils.isEmpty(pageCursor)) {
            presenter!!.loadMore()
        } else {
            adapter!!.loadMoreEnd()
        }
    }

    private fun onRetryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        refreshData()
    }

    private fun onEmptyClick(@Suppress("UNUSED_PARAMETER") view: View) {
        refreshData()
    }

    private fun checkEmptyState() {
        // An empty list also posts an event with a null list and a count of 0, so listeners see
        // the cleared state.
        if (entities == null || entities!!.size == 0) {
            showEmptyWithMessage(ResourceUtils.getString(R.string.empty_text))
            postFriendsInRoomEvent(null, 0)
        } else {
            showContent()
        }
    }

    private val recyclerView: RecyclerView
        get() = binding.recyclerView

    private val swipeRefreshLayout: ColorSwipeRefreshLayout
        get() = binding.refreshLayout

    fun postFriendsInRoomEvent(entities: List<MyFirendsBlindDateEntity>?, count: Int) {
        val event = UserFriendInRoomEvent(3, entities, count)
        AppEventBus.getDefault().post(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in initViews.
        presenter?.detachView()
    }
}
