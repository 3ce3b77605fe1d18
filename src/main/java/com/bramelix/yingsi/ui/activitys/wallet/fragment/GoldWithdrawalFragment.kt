/*
 * Lets the user withdraw an available balance to either a bank card or a WeChat account, picking
 * one mode from a stored flag when the view is created. Loading runs in a chain: bindByMode
 * fetches the binding status for the current mode, stores it in LoginSp and redraws the bind row,
 * then refreshGoldConf loads the balance config into goldConf. Submitting a withdrawal and the
 * max-amount button both need goldConf, so they do nothing until that chain has succeeded once.
 * All amounts are handled in pennies and converted to yuan only for display. A successful
 * withdrawal saves the returned assets and refreshes the config again, and EventBus events rerun
 * parts of the chain.
 */
package com.bramelix.yingsi.ui.activitys.wallet.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.PlatformEntity
import com.bramelix.yingsi.core.bo.mine.BindBankResultBo
import com.bramelix.yingsi.core.bo.task.ApplyResultBo
import com.bramelix.yingsi.core.bo.task.CashBindBo
import com.bramelix.yingsi.core.bo.wallet.GoldConfEntity
import com.bramelix.yingsi.core.events.task.BindBankCardEvent
import com.bramelix.yingsi.core.events.task.TaskAssetsChangeEvent
import com.bramelix.yingsi.core.events.wallet.GoldConfChangeEvent
import com.bramelix.yingsi.core.sp.LoginSp
import com.bramelix.yingsi.core.sp.SelfConfigSp
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.ui.activitys.h5.BindBankCardBrowserActivity
import com.bramelix.yingsi.ui.activitys.mine.BankCardWithdrawalStatusActivity
import com.bramelix.yingsi.ui.activitys.mine.BindBankCardActivity
import com.bramelix.yingsi.ui.widget.MoneyEditText
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiCallback
import unnamed.ApiSubscriber
import unnamed.BaseToolbarFragment
import unnamed.BusProvider
import unnamed.FormatUtils
import unnamed.FragmentGoldWithdrawalBinding
import unnamed.Logger3
import unnamed.TextObservables
import unnamed.ResourceUtils
import unnamed.WalletApi
import unnamed.WechatAuth
import unnamed.onThrottleClick

class GoldWithdrawalFragment : BaseToolbarFragment() {
    private lateinit var binding: FragmentGoldWithdrawalBinding
    /**
     * Holds the latest config from fetchGoldConfig. It stays null until the first successful
     * fetch, and a null body in a later fetch leaves the previous value in place.
     */
    private var goldConf: GoldConfEntity? = null
    /**
     * True selects bank-card binding and applyCashByChannel; false selects WeChat binding and
     * applyCash. It is set once in onViewCreated, and every later branch reads it.
     */
    private var bankCardMode: Boolean = true

    /**
     * These getters read through binding on each access, so they work only after
     * inflateContentView has assigned it.
     */
    private val bankCardBindLayout: View
        get() = binding.bankCardBindLayout

    private val bankCardBindStatus: TextView
        get() = binding.bankCardBindStatusTv

    private val btnWithdrawal: TextView
        get() = binding.btnWithdrawal

    private val moneyEditText: MoneyEditText
        get() = binding.moneyEdt

    private val moneyText: TextView
        get() = binding.moneyText

    private val totalWithdrawalText: TextView
        get() = binding.totalWithdrawalText

    private val wechatBindLayout: View
        get() = binding.wechatBindLayout

    private val wechatBindStatus: TextView
        get() = binding.wechatBindStatus

