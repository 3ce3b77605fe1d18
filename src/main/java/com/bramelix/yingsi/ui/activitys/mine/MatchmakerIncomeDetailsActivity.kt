/*
 * Shows a paged, pull-to-refresh list of matchmaker room income entries and opens a bonus record
 * screen for entries that have voucher income. onCreate builds the views and the presenter, then
 * starts the first load. The presenter reports back through the MakerIncomeView callbacks, which
 * either append to or replace the shared incomeEntities list that the adapter also holds. After
 * each result the load-more footer is set from nextCursor and the screen switches between the
 * empty and content views. onDestroy detaches the activity from the presenter through
 * clearListener.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.wallet.MakerRoomIncomeEntity
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.ui.activitys.h5.BrowserActivity
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.ActivityMatchmakerIncomeDetailsBinding
import unnamed.MakerIncomePresenter
import unnamed.MakerIncomeView
import unnamed.MakerRoomIncomeAdapter
import unnamed.ResUtils
import unnamed.ToastUtils

/**
 * 红娘收入明细
 */
class MatchmakerIncomeDetailsActivity : BaseLayoutActivity(), MakerIncomeView {

    private lateinit var binding: ActivityMatchmakerIncomeDetailsBinding

    private val recyclerView get() = binding.recyclerView
    private val swipeRefreshLayout get() = binding.swipeRefreshLayout

    private var presenter: MakerIncomePresenter? = null
    private var adapter: MakerRoomIncomeAdapter? = null
    /**
     * The adapter is given this same list instance, so it is only changed in place and then
     * followed by notifyDataSetChanged, never reassigned.
     */
    private var incomeEntities: MutableList<MakerRoomIncomeEntity>? = null
    /**
     * This is the cursor from the last result. When it is null or empty there are no further
     * pages, and both the load-more listener and updateLoadMoreState end paging.
     */
    private var nextCursor: String? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MatchmakerIncomeDetailsActivity::class.java))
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
        binding = ActivityMatchmakerIncomeDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    fun startInitialLoad() {
        reloadFromStart()
    }

    fun setupViews() {

        // The right toolbar menu opens the divide-rule page from system config in the in-app
        // browser.
        getToolbar().addRightTextMenu(R.string.income_details) {
            BrowserActivity.launcher.start(
                activity, SystemConfigSp.getInstance().makerDivideUrl
            )
        }

        // This must be created before the adapter at the construction below, because the adapter
        // keeps this reference.
        incomeEntities = mutableListOf()

        presenter = MakerIncomePresenter().apply {
            setListener(this@MatchmakerIncomeDetailsActivity)
        }

        recyclerView.layoutManager = LinearLayoutManager(this@MatchmakerIncomeDetailsActivity)
        swipeRefreshLayout.setOnRefreshListener {
            presenter!!.refresh()
        }

        adapter = MakerRoomIncomeAdapter(activity, incomeEntities).apply {
            // The presenter is asked for another page only while a cursor is known. Otherwise the
            // footer is marked as ended, so scrolling to the bottom does not fire a request.
            setOnLoadMoreListener({
                if (!TextUtils.isEmpty(nextCursor)) {
                    presenter!!.loadMore()
                } else {
                    adapter!!.loadMoreEnd()
                }
            }, recyclerView)
            // The position indexes straight into incomeEntities. A voucherRealSum above zero opens
            // the bonus record, and zero or less shows a toast instead.
            setOnItemClickListener { adapter, view, position ->
                val entity = incomeEntities!![position]
                if (entity != null) {
                    if (entity.voucherRealSum > 0) {
                        LiveRoomBonusRecordActivity.Launcher.start(activity, entity)
                    } else {
                        ToastUtils.showAppToastRes(R.string.no_voucher_income)
                    }
                }
            }
        }

        recyclerView.adapter = adapter

        // 点击重试
        setErrorViewClickListener { v -> reloadFromStart() }
        setEmptyViewClickListener { v -> reloadFromStart() }
    }

    /**
     * This is used for the first load and for retries. It shows the loading view and calls the
     * presenter's loadMore, while pull-to-refresh calls refresh instead.
     */
    private fun reloadFromStart() {
        showLoadingView()
        presenter!!.loadMore()
    }


    /**
     * With no entries held, the whole screen shows the error view. Otherwise only the
     * pull-to-refresh spinner is stopped.
     */
    override fun onLoadingFinished() {
        if (incomeEntities == null || incomeEntities!!.size == 0) {
            showError()
        } else {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * A failure with nothing shown takes over the screen. With entries already listed, only the
     * load-more footer shows the failure.
     */
    override fun onError() {
        if (incomeEntities == null || incomeEntities!!.size == 0) {
            showError()
        } else {
            adapter!!.loadMoreFail()
        }
    }

    private fun updateEmptyState() {
        if (incomeEntities == null || incomeEntities!!.size == 0) {
            showEmptyWithMessage(ResUtils.getString(R.string.only_show_last_60_days))
        } else {
            showContent()
        }
    }

    /**
     * A blank cursor ends paging, and any other value lets the footer trigger the next load.
     */
    private fun updateLoadMoreState() {
        if (TextUtils.isEmpty(nextCursor)) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    /**
     * The page is appended to what is held. For example, 20 entries plus a page of 10 gives 30. An
     * empty page still updates the cursor, the footer and the empty state.
     */
    override fun showDetails(details: List<MakerRoomIncomeEntity>, nextCursor: String) {
        this.nextCursor = nextCursor
        if (details.isNotEmpty()) {
            incomeEntities!!.addAll(details)
        }
        adapter!!.notifyDataSetChanged()
        updateLoadMoreState()
        updateEmptyState()
    }

    /**
     * All entries are replaced by this page and the refresh spinner is stopped, so a refresh that
     * returns nothing ends in the empty view.
     */
    override fun showMoreDetails(details: List<MakerRoomIncomeEntity>, nextCursor: String) {
        this.nextCursor = nextCursor
        incomeEntities!!.clear()
        if (details.isNotEmpty()) {
            incomeEntities!!.addAll(details)
        }
        adapter!!.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
        updateLoadMoreState()
        updateEmptyState()
    }

}
