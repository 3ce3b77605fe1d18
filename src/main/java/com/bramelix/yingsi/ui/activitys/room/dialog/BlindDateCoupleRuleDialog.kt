/*
 * A centered dialog listing couple rules: a title row built from data.text, followed by every
 * entry of data.list, rendered by CoupleRuleAdapter in a recycler view. A tap outside the content
 * area or on the cancel button closes it.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bramelix.yingsi.common.dialog.BaseCenterDialog
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.room.RoomCoupleRuleList
import me.drakeet.multitype.Items
import unnamed.BlindDateCoupleRuleBinding
import unnamed.CoupleRuleAdapter
import unnamed.CoupleRuleTitleItem
import unnamed.ViewClickListener

class BlindDateCoupleRuleDialog(context: Context, data: RoomCoupleRuleList) : BaseCenterDialog(context) {

    private lateinit var binding: BlindDateCoupleRuleBinding

    private val mAdapter: CoupleRuleAdapter = CoupleRuleAdapter()

    private val mRootLayout: View
        get() = binding.coupleRootLayout
    private val mContentLayout: View
        get() = binding.couplesContentLayout
    private val mRecyclerView: CustomRecyclerView
        get() = binding.recyclerView
    private val btnCancel: ImageView
        get() = binding.btnCancel

    override fun provideContentView(): View {
        binding = BlindDateCoupleRuleBinding.inflate(layoutInflater)
        return binding.root
    }

    init {
        mRecyclerView.adapter = mAdapter
        val items: Items = Items()
        // The title item goes first so the heading sits above the rules; an empty list shows the
        // title alone.
        items.add(CoupleRuleTitleItem(data.text))
        items.addAll(data.list)
        mAdapter.items = items
        // Consuming touches on the content keeps them from reaching the root layout, whose click
        // dismisses the dialog, so only taps outside the content close it.
        mContentLayout.setOnTouchListener { v, event -> true }
        mRootLayout.setOnClickListener(object : ViewClickListener() {
            public override fun onClick(v: View) {
                dismiss()
            }
        })
        btnCancel.setOnClickListener {
            dismiss()
        }
    }
}
