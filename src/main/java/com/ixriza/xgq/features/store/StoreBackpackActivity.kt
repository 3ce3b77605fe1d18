/*
 * Shows the user's backpack of store goods, grouped by category. The outer list uses
 * CategoryAdapter, and each category row holds its own RecyclerView driven by a GoodsAdapter laid
 * out as a three-column grid that does not scroll. BaseVMListActivity loads the categories through
 * ListCallbackDelegate and StoreBackpackViewModel. Tapping a goods item opens StoreUesGoodsDialog,
 * and its use toggle comes back through useToggleListener to putGoodsOn or putGoodsOff.
 * createDataSource reads the lateinit refreshLayout and recyclerView, so createLayoutView must run
 * before it.
 */
package com.ixriza.xgq.features.store

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.common.widget.CustomSwipeRefreshLayout
import com.ixriza.app.lib.base.list.BaseVMListActivity
import com.ixriza.xgq.R
import com.ixriza.xgq.data.entity.store.StoreBackpackGoodsCategoryEntity
import com.ixriza.xgq.data.entity.store.StoreBackpackItemEntity
import com.ixriza.xgq.features.store.dialog.StoreUesGoodsDialog
import com.ixriza.xgq.sp.StoreSp
import unnamed.BaseBindingViewHolder
import unnamed.ClickableQuickAdapter
import unnamed.GridSpacingItemDecoration
import unnamed.ItemStoreCategoryBinding
import unnamed.ItemStoreGoodsBinding
import unnamed.ListCallback
import unnamed.ListCallbackDelegate
import unnamed.ResUtils

class StoreBackpackActivity : BaseVMListActivity<StoreBackpackGoodsCategoryEntity, StoreBackpackViewModel>() {
    override fun getViewModelClass(): Class<StoreBackpackViewModel> {
        return StoreBackpackViewModel::class.java
    }

    class GoodsViewHolder(binding: ItemStoreGoodsBinding) : BaseBindingViewHolder<ItemStoreGoodsBinding>(binding)

    /**
     * The given list is copied into a new mutable list, and a null list becomes an empty one.
     */
    class GoodsAdapter(data: List<StoreBackpackItemEntity>?) :
        ClickableQuickAdapter<StoreBackpackItemEntity, GoodsViewHolder>(data?.toMutableList() ?: ArrayList()) {

        override fun convert(helper: GoodsViewHolder, item: StoreBackpackItemEntity) {
            super.convert(helper, item)
            // Only an isEnable value of exactly 1 shows the "in use" badge; any other value hides
            // it.
            val inUse = item.isEnable == 1
            helper.binding.ivUsing.visibility = if (inUse) View.VISIBLE else View.GONE
            val goods = item.productInfo
            val imgView = helper.binding.ivGoods
            imgView.load(goods.coverUrl)
            // bgColor is accepted with or without a leading '#', so "FF0000" is parsed as
            // "#FF0000". If the colour cannot be parsed, the background is cleared instead of the
            // row failing.
            try {
                val parseColor = goods.bgColor
                imgView.setBackgroundColor(
                    if (parseColor.startsWith("#")) Color.parseColor(parseColor) else Color.parseColor(
                        "#$parseColor"
                    )
                )
            } catch (ignore: Exception) {
                imgView.background = null
            }
            helper.binding.tvName.text = goods.name
            // The label is built from leftDay, so a value of 5 shows the number 5 inside the
            // remaining-days text.
            helper.binding.tvLeftDay.text = "剩余${item.leftDay}天"
        }

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
            val view = ItemStoreGoodsBinding.inflate(LayoutInflater.from(parent.context))
            return GoodsViewHolder(view)
        }

