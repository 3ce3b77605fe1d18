/*
 * Shows the store's goods categories in a full-screen recycler view that is built in code rather
 * than inflated from a layout. The adapter can be created in two places. If updateCategories runs
 * before the view is set up, it builds the adapter from the incoming data, and initArgs later
 * attaches that same adapter. Otherwise initArgs builds it from the stored list. initArgs reads
 * recyclerView, so inflateContentView must run first.
 */
package com.ixriza.xgq.features.store

import android.view.View
import android.view.ViewGroup
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.ixriza.app.lib.base.BaseVMFragment
import com.ixriza.xgq.data.entity.store.StoreGoodsCategoryEntity
import unnamed.colorOf

class StoreGoodsCategoryFragment : BaseVMFragment<StoreViewModel>() {

    lateinit var mAdapter: StoreGoodsCategoryAdapter
    private var categories: List<StoreGoodsCategoryEntity> = ArrayList()
    lateinit var recyclerView: CustomRecyclerView

    override fun inflateContentView(): View {
        recyclerView = CustomRecyclerView(requireContext())
        recyclerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return recyclerView
    }

    override fun initArgs() {
        super.initArgs()
        // The adapter may already exist from an earlier updateCategories call, and reusing it
        // keeps the data passed there.
        if (!::mAdapter.isInitialized) {
            mAdapter = StoreGoodsCategoryAdapter(categories)
        }
        val color = colorOf(R.color.store_category_divider)
        recyclerView.addLinearDivider(1, 1.0f, color)
        mAdapter.bindToRecyclerView(recyclerView)
        recyclerView.setAdapter(mAdapter)
    }

    override fun getViewModelClass(): Class<StoreViewModel> {
        return StoreViewModel::class.java
    }

    fun updateCategories(data: List<StoreGoodsCategoryEntity>) {
        if (::mAdapter.isInitialized) {
            // Kotlin's != on lists compares elements with equals, so a new list with equal
            // contents does not reset the adapter.
            if (categories != data) {
                mAdapter.setNewData(data)
                categories = data
            }
        } else {
            // Nothing is bound here; initArgs attaches this adapter once the view exists.
            mAdapter = StoreGoodsCategoryAdapter(data)
            categories = data
        }
    }

    companion object {
        fun newInstance(): StoreGoodsCategoryFragment {
            return StoreGoodsCategoryFragment()
        }
    }
}
