/*
 * Shows a bottom-sheet offer of first-recharge packages and runs the purchase for the one the user
 * picks. The activity-scoped view model fetches the packages; its rechargeContent result fills a
 * ViewPager2 with one page per package and a matching tab strip. Each page's buy button goes
 * through the item click listener to a pay-channel picker, then to an order request, then to the
 * Alipay or WeChat helper. EventBus delivers the payment results while the dialog is started; a
 * WeChat success triggers an encrypted order-status check, a wallet refresh and dismissal.
 * payEntity holds the order between the request and the WeChat result.
 */
package com.ixriza.xgq.features.activity.recharge

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.bramelix.yingsi.ActivityTracker
import com.bramelix.yingsi.core.bo.pay.PayCheckOrderEntity
import com.bramelix.yingsi.core.bo.pay.PayEntity
import com.bramelix.yingsi.core.events.WeiXinPayEvent
import com.bramelix.yingsi.jni.CertificationProvider
import com.bramelix.yingsi.ui.activitys.wallet.RechargeActivity
import com.bramelix.yingsi.ui.dialogs.PaySelectDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.ixriza.app.lib.base.BaseVMFragmentDialog
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.xgq.data.entity.recharge.FirstRechargeItemEntity
import com.ixriza.xgq.data.entity.recharge.FirstRechargeItemGiftEntity
import com.ixriza.xgq.data.events.pay.AliXinPayEvent
import kotlin.math.ceil
import kotlin.math.max
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiCallback
import unnamed.BaseBindingViewHolder
import unnamed.ClickableQuickAdapter
import unnamed.DensityUtil
import unnamed.DesUtil
import org.greenrobot.eventbus.EventBus
import unnamed.FirstRechargeDialogBinding
import unnamed.FirstRechargeGiftBinding
import unnamed.FirstRechargeItemBinding
import unnamed.FormatUtils
import unnamed.GridSpacingDecoration
import unnamed.LoadingDialog
import unnamed.Logger3
import unnamed.PayApi
import unnamed.PaymentHelper
import unnamed.RequestConfig2
import unnamed.AppLinkHelper
import unnamed.ToastUtils
import unnamed.WalletApi
import unnamed.WeChatPayHelper
import unnamed.setOnDebouncedClickListener