    override fun inflateContentView(): View {
        binding = FragmentGoldWithdrawalBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The mode is the inverse of the stored WeChat flag, and the layout visibility below
        // follows it.
        bankCardMode = !SelfConfigSp.getInstance().isCashWeChat
        if (bankCardMode) {
            wechatBindLayout.visibility = View.GONE
            bankCardBindLayout.visibility = View.VISIBLE
        } else {
            wechatBindLayout.visibility = View.VISIBLE
            bankCardBindLayout.visibility = View.GONE
        }
        // Starts the load chain: binding status first, then the balance config.
        bindByMode()

        // The limits are in pennies; integer division by 100 gives whole yuan for the hint. For
        // example, 1000 and 50050 show as 10 and 500, because the fraction is dropped.
        val moneyMin = SystemConfigSp.getInstance().cashVoucherMin
        val moneyMax = SystemConfigSp.getInstance().cashVoucherMax
        moneyEditText.setHint(
            ResourceUtils.getString(
                R.string.hint_withdraw_gold_input_format,
                moneyMin / 100, moneyMax / 100
            )
        )
        // The whole-yuan maximum and its digit count go to the edit text. For example, 50000
        // pennies gives "500" with a length of 3.
        val moneyMaxText = (moneyMax / 100).toString()
        moneyEditText.setPrecisionNum(0)
        moneyEditText.setMaxSetting(moneyMaxText.length, moneyMaxText)

        // The button is enabled only while the field has some text. The range checks happen later,
        // in submitWithdrawal.
        TextObservables.textChanges(moneyEditText).subscribe(object : ApiSubscriber<CharSequence>() {
            override fun onNext(charSequence: CharSequence?) {
                btnWithdrawal.isEnabled = !TextUtils.isEmpty(charSequence)
            }
        })

        // Retrying from the error state reruns the full load chain for the current mode.
        setErrorClickListener { bindByMode() }
        // All four clickable views share one throttled handler that dispatches on the view id.
        val event: (View) -> Unit = { onViewClick(it) }
        binding.wechatBindLayout.onThrottleClick(block = event)
        binding.bankCardBindLayout.onThrottleClick(block = event)
        binding.btnWithdrawal.onThrottleClick(block = event)
        binding.btnMaxMoney.onThrottleClick(block = event)
    }

    /**
     * Asks for an asset refresh each time the fragment becomes visible to the user; becoming
     * hidden triggers nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            WalletApi.refreshAssets()
        }
    }

    /**
     * Fills the field with the whole available balance in yuan and moves the cursor to the end.
     */
    private fun fillMaxMoney() {
        val goldConf = this.goldConf ?: return
        moneyEditText.setText(FormatUtils.pennyToYuan(goldConf.voucherAvailableCash))
        moneyEditText.setSelection(moneyEditText.getText().toString().length)
    }

    /**
     * Both bind rows go to bindAccount, which picks the action by mode. Any other id is ignored.
     */
    fun onViewClick(view: View) = when (view.id) {
        R.id.btn_withdrawal -> submitWithdrawal()
        R.id.btn_max_money -> fillMaxMoney()
        R.id.bank_card_bind_layout -> bindAccount()
        R.id.wechat_bind_layout -> bindAccount()
        else -> {}
    }

    private fun bindAccount() {
        if (bankCardMode) {
            openBindBankCardPage()
        } else {
            fetchWechatInfo()
        }
    }

    private fun openBindBankCardPage() {
        BindBankCardActivity.start(requireActivity())
    }

    fun bindByMode() {
        if (bankCardMode) {
            bindBankCard()
        } else {
            bindCashCard()
        }
    }

    /**
     * Checks run in this order: available balance below the minimum, then the entered amount below
     * the minimum, then above the maximum. The first failing check shows a toast and stops. For
     * example, with a maximum of 50000, entering 600 yuan gives 60000 pennies, which fails the
     * last check.
     */
    private fun submitWithdrawal() {
        val goldConf = this.goldConf ?: return
        val moneyMin = SystemConfigSp.getInstance().cashVoucherMin
        val moneyMax = SystemConfigSp.getInstance().cashVoucherMax
        val availableCash = goldConf.voucherAvailableCash
        if (availableCash < moneyMin) {
            showToast(ResourceUtils.getString(R.string.toast_gold_withdraw_balance_not_enough))
            return
        }
        // getMoneyPenny turns the entered yuan text into pennies, so every comparison here is in
        // pennies.
        var moneyVal = moneyEditText.getMoneyPenny()
        if (moneyVal < moneyMin) {
            showToast(ResourceUtils.getString(R.string.toast_gold_withdraw_money_min_format, FormatUtils.pennyToYuan(moneyMin)))
            return
        }
        if (moneyVal > moneyMax) {
            showToast(ResourceUtils.getString(R.string.toast_gold_withdraw_money_max_format, FormatUtils.pennyToYuan(moneyMax)))
            return
        }
        if (bankCardMode) {
            applyBankWithdrawal(moneyVal)
        } else {
            applyCashWithdrawal(moneyVal)
        }
    }

