/*
 * Centered dialog that lists room couple rules under a title taken from the RoomCoupleRuleList.
 * The init block reaches the views through binding getters, so it depends on provideContentView
 * having inflated the lateinit binding before init runs. A tap outside the content area closes the
 * dialog.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog

import android.content.Context
import android.view.View
import com.bramelix.yingsi.common.dialog.BaseCenterDialog
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.room.RoomCoupleRuleList
import me.drakeet.multitype.Items
import unnamed.BlindDateAngleRuleBinding
import unnamed.CoupleRuleTitleItem
import unnamed.RuleTypeAdapter
import unnamed.ViewClickListener

class BlindDateAngleRuleDialog(context: Context, data: RoomCoupleRuleList) : BaseCenterDialog(context) {
    private val mAdapter: RuleTypeAdapter
    private lateinit var binding: BlindDateAngleRuleBinding
    override fun provideContentView(): View {
        binding = BlindDateAngleRuleBinding.inflate(layoutInflater)
        return binding.root
    }

    private val mContentLayout: View
        get() = binding.couplesContentLayout

    private val mRecyclerView: CustomRecyclerView
        get() = binding.recyclerView

    private val mRootLayout: View
        get() = binding.coupleRootLayout

    init {
        // Consume touches on the content so they do not reach the root's dismiss click
        mContentLayout.setOnTouchListener { _, _ -> true }
        // A click on the root layout, outside the content, dismisses the dialog.
        mRootLayout.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                dismiss()
            }
        })

        mAdapter = RuleTypeAdapter()
        mRecyclerView.setAdapter(mAdapter)

        // The adapter receives one list: a title item built from data.text first, followed by
        // every rule entry from data.list.
        val mAllItems = Items()
        mAllItems.add(CoupleRuleTitleItem(data.text))
        mAllItems.addAll(data.list)
        mAdapter.updateItems(mAllItems)
    }
}
