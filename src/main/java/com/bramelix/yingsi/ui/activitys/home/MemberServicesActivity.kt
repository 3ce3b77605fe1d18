/*
 * Lists the VIP recharge options and runs a purchase through to VIP activation. onCreate builds
 * the list with a header view and then requests the recharge options. Their arrival triggers the
 * tips request, so the list fills in a fixed order. The buy button opens a channel picker, creates
 * an order, and hands it to the Alipay or WeChat helper. A WeChat result arrives as an event bus
 * message, the order is checked with the server, and a confirmed payment marks the user as VIP and
 * broadcasts that. The adapter and this class share `items`, and `payEntity` holds the latest
 * created order.
 */
package com.bramelix.yingsi.ui.activitys.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.ActivityTracker
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.BaseMultiItemEntity
import com.bramelix.yingsi.core.bo.pay.PayCheckOrderEntity
import com.bramelix.yingsi.core.bo.pay.PayEntity
import com.bramelix.yingsi.core.bo.pay.VIPTextTipsDataEntity
import com.bramelix.yingsi.core.bo.pay.VIPTextTipsEntity
import com.bramelix.yingsi.core.bo.wallet.RechargeEntity
import com.bramelix.yingsi.core.bo.wallet.RechargeList
import com.bramelix.yingsi.core.events.WeiXinPayEvent
import com.bramelix.yingsi.core.events.wallet.OpenVIPSuccessedEvent
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.jni.CertificationProvider
import com.bramelix.yingsi.ui.dialogs.PaySelectDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixriza.app.lib.base.BaseLayoutActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiCallback
import unnamed.ApiCallback2
import unnamed.AppEventBus
import unnamed.AppLinkHelper
import unnamed.DesUtil
import unnamed.ItemListener
import unnamed.Logger3
import unnamed.MemberServicesBinding
import unnamed.PaymentHelper
import unnamed.PayApi
import unnamed.ResourceUtils
import unnamed.ToastUtils
import unnamed.WeChatPayHelper

