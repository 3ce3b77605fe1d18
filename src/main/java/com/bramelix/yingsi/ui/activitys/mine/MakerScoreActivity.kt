/*
 * Shows the current user's maker score: a header with the total score, a paged list of
 * MakerScoreEntity records, and a toolbar item that opens MakerScoreRuleActivity with the rule
 * data. Users who are not makers get a toast, and the activity finishes before any views or
 * presenter are set up. As the MakerScoreView, it starts loads through loadScoreInfo and loadMore
 * on a MakerScorePresenter. It receives the total in showMakerScoreInfo and the records in
 * showMakerScores, which appends, or showMoreMakerScores, which replaces. The nextCursor from the
 * last result decides whether another page may be requested.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.mine.MakerScoreEntity
import com.bramelix.yingsi.core.bo.mine.MakerScoreInfoEntity
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.CollectionUtils
import unnamed.MakerScoreAdapter
import unnamed.MakerScorePresenter
import unnamed.MakerScoreView
import unnamed.RecyclerSwipeRefreshBinding
import unnamed.ToastUtils

/**
 * 媒人积分明细界面。
 */
class MakerScoreActivity : BaseLayoutActivity(), MakerScoreView {
    /**
     * Rows shown by the adapter, which is built over this list. Every change here is followed by
     * notifyDataSetChanged.
     */
    private val scoreList: MutableList<MakerScoreEntity> = mutableListOf()
    //@formatter:off
    private var scoreInfo: MakerScoreInfoEntity? = null
    private var presenter: MakerScorePresenter? = null
    private var adapter: MakerScoreAdapter? = null
    /**
     * Cursor from the latest result. Null or empty means the list has no further page.
     */
    private var nextCursor: String? = null

    /**
     * Assigned from the header in addHeaderView. showMakerScoreInfo writes to it through a safe
     * call, so an unset header is skipped.
     */
    private var integralText: TextView? = null  // 总积分数
    private var footerText: TextView? = null    // 积分明细

    private lateinit var binding: RecyclerSwipeRefreshBinding
    private val recyclerView: RecyclerView
        get() = binding.recyclerView

    private val swipeRefreshLayout: ColorSwipeRefreshLayout
        get() = binding.swipeRefreshLayout
    //@formatter:on

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This check runs before initViews, so for a non-maker the presenter stays null.
        // onDestroy's safe call covers that case.
        if (!isMaker) {
            showMakerOnlyToast()
            finish()
            return
        }

        val pageHeader = getToolbar()
        // Adds the score-rule menu item. A tap only does something once score info has arrived.
        pageHeader.addRightTextMenu("积分说明") { v -> onScoreRuleClick(v) }

