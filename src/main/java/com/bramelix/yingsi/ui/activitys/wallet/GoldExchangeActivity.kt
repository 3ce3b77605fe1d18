/*
 * Lists the gold exchange options in a three-column grid and carries out an exchange once the user
 * confirms it. initViews builds the adapter and spacing, fills the balance labels from Balance and
 * starts loadExchangeList. A GoldExchangeClickEvent opens a confirm dialog whose positive button
 * calls exchange. A successful exchange saves the returned assets through LoginSp and posts a
 * GoldConfChangeEvent carrying the new voucher info. Both requests report through ApiCallback,
 * moving the base status layout between its loading, content and error states.
 */
package com.bramelix.yingsi.ui.activitys.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.wallet.ExchangeEntity
import com.bramelix.yingsi.core.bo.wallet.ExchangeList
import com.bramelix.yingsi.core.bo.wallet.ExchangeResultEntity
import com.bramelix.yingsi.core.events.task.TaskAssetsChangeEvent
import com.bramelix.yingsi.core.events.wallet.GoldConfChangeEvent
import com.bramelix.yingsi.core.events.wallet.GoldExchangeClickEvent
import com.bramelix.yingsi.core.sp.LoginSp
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.account.BondRankingListDetailsActivity
import com.ixriza.app.lib.base.BaseLayoutActivity
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiCallback
import unnamed.Balance
import unnamed.ConfirmDialog
import unnamed.DensityUtils
import unnamed.EventDispatcher
import unnamed.ExchangeAdapter
import unnamed.GoldExchangeBinding
import unnamed.ListUtils
import unnamed.MultiTypeBaseAdapter
import unnamed.SpacingItemDecoration
import unnamed.WalletApi
import unnamed.singleClick

/**
 * 金币兑换
 */
class GoldExchangeActivity: BaseLayoutActivity() {

    private lateinit var binding: GoldExchangeBinding
    private lateinit var adapter: MultiTypeBaseAdapter

    override fun createLayoutView(): View {
        binding = GoldExchangeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    private val recyclerView: CustomRecyclerView get() = binding.recyclerView
    val curGold: TextView get() = binding.curGold
    val totalGold: TextView get() = binding.totalGold

    private fun initViews() {
        initStatusLayout()

        // Registers ExchangeAdapter as the binder for ExchangeEntity rows, so the type index read
        // for the spacing map below already exists.
        adapter = MultiTypeBaseAdapter().apply { register(ExchangeEntity::class.java, ExchangeAdapter()) }
        recyclerView.setLayoutManager(GridLayoutManager(this, 3))

        recyclerView.adapter = adapter

        val spacing = DensityUtils.dp2px(this, 20f)
        val spacingArr = SparseArray<SpacingItemDecoration.ItemSpacing>()
        val itemSpacing = SpacingItemDecoration.ItemSpacing(spacing, spacing, false, false)
        // The spacing map is keyed by the type-pool index of ExchangeEntity, so this item spacing
        // applies to exchange cells. The same 20 dp pixel value is passed as both spacing
        // arguments.
        spacingArr.put(adapter.typePool.firstIndexOf(ExchangeEntity::class.java), itemSpacing)
        val itemDecoration = SpacingItemDecoration(spacingArr)
        recyclerView.addItemDecoration(itemDecoration)

        // Retrying from the error view only repeats the list request and leaves the balance labels
        // as they are.
        setErrorViewClickListener { v ->
            loadExchangeList()
        }

        binding.rankingEntry.singleClick {
            openBondRankingList()
        }

        // Balances are read from Balance without any request, so they appear before the exchange
        // list arrives.
        refreshGoldText()
        loadExchangeList()
    }

    fun refreshGoldText() {
        val curGoldV = Balance.getCurrentGold()
        val totalGoldV = Balance.getTotalGold()
        totalGold.text = "$totalGoldV"
        curGold.text = "$curGoldV"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GoldExchangeClickEvent) {
        ConfirmDialog(this)
            .setTitle("")
            .setContent(R.string.exchange_tips1)
            .setPositiveButton(R.string.confirm)
            .setNegativeButton(R.string.cancel)
            .setPositiveCallback {
                exchange(event)
                false
            }
            .show()
    }

    fun exchange(event: GoldExchangeClickEvent) {
        // The progress message is dismissed in both callbacks, so every outcome of the request
        // closes it.
        showProgressMessage(getString(R.string.double_check_tips2))
        WalletApi.fetchExchangeResult(event.item.verId, object : ApiCallback<ExchangeResultEntity> {

            override fun onSuccess(code: Int, message: String, data: ExchangeResultEntity?) {
                dismissProgress()
                // A null body closes the progress message but shows no toast and saves nothing.
                if (data == null) return
                showToastRes(R.string.exchange_success)
                // Assets are only persisted here; the gold labels on this screen change only when
                // a TaskAssetsChangeEvent arrives.
                LoginSp.getInstance().saveAssets(data.accountInfo)
                EventDispatcher.getInstance().post(GoldConfChangeEvent(data.voucherInfo))
            }

            override fun onFailure(throwable: Throwable) {
                dismissProgress()
                showToast(throwable.message)
            }

        })
    }

    fun openBondRankingList() {
        BondRankingListDetailsActivity.start(this, UserInfoSp.getInstance().uid.toLong())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TaskAssetsChangeEvent?) {
        refreshGoldText()
    }

    fun loadExchangeList() {
        showLoadingView()
        WalletApi.fetchExchangeList(object : ApiCallback<ExchangeList> {
            override fun onSuccess(code: Int, message: String, data: ExchangeList?) {
                showContent()
                // A missing body is treated as an empty list. An empty list leaves the adapter's
                // current items in place while the content view is still shown.
                val safeData = data ?: ExchangeList()
                val list = safeData.list
                if (!ListUtils.isEmpty(list)) {
                    adapter.setItems(Items(list))
                }
            }

            override fun onFailure(throwable: Throwable) {
                showError()
            }

        })
    }

    companion object Launcher {

        fun start(context: Context) {
            context.startActivity(Intent(context, GoldExchangeActivity::class.java))
        }

    }

}
