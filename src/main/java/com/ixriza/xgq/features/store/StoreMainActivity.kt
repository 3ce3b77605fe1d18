/*
 * Builds the store home screen: it loads the balance, the goods categories and the banners through
 * the view model, then draws each one when its LiveData emits. Whether mFragmentAdapter is
 * initialized acts as the flag for "categories were shown once". It decides whether the loading
 * view and the full-screen error appear, or whether the current content stays. Pull-to-refresh and
 * the error view's retry both run reloadData. The two event handlers refresh the balance and light
 * the backpack red point. Category pages live in a ViewPager2 whose adapter keeps one fragment per
 * position.
 */
package com.ixriza.xgq.features.store

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.ui.activitys.wallet.RechargeActivity
import com.ixriza.app.lib.base.BaseVMActivity
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.app.lib.widget.AppTabLayout
import com.ixriza.xgq.AppSchemeActivity
import com.ixriza.xgq.R
import com.ixriza.xgq.data.entity.store.StoreBannerEntity
import com.ixriza.xgq.data.entity.store.StoreGoodsCategoryEntity
import com.ixriza.xgq.data.entity.store.StoreMainCategoryEntity
import com.ixriza.xgq.data.events.self.SelfVirtualAccountUpdateEvent
import com.ixriza.xgq.data.events.store.StoreGoodsBuySuccessEvent
import com.ixriza.xgq.sp.AppGuideSp
import com.ixriza.xgq.sp.StoreSp
import com.zhpan.bannerview.BaseBannerAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityStoreMainBinding
import unnamed.Balance
import com.zhpan.bannerview.BaseViewHolder as BannerViewHolder
import unnamed.AppGuideHelper
import unnamed.SparseCache
import unnamed.StoreMainBarRightBinding
import unnamed.clickWithDebounce
import unnamed.getColorCompat

class StoreMainActivity : BaseVMActivity<StoreViewModel>() {

    private lateinit var mADBannerAdapter: ADBannerAdapter
    private lateinit var mFragmentAdapter: CategoryPagerAdapter
    private lateinit var mBarRightBinding: StoreMainBarRightBinding

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, StoreMainActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onRequestStart(res: Int) {
        super.onRequestStart(res)
        // Only show the loading view while nothing has been displayed yet
        if (!this::mFragmentAdapter.isInitialized) {
            showLoadingView()
        }
    }

    /**
     * Starts three independent requests, and each one reports back through its own LiveData
     * observer in initPageData. This is the single path shared by the first load, pull-to-refresh
     * and the error retry.
     */
    private fun reloadData() {
        viewModel.loadBalance()
        viewModel.loadGoodsCategories()
        viewModel.loadAD()
    }

    /**
     * An empty list hides the container but still refreshes an adapter that already exists, so old
     * pages are not kept. The first non-empty list creates the banner with a 1500 ms scroll and a
     * 3000 ms interval, and later lists only refresh it. If the first list is empty, no adapter is
     * built until a non-empty list arrives.
     */
    private fun showBanners(list: List<StoreBannerEntity>) {
        val hasInit = this::mADBannerAdapter.isInitialized
        if (list.isEmpty()) {
            binding.bannerContainer.visibility = View.GONE
            if (hasInit) {
                binding.bannerView.refreshData(list)
            }
        } else {
            binding.bannerContainer.visibility = View.VISIBLE
            if (hasInit) {
                binding.bannerView.refreshData(list)
            } else {
                mADBannerAdapter = ADBannerAdapter()
                binding.bannerView.apply {
                    setScrollDuration(1500)
                    setInterval(3000)
                    setAdapter(mADBannerAdapter)
                    create(list)
                }
            }
        }
    }

