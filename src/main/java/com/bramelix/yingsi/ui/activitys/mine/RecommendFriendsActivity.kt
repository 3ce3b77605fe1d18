/*
 * Shows a paged list of recommended users with pull-to-refresh and load-more. initViews creates
 * the presenter, the backing list and the adapter. It also wires the adapter's load-more to
 * loadMore and the refresh layout to onRefresh, and both of those lead to presenter calls whose
 * results arrive in onRecommendUsersLoaded. pageToken is the shared paging state: when it is null
 * or empty, the next result is a first page that replaces the rows; otherwise the result is
 * appended. A main-thread FollowUserEvent subscriber updates the follow flag on matching rows.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bramelix.yingsi.core.bo.FoundRecommendUserEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.events.user.FollowUserEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixriza.app.lib.base.BaseLayoutActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityRecommendFriendsBinding
import unnamed.FoundRecommendUserAdapter
import unnamed.RecommendPresenter
import unnamed.SimpleListener

class RecommendFriendsActivity : BaseLayoutActivity(), SimpleListener {

    /**
     * The adapter holds this same list object, so changing it and then calling
     * notifyDataSetChanged is how the screen is updated.
     */
    private var userList: MutableList<FoundRecommendUserEntity?>? = null
    private var adapter: FoundRecommendUserAdapter? = null
    private var presenter: RecommendPresenter? = null
    /**
     * Token from the last successful load. Null or empty means there is no further page, and it
     * also makes the next result replace the rows instead of appending to them.
     */
    private var pageToken: String? = null
    
    private lateinit var binding: ActivityRecommendFriendsBinding
    private fun getRecyclerView(): RecyclerView = binding.recyclerView
    private fun getSwipeRefreshLayout(): SwipeRefreshLayout = binding.swipeRefreshLayout

    override fun createLayoutView(): View {
        binding = ActivityRecommendFriendsBinding.inflate(layoutInflater)
        return binding.root
    }

    fun initViews() {
        getRecyclerView().layoutManager = LinearLayoutManager(this)

        presenter = RecommendPresenter()
        presenter!!.attach(this)

        userList = ArrayList<FoundRecommendUserEntity?>()
        adapter = FoundRecommendUserAdapter(this, userList!!)
        getRecyclerView().adapter = adapter

        adapter!!.setOnLoadMoreListener({ loadMore() }, getRecyclerView())
        adapter!!.setOnItemClickListener(::onItemClick)

        getSwipeRefreshLayout().setOnRefreshListener(::onRefresh)
    }

    /**
     * initViews must run before loadData, because loadData and every listener dereference presenter
     * and adapter with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        loadData()
    }

    fun loadData() {
        showLoadingView()
        presenter!!.load()
    }

    override fun onDestroy() {
        super.onDestroy()
        // presenter is still null if onCreate failed before initViews, so the check keeps onDestroy
        // from throwing.
        if (presenter != null) {
            presenter!!.detach()
        }
    }

    private fun loadMore() {
        // An empty token means the last page has been reached, so the load-more footer is closed
        // without asking the presenter.
        if (TextUtils.isEmpty(this.pageToken)) {
            adapter!!.loadMoreEnd()
        } else {
            presenter!!.load()
        }
    }

    fun onRefresh() {
        // Clearing the token before refreshing makes onRecommendUsersLoaded clear the old rows
        // when the result arrives.
        pageToken = null
        presenter!!.refresh()
    }

    /** A first page replaces the rows; a null list (a failed load) shows the error view. */
    override fun onRecommendUsersLoaded(users: List<FoundRecommendUserEntity>?, next: String?) {
        getSwipeRefreshLayout().isRefreshing = false
        if (users == null) {
            // With no rows yet, the whole screen shows the error view; with rows already shown,
            // only the footer reports the failure and the list stays.
            if (userList!!.isEmpty()) showError() else adapter!!.loadMoreFail()
            return
        }
        // This check must run before pageToken is overwritten. For example, after onRefresh the
        // token is null, so the old rows are cleared; with a token such as "p2" still set, the new
        // users are appended.
        if (TextUtils.isEmpty(pageToken)) {
            userList!!.clear()
        }
        pageToken = next
        userList!!.addAll(users)
        adapter!!.notifyDataSetChanged()
        if (TextUtils.isEmpty(next)) adapter!!.loadMoreEnd() else adapter!!.loadMoreComplete()
        if (userList!!.isEmpty()) showEmpty() else showContent()
    }

    fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowUserEvent(event: FollowUserEvent) {
        // Events whose page is 11 are ignored.
        if (event.page == 11) {
            return
        }

        if (userList == null || userList!!.isEmpty()) {
            return
        }

        for (entity in userList!!) {
            val userInfo: UserInfoEntity? = entity!!.getUserInfo()
            if (userInfo == null) {
                continue
            }

            // The id is compared as a Long, and every row with that id is updated, not just the
            // first.
            if (userInfo.getUId().toLong() == event.uId) {
                userInfo.setIsFollow(event.isFollow)
            }
        }

        // One full rebind runs after the loop, even when no row matched.
        adapter!!.notifyDataSetChanged()
    }

    companion object
}