class FirstRechargeDialog(context: Context) :
    BaseVMFragmentDialog<FirstRechargeViewModel>(context) {
    /**
     * Order returned by the last createOrder call; the WeChat result handler and queryPayStatus do
     * nothing while it is null.
     */
    private var payEntity: PayEntity? = null
    /**
     * Assigned in initArgs; initView registers its click listener, so using it before initArgs
     * runs throws an uninitialized-lateinit error.
     */
    private lateinit var mAdapter: Adapter

    private lateinit var binding: FirstRechargeDialogBinding

    override fun getViewModelClass(): Class<FirstRechargeViewModel> = FirstRechargeViewModel::class.java

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FirstRechargeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Anchors the dialog to the bottom of the screen with a slide animation, and uses a fully
     * transparent background so only the layout's own shape is drawn.
     */
    override fun onWindowCreated(window: Window, decorView: View) {
        super.onWindowCreated(window, decorView)
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(com.bramelix.yingsi.R.style.DialogBottomAnim)
        window.setBackgroundDrawable(ColorDrawable(0))
    }

    /**
     * Network states are shown in multiStateView: loading here, error on HTTP failure, and content
     * once rechargeContent delivers data.
     */
    override fun showRequestLoading(type: RequestConfig2?) {
        multiStateView.showLoadingView()
    }

    override fun onHttpError(ex: HttpRequestException) {
        super.onHttpError(ex)
        multiStateView.showErrorView()
    }

    override fun initData() {
        super.initData()
        // Results arrive through the rechargeContent observer set up in initListeners, not as a
        // return value.
        viewModel.fetchFirstRechargeData()
    }

    override fun initView() {
        super.initView()
        binding.ruleText.setOnDebouncedClickListener {
            FirstRechargeRuleDialog.show(requireContext())
        }

        mAdapter.setOnItemClickListener {
            onItemClicked(it)
        }
    }

    override fun initArgs() {
        super.initArgs()
        mAdapter = Adapter()
        binding.viewPager.let {
            it.adapter = mAdapter
            it.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        }
    }

    override fun createViewModel(): FirstRechargeViewModel {
        // Scoped to the host activity, so the same view model instance is shared with anything
        // else in that activity asking for this class.
        return ViewModelProvider(requireActivity(), requireActivity().defaultViewModelProviderFactory)[getViewModelClass()].also {
            observeViewModelEvents(it)
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Each emission binds tab titles to the pages by position and replaces the pager data, so
        // the list order decides which tab labels which package.
        viewModel.rechargeContent.observe(this) {
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = it.list[position].initialSet.tabTitle
            }.attach()

            mAdapter.setNewData(it.list)
            multiStateView.showContentView()
        }
    }

    /**
     * Opens the channel picker; the selected channel code is passed on with the item to
     * onPayChannelSelected.
     */
    fun onItemClicked(item: FirstRechargeItemEntity) {
        PaySelectDialog(requireContext()) { payChannelType ->
            onPayChannelSelected(item, payChannelType)
        }.show()
    }

    /**
     * Requests an order for the item's key and price on the chosen channel, then hands it to the
     * payment SDK helper matching that channel.
     */
    fun onPayChannelSelected(
        item: FirstRechargeItemEntity,
        payChannelType: Int
    ) {
        showLoadingMessage("正在生成订单...")
        PayApi.createOrder(item.key, item.price, payChannelType, object : ApiCallback<PayEntity?> {
            override fun onSuccess(code: Int, message: String, data: PayEntity?) {
                dismissLoading()
                // Stored even when null, which clears any earlier order so a later WeChat event is
                // ignored.
                payEntity = data
                if (data == null) {
                    RechargeActivity.start(requireContext())
                    return
                }

                // Falls back to the tracked active activity when this dialog is no longer
                // attached; if neither exists, the user is sent to the full recharge screen
                // instead.
                val activity =
                    activity ?: (ActivityTracker.getActiveActivity() as FragmentActivity?)

                if (activity == null) {
                    RechargeActivity.start(requireContext())
                    return
                }

                // Channel codes as returned by PaySelectDialog
                if (payChannelType == 3) {
                    // Channel 3 goes to Alipay and channel 4 to WeChat; any other code does
                    // nothing after the loading indicator is closed.
                    PaymentHelper.payWithAlipay(activity, data)
                } else if (payChannelType == 4) {
                    WeChatPayHelper.startWeChatPay(activity, data)
                }
            }

            override fun onError(ex: Throwable) {
                dismissLoading()
                ToastUtils.showAppToast(ex.message)
            }
        })
    }

    /**
     * Only a successful Alipay result acts: the pending link is cleared and the dialog closes; a
     * failure leaves the dialog open with no message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAliXinPayEvent(result: AliXinPayEvent) {
        if (result.isSuccess) {
            AppLinkHelper.clearPendingLink()
            dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(result: WeiXinPayEvent) {
        Logger3.log("WeiXinPayEvent: " + result.type)
        // A null payEntity means no order was created here, so results from payments started
        // elsewhere are ignored.
        if (payEntity == null) return

        if (result.isPaySuccess) {
            Logger3.log("pay success")
            // The status check is started before dismiss, and its callback still shows the outcome
            // toast.
            queryPayStatus()
            clearPaySession()
            dismiss()
        } else if (result.isPayCancel) {
            showToastMessage("微信支付取消")
        } else {
            showToastMessage("微信支付失败")
        }
    }

    /**
     * Encodes the order code, DES-encrypts it with the app request key, and asks the server
     * whether the order was paid.
     */
    private fun queryPayStatus() {
        if (payEntity == null) return

        val busOrderCode = payEntity!!.busOrderCode
        val jsonRequest = PayApi.encodeOrderCode(busOrderCode)

        var encryptStr = ""

        // An encryption exception is caught and printed, and the check request is still sent.
        try {
            encryptStr = DesUtil.encryptDes(jsonRequest, CertificationProvider.getAppRequestKey())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        showLoadingMessage("检查订单状态...")
        PayApi.checkOrder(encryptStr, object : ApiCallback<PayCheckOrderEntity> {
            override fun onSuccess(
                code: Int,
                message: String,
                data: PayCheckOrderEntity
            ) {
                Logger3.log("checkOrder: $data")
                dismissLoading()
                // Refreshes the wallet after the check whatever its result, so balances reflect
                // the paid order.
                clearPaySession()

                if (data.isPaySuccess) {
                    ToastUtils.showAppToast("充值成功")
                } else {
                    showToastMessage("订单错误: " + data.result)
                }
            }

            override fun onError(ex: Throwable) {
                dismissLoading()
                clearPaySession()
                showToastMessage(ex.message)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is applied together with FirstRechargeDialogTheme.
        setStyle(0, R.style.FirstRechargeDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop; payment results posted while the dialog is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    private fun clearPaySession() {
        // Reloads wallet assets and drops any pending app link once a payment finishes.
        WalletApi.refreshAssets()
        AppLinkHelper.clearPendingLink()
    }

    private fun showLoadingMessage(message: String) {
        // Skips the loading dialog when detached, since it needs an activity.
        val activity = activity ?: return
        LoadingDialog.show(activity, message)
    }


    private fun showToastMessage(message: String?) {
        ToastUtils.showAppToast(message)
    }

    companion object {}

    /**
     * One pager page per package, showing its subtitle, a reward grid and a buy button labelled
     * with the formatted price.
     */
    class Adapter : ClickableQuickAdapter<FirstRechargeItemEntity, ItemViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ItemViewHolder {
            return ItemViewHolder(FirstRechargeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun convert(helper: ItemViewHolder, item: FirstRechargeItemEntity) {
            super.convert(helper, item)
            helper.binding.childTitle.text = item.initialSet.childTitle

            val recyclerView = helper.binding.rewardRecycler
            val rewardListAdapter = recyclerView.adapter
            val rewardList = item.initialSet.rewardList

            // Two rows of rewards with at least three columns: 8 rewards give ceil(4.0) = 4
            // columns, 5 give ceil(2.5) = 3, and 2 or none give 3.
            val coloumn = max(ceil(rewardList.size / 2.0).toInt(), 3)
            if (rewardListAdapter is GiftAdapter) {
                (recyclerView.layoutManager as? GridLayoutManager)?.spanCount = coloumn
                // A recycled page already has the decoration added on its last bind; removing it
                // first keeps spacing from stacking on every bind.
                if (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
                recyclerView.addItemDecoration(GridSpacingDecoration(coloumn, DensityUtil.dpToPx(24), DensityUtil.dpToPx(4)))
                rewardListAdapter.setNewData(rewardList)
            } else {
                // First bind of this page: creates the grid and binds a new GiftAdapter, which
                // later binds reuse through the branch above.
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, coloumn)
                recyclerView.addItemDecoration(GridSpacingDecoration(coloumn, DensityUtil.dpToPx(24), DensityUtil.dpToPx(4)))
                GiftAdapter(rewardList).bindToRecyclerView(recyclerView)
            }

            helper.binding.buyButton.text = "${FormatUtils.formatPrice(item.price)}元抢购"
            helper.binding.buyButton.setOnDebouncedClickListener {
                // Forwards to the listener set in initView, which opens the channel picker for
                // this item.
                getOnItemClickListener()?.onItemClick(item)
            }
        }
    }

    class ItemViewHolder(binding: FirstRechargeItemBinding): BaseBindingViewHolder<FirstRechargeItemBinding>(binding)

    /**
     * Copies the reward list into a mutable list for the adapter; each cell shows a gift icon and
     * its title.
     */
    class GiftAdapter(data: List<FirstRechargeItemGiftEntity>) : ClickableQuickAdapter<FirstRechargeItemGiftEntity, GiftViewHolder>(data.toMutableList()) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): GiftViewHolder {
            return GiftViewHolder(FirstRechargeGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun convert(
            helper: GiftViewHolder,
            item: FirstRechargeItemGiftEntity
        ) {
            super.convert(helper, item)
            helper.binding.ivGift.load(item.icon)
            helper.binding.giftTitle.text = item.iconTitle
        }

    }

    class GiftViewHolder(binding: FirstRechargeGiftBinding): BaseBindingViewHolder<FirstRechargeGiftBinding>(binding)
}