class MemberServicesActivity : BaseLayoutActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // A null context is ignored rather than failing.
            context ?: return
            val intent = Intent(context, MemberServicesActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun openVipPage(activity: Activity?) {
            AppLinkHelper.openUrl(activity, SystemConfigSp.getInstance().vipH5Url)
        }
    }

    private lateinit var binding: MemberServicesBinding
    private var vipEndTimeView: TextView? = null
    /**
     * Set by every createOrder success, even to null, so it always reflects the latest order
     * attempt; the WeChat event handler relies on it being non-null.
     */
    private var payEntity: PayEntity? = null
    /**
     * The adapter holds this same list instance, so rows appear by mutating it and calling
     * notifyDataSetChanged; reassigning it after initRecyclerView would detach it from the
     * adapter.
     */
    private var items = mutableListOf<BaseMultiItemEntity>()
    private var adapter: ItemListener? = null

    /**
     * `position` is used directly as an index into `items`; rows other than RechargeEntity entries
     * are ignored.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (view.id == R.id.btnBuyVip) {
            val item = items[position]
            if (item is RechargeEntity) {
                showPaySelectDialog(item)
            }
        }
    }

    private fun onPayChannelSelected(item: RechargeEntity, channel: Int) {
        startPayment(item, channel)
    }

    private fun addHeaderView() {
        val headView = LayoutInflater.from(this).inflate(R.layout.view_vip_head, null)
        // Stays null until the header is inflated, so setVipEndTimeText before this point changes
        // nothing.
        vipEndTimeView = headView.findViewById(R.id.viewVipEndTime)
        adapter?.addHeaderView(headView)
    }

    fun refreshData() {
        requestRechargeList()
    }

    fun initRecyclerView() {
        getRecyclerView().layoutManager = LinearLayoutManager(asContext())
        // A fresh list is created before the adapter so both start from the same empty instance.
        items = mutableListOf()
        adapter = ItemListener(this, items)
        getRecyclerView().adapter = adapter
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        // Needs `adapter` to be assigned first, because addHeaderView uses a safe call and would
        // silently skip the header otherwise.
        addHeaderView()
    }

    private fun activateVip() {
        UserInfoSp.getInstance().setIsVip(1)
        AppEventBus.getDefault().post(OpenVIPSuccessedEvent())
    }

    fun showPaySelectDialog(item: RechargeEntity) {
        // The dialog is anchored to the tracked top activity rather than this one; with no tracked
        // activity the purchase silently does not start.
        val top = ActivityTracker.getActivity() ?: return
        val dialog = PaySelectDialog(top) { onPayChannelSelected(item, it) }
        dialog.show()
    }

    private fun setVipEndTimeText(text: String) {
        vipEndTimeView?.text = text
    }

    /**
     * Fills the list in a fixed order. Recharge entries (type 0) come first, then a type 3 and a
     * type 1 item from appendFooterItems. The tip entries (type 2) and a closing type 3 item
     * follow once requestVipTips answers. For example, two plans and three tips give the types
     * 0,0,3,1,2,2,2,3.
     */
    fun showRechargeItems(list: List<RechargeEntity>?) {
        if (list != null) {
            for (item in list) {
                item.itemType = 0
            }
            items.addAll(list)
        }

        // Runs even when `list` is null, so the footer and the tips request still happen after an
        // empty response.
        adapter!!.notifyDataSetChanged()
        appendFooterItems()
    }

    fun showVipTextTips(list: List<VIPTextTipsEntity>?) {
        if (list != null) {
            for (item in list) {
                item.itemType = 2
            }
            items.addAll(list)
        }

        val footer = BaseMultiItemEntity()
        footer.itemType = 3
        items.add(footer)
        adapter!!.notifyDataSetChanged()
    }

    fun appendFooterItems() {
        val footer = BaseMultiItemEntity()
        footer.itemType = 3
        items.add(footer)

        val note = BaseMultiItemEntity()
        note.itemType = 1
        items.add(note)

        requestVipTips()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        initRecyclerView()
        refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(weiXinPayEvent: WeiXinPayEvent) {
        Logger3.log("WeiXinPayEvent: " + weiXinPayEvent.type)
        // Events that arrive when no order was created here are dropped. The same check also
        // guards the `payEntity!!` in checkPayOrder.
        payEntity ?: return

        if (weiXinPayEvent.isPaySuccess) {
            Logger3.log("pay success")
            // A client-side success is not trusted alone; the order status is confirmed with the
            // server before VIP is granted.
            checkPayOrder()
        } else if (weiXinPayEvent.isPayCancel) {
            showToast(ResourceUtils.getString(R.string.order_pay_cancel))
        } else {
            showToast(ResourceUtils.getString(R.string.order_pay_failed))
        }
    }

    override fun createLayoutView(): View {
        binding = MemberServicesBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    fun startPayment(item: RechargeEntity, channel: Int) {
        val top = ActivityTracker.getActivity() ?: return

        val loadingMsg = ResourceUtils.getString(R.string.common_loading)
        showProgressMessage(loadingMsg)
        // The callback keeps `top` and `channel` from this call, so the chosen payment helper runs
        // against the activity that was on top when payment started.
        PayApi.createOrder(item.key, item.price, channel, object : ApiCallback<PayEntity> {
            override fun onSuccess(code: Int, msg: String, entity: PayEntity?) {
                dismissProgress()
                payEntity = entity
                payEntity ?: return

                // Only channels 3 and 4 launch a payment; any other value creates the order but
                // starts nothing.
                when (channel) {
                    3 -> PaymentHelper.payWithAlipay(top, entity)
                    4 -> WeChatPayHelper.startWeChatPay(top, entity)
                }
            }

            override fun onFailure(error: Throwable) {
                dismissProgress()
                ToastUtils.showAppToast(error.message)
            }
        })
    }

    fun requestRechargeList() {
        PayApi.getRechargeList(PayApi.CATEGORY_VIP, object : ApiCallback2<RechargeList>() {
            override fun onSuccess(code: Int, msg: String, entity: RechargeList?) {
                var list: List<RechargeEntity>? = null
                if (entity != null) {
                    list = entity.list
                    // Sets the header text only when a response entity exists; the list itself may
                    // still be null and is handled by showRechargeItems.
                    setVipEndTimeText(entity.vipEndTimeText)
                }

                showRechargeItems(list)
            }
        })
    }

    fun requestVipTips() {
        PayApi.getVipTextTips(object : ApiCallback2<VIPTextTipsDataEntity>() {
            override fun onSuccess(code: Int, msg: String, data: VIPTextTipsDataEntity?) {
                val list = data?.list

                showVipTextTips(list)
            }
        })
    }

    private fun checkPayOrder() {
        // The order code from the last created order is encoded and then DES-encrypted with the
        // app request key before it is sent for checking.
        var orderCode = PayApi.encodeOrderCode(payEntity!!.busOrderCode)

        var encodeCode: String
        try {
            encodeCode = DesUtil.encryptDes(
                orderCode,
                CertificationProvider.getAppRequestKey()
            )
        } catch (e: Exception) {
            // On an encryption failure the check is still sent, with an empty code.
            e.printStackTrace()
            encodeCode = ""
        }

        val loadingMsg = ResourceUtils.getString(R.string.order_checking)
        showProgressMessage(loadingMsg)
        PayApi.checkOrder(encodeCode, object : ApiCallback<PayCheckOrderEntity> {
            override fun onSuccess(code: Int, msg: String, entity: PayCheckOrderEntity?) {
                Logger3.log("checkOrder: $entity")
                dismissProgress()
                // With a null result the progress is dismissed and nothing else is shown.
                entity ?: return
                if (entity.isPaySuccess) {
                    ToastUtils.showAppToast(ResourceUtils.getString(R.string.order_check_success))
                    // Stores the VIP flag locally and posts OpenVIPSuccessedEvent so other screens
                    // can react.
                    activateVip()
                } else {
                    val msg = ResourceUtils.getString(R.string.order_pay_fail_hint, entity.result)
                    showToast(msg)
                }
            }

            override fun onFailure(error: Throwable) {
                dismissProgress()
                val msg = error.message
                showToast(msg)
            }
        })
    }
}
