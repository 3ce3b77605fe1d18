/*
 * Lists the groups a given user has joined, with pull-to-refresh and cursor-based paging through
 * GroupInfoPresenter. onCreate reads the user id, setupList creates the presenter, adapter and
 * listeners, and loadData starts the first request. The presenter answers through the
 * GroupListView callbacks. These change groupList, the same list instance the adapter shows, then
 * update the load-more footer and the content, empty or error view. nextCursor from the last
 * response decides whether another page may be requested.
 */
package com.bramelix.yingsi.ui.activitys.letter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.core.bo.group.GroupInfoItemEntity
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.GroupInfoAdapter2
import unnamed.GroupInfoPresenter
import unnamed.GroupListView
import unnamed.UserJoinGroupListBinding

class UserJoinGroupListActivity : BaseLayoutActivity(), GroupListView {

    var presenter: GroupInfoPresenter? = null

    var adapter: GroupInfoAdapter2? = null
    private var userId: Int = 0
    /**
     * Null or empty means no more pages. Each response replaces it.
     */
    var nextCursor: String? = null
    /**
     * Replaced in setupList before the adapter is built. After that it is only cleared or added
     * to, because the adapter keeps this instance.
     */
    var groupList: MutableList<GroupInfoItemEntity> = ArrayList()
    lateinit var binding : UserJoinGroupListBinding

    private val recyclerView: RecyclerView
        get() = binding.recyclerView


    private val swipeRefreshLayout: ColorSwipeRefreshLayout
        get() = binding.swipeRefreshLayout


    private fun updateLoadMoreState() {
        // An empty cursor sets the footer to no more data. Otherwise the footer is reset so the
        // next scroll to the end can load again.
        if (TextUtils.isEmpty(nextCursor)) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    /**
     * With items already shown, only the refresh spinner stops. With none, the error view is
     * shown.
     */
    override fun showLoading() {
        if (groupList!!.size != 0) {
            swipeRefreshLayout.isRefreshing = false
        } else {
            showError()
        }
    }

    /**
     * Adds the received items after those already shown and keeps the new cursor.
     */
    override fun showGroupList(list: List<GroupInfoItemEntity>, next: String) {
        this.nextCursor = next
        if (list.size > 0) {
            this.groupList!!.addAll(list)
        }
        adapter!!.notifyDataSetChanged()
        updateLoadMoreState()
        updateEmptyState()
    }

    /**
     * Replaces the whole list with the received items, then stops the pull-to-refresh spinner.
     */
    override fun appendGroupList(list: List<GroupInfoItemEntity>, next: String) {
        this.nextCursor = next
        this.groupList!!.clear()
        if (list.size > 0) {
            this.groupList!!.addAll(list)
        }
        adapter!!.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
        updateLoadMoreState()
        updateEmptyState()
    }

    /**
     * When items are shown, only the footer is marked failed so they stay visible. When none are
     * shown, the error view takes over.
     */
    override fun onError() {
        if (groupList!!.size != 0) {
            adapter!!.loadMoreFail()
        } else {
            showError()
        }
    }


    /**
     * Answers with the user id from the intent rather than a page number.
     */
    override fun getCurrentPage(): Int {
        return userId
    }

    private fun updateEmptyState() {
        if (groupList!!.size != 0) {
            showContent()
        } else {
            showEmpty()
        }
    }

    private fun refreshList() {
        showLoadingView()
        // The first load and both retry views go through loadMore. Pull-to-refresh is the only
        // path in this class that calls refresh.
        presenter!!.loadMore()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when the extra is missing.
        userId = intent.getIntExtra("b_key_uid", 0)
        setupList()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.clearView()
    }

    // 真正执行加载的地方
    fun loadData() {
        refreshList()
    }

    override fun createLayoutView(): View {
        binding = UserJoinGroupListBinding.inflate(layoutInflater)
        return binding.root
    }


    fun setupList() {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        presenter = GroupInfoPresenter()
        presenter!!.setView(this)
        groupList = ArrayList()
        adapter = GroupInfoAdapter2(groupList)
        recyclerView.adapter = adapter

        swipeRefreshLayout.setOnRefreshListener {
            presenter!!.refresh()
        }

        adapter!!.setOnLoadMoreListener({
            // Requests the next page only while a cursor exists. Otherwise the footer is set to
            // ended and no request is made.
            if (!TextUtils.isEmpty(nextCursor)){
                presenter!!.loadMore()
            }else{
                adapter!!.loadMoreEnd()
            }
        }, recyclerView)
        adapter!!.setOnItemClickListener { _, _, position ->
            val groupEntity = groupList[position]
            // position indexes groupList directly, because the adapter was built on this same
            // list.
            if (groupEntity != null) {
                LetterGroupDetailsActivity.launcher.startWithAutoEntry(activity, groupEntity.grpId)
            }
        }

        setErrorViewClickListener {
            refreshList()
        }

        setEmptyViewClickListener {
            refreshList()
        }
    }

    companion object {
        fun startActivity(context: Context, uId: Int) {
            val intent = Intent(context, UserJoinGroupListActivity::class.java)
            intent.putExtra("b_key_uid", uId)
            context.startActivity(intent)
        }
    }
}
