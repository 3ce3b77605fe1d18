/*
 * Shows a paged list of income detail records for one live room, with a summary header built from
 * the MakerRoomIncomeEntity passed in the launching Intent. The activity acts as the
 * IncomeDetailsView for an IncomeDetailsPresenter. It asks the presenter for pages, and the
 * presenter answers through showDetails, showMoreDetails, onLoadingFinished and onError, which
 * edit the incomeDetails list the adapter is built over. The nextCursor stored with each answer
 * decides whether scrolling to the bottom asks for another page or ends loading. initViews must
 * run before loadInitialData, because fetching uses the presenter that initViews creates.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.wallet.MakerRoomIncomeDetailsEntity
import com.bramelix.yingsi.core.bo.wallet.MakerRoomIncomeEntity
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.ActivityLiveRoomBonusRecordBinding
import unnamed.IncomeDetailsPresenter
import unnamed.IncomeDetailsView
import unnamed.MakerRoomIncomeAdapter2
import unnamed.ResourceUtils

/**
 * 直播间分红记录页面。
 */
class LiveRoomBonusRecordActivity : BaseLayoutActivity(), IncomeDetailsView {

    /**
     * Rows shown by the adapter. The list is created empty in initViews and changed in place, and
     * every change here is followed by notifyDataSetChanged.
     */
    private var incomeDetails: MutableList<MakerRoomIncomeDetailsEntity>? = null
    private var adapter: MakerRoomIncomeAdapter2? = null
    private var presenter: IncomeDetailsPresenter? = null

    private var incomeEntity: MakerRoomIncomeEntity? = null
    /**
     * Paging cursor from the latest result. Null or empty means there is no further page, so a
     * load-more request ends loading instead of calling the presenter.
     */
    private var nextCursor: String? = null
    /**
     * Set in createLayoutView; the recyclerView and swipeRefreshLayout getters throw if they are
     * read before that.
     */
    private lateinit var binding: ActivityLiveRoomBonusRecordBinding

    private val recyclerView: RecyclerView
        get() = binding.recyclerView

    private val swipeRefreshLayout: ColorSwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    /**
     * Falls back to 0 when no entity was passed, so a null extra still gives a room id.
     */
    override fun getRoomId(): Long {
        return incomeEntity?.rmId ?: 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives null here rather than failing. That later hides the summary header
        // and makes getRoomId return 0. It is read before initViews because addSummaryHeader needs
        // it.
        incomeEntity = intent.getSerializableExtra(Launcher.INTENT_KEY_DATA) as MakerRoomIncomeEntity?
        // 初始化界面控件
        initViews()
        // 加载初始数据
        loadInitialData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unhooks this activity from the presenter when the activity is destroyed.
        presenter?.detachView()
    }