    /**
     * The loading indicator stays up until the callback runs. A null body only dismisses it, with
     * no field clearing or dialog. On success, the account info is saved, the config is refreshed
     * without risking the error screen, the field is cleared and the amount is confirmed in a
     * dialog.
     */
    private fun applyCashWithdrawal(moneyVal: Int) {
        showLoading()
        WalletApi.applyCash(moneyVal, object : ApiCallback<ApplyResultBo> {
            override fun onSuccess(code: Int, msg: String, bo: ApplyResultBo?) {
                dismissLoading()
                if (bo == null) {
                    return
                }
                LoginSp.getInstance().saveAssets(bo.getAccountInfo())
                refreshGoldConf(true)
                moneyEditText.setText("")
                showMoneyDialog(moneyVal)
            }

            override fun onError(t: Throwable) {
                dismissLoading()
                showToast(t.message)
            }
        })
    }

    /**
     * This follows the same steps as applyCashWithdrawal. Instead of a dialog, it opens the
     * returned URL in a browser page if the URL is non-empty, and otherwise opens the withdrawal
     * status page.
     */
    private fun applyBankWithdrawal(moneyVal: Int) {
        showLoading()
        WalletApi.applyCashByChannel(moneyVal, object : ApiCallback<ApplyResultBo> {
            override fun onSuccess(code: Int, msg: String, bo: ApplyResultBo?) {
                dismissLoading()
                if (bo == null) {
                    return
                }
                LoginSp.getInstance().saveAssets(bo.getAccountInfo())
                refreshGoldConf(true)
                moneyEditText.setText("")
                val url = bo.getUrl()
                if (!TextUtils.isEmpty(url)) {
                    // The !! throws if the host activity is null when the callback arrives.
                    BindBankCardBrowserActivity.launch(getHostActivity()!!, url)
                } else {
                    BankCardWithdrawalStatusActivity.start(requireContext())
                }
            }

            override fun onError(t: Throwable) {
                dismissLoading()
                showToast(t.message)
            }
        })
    }

    private fun showMoneyDialog(moneyVal: Int) {
        MaterialDialog.Builder(requireActivity())
            .title(R.string.title_common_hint)
            .content(ResourceUtils.getString(R.string.toast_withdraw_pass, FormatUtils.pennyToYuan(moneyVal)))
            .positiveText(R.string.app_confirm1)
            .show()
    }

    /**
     * Shows the available balance and the total amount withdrawn, both converted from pennies to
     * yuan.
     */
    private fun showGoldConf(conf: GoldConfEntity) {
        moneyText.text = FormatUtils.pennyToYuan(conf.voucherAvailableCash)
        totalWithdrawalText.text = ResourceUtils.getString(R.string.format_total_withdrawn_amount, FormatUtils.pennyToYuan(conf.totalMoney))
    }

    /**
     * keepContent decides whether a failure replaces the screen with the error state. The initial
     * loads pass false; refreshes after a withdrawal or an asset event pass true. Success always
     * switches to the content state, even for a null body, which leaves goldConf and the labels
     * unchanged.
     */
    private fun refreshGoldConf(keepContent: Boolean) {
        WalletApi.fetchGoldConfig(object : ApiCallback<GoldConfEntity> {
            override fun onSuccess(code: Int, msg: String, bo: GoldConfEntity?) {
                showContentState()
                if (bo == null) {
                    return
                }
                goldConf = bo
                // Other subscribers get the new config before the labels here are updated.
                BusProvider.get().post(GoldConfChangeEvent(bo))
                showGoldConf(bo)
            }

            override fun onError(t: Throwable) {
                if (!keepContent) {
                    showErrorState()
                }
            }
        })
    }

    /**
     * Saves the result to LoginSp, even when it is null, before updateWechatView reads it back.
     * Only then is the config fetched. On failure the config is never fetched and the error state
     * is shown.
     */
    fun bindCashCard() {
        showLoadingState()
        WalletApi.fetchCashBinding(object : ApiCallback<CashBindBo> {
            override fun onSuccess(code: Int, msg: String, bo: CashBindBo?) {
                LoginSp.getInstance().saveCashBind(bo)
                updateWechatView()
                refreshGoldConf(false)
            }

            override fun onError(t: Throwable) {
                showErrorState()
            }
        })
    }

