/*
 * Lets the user enter a reward amount, checks it against the configured limits and covers it from
 * the pocket-money balance first, paying any shortfall through WeChat. submitReward either
 * finishes directly or calls createRewardOrder, whose returned PayEntity goes to dispatchWeixinPay
 * to build and send a PayReq. The WeChat result comes back as a WeiXinPayEvent; success leads to
 * checkOrderStatus, which needs the payEntity stored by dispatchWeixinPay. Asset-change events
 * refresh the tip and button label, and resetState requests fresh asset data on creation and after
 * every order check.
 */
package com.bramelix.yingsi.ui.activitys.home

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.pay.PayCheckOrderEntity
import com.bramelix.yingsi.core.bo.pay.PayEntity
import com.bramelix.yingsi.core.events.WeiXinPayEvent
import com.bramelix.yingsi.core.events.task.TaskAssetsChangeEvent
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.jni.CertificationProvider
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ixriza.app.lib.base.BaseLayoutActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityGiveRewardBinding
import unnamed.ApiCallback
import unnamed.AppLinkHelper
import unnamed.Balance
import unnamed.DesUtil
import unnamed.FormatUtils
import unnamed.Logger3
import unnamed.PayApi
import unnamed.WalletApi
import unnamed.onSingleClick

class GiveRewardActivity : BaseLayoutActivity() {

    private lateinit var binding: ActivityGiveRewardBinding

    private val postPocketMoney get() = binding.postPocketMoney

    private val payTip get() = binding.payTip

    private val btnPay get() = binding.btnPay

    private val postPocketMoneyHint get() = binding.postPocketMoneyHint

    /**
     * Set only by dispatchWeixinPay. checkOrderStatus reads its busOrderCode and returns without
     * checking while it is null.
     */
    var payEntity: PayEntity? = null

    /**
     * submitReward stores the full entered amount in pennies, but createRewardOrder then
     * overwrites it with just the shortfall.
     */
    var payMoney = 0

