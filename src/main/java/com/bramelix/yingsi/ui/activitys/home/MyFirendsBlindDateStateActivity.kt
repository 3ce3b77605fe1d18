/*
 * Shows a paged list of friends who are in blind-date rooms, with pull-to-refresh and cursor-based
 * loading of more pages. setupViews attaches the presenter and wires the adapter to the shared
 * `friends` list. The presenter then answers through the BlindDateListView callbacks, which change
 * the list and the loading and empty states. An empty `nextCursor` means there are no more pages.
 * UserFriendInRoomEvent tells listeners how many friends are shown, with zero when none are.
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
import unnamed.BlindDateListView
import unnamed.MyFriendsBlindDatePresenter
import unnamed.RecyclerRefreshBinding2
import unnamed.ResourceUtils

class MyFirendsBlindDateStateActivity : BaseLayoutActivity(), BlindDateListView {

    private lateinit var binding: RecyclerRefreshBinding2
    private var adapter: BillboardAdapter? = null
    private var presenter: MyFriendsBlindDatePresenter? = null
    /**
     * Replaced on every refresh or load-more success; empty or null stops further loading.
     */
    private var nextCursor: String? = null
    /**
     * Passed to BillboardAdapter in setupViews, so refresh and load-more must change this
     * instance, not replace it.
     */
    private var friends: MutableList<MyFirendsBlindDateEntity> = ArrayList()

    private fun loadMore() {
        // Asks the presenter for the next page only while a cursor exists; otherwise the adapter
        // shows its end-of-list state.
        if (!TextUtils.isEmpty(nextCursor)) {
            presenter!!.loadMore()
        } else {
            adapter!!.loadMoreEnd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViews()
        fetchFirstPage()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Detaching stops the presenter from calling back into a destroyed activity.
        presenter?.detachView()
    }

    override fun onError() {
        // If items are already shown, the error only marks the load-more footer as failed; the
        // full error view appears only when the list is empty.
        if (friends != null && friends!!.size != 0) {
            adapter!!.loadMoreFail()
        } else {
            showError()
        }
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int,
    ) {
        val entity = friends!![position]
        if (entity != null) {
            // Opens the friend's room by room id, user id (as Long) and privacy flag.
            BlindDateRoomStarter.startRoomByIds(activity, entity.rmId, entity.uId.toLong(), entity.isPrivate)
        }
    }

    private fun onEmptyViewClick(view: View?) {
        reloadData()
    }

    private fun onErrorViewClick(view: View?) {
        reloadData()
    }

    override fun createLayoutView(): View {
        binding = RecyclerRefreshBinding2.inflate(layoutInflater)
        return binding.root
    }

    private fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    private fun getSwipeRefreshLayout(): ColorSwipeRefreshLayout {
        return binding.refreshLayout
    }

    private fun reloadData() {
        showLoadingView()
        presenter!!.refresh()
    }

    fun fetchFirstPage() {
        reloadData()
    }

    fun setupViews() {
        friends = ArrayList()

        presenter = MyFriendsBlindDatePresenter()
        // Attached before any request so that presenter callbacks have a view to reach.
        presenter!!.attachView(this)

        getRecyclerView().layoutManager = LinearLayoutManager(getContext())

        getSwipeRefreshLayout().setOnRefreshListener { refreshList() }

        adapter = BillboardAdapter(activity, friends)

        getRecyclerView().adapter = adapter
        // The listener is bound to this RecyclerView, so scrolling to the end calls loadMore.
        adapter!!.setOnLoadMoreListener({ loadMore() }, getRecyclerView())
        adapter!!.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        setEmptyViewClickListener { onEmptyViewClick(it) }
        setErrorViewClickListener { onErrorViewClick(it) }
    }

    private fun refreshList() {
        presenter!!.refresh()
    }

    /**
     * Appends the page and reuses the shared end and empty checks. An empty page on an empty list
     * still leads to the empty view and the zero-count event.
     */
    override fun onLoadMoreSuccess(list: List<MyFirendsBlindDateEntity>, nextCursor: String) {
        this.nextCursor = nextCursor

        if (list.size > 0) {
            friends.addAll(list)
        }
        adapter!!.notifyDataSetChanged()

        updateLoadMoreState()
        updateEmptyState()
    }

    override fun onRefreshError() {
        if (friends != null && friends!!.size != 0) {
            // Keeps the current rows visible and only stops the spinner; the error view replaces
            // the list only when nothing has loaded yet.
            getSwipeRefreshLayout().isRefreshing = false
        } else {
            showError()
        }
    }

    override fun onRefreshSuccess(list: List<MyFirendsBlindDateEntity>, nextCursor: String) {
        this.nextCursor = nextCursor

        // Clears the old rows before adding new ones, so a refresh replaces the list rather than
        // adding to it.
        friends!!.clear()
        if (list.size > 0) {
            friends!!.addAll(list)

            // Posted only for a non-empty result; an empty result instead posts (null, 0) through
            // updateEmptyState. This makes each refresh send exactly one event, for example count
            // 5 for five friends.
            postFriendsEvent(list, list.size)
        }
        adapter!!.notifyDataSetChanged()

        getSwipeRefreshLayout().isRefreshing = false

        updateLoadMoreState()
        updateEmptyState()
    }

    private fun updateLoadMoreState() {
        // An empty cursor ends paging; otherwise the footer resets for the next load.
        if (TextUtils.isEmpty(nextCursor)) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    private fun updateEmptyState() {
        if (friends != null && friends!!.size != 0) {
            showContent()
        } else {
            showEmptyWithMessage(ResourceUtils.getString(R.string.common_no_data))

            postFriendsEvent(null, 0)
        }
    }

    private fun postFriendsEvent(
        friends: List<MyFirendsBlindDateEntity>?,
        totalNum: Int,
    ) {
        AppEventBus.getDefault()
            .post(UserFriendInRoomEvent(3, friends, totalNum))
    }

    companion object
}
