/*
 * Shows a paged notice list and opens the target of a tapped notice. initViews creates
 * SystemNoticePresenter and an adapter over noticeList, and wires refresh, load-more, item and
 * child taps, and the retry taps on the error and empty views. The presenter answers through the
 * NoticeView callbacks: onRefreshSuccess replaces the rows, onLoadMoreSuccess appends to them, and
 * onNoMoreData and onError cover the other outcomes. Both success callbacks store pageToken, which
 * decides whether load-more stays open. Each first load and each pull-to-refresh calls
 * reportReadNotices before presenter.reload.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.core.bo.mine.UserNoticeEntity
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.xgq.features.personal.PersonalHomePageActivity
import unnamed.AppContext
import unnamed.AppLinkHelper
import unnamed.DynamicListBinding
import unnamed.NoticeAdapter
import unnamed.NoticeView
import unnamed.SystemNoticePresenter

class SystemNoticesActivity : BaseLayoutActivity(), NoticeView {

    private var presenter: SystemNoticePresenter? = null
    private var adapter: NoticeAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Token stored by the last success callback; when it is empty, load-more is ended.
     */
    private var pageToken: String? = null

    /**
     * The adapter holds this same list, so callbacks change it in place and then notify the
     * adapter.
     */
    private var noticeList: MutableList<UserNoticeEntity?>? = null
    
    private lateinit var binding: DynamicListBinding
    private fun getRecyclerView(): RecyclerView = binding.recyclerView
    private fun getSwipeRefreshLayout(): ColorSwipeRefreshLayout = binding.refreshLayout

    override fun createLayoutView(): View {
        binding = DynamicListBinding.inflate(layoutInflater)
        return binding.root
    }

    fun initViews() {
        this.presenter = SystemNoticePresenter()
        this.presenter?.attach(this)

        layoutManager = LinearLayoutManager(asContext())
        getRecyclerView().layoutManager = layoutManager

        getSwipeRefreshLayout().setOnRefreshListener(::onRefresh)

        val mNoticeList = ArrayList<UserNoticeEntity?>()
        this.noticeList = mNoticeList

        adapter = NoticeAdapter(mNoticeList)
        getRecyclerView().adapter = adapter

        adapter?.setOnLoadMoreListener(::onLoadMore, getRecyclerView())
        adapter?.setOnItemClickListener(::onItemClick)
        adapter?.setOnItemChildClickListener(::onChildClick)

        setErrorViewClickListener(::onRetryClick)
        setEmptyViewClickListener(::onEmptyRetryClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        loadInitial()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (presenter != null) {
            presenter!!.detach()
        }
    }

    /**
     * The first load shows the full-screen loading view, then takes the same path as
     * pull-to-refresh.
     */
    fun loadInitial() {
        showLoadingView()
        refreshData()
    }

    /**
     * Retry from the error or empty view goes through loadMore, which calls presenter.refresh, not
     * the reload path used by refreshData.
     */
    private fun reloadData() {
        showLoadingView()
        loadMore()
    }

    private fun onRefresh() {
        refreshData()
    }

    private fun onLoadMore() {
        if (!TextUtils.isEmpty(pageToken)) {
            loadMore()
        } else {
            adapter!!.loadMoreEnd()
        }
    }

    fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        onNoticeClick(position)
    }

    fun onChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ) {
        // Only these two child views open the notice; taps on other child views are ignored.
        if (view.getId() == R.id.text_content_layout
            || view.getId() == R.id.notice_content_text_view
        ) {
            onNoticeClick(position)
        }
    }

    fun onNoticeClick(position: Int) {
        // A null entry at the position makes the tap do nothing.
        val entity: UserNoticeEntity = noticeList!!.get(position) ?: return

        // For deleted content, a toast is shown and nothing is opened.
        if (entity.isCircleDeleted) {
            showToast("该内容已删除")
            return
        }

        // A non-empty url takes precedence. Otherwise a non-system notice opens the operator's
        // home page, and a system notice with no url does nothing.
        if (!TextUtils.isEmpty(entity.url)) {
            AppLinkHelper.openUrl(getActivity(), entity.url)
        } else if (!entity.isSys) {
            PersonalHomePageActivity.start(getActivity(), entity.getuIdInfoOperator())
        }
    }

    private fun refreshData() {
        // Read notices are reported before every reload, so both the first load and each
        // pull-to-refresh send the report.
        cancelRequest()

        if (presenter != null) {
            presenter!!.reload()
        }
    }

    private fun loadMore() {
        if (presenter != null) {
            presenter!!.refresh()
        }
    }

    fun onRetryClick(view: View?) {
        reloadData()
    }

    fun onEmptyRetryClick(view: View?) {
        reloadData()
    }

    /**
     * Runs after each success callback, once the new token has been stored.
     */
    private fun updateLoadMoreState() {
        if (TextUtils.isEmpty(pageToken)) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    override fun onRefreshSuccess(list: List<UserNoticeEntity>, pageToken: String) {
        this.pageToken = pageToken

        noticeList!!.clear()
        if (list.size > 0) {
            noticeList!!.addAll(list)
        }
        adapter!!.notifyDataSetChanged()

        // This is the only success path that stops the refresh spinner.
        getSwipeRefreshLayout().setRefreshing(false)
        updateLoadMoreState()
        updateStatus()
    }

    override fun onLoadMoreSuccess(list: List<UserNoticeEntity>, pageToken: String) {
        this.pageToken = pageToken

        if (list.size > 0) {
            noticeList!!.addAll(list)
        }
        adapter!!.notifyDataSetChanged()
        updateLoadMoreState()
        updateStatus()
    }

    override fun onNoMoreData() {
        // With no rows, this shows the error view rather than the empty view. With rows, it only
        // stops the spinner and does not change the load-more footer.
        if (noticeList == null || noticeList!!.isEmpty()) {
            showError()
        } else {
            getSwipeRefreshLayout().setRefreshing(false)
        }
    }

    override fun onError() {
        if (this.noticeList == null || noticeList!!.isEmpty()) {
            showError()
        } else {
            getSwipeRefreshLayout().setRefreshing(false)
            // Rows that are already shown stay; only the footer reports the failure.
            adapter!!.loadMoreFail()
        }
    }

    private fun updateStatus() {
        if (noticeList == null || noticeList!!.isEmpty()) {
            // The empty view's tap is wired to onEmptyRetryClick, which retries the load.
            showEmptyWithMessage(AppContext.getString(R.string.system_notice_empty))
        } else {
            showContent()
        }
    }

    fun cancelRequest() {
        // The safe call makes this a no-op while presenter is null.
        presenter?.reportReadNotices()
    }

    companion object {
        /**
         * Opens this screen from any Context with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SystemNoticesActivity::class.java))
        }
    }
}
