/*
 * Runs a wallet top-up screen. It loads recharge options from PayApi, keeps only those whose
 * isWeChat equals 1, shows them in a three-column grid and tracks the chosen one through
 * RechargeClickEvent. Pressing pay creates an order with payment type 3 when the Alipay radio is
 * checked or 4 when the WeChat radio is checked, then hands the returned PayEntity to the matching
 * helper. A successful WeiXinPayEvent triggers a server-side order check and asset reloads that
 * refresh the balance text.
 */
package com.bramelix.yingsi.ui.activitys.wallet

import rx.Subscription
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.pay.PayCheckOrderEntity
import com.bramelix.yingsi.core.bo.pay.PayEntity
import com.bramelix.yingsi.core.bo.task.TaskAssetsBo
import com.bramelix.yingsi.core.bo.wallet.RechargeEntity
import com.bramelix.yingsi.core.bo.wallet.RechargeList
import com.bramelix.yingsi.core.events.SelfConfigUpdateEvent
import com.bramelix.yingsi.core.events.WeiXinPayEvent
import com.bramelix.yingsi.core.events.task.TaskAssetsChangeEvent
import com.bramelix.yingsi.core.events.wallet.RechargeClickEvent
import com.bramelix.yingsi.core.sp.LoginSp
import com.bramelix.yingsi.jni.CertificationProvider
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.app.lib.widget.CustomToolbar
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiCallback
import unnamed.AppContext
import unnamed.Balance
import unnamed.DensityUtils
import unnamed.DesUtil
import unnamed.Logger
import unnamed.PayApi
import unnamed.PaymentHelper
import unnamed.RechargeAdapter
import unnamed.RechargeBinding
import unnamed.SpacingItemDecoration
import unnamed.ToastUtils
import unnamed.WalletApi
import unnamed.WeChatPayHelper
import unnamed.onViewClick

class RechargeActivity : BaseLayoutActivity() {
    private lateinit var binding: RechargeBinding
    private lateinit var mAdapter: RechargeAdapter
    /**
     * Set only by a successful createOrder. The WeiXinPayEvent handler returns early while it is
     * null, which is what keeps the !! in checkOrderStatus from being reached with no order.
     */
    var payEntity: PayEntity? = null
    /**
     * Preselected as the first filtered item after loading, then replaced by each
     * RechargeClickEvent. It stays null when the filtered list is empty, and startPay then shows a
     * toast instead of ordering.
     */
    private var selectedEntity: RechargeEntity? = null
    /**
     * Each loadAssets call overwrites this field, so onDestroy can only unsubscribe the most
     * recent asset fetch.
     */
    private var assetsSubscription: Subscription? = null

    override fun createLayoutView(): View {
        binding = RechargeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getToolbar(): CustomToolbar {
        return binding.toolbar
    }

    override fun useToolbar(): Boolean {
        return false
    }

    override fun isTransparentStatusBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getToolbar().setDrawBottomLine(false)
        initViews()
    }

    override fun onDestroy() {
        // Cancels the pending asset fetch before the activity is destroyed, so its callback no
        // longer delivers into balanceText.
        if (assetsSubscription != null) {
            assetsSubscription?.unsubscribe()
        }
        super.onDestroy()
    }

    private fun initViews() {
        // Shows the balance Balance already holds. loadAssets and TaskAssetsChangeEvent later
        // rewrite the same text.
        binding.balanceText.text = Balance.getBalance().toString()
        mAdapter = RechargeAdapter()
        binding.rechargeList.layoutManager = GridLayoutManager(this, 3)
        binding.rechargeList.adapter = mAdapter
        val topDecoration = DensityUtils.dp2px(this, 10f)
        val bottomDecoration = DensityUtils.dp2px(this, 10f)
        val spacing = SpacingItemDecoration.ItemSpacing(topDecoration, bottomDecoration, false, false)
        val spacingMap = SparseArray<SpacingItemDecoration.ItemSpacing>()
        // The spacing map is keyed by the item type the adapter reports for a blank
        // RechargeEntity. The 10dp top and bottom spacing therefore applies to items of that type.
        spacingMap.put(mAdapter.getItemType(RechargeEntity()), spacing)
        binding.rechargeList.addItemDecoration(SpacingItemDecoration(spacingMap))
        // Retry from the error view repeats the initial sequence: show loading, then reload.
        setErrorViewClickListener(View.OnClickListener {
            showLoadingView()
            loadRechargeList()
        })
        showLoadingView()
        loadRechargeList()
        onViewClick(binding.payButton) { startPay(selectedEntity) }
    }

    fun loadRechargeList() {
        PayApi.getRechargeList(object : ApiCallback<RechargeList> {
            override fun onSuccess(code: Int, message: String, data: RechargeList) {
                // Options whose isWeChat is not 1 are dropped before display. With an empty
                // result, the grid is empty and nothing is selected, but showContent still runs.
                val list = data.list.filter { it.isWeChat == 1 }
                selectedEntity = list.firstOrNull()
                // Marks the preselected item checked before the adapter receives the list, so the
                // first cell renders as selected.
                selectedEntity?.isChecked = true
                val collection = Items()
                collection.addAll(list)
                mAdapter.items = collection
                showContent()
            }

            override fun onFailure(throwable: Throwable) {
                showError()
            }
        })
    }