        // 初始化界面控件
        initViews()
        // 加载初始数据
        loadInitialData()
    }

    private fun onScoreRuleClick(v: View) {
        // A tap before showMakerScoreInfo has stored data opens nothing.
        if (scoreInfo == null) {
            return
        }

        MakerScoreRuleActivity.startWithReward(asContext(), scoreInfo!!.remarkData)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Safe call, because the non-maker path finishes before the presenter is created.
        presenter?.detachView()
    }

    override fun createLayoutView(): View {
        binding = RecyclerSwipeRefreshBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun loadScoreInfo() {
        presenter?.loadScoreInfo()
    }

    fun addHeaderView() {
        var header = LayoutInflater.from(this).inflate(R.layout.inflater_maker_score_header, null)

        // 总积分数...
        integralText = header.findViewById<TextView>(R.id.integral_tv)
        // 积分明细...
        footerText = header.findViewById<TextView>(R.id.footer_tv)

        // Needs the adapter to exist, which is why initViews calls this last.
        adapter?.addHeaderView(header)
    }

    fun loadInitialData() {
        refreshAll()
    }

    fun initViews() {
        presenter = MakerScorePresenter()
        presenter!!.setView(this)

        // 重试相关
        setErrorViewClickListener { v -> onErrorRetryClick(v) }
        setEmptyViewClickListener { v -> onEmptyRetryClick(v) }

        // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener { onSwipeRefresh() }
        // RecyclerView 初始化
        recyclerView.layoutManager = LinearLayoutManager(this)

        // Adapter 绑定
        adapter = MakerScoreAdapter(scoreList)
        recyclerView.adapter = adapter
        // 上拉加载
        adapter!!.setOnLoadMoreListener({ onLoadMoreRequested() }, recyclerView)

        addHeaderView()
    }

    override fun onError() {
        // With no rows, the whole page shows the error view. Otherwise only the load-more footer
        // reports the failure, and the list stays.
        if (CollectionUtils.isEmpty(scoreList)) {
            showError()
        } else {
            adapter!!.loadMoreFail()
        }
    }

    private fun onErrorRetryClick(v: View) {
        refreshAll()
    }

    private fun onEmptyRetryClick(v: View) {
        refreshAll()
    }

    /**
     * The initial load and both retries go through here. Only presenter.loadScoreInfo is called;
     * this activity asks for list pages only through loadMore.
     */
    private fun refreshAll() {
        showLoadingView()
        loadScoreInfo()
    }

    private fun onLoadMoreRequested() {
        // A non-empty cursor requests the next page. Otherwise the footer is told loading has
        // ended.
        if (!TextUtils.isEmpty(nextCursor)) {
            presenter!!.loadMore()
            return
        }
        adapter!!.loadMoreEnd()
    }

    private fun onSwipeRefresh() {
        // Pull-to-refresh calls loadScoreInfo as well, but without showing the full loading view.
        loadScoreInfo()
    }

    override fun onRefreshFailed() {
        // Stops the spinner in every case. The error page appears only when no rows exist;
        // otherwise the old rows stay.
        swipeRefreshLayout.isRefreshing = false
        if (CollectionUtils.isEmpty(scoreList)) {
            showError()
        }
    }

    override fun showMakerScores(details: List<MakerScoreEntity>, nextCursor: String) {
        this.nextCursor = nextCursor

        // Appends the page. An empty page still updates the cursor, the footer and the empty
        // state.
        if (details.isNotEmpty()) {
            scoreList.addAll(details)
        }
        adapter!!.notifyDataSetChanged()
        updateLoadMoreState()
        updateEmptyState()
    }

    override fun showMoreMakerScores(details: List<MakerScoreEntity>, nextCursor: String) {
        this.nextCursor = nextCursor
        // Replaces the rows. For example, 4 new records after 20 shown leaves 4.
        scoreList.clear()
        if (details.isNotEmpty()) {
            scoreList.addAll(details)
        }
        adapter!!.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false

        updateLoadMoreState()
        updateEmptyState()
    }

    private fun updateLoadMoreState() {
        // The footer ends on a null or empty cursor and otherwise completes, which allows the next
        // load-more.
        if (TextUtils.isEmpty(nextCursor)) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    private fun updateEmptyState() {
        // Shows the empty view when there are no rows and the list otherwise.
        if (CollectionUtils.isEmpty(scoreList)) {
            showEmpty()
        } else {
            showContent()
        }
    }

    /**
     * 展示积分信息内容。
     */
    override fun showMakerScoreInfo(data: MakerScoreInfoEntity) {
        // Kept so the rule menu can pass its remarkData on.
        scoreInfo = data
        integralText?.text = data.integralNumText
    }

    /**
     * 当前用户是否为媒人。
     */
    private val isMaker: Boolean
        get() = UserInfoSp.getInstance().isMaker > 0

    /**
     * A private companion function can still be called from the class's own onCreate.
     */
    companion object MakerGuard {
        private fun showMakerOnlyToast() {
            ToastUtils.showCenteredToast("仅允许媒人查看积分")
        }
    }
}
