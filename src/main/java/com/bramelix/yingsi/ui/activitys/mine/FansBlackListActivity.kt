/*
 * Shows the user's blacklist as a paged RecyclerView driven by BlackListPresenter, with the
 * activity attached as its BlackListView. Once views are built, each load goes through the
 * presenter. The presenter answers through onRefreshSuccess, which replaces the list,
 * onLoadMoreSuccess, which appends to it, onRemoveSuccess or onError. blackUsers is changed in
 * place and the adapter built from it is told to redraw. nextCursor from the last page decides
 * whether the load-more footer asks for more or shows its end state. PullBlackUserEvent either
 * schedules a refresh for the next onResume or removes the matching row at once.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.mine.UserBlackInfoEntity
import com.bramelix.yingsi.core.events.user.PullBlackUserEvent
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout
import com.bramelix.yingsi.ui.widget.DeleteConfirmDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.xgq.features.personal.PersonalHomePageActivity

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ActivityFansBlackListBinding
import unnamed.BlackListAdapter
import unnamed.BlackListPresenter
import unnamed.BlackListView
import unnamed.ResourceUtils

class FansBlackListActivity : BaseLayoutActivity(), BlackListView {

    /**
     * This is created in initViews. The !! calls elsewhere rely on initViews having run first in
     * onCreate.
     */
    private var presenter: BlackListPresenter? = null
    private var listAdapter: BlackListAdapter? = null
    /**
     * It is replaced in initViews just before the adapter is built, so the adapter receives that
     * instance. Every later add, clear or remove goes through this reference.
     */
    private var blackUsers: MutableList<UserBlackInfoEntity> = ArrayList()
    /**
     * This is the cursor from the latest successful page. A null or empty value means no more
     * pages are offered.
     */
    private var nextCursor: String? = null
    private lateinit var binding: ActivityFansBlackListBinding
    /**
     * It is set when an event reports a user entering the blacklist, and it is consumed on the
     * next onResume.
     */
    private var pendingRefresh = false

    override fun createLayoutView(): View {
        binding = ActivityFansBlackListBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun getRecyclerView(): RecyclerView = binding.recyclerView

    private fun getSwipeRefreshLayout(): ColorSwipeRefreshLayout = binding.swipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        // This must follow initViews, because loadPage calls the presenter with !!.
        loadInitialData()
    }

    fun initViews() {
        getRecyclerView().layoutManager = LinearLayoutManager(this)
        presenter = BlackListPresenter().apply { attachView(this@FansBlackListActivity) }
        blackUsers = mutableListOf()
        listAdapter = BlackListAdapter(blackUsers)
        getRecyclerView().adapter = listAdapter
        getSwipeRefreshLayout().setOnRefreshListener { onSwipeRefresh() }
        listAdapter!!.setOnLoadMoreListener({ onLoadMore() }, getRecyclerView())
        listAdapter!!.setOnItemChildClickListener { adapter, view, position -> onItemChildClick(adapter, view, position) }
        listAdapter!!.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        setEmptyViewClickListener { onEmptyRetryClick(it) }
        setErrorViewClickListener { onErrorRetryClick(it) }
    }

    fun loadInitialData() {
        loadPage()
    }

    private fun onSwipeRefresh() {
        presenter!!.refresh()
    }

    private fun onLoadMore() {
        // With no cursor the footer is switched to its end state instead of asking the presenter
        // for another page.
        if (!TextUtils.isEmpty(nextCursor)) {
            presenter!!.loadNextPage()
        } else {
            listAdapter!!.loadMoreEnd()
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // Only the delete icon opens the dialog. Other child clicks are ignored.
        if (view.id == R.id.iv_delete) {
            val entity = blackUsers[position] ?: return
            showDeleteConfirmDialog(position, entity)
        }
    }

    private fun showDeleteConfirmDialog(position: Int, entity: UserBlackInfoEntity) {
        val dialog = DeleteConfirmDialog(asContext()).apply {
            titleText = ResourceUtils.getString(R.string.s_black_name_delete_tip)
            // The row position captured here is passed to the presenter, which hands it back in
            // onRemoveSuccess for removeAt. uId is widened to Long for the call.
            setOnDeleteClickListener { deleteUser(position, entity.uId.toLong()); true }
        }
        dialog.show()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        blackUsers[position]?.let {
            PersonalHomePageActivity.start(asContext(), it.uId)
        }
    }

    private fun onEmptyRetryClick(view: View?) {
        onRefreshStart()
    }

    private fun onErrorRetryClick(view: View?) {
        onRefreshStart()
    }

    private fun onRefreshStart() {
        loadPage()
    }

    /**
     * This is used for the first load and for the retry taps on the empty and error views. It
     * shows the full-screen loading view and then asks for a page through loadNextPage rather than
     * refresh.
     */
    private fun loadPage() {
        showLoadingView()
        presenter!!.loadNextPage()
    }

    /**
     * The list is replaced, not appended to, and the swipe spinner is stopped. Example: a reply
     * with no users and an empty cursor clears the rows, ends the footer and shows the empty
     * message.
     */
    override fun onRefreshSuccess(users: List<UserBlackInfoEntity>, nextCursor: String) {
        this.nextCursor = nextCursor
        blackUsers.clear()
        if (users.isNotEmpty()) {
            blackUsers.addAll(users)
        }
        listAdapter!!.notifyDataSetChanged()
        getSwipeRefreshLayout().isRefreshing = false
        updateFooterState()
        updateEmptyState()
    }

    /**
     * Unlike a refresh, this keeps the existing rows and leaves the swipe spinner alone.
     */
    override fun onLoadMoreSuccess(users: List<UserBlackInfoEntity>, nextCursor: String) {
        this.nextCursor = nextCursor
        if (users.isNotEmpty()) {
            blackUsers.addAll(users)
        }
        listAdapter!!.notifyDataSetChanged()
        updateFooterState()
        updateEmptyState()
    }

    override fun onRemoveSuccess(position: Int) {
        blackUsers.removeAt(position)
        listAdapter!!.notifyDataSetChanged()
        updateEmptyState()
    }

    override fun onRefreshComplete() {
        getSwipeRefreshLayout().isRefreshing = false
    }

    override fun onError() {
        // With no rows, the full error view replaces the list, and tapping it retries through
        // loadPage. Otherwise the rows stay and only the footer reports the failed page.
        if (blackUsers.isEmpty()) {
            showError()
        } else {
            listAdapter!!.loadMoreFail()
        }
    }

    private fun updateFooterState() {
        // updateFooterState is called after every page and after a removal made by an event, so
        // the footer always follows the latest cursor.
        if (TextUtils.isEmpty(nextCursor)) {
            listAdapter!!.loadMoreEnd()
        } else {
            listAdapter!!.loadMoreComplete()
        }
    }

    private fun updateEmptyState() {
        if (blackUsers.isEmpty()) {
            showEmptyWithMessage(ResourceUtils.getString(R.string.list_empty_end))
        } else {
            showContent()
        }
    }

    fun deleteUser(position: Int, uId: Long) {
        presenter?.removeFromBlackList(position, uId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPullBlackUserEvent(event: PullBlackUserEvent) {
        // Adding a user only sets a flag, and the list reloads on the next onResume. A removal is
        // applied locally: the scan drops the first row whose uId matches. With no match, or an
        // empty list, nothing changes.
        if (event.isInBlack) {
            pendingRefresh = true
        } else if (blackUsers.isNotEmpty()) {
            val targetUId = event.getuId()
            var targetUser: UserBlackInfoEntity? = null
            for (user in blackUsers) {
                if (user.uId == targetUId) {
                    targetUser = user
                    break
                }
            }
            targetUser?.let {
                blackUsers.remove(it)
                listAdapter?.notifyDataSetChanged()
                updateEmptyState()
                updateFooterState()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            // The flag is cleared before refreshing, so any number of events received while away
            // cause a single refresh.
            pendingRefresh = false
            refreshOnResume()
        }
    }

    private fun refreshOnResume() {
        presenter?.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching here means presenter replies that arrive after destruction are not meant to
        // reach this view.
        presenter?.detachView()
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, FansBlackListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