    override fun initActionBar() {
        // The toolbar becomes the action bar and gets its back arrow before the base initActionBar
        // runs. Its background is cleared only after that call.
        setSupportActionBar(getToolbar())
        getToolbar().setTitle(title)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
        }
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_back_24)
        }
        super.initActionBar()
        getToolbar().setBackground(null)
    }

    private fun startPay(entity: RechargeEntity?) {
        // The Alipay radio is tested before the WeChat radio, so if both were checked, type 3
        // would be used.
        if (entity == null) {
            showToast("请选择充值数额")
        } else if (binding.alipayRadio.isChecked) {
            createOrder(entity, 3)
        } else if (binding.wechatRadio.isChecked) {
            createOrder(entity, 4)
        } else {
            showToast("请选择支付类型")
        }
    }

    private fun createOrder(entity: RechargeEntity, paymentType: Int) {
        showProgressMessage(AppContext.getString(R.string.msg_pay_order_create))
        PayApi.createOrder(entity.key, entity.price, paymentType, object : ApiCallback<PayEntity> {
            override fun onSuccess(code: Int, message: String, data: PayEntity) {
                dismissProgress()
                payEntity = data
                if (payEntity == null) {
                    return
                }
                // Types other than 3 and 4 store the entity but start no payment.
                when (paymentType) {
                    3 -> PaymentHelper.payWithAlipay(this@RechargeActivity, data)
                    4 -> WeChatPayHelper.startWeChatPay(this@RechargeActivity, data)
                }
            }

            override fun onFailure(throwable: Throwable) {
                dismissProgress()
                ToastUtils.showAppToast(throwable.message)
            }
        })
    }

    private fun loadAssets() {
        assetsSubscription = WalletApi.fetchTaskAssets(object : ApiCallback<TaskAssetsBo> {
            // Success saves the fetched assets through LoginSp before re-reading Balance. Failure
            // only re-reads Balance, so the text always ends up matching Balance.
            override fun onSuccess(code: Int, message: String?, data: TaskAssetsBo?) {
                LoginSp.getInstance().saveAssets(data)
                binding.balanceText.text = Balance.getBalance().toString()
            }

            override fun onFailure(throwable: Throwable?) {
                binding.balanceText.text = Balance.getBalance().toString()
            }
        })
    }

    private fun checkOrderStatus() {
        // Needs payEntity set. The only caller is the WeiXinPayEvent handler, after its null
        // check. The order code is encoded first, then DES-encrypted with the app request key.
        val orderCode = PayApi.encodeOrderCode(payEntity!!.busOrderCode)
        var encryptData = ""
        try {
            encryptData = DesUtil.encryptDes(orderCode, CertificationProvider.getAppRequestKey())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        showProgressMessage(AppContext.getString(com.ixriza.app.lib.R.string.loading_message))
        PayApi.checkOrder(encryptData, object : ApiCallback<PayCheckOrderEntity> {
            override fun onSuccess(code: Int, message: String, data: PayCheckOrderEntity) {
                Logger.i("checkOrder: $data")
                dismissProgress()
                // Both outcomes reload assets, so the balance refreshes whether or not the check
                // succeeds.
                loadAssets()
                // isPaySuccess is compared with true, so a null result takes the not-paid branch
                // and shows data.result in the message.
                if (data.isPaySuccess == true) {
                    ToastUtils.showAppToast(AppContext.getString(R.string.msg_pay_success))
                } else {
                    showToast(AppContext.getString(R.string.msg_order_checked, data.result))
                }
            }

            override fun onFailure(throwable: Throwable) {
                dismissProgress()
                loadAssets()
                showToast(throwable.message)
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TaskAssetsChangeEvent) {
        // Refreshes the balance whenever another screen posts an asset change.
        binding.balanceText.text = "" + Balance.getBalance()
    }

    override fun onResume() {
        super.onResume()
        // Ad data is reloaded on every resume and again when SelfConfigUpdateEvent arrives.
        binding.rechargeAd.setAdRechargeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelfConfigUpdateEvent(event: SelfConfigUpdateEvent) {
        binding.rechargeAd.setAdRechargeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RechargeClickEvent) {
        // Only the selection reference changes here. The isChecked flags on the adapter items are
        // not touched by this handler.
        selectedEntity = event.item
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeiXinPayEvent) {
        Logger.i("WeiXinPayEvent: %s", event.type)
        // Ignores payment events when no order was created by this activity instance.
        if (payEntity == null) {
            return
        }
        if (event.isPaySuccess()) {
            Logger.i("pay success")
            // checkOrderStatus also calls loadAssets in both of its callbacks, so a success starts
            // two asset fetches. The later one replaces assetsSubscription.
            checkOrderStatus()
            loadAssets()
        } else if (event.isPayCancel()) {
            showToast(AppContext.getString(R.string.msg_pay_cancel))
        } else {
            showToast(AppContext.getString(R.string.msg_pay_failed))
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, RechargeActivity::class.java)
            context.startActivity(intent)
        }
    }
}
