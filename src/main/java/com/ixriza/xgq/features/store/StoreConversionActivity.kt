/*
 * Screen for converting roses into gold coins. It loads the account balance through
 * StoreConversionViewModel and shows the gold and rose balances. It also checks the typed gold
 * amount before an exchange is confirmed. The view model's balance LiveData fills the title and
 * footer, and the rose count is read straight from Balance on every update and on resume. The
 * amount rule runs twice: the TextWatcher previews the rose cost in the subtitle, and the click
 * handler checks it again before choosing between a recharge dialog and an exchange confirmation.
 * The empty and error states appear only while no balance has loaded yet.
 */
package com.ixriza.xgq.features.store

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.bramelix.yingsi.ui.activitys.wallet.RechargeActivity
import com.ixriza.app.lib.base.BaseVMActivity
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.xgq.features.store.dialog.StoreConfirmDialog
import unnamed.Balance
import unnamed.InputBarBinding
import unnamed.onClick

class StoreConversionActivity : BaseVMActivity<StoreConversionViewModel>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, StoreConversionActivity::class.java))
        }

        /**
         * Retry handler for the error view; it repeats the balance fetch and ignores the clicked
         * view.
         */
        private fun onRetryClick(activity: StoreConversionActivity, view: View) {
            activity.viewModel.fetchBalance()
        }
    }

    override fun onRequestComplete() {
        super.onRequestComplete()
        // The empty state is shown only when no balance has arrived, so a refresh that finishes
        // after a successful load keeps the loaded content visible.
        if (viewModel.getBalance().getValue() == null) {
            showEmpty()
        }
    }

    override fun onHttpError(e: HttpRequestException) {
        super.onHttpError(e)
        // As with the empty state, an error after a successful load leaves the content in place
        // rather than replacing it with the error view.
        if (viewModel.getBalance().getValue() == null) {
            showError()
            setErrorViewClickListener { view: View -> onRetryClick(this, view) }
        }
    }

    override fun initData() {
        super.initData()
        viewModel.fetchBalance()
    }

    override fun createLayoutView(): View {
        binding = InputBarBinding.inflate(getLayoutInflater())
        return binding.getRoot()
    }

    override fun initListeners() {
        super.initListeners()
        binding.customText.onClick {
            val goldText: String = binding.inputText.getText().toString()
            if (goldText.isEmpty()) {
                showToast("金币数不能为空")
                return@onClick
            }
            // The amount must be a multiple of 10
            if (goldText.length < 2 || !goldText.endsWith("0")) {
                showToast("金币数需为10的整倍数")
                return@onClick
            }
            val gold = goldText.toInt()
            // Each rose covers 10 gold, so "120" needs 12 roses. With 11 roses, 110 < 120, and the
            // recharge dialog is shown instead of the confirmation.
            if (Balance.roseCount() * 10 < gold) {
                StoreConfirmDialog.show(
                    this,
                    "你的玫瑰不够了，购买玫瑰兑换金币吧",
                    "充值",
                    {
                        RechargeActivity.start(this)
                        true
                    })
                return@onClick
            }
            StoreConfirmDialog.show(
                this,
                "是否确认兑换金币",
                "确定",
                {
                    // The exchange starts only after the user confirms. The view model drops the
                    // request if an earlier exchange is still active.
                    viewModel.exchangeGold(gold)
                    true
                })
        }
        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val goldText = if (editable == null) "" else editable.toString()
                if (goldText.length >= 2 && goldText.endsWith("0")) {
                    val gold = goldText.toInt()
                    // Live cost preview: "150" shows 15 roses. The division is exact because the
                    // text has already been checked to end in 0.
                    binding.subtitleText.setText("${gold / 10} 玫瑰")
                } else {
                    binding.subtitleText.setText("金币数需为10的整倍数")
                }
            }
        })
    }

    override fun initArgs() {
        super.initArgs()
        // Blanks the title until observeData receives the first balance.
        binding.titleText.setText("")
    }

    override fun observeData() {
        super.observeData()
        viewModel.getBalance().observe(
            this
        ) { account ->
            binding.titleText.setText("金币余额：${account.gold}")
            // The rose count is not part of the account object, so it is read again from Balance
            // whenever the gold balance changes.
            binding.footerText.setText("玫瑰余额：${Balance.roseCount()}")
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the rose count each time the screen resumes, including on return from
        // RechargeActivity opened by the recharge dialog.
        binding.footerText.setText("玫瑰余额：${Balance.roseCount()}")
    }

    fun onNetworkRestored() {
        // Requests the balance again; the empty and error handling above decides what is shown if
        // this fetch fails too.
        viewModel.fetchBalance()
    }

    override fun getViewModelClass(): Class<StoreConversionViewModel> {
        return StoreConversionViewModel::class.java
    }

    /**
     * Assigned in createLayoutView. Every other callback reads it, so they must run after the
     * layout is created.
     */
    private lateinit var binding: InputBarBinding
}
