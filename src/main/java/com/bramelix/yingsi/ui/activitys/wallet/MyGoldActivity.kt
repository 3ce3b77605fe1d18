/*
 * Shows the user's current and total gold and the cash value of their vouchers, with entry points
 * to exchange, withdrawal and the ranking list. Every onStart calls loadGoldConf, which shows the
 * loading view only while goldConf is still null. The fetched config and any GoldConfChangeEvent
 * both pass through showGoldConf, which rereads the balances from Balance and formats voucherCash.
 * TaskAssetsChangeEvent refreshes only the two balance labels.
 */
package com.bramelix.yingsi.ui.activitys.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.wallet.GoldConfEntity
import com.bramelix.yingsi.core.events.task.TaskAssetsChangeEvent
import com.bramelix.yingsi.core.events.wallet.GoldConfChangeEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.account.BondRankingListDetailsActivity
import com.ixriza.app.lib.base.BaseLayoutActivity
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiCallback
import unnamed.Balance
import unnamed.FormatUtils
import unnamed.MyGoldBinding
import unnamed.WalletApi
import unnamed.singleClick

/**
 * 我的金币
 */
class MyGoldActivity : BaseLayoutActivity() {

    private lateinit var binding: MyGoldBinding

    private val curGold: TextView get() = binding.curGold
    private val totalGold: TextView get() = binding.totalGold
    val withdrawalValue: TextView get() = binding.withdrawalValue

    override fun createLayoutView(): View {
        binding = MyGoldBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getToolbar().setDrawBottomLine(false)
        initViews()
    }

    private fun initViews() {
        initStatusLayout()
        setErrorViewClickListener { v ->
            loadGoldConf()
        }
        binding.btnExchange.singleClick {
            onClickBtn(it)
        }
        binding.btnWithdrawal.singleClick {
            onClickBtn(it)
        }

        binding.rankingEntry.singleClick {
            openBondRankingList()
        }
    }

    fun openBondRankingList() {
        var uid = UserInfoSp.getInstance().uid
        BondRankingListDetailsActivity.start(this, uid.toLong())
    }

    /**
     * Both buttons share this handler and are told apart by view id; any other id does nothing.
     */
    fun onClickBtn(v: View) {
        when (v.id) {
            R.id.btn_withdrawal -> {
                openWithdrawal()
            }
            R.id.btn_exchange -> {
                GoldExchangeActivity.start(this)
            }
        }
    }

    private var goldConf: GoldConfEntity? = null

    /**
     * The balances come from Balance rather than from data; only the withdrawal value is taken
     * from the config.
     */
    fun showGoldConf(data: GoldConfEntity) {
        refreshBalances()
        withdrawalValue.text = FormatUtils.formatCash(data.voucherCash)
    }

    fun refreshBalances() {
        val curGoldV = Balance.getCurrentGold()
        val totalGoldV = Balance.getTotalGold()
        totalGold.text = "$totalGoldV"
        curGold.text = "$curGoldV"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GoldConfChangeEvent) {
        showGoldConf(event.item)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TaskAssetsChangeEvent?) {
        refreshBalances()
    }

    /**
     * Runs each time the screen becomes visible, for example on returning from exchange or
     * withdrawal, so the config is fetched again each time.
     */
    override fun onStart() {
        super.onStart()
        loadGoldConf()
    }

    fun openWithdrawal() {
        GoldWithdrawalActivity.startWithdrawal(this)
    }

    fun loadGoldConf() {
        // Only the first load shows the loading view; once goldConf is set, later reloads keep the
        // current content visible.
        if (goldConf == null) {
            showLoadingView()
        }
        WalletApi.fetchGoldConfig(object : ApiCallback<GoldConfEntity> {
            override fun onSuccess(code: Int, message: String, data: GoldConfEntity?) {
                // With a null body the status layout is left as it was, so a first load stays on
                // its loading view.
                if (data == null) return

                showContent()
                goldConf = data
                showGoldConf(data)
            }

            override fun onFailure(throwable: Throwable) {
                showError()
            }

        })
    }



    companion object Launcher {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyGoldActivity::class.java))
        }
    }

}