    /**
     * The pager adapter is created on the first non-empty list and reused afterwards. Each call
     * rebuilds the tab names and the child lists in the same order, so tab i always matches page
     * i. For example, three entities give three tabs and an item count of three.
     */
    private fun showGoodsMainCategory(list: List<StoreMainCategoryEntity>) {
        val hasData = list.isNotEmpty()
        val hasInit = this::mFragmentAdapter.isInitialized
        if (hasData) {
            binding.emptyView.visibility = View.INVISIBLE
            // Removes the retry listener that the empty branch may have set earlier, so tapping
            // the text no longer reloads.
            binding.goodsCategoryText.setOnClickListener(null)
            binding.tabLayout.visibility = View.VISIBLE
            binding.viewPager.visibility = View.VISIBLE
            if (!hasInit) {
                mFragmentAdapter = CategoryPagerAdapter(this)
                binding.viewPager.adapter = mFragmentAdapter
            }
            val tabNames = Array(list.size) { "" }
            val ids = ArrayList<ArrayList<StoreGoodsCategoryEntity>>(list.size)
            list.forEachIndexed { index, entity ->
                tabNames[index] = entity.name
                ids.add(entity.cateChildList)
            }
            // Remaining text config values keep their defaults
            binding.tabLayout.textConfig = AppTabLayout.TextConfig(
                    normalSize = 16f,
                    selectedSize = 16f,
                    selectedColor = getColorCompat(R.color.color_FFD62F)
                )
            // The tabs are wired to the pager before setCategories sets the item count and calls
            // notifyDataSetChanged.
            binding.tabLayout.setupViewPager(binding.viewPager, tabNames)
            mFragmentAdapter.setCategories(ids)
            // Posted to a later main-loop pass, so every category load returns the pager to the
            // first tab after the data change.
            binding.viewPager.post { binding.viewPager.currentItem = 0 }
        } else {
            binding.emptyView.visibility = View.VISIBLE
            // With no categories, tapping this text retries only the category request and leaves
            // the balance and banners alone.
            binding.goodsCategoryText.clickWithDebounce {
                viewModel.loadGoodsCategories()
            }
            binding.tabLayout.visibility = View.INVISIBLE
            binding.viewPager.visibility = View.INVISIBLE
        }
    }

    /**
     * The full-screen error and its retry appear only before any categories are shown; later
     * failures keep the current content. The refresh spinner is stopped in both cases.
     */
    override fun onHttpError(e: HttpRequestException) {
        super.onHttpError(e)
        if (!this::mFragmentAdapter.isInitialized) {
            showError()
            setErrorViewClickListener {
                reloadData()
            }
        }
        binding.refreshLayout.isRefreshing = false
    }

    override fun initData() {
        super.initData()
        reloadData()
    }

    override fun initListeners() {
        super.initListeners()
        binding.refreshLayout.setOnRefreshListener { reloadData() }
        binding.topBar.exchangeButton.clickWithDebounce {
            StoreConversionActivity.start(this)
        }
        binding.topBar.goldText.clickWithDebounce {
            RechargeActivity.start(this)
        }
    }

    override fun initView() {
        super.initView()
        mBarRightBinding = StoreMainBarRightBinding.inflate(layoutInflater)
        // getToolbar() may return null, and then the view is not attached. The binding is still
        // inflated, so onResume and onStoreGoodsBuySuccess can use ivRedPoint either way.
        getToolbar()?.addRightView(mBarRightBinding.root)
        mBarRightBinding.root.clickWithDebounce {
            StoreBackpackActivity.start(this)
        }
        // Hands the activity lifecycle to the banner view.
        binding.bannerView.setLifecycleRegistry(lifecycle)
        binding.refreshLayout.setHandleScrollConflict(true)
    }

    override fun initPageData() {
        super.initPageData()
        viewModel.accountLiveData.observe(this) {
            // The exchange button shows the gold value from the account data, while goldText is
            // filled from Balance in onResume.
            binding.topBar.exchangeButton.text = "${it.gold}"
        }
        viewModel.bannerLiveData.observe(this) { list ->
            showBanners(list)
        }
        viewModel.categoryLiveData.observe(this) { list ->
            showGoodsMainCategory(list)
        }
    }

