/*
 * Shows received friend applications with pull-to-refresh and cursor-based paging, handing the
 * loading to ApplyFriendPresenter and getting results back through the ApplyFriendView callbacks.
 * initViews must run before loadInitialData, because loading uses the presenter and adapter that
 * initViews creates. The callbacks change the entities list in place, and that same list is given
 * to the adapter, so each change is followed by notifyDataSetChanged. The nextCursor from each
 * response decides whether another page may be requested, and the screen switches between the
 * loading, error, empty and content views.
 */
package com.bramelix.yingsi.ui.activitys.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.home.ApplyFriendEntity
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.xgq.features.personal.PersonalHomePageActivity
import kotlin.jvm.JvmStatic
import unnamed.ApplyFriendPresenter
import unnamed.ApplyFriendView
import unnamed.AppContext
import unnamed.FriendRequestAdapter2
import unnamed.RecyclerRefreshBinding2

class ApplyFriendListActivity : BaseLayoutActivity(), ApplyFriendView {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ApplyFriendListActivity::class.java))
        }
    }

    private lateinit var binding: RecyclerRefreshBinding2
    private var presenter: ApplyFriendPresenter? = null

    private var adapter: FriendRequestAdapter2? = null

    /**
     * This exact list instance is passed to the adapter, so it must be cleared and filled, never
     * reassigned.
     */
    private val entities: MutableList<ApplyFriendEntity> = mutableListOf()
    /**
     * Null until the first response; a null or empty value means there are no more pages.
     */
    private var nextCursor: String? = null

    override fun createLayoutView(): View {
        binding = RecyclerRefreshBinding2.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        loadInitialData()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }

    fun loadInitialData() {
        reloadList()
    }

    // Sets up the presenter, list and listeners
    fun initViews() {
        presenter = ApplyFriendPresenter()
        // Attached before any load call, so that results can reach this activity through the view
        // callbacks.
        presenter!!.attachView(this)

        recyclerView.layoutManager = LinearLayoutManager(this)

        swipeRefreshLayout.setOnRefreshListener {
            onSwipeRefresh()
        }

        adapter = FriendRequestAdapter2(getActivity(), entities)
        recyclerView.adapter = adapter

        // Runs when the list scrolls near its end; onLoadMoreRequested decides whether to fetch or
        // to end paging.
        adapter!!.setOnLoadMoreListener({
            onLoadMoreRequested()
        }, recyclerView)

        adapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            onItemClick(adapter, view, position)
        }

        setEmptyViewClickListener { view ->
            onEmptyRetryClick(view)
        }

        setErrorViewClickListener { view ->
            onErrorRetryClick(view)
        }
    }

    // Initiates a refresh
    private fun onSwipeRefresh() {
        presenter!!.refresh()
    }

    // Refresh failed
    override fun onRefreshFailed() {
        // The full error page is shown only when nothing is on screen; if items already show, they
        // stay, and only the refresh spinner stops.
        if (entities == null || entities.size == 0) {
            showError()
        } else {
            val refreshLayout = swipeRefreshLayout
            refreshLayout.isRefreshing = false
        }
    }

    // Refresh data returned by the server
    override fun onRefreshSucceeded(
        list: List<ApplyFriendEntity>,
        next: String
    ) {
        this.nextCursor = next

        // Refresh replaces the contents: clear then addAll keeps the adapter's shared list while
        // dropping old pages.
        this.entities.clear()
        if (list.isNotEmpty()) {
            this.entities.addAll(list)
        }

        adapter!!.notifyDataSetChanged()

        val refreshLayout: ColorSwipeRefreshLayout =
            swipeRefreshLayout
        refreshLayout.isRefreshing = false

        // Done before the empty check so the footer matches the new cursor: an empty next ends
        // paging, and any other value allows another page.
        updateLoadMoreState()

        //处理空数据时状态
        this.updateEmptyState()
    }

    // Initiates loading the next page
    private fun onLoadMoreRequested() {
        // Without a cursor no request is made and the footer is marked finished at once.
        if (!TextUtils.isEmpty(nextCursor)) {
            // reloadList calls the same loadData; which success callback answers is decided by the
            // presenter.
            presenter!!.loadData()
        } else {
            adapter!!.loadMoreEnd()
        }
    }

    // Loading the next page failed
    override fun onError() {
        // Same rule as onRefreshFailed: the error page only appears for an empty list; otherwise
        // the footer is marked as failed and the loaded items stay.
        if (entities == null || entities.size == 0) {
            showError()
        } else {
            adapter!!.loadMoreFail()
        }
    }

    // Next page data returned by the server
    override fun onLoadMoreSucceeded(list: List<ApplyFriendEntity>, next: String) {
        // Appends to the items already shown, unlike onRefreshSucceeded, which replaces them.
        this.nextCursor = next

        if (list.isNotEmpty()) {
            this.entities.addAll(list)
        }

        adapter!!.notifyDataSetChanged()

        this.updateLoadMoreState()

        //处理空数据时状态
        this.updateEmptyState()
    }

    // Updates the load-more state
    private fun updateLoadMoreState() {
        // 只有下一页还有cursor，才能设置下一页
        if (TextUtils.isEmpty(nextCursor)) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    // Shows the empty page or the content
    private fun updateEmptyState() {
        // An empty list gets the no-data message page; any item switches to the content view.
        if (entities == null || entities.size == 0) {
            showEmptyWithMessage(AppContext.getString(R.string.str_no_data_for_page))
        } else {
            showContent()
        }
    }

    // Shows loading and reloads the list
    private fun reloadList() {
        // Used for the first load and for both retry buttons, so each shows the loading view
        // before asking the presenter.
        showLoadingView()
        presenter!!.loadData()
    }

    // Opens the user's home page when an item is clicked
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The position indexes entities directly, since the adapter shows that same list.
        val entity = entities[position]
        if (entity != null) {
            PersonalHomePageActivity.start(this, entity.uId)
        }
    }

    // Retry clicked on the empty page
    private fun onEmptyRetryClick(view: View?) {
        reloadList()
    }

    // Retry clicked on the error page
    private fun onErrorRetryClick(view: View?) {
        reloadList()
    }

    /**
     * Both getters read through binding, so they only work after createLayoutView has inflated it.
     */
    private val recyclerView: RecyclerView
        get() = binding.recyclerView

    private val swipeRefreshLayout: ColorSwipeRefreshLayout
        get() = binding.refreshLayout
}
