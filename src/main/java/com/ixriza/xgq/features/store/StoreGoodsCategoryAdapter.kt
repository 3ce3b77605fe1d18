/*
 * Binds one row per goods category: its name, a nested list of the category's goods and a "more"
 * link. Each row's RecyclerView keeps its own StoreGoodsListAdapter, which is created on the first
 * bind and reused when the row is recycled. That adapter receives the category's productList on
 * every bind. The link is shown only for larger categories and opens StoreGoodsListActivity for
 * that category.
 */
package com.ixriza.xgq.features.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixriza.xgq.data.entity.store.StoreGoodsCategoryEntity
import unnamed.BaseBindingViewHolder
import unnamed.ClickableQuickAdapter
import unnamed.RecyclerTextBinding
import unnamed.onClick

class StoreGoodsCategoryAdapter(data: List<StoreGoodsCategoryEntity>) :
    ClickableQuickAdapter<StoreGoodsCategoryEntity, StoreGoodsCategoryAdapter.ViewHolder>(data.toMutableList()) {
    class ViewHolder(binding: RecyclerTextBinding) : BaseBindingViewHolder<RecyclerTextBinding>(
        binding
    )

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RecyclerTextBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
            )
        )
    }

    override fun convert(helper: ViewHolder, item: StoreGoodsCategoryEntity) {
        super.convert(helper, item)
        val binding = helper.binding
        binding.subtitleText.text = item.name
        val recyclerView = binding.recyclerView
        // A recycled row already has the adapter attached, so only a fresh row creates and binds a
        // new one.
        var adapter: StoreGoodsListAdapter? = recyclerView.adapter as? StoreGoodsListAdapter
        if (adapter == null) {
            adapter = StoreGoodsListAdapter()
            adapter.bindToRecyclerView(recyclerView)
        }

        val list = item.productList
        adapter!!.setNewData(list)
        // Show the "more" entry only when the category has at least six goods
        if (list != null && list.size >= 6) {
            // For example, a category with 6 goods shows the link and one with 5 hides it.
            binding.titleText.visibility = View.VISIBLE
            // Opens the full goods list for this category, passing its name and ptId.
            binding.titleText.onClick {
                StoreGoodsListActivity.start(
                    it.context, item.name,
                    item.ptId
                )
            }
        } else {
            binding.titleText.visibility = View.GONE
            // Clearing the listener stops a recycled row with a hidden link from still opening the
            // previous category.
            binding.titleText.setOnClickListener(null)
        }
    }
}
