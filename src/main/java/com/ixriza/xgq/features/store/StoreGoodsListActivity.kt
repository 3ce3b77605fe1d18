/*
 * Shows the store goods of one goods type (ptId) in a grid, along with a gold balance, a recharge
 * entry and a backpack button in the toolbar. initPageData reads ptId from the launch intent, and
 * every getListData call passes it to the view model. A ListCallbackDelegate connects the view
 * model's list results to the adapter, the refresh layout and the state view. The gold text first
 * shows the balance cached in StoreSp and is replaced whenever the view model's balance emits;
 * EventBus account-update and purchase events trigger that refresh, and onResume re-reads the gem
 * count and the red-point flag.
 */
package com.ixriza.xgq.features.store

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import com.bramelix.yingsi.core.sp.LoginSp
import com.bramelix.yingsi.ui.activitys.wallet.RechargeActivity
import com.ixriza.app.lib.base.list.BaseVMListActivity
import com.ixriza.xgq.data.entity.store.StoreGoodsEntity
import com.ixriza.xgq.data.events.self.SelfVirtualAccountUpdateEvent
import com.ixriza.xgq.data.events.store.StoreGoodsBuySuccessEvent
import com.ixriza.xgq.features.store.dialog.StoreGoodsDetailDialog
import com.ixriza.xgq.sp.AppGuideSp
import com.ixriza.xgq.sp.StoreSp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppGuideHelper
import unnamed.ListCallbackDelegate
import unnamed.ListCallback
import unnamed.StoreBarRightBinding
import unnamed.StoreGoodsListBinding
import unnamed.onViewClick

class StoreGoodsListActivity : BaseVMListActivity<StoreGoodsEntity, StoreGoodsListViewModel>() {

    /**
     * Both extras are read back under these exact keys, "ptId" in initPageData and "extra_title" in
     * initArgs, so the keys must stay in step.
     */
    companion object Launcher {

        @JvmStatic
        fun start(context: Context, title: String, ptId: Long) {
            val intent = Intent(context, StoreGoodsListActivity::class.java)
                .putExtra("ptId", ptId)
                .putExtra("extra_title", title)
            context.startActivity(intent)
        }

    }

    private lateinit var binding: StoreGoodsListBinding
    /**
     * The adapter is built with scrollable = true so its grid layout manager lets the list scroll;
     * with the default false the grid would not scroll.
     */
    private val adapter = StoreGoodsListAdapter(true)
    /**
     * A value of -1 means not read yet, and initPageData rejects any negative value before the
     * first load.
     */
    private var ptId = -1L
    private lateinit var barRightBinding: StoreBarRightBinding

    override fun getViewModelClass(): Class<StoreGoodsListViewModel> = StoreGoodsListViewModel::class.java

    override fun createLayoutView(): View {
        binding = StoreGoodsListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initArgs() {
        super.initArgs()
        // The title is null if the activity was launched without this extra.
        title = intent.getStringExtra("extra_title")
        barRightBinding = StoreBarRightBinding.inflate(layoutInflater)
        // If toolbar is null, the backpack button is never attached, although the click below is
        // still set on the inflated view.
        toolbar?.addRightView(barRightBinding.root)

        onViewClick(barRightBinding.root){
            StoreBackpackActivity.start(this@StoreGoodsListActivity)
        }
    }

    /**
     * binding is lateinit, so createLayoutView must already have run before this reads
     * refreshLayout and recyclerView.
     */
    override fun createDataSource(vm: StoreGoodsListViewModel?): ListCallback<StoreGoodsEntity> =
        ListCallbackDelegate(vm, adapter, binding.refreshLayout, binding.recyclerView, this, multiStateView)

    override fun initPageData() {
        super.initPageData()
        // A missing extra falls back to -1, so an intent without a valid ptId throws here instead
        // of loading an unknown type.
        ptId = intent.getLongExtra("ptId", -1L)
        if (ptId < 0) {
            throw IllegalStateException("商品类型有误")
        }
        // The cached balance is shown at once, and the balance LiveData overwrites it once a
        // refresh completes.
        binding.balanceAndRecharge.goldBalance.text = StoreSp.getStoreBalance().toString()
        getListData(isRefresh = true)
    }

    override fun initViews() {
        super.initViews()
        adapter.setOnItemClickListener {
            StoreGoodsDetailDialog.show(this, it)
        }

        onViewClick(binding.balanceAndRecharge.goldBalance) {
            StoreConversionActivity.start(this@StoreGoodsListActivity)
        }

        onViewClick(binding.balanceAndRecharge.recharge) {
            RechargeActivity.start(this@StoreGoodsListActivity)
        }
    }

    override fun initListeners() {
        super.initListeners()
        // This fires both for fresh server data and for the cached fallback the view model emits
        // on failure.
        viewModel.balance.observe(this){
            binding.balanceAndRecharge.goldBalance.text = it.gold.toString()
        }
    }

    override fun onResume() {
        super.onResume()
        // The recharge view shows the gem count from LoginSp and is re-read on every resume, so
        // returning from RechargeActivity shows the current value.
        binding.balanceAndRecharge.recharge.text = LoginSp.getInstance().gem.toString()
        // The red point is recomputed from StoreSp on resume, while a purchase event turns it on
        // directly without waiting for that flag.
        barRightBinding.ivRedPoint.isVisible = StoreSp.isStoreBuyNewGoods()
    }

    /**
     * Every load, whether refresh or next page, forwards the current ptId so the view model
     * queries the right goods type.
     */
    override fun getListData(isRefresh: Boolean, isForceRefresh: Boolean) {
        viewModel.loadData(isRefresh, isForceRefresh, ptId)
    }

    /**
     * This is delivered on the main thread, so it can start the view model refresh that feeds the
     * balance text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelfVirtualAccountUpdateEvent(event: SelfVirtualAccountUpdateEvent){
        viewModel.refreshBalance()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStoreGoodsBuySuccessEvent(event: StoreGoodsBuySuccessEvent){
        viewModel.refreshBalance()

        barRightBinding.ivRedPoint.isVisible = true

        // The usage guide appears only while the activity is resumed and only if AppGuideSp
        // reports it has not been shown yet; it is anchored on the backpack button.
        if(isResumed){
            if(AppGuideSp.isShowStoreGoodsUseGuide().not()){
                AppGuideHelper.showStoreGoodsUseGuide(this, null, barRightBinding.root)
            }
        }
    }
}
