/*
 * Shows the user's wallet screen: asset balances at the top, a paged list of wallet records below,
 * and buttons that open the recharge, income details, withdrawal and exchange screens. onCreate
 * builds the views, which starts loading the first record page, and then asks WalletApi to refresh
 * assets. The voucher and gem balances are written only when a TaskAssetsChangeEvent reaches the
 * main-thread handler, which also reloads the first page. Paging state lives in nextCursor:
 * loadFirstPage replaces the list starting from an empty cursor, loadMoreRecords appends using the
 * stored cursor, and both then re-check whether load-more stays on.
 */
package com.bramelix.yingsi.ui.activitys.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.wallet.WalletRecordList
import com.bramelix.yingsi.core.events.task.TaskAssetsChangeEvent
import com.bramelix.yingsi.ui.activitys.mine.MatchmakerIncomeDetailsActivity
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.app.lib.widget.CustomToolbar

import me.drakeet.multitype.Items

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ActivityWalletBinding
import unnamed.ApiCallback
import unnamed.AppContext
import unnamed.AppLinkHelper
import unnamed.ListUtils
import unnamed.UserApi
import unnamed.WalletAdapter
import unnamed.WalletApi
import unnamed.singleClick

class WalletActivity : BaseLayoutActivity(), SwipeRefreshLayout.OnRefreshListener {
    companion object {

        fun launch(context: Context) {
            context.startActivity(Intent(context, WalletActivity::class.java))
        }
    }

    private lateinit var binding: ActivityWalletBinding
    private lateinit var walletAdapter: WalletAdapter
    /**
     * Cursor returned with the latest page and sent with the next load-more request; while it is
     * empty, updateLoadMoreState keeps load-more off.
     */
    private var nextCursor = ""

    // Load-more stays enabled only while the server returns a next-page cursor
    private fun updateLoadMoreState() {
        walletAdapter.setLoadMoreEnabled(!TextUtils.isEmpty(nextCursor))
    }

    private fun initTracker() {
        AppLinkHelper.initialize()
    }

    /**
     * The adapter is attached before loadFirstPage runs, so its result always has a list to fill.
     * A retry from the error view refreshes assets as well as records. The balance text and the
     * recharge button lead to the same screen, and so do the two income details views.
     */
    private fun initViews() {
        walletAdapter = WalletAdapter()
        binding.recyclerView.setAdapter(walletAdapter)
        binding.recyclerView.addLinearDivider(1, 0.5f, AppContext.getColor(R.color.color_f4f))
        binding.refreshLayout.setOnRefreshListener(this)
        showLoadingView()
        // The loading view stays up until the first-page request answers: success calls
        // showContent, and failure shows the error view because no refresh spinner is running yet.
        loadFirstPage()
        setErrorViewClickListener {
            showLoadingView()
            WalletApi.refreshAssets()
            loadFirstPage()
        }
        walletAdapter.setOnLoadMoreListener(binding.recyclerView) {
            loadMoreRecords()
        }

        singleClick(binding.rechargeButton) {
            RechargeActivity.start(this)
        }

        singleClick(binding.gemValue) {
            RechargeActivity.start(this)
        }

        singleClick(binding.incomeDetailsTitle) {
            MatchmakerIncomeDetailsActivity.start(this)
        }

        singleClick(binding.incomeDetailsButton) {
            MatchmakerIncomeDetailsActivity.start(this)
        }

        singleClick(binding.withdrawalButton) {
            GoldWithdrawalActivity.startWithdrawal(this)
        }

        singleClick(binding.exchangeButton) {
            GoldExchangeActivity.start(this)
        }
    }

    override fun getToolbar(): CustomToolbar {
        return binding.toolbar
    }

    override fun useToolbar(): Boolean {
        return false
    }

    /**
     * The activity's own toolbar is made the support action bar, with a back indicator, before the
     * base setup runs. Its background is cleared after super.initActionBar(), so that clearing is
     * the last change made here.
     */
    override fun initActionBar() {
        setSupportActionBar(getToolbar())
        getToolbar().setTitle(title)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.icon_back_black)
        }
        super.initActionBar()
        getToolbar().background = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initTracker()
        WalletApi.refreshAssets()
    }

    /**
     * Writes both balances, with the gem count followed by a fixed suffix. It then sets the
     * spinner on before reloading, so that a failed reload only stops the spinner instead of
     * replacing the screen with the error view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TaskAssetsChangeEvent) {
        event.assetsBo.let {
            binding.voucherValue.text = "${it.voucher}"
            binding.gemValue.text = "${it.gem}朵"
        }
        binding.refreshLayout.isRefreshing = true
        loadFirstPage()
    }

    override fun onRefresh() {
        WalletApi.refreshAssets()
        loadFirstPage()
    }

    override fun createLayoutView(): View {
        binding = ActivityWalletBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Appends the next page. On error the cursor is left unchanged, so the next load-more trigger
     * asks for the same page again. An empty page still calls addItems, with an empty Items.
     */
    fun loadMoreRecords() {
        UserApi.fetchWalletRecords(nextCursor, object : ApiCallback<WalletRecordList> {
            override fun onSuccess(code: Int, message: String, result: WalletRecordList) {
                binding.refreshLayout.isRefreshing = false
                nextCursor = result.next
                val list = result.list
                val items = Items()
                if (!ListUtils.isEmpty(list)) {
                    items.addAll(list)
                }
                walletAdapter.addItems(items)
                updateLoadMoreState()
            }

            override fun onError(throwable: Throwable) {
                updateLoadMoreState()
            }
        })
    }

    /**
     * Always requests from an empty cursor and replaces every row. Because of this it serves the
     * initial load, pull-to-refresh, error retry and the asset event alike.
     */
    fun loadFirstPage() {
        UserApi.fetchWalletRecords("", object : ApiCallback<WalletRecordList> {
            override fun onSuccess(code: Int, message: String, result: WalletRecordList) {
                binding.refreshLayout.isRefreshing = false
                showContent()
                nextCursor = result.next
                val list = result.list
                val items = Items()
                // An empty result shows the empty view, and setItems with an empty Items still
                // clears any rows from an earlier load.
                if (ListUtils.isEmpty(list)) {
                    binding.emptyView.visibility = View.VISIBLE
                } else {
                    binding.emptyView.visibility = View.GONE
                    items.addAll(list)
                }
                walletAdapter.setItems(items)
                updateLoadMoreState()
            }

            override fun onError(throwable: Throwable) {
                // When a spinner is active (pull-to-refresh or the asset event), the rows already
                // shown are kept and only the spinner stops; otherwise the whole screen switches
                // to the error view.
                if (binding.refreshLayout.isRefreshing) {
                    binding.refreshLayout.isRefreshing = false
                } else {
                    showError()
                }
            }
        })
    }

}