    override fun createLayoutView(): View {
        binding = ActivityLiveRoomBonusRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    fun loadInitialData() {
        fetchPage()
    }

    fun initViews() {
        // Presenter 初始化
        presenter = IncomeDetailsPresenter()
        // The view must be set before any load call, because results come back through this
        // activity's IncomeDetailsView methods.
        presenter!!.setView(this)

        // 初始化数据结构
        incomeDetails = mutableListOf()

        // RecyclerView 初始化
        recyclerView.layoutManager = LinearLayoutManager(asContext())
        // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener { onSwipeRefresh() }

        // Adapter 绑定
        adapter = MakerRoomIncomeAdapter2(getActivity(), incomeDetails!!)
        // The adapter must exist before addSummaryHeader runs, since the header goes through
        // adapter?.addHeaderView and would be dropped while adapter is null.
        recyclerView.adapter = adapter
        // 上拉加载
        adapter!!.setOnLoadMoreListener({ onLoadMoreRequested() }, recyclerView)

        // 初始化重试按钮
        setEmptyViewClickListener { v -> onEmptyRetryClick(v) }
        setErrorViewClickListener { v -> onErrorRetryClick(v) }

        // 摘要信息
        addSummaryHeader()
    }

    override fun onError() {
        // With no rows yet, the whole page switches to the error view. Once rows exist, only the
        // load-more footer reports the failure, so the list stays visible.
        if (incomeDetails.isNullOrEmpty()) {
            showError()
        } else {
            adapter!!.loadMoreFail()
        }
    }

    private fun onErrorRetryClick(v: View) {
        fetchPage()
    }

    private fun onEmptyRetryClick(v: View) {
        fetchPage()
    }

    /**
     * The initial load and both retry buttons come through here: the loading view is shown, then
     * the presenter is asked for a page.
     */
    private fun fetchPage() {
        showLoadingView()
        presenter!!.loadMore()
    }

    private fun onLoadMoreRequested() {
        // A non-empty cursor means more pages exist. Otherwise the footer is told loading has
        // ended, so it stops asking.
        if (!TextUtils.isEmpty(nextCursor)) {
            presenter!!.loadMore()
            return
        }
        adapter!!.loadMoreEnd()
    }

    private fun onSwipeRefresh() {
        // Pull-to-refresh goes through reload rather than loadMore. showMoreDetails is the
        // callback that clears the list and stops the refresh spinner.
        presenter!!.reload()
    }

    override fun onLoadingFinished() {
        // An empty list after loading finishes is treated as an error. Otherwise only the refresh
        // spinner is stopped.
        if (incomeDetails.isNullOrEmpty()) {
            showError()
        } else {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun showDetails(details: List<MakerRoomIncomeDetailsEntity>, nextCursor: String) {
        this.nextCursor = nextCursor

        // Appends the page to the existing rows. An empty page adds nothing but still updates the
        // cursor, the footer and the empty state.
        if (details.isNotEmpty()) {
            incomeDetails!!.addAll(details)
        }
        adapter!!.notifyDataSetChanged()
        updateLoadMoreState()
        updateEmptyState()
    }

    override fun showMoreDetails(details: List<MakerRoomIncomeDetailsEntity>, nextCursor: String) {
        this.nextCursor = nextCursor
        // Unlike showDetails, this replaces the rows. Clearing first means a result of 3 rows
        // after 10 were shown leaves 3, not 13.
        incomeDetails!!.clear()
        if (details.isNotEmpty()) {
            incomeDetails!!.addAll(details)
        }
        adapter!!.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false

        updateLoadMoreState()
        updateEmptyState()
    }

    private fun updateLoadMoreState() {
        // Runs after each result. The footer ends when the cursor is null or empty and otherwise
        // completes, so the next scroll to the bottom can load more.
        if (TextUtils.isEmpty(nextCursor)) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    private fun updateEmptyState() {
        // Shows the list when it has rows, else an empty view with the live-room bonus message.
        if (incomeDetails != null && incomeDetails!!.size != 0) {
            showContent()
        } else {
            showEmptyWithMessage(ResourceUtils.getString(R.string.empty_message_live_room_bonus_info))
        }
    }

    /**
     * 添加摘要信息。
     */
    private fun addSummaryHeader() {
        var header = LayoutInflater.from(asContext()).inflate(R.layout.inflater_maker_live_room_header_layout, null)
        var startAndEndTimeTv = header.findViewById<TextView>(R.id.startAndEndTime_tv)
        var realAmt = header.findViewById<TextView>(R.id.realVoucher_tv)

        // 待显示的数据
        if (incomeEntity == null) {
            // Without an entity the header is never added to the adapter, so no summary row
            // appears.
            header.visibility = View.GONE
            return
        }

        header.visibility = View.VISIBLE
        // Fills the time range and the real voucher sum from the entity passed at launch.
        startAndEndTimeTv!!.text = incomeEntity!!.liveStartAndEndTime
        realAmt!!.text = incomeEntity!!.voucherRealSumText

        adapter?.addHeaderView(header)
    }

    companion object Launcher {
        private const val INTENT_KEY_DATA = "b_key_data"

        /**
         * Null is allowed here; the activity then opens with no summary header and room id 0.
         */
        fun start(context: Context, makerRoomIncomeEntity: MakerRoomIncomeEntity?) {
            val intent = Intent(context, LiveRoomBonusRecordActivity::class.java)
                    .apply { putExtra(INTENT_KEY_DATA, makerRoomIncomeEntity) }
            context.startActivity(intent)
        }

    }
}