    override fun onDestroy() {
        // Clears the stored red-point flag when the screen is destroyed, so the next visit hides
        // the dot unless the flag is set again.
        StoreSp.setStoreShowRedPoint(false)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        binding.topBar.goldText.text = "${Balance.getBalance()}"
        // Read again on every resume, so the dot follows the stored flag even after changes made
        // on other screens.
        mBarRightBinding.ivRedPoint.visibility = if (StoreSp.isStoreShowRedPoint()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelfVirtualAccountUpdateEvent(event: SelfVirtualAccountUpdateEvent) {
        viewModel.loadBalance()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStoreGoodsBuySuccess(event: StoreGoodsBuySuccessEvent) {
        // After a purchase the balance is reloaded and the dot is shown at once. The usage guide
        // anchored on the backpack view appears only while the activity is resumed and the guide
        // flag is not yet set.
        viewModel.loadBalance()
        mBarRightBinding.ivRedPoint.visibility = View.VISIBLE
        if (resumed && !AppGuideSp.isShowStoreGoodsUseGuide()) {
            AppGuideHelper.showStoreGoodsUseGuide(this, null, mBarRightBinding.root)
        }
    }

    override fun onRequestComplete() {
        super.onRequestComplete()
        showContent()
        binding.refreshLayout.isRefreshing = false
    }

    override fun getViewModelClass(): Class<StoreViewModel> {
        return StoreViewModel::class.java
    }

    private lateinit var binding: ActivityStoreMainBinding
    override fun createLayoutView(): View {
        binding = ActivityStoreMainBinding.inflate(layoutInflater)
        return binding.root
    }

    class ADBannerAdapter : BaseBannerAdapter<StoreBannerEntity>() {
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.store_main_ad_banner_item
        }

        override fun bindData(
            holder: BannerViewHolder<StoreBannerEntity>,
            data: StoreBannerEntity,
            position: Int,
            pageSize: Int,
        ) {
            val ivBanner = holder.findViewById<CustomImageView>(R.id.ivBanner)
            ivBanner.load(data.image)
            ivBanner.clickWithDebounce(1000L) {
                AppSchemeActivity.openSchemeUrl(ivBanner.context, data.url)
            }
        }
    }

    /**
     * mGoodsCategory is lateinit, but the item count stays 0 until setCategories runs, so
     * createFragment is not asked for a page before the data exists.
     */
    class CategoryPagerAdapter(activity: StoreMainActivity) : FragmentStateAdapter(activity) {

        private var mItemCount: Int = 0
        private lateinit var mGoodsCategory: ArrayList<ArrayList<StoreGoodsCategoryEntity>>
        /**
         * Holds the created fragments by pager position, so setCategories can reach them directly.
         */
        val fragmentCache = SparseCache<StoreGoodsCategoryFragment>(4)

        override fun createFragment(position: Int): Fragment {
            // Fragments are reused per position; pages that already exist get reloaded data in
            // setCategories, since they are kept by item id and not created again.
            var category = fragmentCache.get(position)
            if (category == null) {
                category = StoreGoodsCategoryFragment.newInstance()
                fragmentCache.put(position, category)
            }
            category.updateCategories(mGoodsCategory[position])
            return category
        }

        override fun getItemCount(): Int {
            return mItemCount
        }

        /**
         * Only the indices in the new data are pushed to cached fragments. For example, going from
         * five categories to three updates positions 0 to 2, and the item count becomes 3.
         */
        fun setCategories(data: ArrayList<ArrayList<StoreGoodsCategoryEntity>>) {
            this.mItemCount = data.size
            this.mGoodsCategory = data
            data.forEachIndexed { index, list -> fragmentCache.get(index)?.updateCategories(list) }
            notifyDataSetChanged()
        }

    }

}