    /**
     * This is the bank-card version of bindCashCard. updateBankCardView reads the bind state that
     * was just saved.
     */
    fun bindBankCard() {
        showLoadingState()
        WalletApi.fetchBankBindResult(object : ApiCallback<BindBankResultBo> {
            override fun onSuccess(code: Int, msg: String, bo: BindBankResultBo?) {
                LoginSp.getInstance().saveCashBankCardBind(bo)
                updateBankCardView()
                refreshGoldConf(false)
            }

            override fun onError(t: Throwable) {
                showErrorState()
            }
        })
    }

    /**
     * Runs WeChat authorization and then binds the returned openid and nickname. The !! operators
     * throw if either value is null.
     */
    private fun fetchWechatInfo() {
        WechatAuth.authorize(getHostActivity(), object : ApiCallback<PlatformEntity> {
            override fun onSuccess(code: Int, msg: String, bo: PlatformEntity?) {
                if (bo == null) {
                    return
                }
                val nickname = bo.info.nickName
                val openid = bo.openId
                Logger3.log("openid: $openid")
                bindWechatAccount(openid!!, nickname!!)
            }

            override fun onError(t: Throwable) {
                showToast(t.message)
            }
        })
    }

    /**
     * An isBind of 0 means the binding was refused, so the prompt label is restored and a toast is
     * shown. Otherwise the result is saved and the row is redrawn, then the label is overwritten
     * with bo.name.
     */
    private fun bindWechatAccount(openid: String, nickname: String) {
        showLoading()
        WalletApi.bindCashAccount(openid, nickname, object : ApiCallback<CashBindBo> {
            override fun onSuccess(code: Int, msg: String, bo: CashBindBo?) {
                dismissLoading()
                if (bo == null) {
                    return
                }
                if (bo.isBind == 0) {
                    wechatBindStatus.setText(R.string.text_wechat_bind)
                    showToast(ResourceUtils.getString(R.string.toast_bind_wechat_error))
                } else {
                    LoginSp.getInstance().saveCashBind(bo)
                    updateWechatView()
                    wechatBindStatus.setText(bo.name)
                }
            }

            override fun onError(t: Throwable) {
                dismissLoading()
                showToast(t.message)
            }
        })
    }

    /**
     * When bound, the row shows the stored nickname, is disabled against further taps and loses
     * its arrow. When unbound, it shows the bind prompt, is enabled and shows the right arrow.
     */
    private fun updateWechatView() {
        val loginSp = LoginSp.getInstance()
        if (loginSp.isCashBind) {
            wechatBindStatus.text = loginSp.cashNickname
            wechatBindLayout.isEnabled = false
            wechatBindStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            wechatBindStatus.setText(R.string.text_wechat_bind)
            wechatBindLayout.isEnabled = true
            wechatBindStatus.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                R.mipmap.ic_arrow_right, 0
            )
        }
    }

    private fun updateBankCardView() {
        val loginSp = LoginSp.getInstance()
        if (loginSp.isCashBindBankCard) {
            // Builds a label such as the bank name followed by the masked number in parentheses.
            bankCardBindStatus.text = loginSp.cashBankName + "(" + loginSp.cashBankNumShow + ")"
            bankCardBindLayout.isEnabled = false
            bankCardBindStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            // The unbound bank-card row reuses the same bind prompt string as the WeChat row.
            bankCardBindStatus.setText(R.string.text_wechat_bind)
            bankCardBindLayout.isEnabled = true
            bankCardBindStatus.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                R.mipmap.ic_arrow_right, 0
            )
        }
    }

    /**
     * Delivered on the main thread. It refreshes the config with keepContent set to true, so a
     * failure keeps the current screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAssetsChange(event: TaskAssetsChangeEvent?) {
        refreshGoldConf(true)
    }

    /**
     * A bank-card bind event reruns the whole chain for the current mode, so the new binding
     * status and balance are shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindBankCardEvent(event: BindBankCardEvent?) {
        bindByMode()
    }
}