        /**
         * Scrolling is turned off in both directions, so the nested grid lays out all its items
         * and the outer list does the scrolling. The 3 passed to the spacing decoration has to
         * match the span count of 3.
         */
        override fun bindToRecyclerView(recyclerView: RecyclerView) {
            val context = recyclerView.context
            recyclerView.layoutManager = object : GridLayoutManager(context, 3) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            val dis = ResUtils.getDimensionPixelSize(R.dimen.space_medium)
            recyclerView.addItemDecoration(GridSpacingItemDecoration(3, dis, dis))
            super.bindToRecyclerView(recyclerView)
        }
    }

    class CategoryViewHolder(binding: ItemStoreCategoryBinding) :
        BaseBindingViewHolder<ItemStoreCategoryBinding>(binding)

    class CategoryAdapter : ClickableQuickAdapter<StoreBackpackGoodsCategoryEntity, CategoryViewHolder>() {
        /**
         * This is called with the goods item and the requested enabled state. The activity assigns
         * it in initViews.
         */
        var useToggleListener: ((StoreBackpackItemEntity, Boolean) -> Unit)? = null

        override fun convert(helper: CategoryViewHolder, item: StoreBackpackGoodsCategoryEntity) {
            super.convert(helper, item)
            helper.binding.tvCategory.text = item.name
            // Row views are recycled, so an existing GoodsAdapter only gets new data.
            // bindToRecyclerView runs just once per nested RecyclerView because each call adds
            // another spacing decoration.
            val recyclerViewAdapter = helper.binding.recyclerView.adapter
            if (recyclerViewAdapter is GoodsAdapter) {
                recyclerViewAdapter.setNewData(item.productList)
            } else {
                val goodsAdapter = GoodsAdapter(item.productList)
                goodsAdapter.bindToRecyclerView(helper.binding.recyclerView)
                // The position is looked up in the nested adapter, and a missing item is ignored.
                goodsAdapter.setOnItemClickListener { _, view, position ->
                    val goodsEntity = goodsAdapter.getItem(position) ?: return@setOnItemClickListener
                    // useToggleListener is read when the item is clicked, so it picks up the
                    // listener assigned later in initViews.
                    StoreUesGoodsDialog.show(view.context, goodsEntity, useToggleListener)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
            return CategoryViewHolder(ItemStoreCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * The adapter is created when the activity is constructed, so it already exists when
     * createDataSource passes it to the delegate.
     */
    val categoryAdapter: CategoryAdapter = CategoryAdapter()
    private lateinit var recyclerView: CustomRecyclerView
    private lateinit var refreshLayout: CustomSwipeRefreshLayout

    override fun initData() {
        super.initData()
        loadListData()
    }

    /**
     * Dialog toggles are routed to the view model by the goods item's pId: true puts the item on
     * and false takes it off.
     */
    override fun initViews() {
        super.initViews()
        categoryAdapter.useToggleListener = { goodsEntity, enable ->
            if (enable) {
                viewModel.putGoodsOn(goodsEntity.pId)
            } else {
                viewModel.putGoodsOff(goodsEntity.pId)
            }
        }
    }

    /**
     * The view tree is built in code: a vertical LinearLayout holds a 1dp divider line, and the
     * swipe-refresh layout containing the list takes the remaining space.
     */
    override fun createLayoutView(): View {
        val rootLayout = LinearLayout(this)
        rootLayout.orientation = LinearLayout.VERTICAL
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rootLayout.layoutParams = ViewGroup.LayoutParams(layoutParams)
        val lineView = View(this)
        lineView.setBackgroundResource(R.color.color_line_bg)
        rootLayout.addView(lineView, ViewGroup.LayoutParams.MATCH_PARENT, ResUtils.getDimensionPixelSize(R.dimen.one_dp))
        refreshLayout = CustomSwipeRefreshLayout(this)
        recyclerView = CustomRecyclerView(this)
        refreshLayout.addView(
            recyclerView, 500,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rootLayout.addView(
            refreshLayout, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return rootLayout
    }

    /**
     * This connects the view model, the category adapter, both created views and multiStateView.
     * Load-more is enabled, but its footer view is hidden.
     */
    override fun createDataSource(viewModel: StoreBackpackViewModel?): ListCallback<StoreBackpackGoodsCategoryEntity> {
        return ListCallbackDelegate(viewModel, categoryAdapter, refreshLayout, recyclerView, this, multiStateView, enableLoadMore = true, isGoneLoadMoreView = true)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, StoreBackpackActivity::class.java))
            // Opening the backpack clears the store's new-goods flag right after the activity is
            // started.
            StoreSp.setStoreBuyNewGoods(false)
        }
    }
}