    private fun initViews() {
        refreshPayTip()

        postPocketMoney.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Runs on every edit, so the button label follows the typed amount. The hint is shown
            // only while the field is empty.
            override fun afterTextChanged(s: Editable) {
                refreshPayButton()
                if (TextUtils.isEmpty(s.toString())) {
                    postPocketMoneyHint.visibility = View.VISIBLE
                } else {
                    postPocketMoneyHint.visibility = View.GONE
                }
            }
        })

        btnPay.onSingleClick {
            submitReward()
        }
    }

    /**
     * Receives only the part the balance cannot cover. For example, a balance of 300 and an entry
     * of 1000 lead to a 700-penny order.
     */
    private fun createRewardOrder(payMoney: Int) {
        this.payMoney = payMoney
        showProgress("生成赞赏订单...", false)
        // The progress dialog cannot be cancelled and is dismissed in both callbacks. A null data
        // on success ends quietly in dispatchWeixinPay.
        PayApi.createOrder("", payMoney, 4, object : ApiCallback<PayEntity> {
            override fun onError(throwable: Throwable) {
                dismissProgress()
                showToast(throwable.message)
            }

            override fun onSuccess(code: Int, message: String, data: PayEntity?) {
                dismissProgress()
                dispatchWeixinPay(data)
            }
        })
    }

    private fun submitReward() {
        val payMoneyPenny = postPocketMoney.getMoneyPenny()
        // Zero, negative or unparsable amounts are rejected before any limit or balance check.
        if (payMoneyPenny <= 0) {
            showToast("请输入金额")
            return
        }

        val pocketConfig = SystemConfigSp.getInstance().pocketConfig
        // The min/max limits apply only when a pocket config is cached; with no config, both range
        // checks are skipped.
        if (null != pocketConfig) {
            val nMin: Int = pocketConfig.createPackRmbMin
            val nMax: Int = pocketConfig.createPackRmbMax
            if (payMoneyPenny < nMin) {
                showToast("最小金额" + FormatUtils.formatLimitYuan(nMin) + "元")
                return
            }
            if (payMoneyPenny > nMax) {
                showToast("最大金额" + FormatUtils.formatLimitYuan(nMax) + "元")
                return
            }
        }

        payMoney = payMoneyPenny
        val hadMoneyPenny = Balance.getPocketMoneyPenny()
        // A balance exactly equal to the amount counts as enough, so no order is created.
        if (payMoneyPenny <= hadMoneyPenny) {
            onPaySuccess()
        } else {
            createRewardOrder(payMoneyPenny - hadMoneyPenny)
        }
    }

    private fun dispatchWeixinPay(payEntity: PayEntity?) {
        // A failed or empty order response ends here without a message.
        if (payEntity == null) {
            return
        }

        this.payEntity = payEntity
        val api = WXAPIFactory.createWXAPI(applicationContext, payEntity.wxData.appid, true)
        api.registerApp(payEntity.wxData.appid)

        // Returns before the app id is saved, so a missing WeChat app leaves the earlier stored
        // app id in place.
        if (!api.isWXAppInstalled) {
            showToast(getString(R.string.weixin_not_install))
            return
        }

        UserInfoSp.getInstance().setWeiXinAppId(payEntity.wxData.appid)

        try {
            val req = PayReq()
            req.appId = payEntity.wxData.appid
            req.partnerId = payEntity.wxData.partnerid
            req.prepayId = payEntity.wxData.prepayid
            req.nonceStr = payEntity.wxData.noncestr
            // The timestamp is converted to a String because PayReq holds it as text.
            req.timeStamp = payEntity.wxData.timestamp.toString()
            req.packageValue = payEntity.wxData.packageX
            req.sign = payEntity.wxData.sign
            api.sendReq(req)
            Logger3.log("调起支付")
        } catch (e: Exception) {
            Logger3.log("调起支付失败")
            e.printStackTrace()
            showToast("微信支付失败:" + e.message)
        }
    }

    private fun refreshPayButton() {
        val payMoneyPenny = postPocketMoney.getMoneyPenny()
        // For example, an entry of 1000 with a balance of 300 shows the 700-penny shortfall
        // formatted in yuan. Covered or empty amounts show the plain reward label.
        if (payMoneyPenny > 0) {
            val hadMoneyPenny = Balance.getPocketMoneyPenny()
            if (payMoneyPenny > hadMoneyPenny) {
                btnPay.text = String.format("还需支付￥%s元", FormatUtils.formatYuan(payMoneyPenny - hadMoneyPenny))
            } else {
                btnPay.text = "赞赏"
            }
        } else {
            btnPay.text = "赞赏"
        }
    }

    private fun refreshPayTip() {
        payTip.text = String.format(
            "优先使用红包余额中的￥%s元", FormatUtils.formatYuan(Balance.getPocketMoneyPenny())
        )
        // The button depends on the balance as well as the input, so it is recomputed whenever the
        // tip changes.
        refreshPayButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        resetState()
    }

    override fun createLayoutView(): View {
        binding = ActivityGiveRewardBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Called on creation and after both outcomes of an order check, so the displayed balance can
     * catch up with the payment.
     */
    fun resetState() {
        AppLinkHelper.refresh()
        WalletApi.refreshAssets()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeiXinPayEvent) {
        Logger3.log("WeiXinPayEvent: " + event.type)
        // Type 0 means cancelled and 1 means WeChat reported success, which is still verified with
        // the server. Every other value is treated as a failure.
        when (event.type) {
            0 -> showToast("微信支付取消")
            1 -> checkOrderStatus()
            else -> showToast("微信支付失败")
        }
    }

    /**
     * 校验订单状态
     */
    private fun checkOrderStatus() {
        // The `?: return` skips the check when no order was dispatched in this activity.
        val params = PayApi.encodeOrderCode(payEntity?.busOrderCode ?: return)

        var encrypt = ""
        try {
            encrypt = DesUtil.encryptDes(
                params, CertificationProvider.getAppRequestKey()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        PayApi.checkOrder(encrypt, object : ApiCallback<PayCheckOrderEntity> {
            override fun onError(throwable: Throwable) {
                resetState()
                showToast(throwable.message)
            }

            override fun onSuccess(code: Int, message: String, entity: PayCheckOrderEntity?) {
                Logger3.log("checkOrder: $entity")
                resetState()
                // A null entity and an unpaid result share one error toast; for null, the safe
                // call puts the text "null" after the prefix.
                if (entity == null || !entity.isPaySuccess()) {
                    showToast("订单错误: " + entity?.result)
                } else {
                    onPaySuccess()
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAssetsChange(event: TaskAssetsChangeEvent?) {
        // Balance changes alter both the tip text and the shortfall on the button, and
        // refreshPayTip updates both.
        refreshPayTip()
    }

    fun onPaySuccess() {

    }

    companion object
}
