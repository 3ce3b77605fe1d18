/*
 * Shows the user's backpack items as a paged list with pull-to-refresh. setupViews creates a
 * PagedListLoader with this activity as its listener, plus an adapter that shares the
 * backpackItems list. Loads go through refreshFromServer or loadNextPage. Results come back
 * through the BackpackView callbacks: appendBackpack replaces the list and showBackpack adds to
 * it. Each result then sets the paging footer from nextCursor and picks the empty or content view.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.mine.BackpackEntity
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.ActivityMyBackpackBinding
import unnamed.BackpackAdapter
import unnamed.BackpackView
import unnamed.PagedListLoader
import unnamed.ResUtils

class MyBackpackActivity : BaseLayoutActivity(), BackpackView {
    private lateinit var binding: ActivityMyBackpackBinding

    private val recyclerView get() = binding.recyclerView
    private val swipeRefreshLayout get() = binding.swipeRefreshLayout

    private var presenter: PagedListLoader? = null
    private var adapter: BackpackAdapter? = null
    /**
     * This list is owned here and shared with the adapter, so every change to it must be followed
     * by notifyDataSetChanged.
     */
    private var backpackItems: MutableList<BackpackEntity>? = null
    /**
     * A null or empty cursor means the last page has been reached.
     */
    private var nextCursor: String? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyBackpackActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        startInitialLoad()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.clearListener()
    }

    override fun createLayoutView(): View {
        binding = ActivityMyBackpackBinding.inflate(layoutInflater)
        return binding.root
    }

    fun startInitialLoad() {
        reloadFromStart()
    }

    fun setupViews() {
        presenter = PagedListLoader().apply {
            setListener(this@MyBackpackActivity)
        }

        recyclerView.layoutManager = LinearLayoutManager(this@MyBackpackActivity)
        backpackItems = mutableListOf()
        adapter = BackpackAdapter(backpackItems).apply {
            // The next page is requested only while a cursor exists. Otherwise the footer is
            // closed.
            setOnLoadMoreListener({
                if (!TextUtils.isEmpty(nextCursor)) {
                    loadNextPage()
                } else {
                    adapter!!.loadMoreEnd()
                }
            }, recyclerView)
            // Item clicks are registered but do nothing.
            setOnItemClickListener { v, view, position ->
            }
        }
        recyclerView.adapter = adapter

        swipeRefreshLayout.setOnRefreshListener {
            refreshFromServer()
        }

        // Retrying from the error or empty view goes back through the full-screen loading state.
        setErrorViewClickListener { reloadFromStart() }
        setEmptyViewClickListener { reloadFromStart() }
    }

    /**
     * This is used for the first load and for retries. Unlike pull-to-refresh, it first covers the
     * screen with the loading view.
     */
    private fun reloadFromStart() {
        showLoadingView()
        refreshFromServer()
    }

    /**
     * Both paging calls are skipped when the presenter is null.
     */
    private fun refreshFromServer() {
        presenter?.refresh()
    }

    private fun loadNextPage() {
        presenter?.loadMore()
    }

    /**
     * If nothing has loaded, the error view is shown. Otherwise only the refresh spinner is
     * stopped.
     */
    override fun showLoading() {
        if (backpackItems == null || backpackItems!!.size == 0) {
            showError()
        } else {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * An error with an empty list fills the screen. With items present, only the load-more footer
     * is marked failed so paging can be retried.
     */
    override fun onError() {
        if (backpackItems == null || backpackItems!!.size == 0) {
            showError()
        } else {
            adapter!!.loadMoreFail()
        }
    }

    private fun updateEmptyState() {
        if (backpackItems == null || backpackItems!!.size == 0) {
            showEmptyWithMessage(ResUtils.getString(R.string.backpack_empty))
        } else {
            showContent()
        }
    }

    private fun updateLoadMoreState() {
        if (TextUtils.isEmpty(nextCursor)) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    /**
     * Despite its name, this clears the held items and replaces them with the page. For example,
     * 15 held and 5 received leaves 5. It also stops the refresh spinner.
     */
    override fun appendBackpack(items: List<BackpackEntity>, nextCursor: String) {
        this.nextCursor = nextCursor
        backpackItems!!.clear()
        if (items.isNotEmpty()) {
            backpackItems!!.addAll(items)
        }
        adapter!!.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
        updateLoadMoreState()
        updateEmptyState()
    }

    /**
     * This adds the page after the existing items. An empty page leaves them unchanged but still
     * updates the cursor and views.
     */
    override fun showBackpack(items: List<BackpackEntity>, nextCursor: String) {
        this.nextCursor = nextCursor
        if (items.isNotEmpty()) {
            backpackItems!!.addAll(items)
        }
        adapter!!.notifyDataSetChanged()
        updateLoadMoreState()
        updateEmptyState()
    }

}
