/*
 * Lists bank cards in a dialog that is based on a bottom dialog but moved to the centre of the
 * screen. setData adds cards to mList, which the adapter shares. Tapping a card passes it to the
 * registered callback and then closes the dialog, and the close button just dismisses it.
 */
package com.bramelix.yingsi.ui.dialogs

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import com.bramelix.yingsi.core.bo.pay.BankCardBo
import unnamed.BankCardAdapter
import unnamed.ChoiceBankCardListBinding
import unnamed.ListUtils

/**
 * 选择银行卡对话框
 */
class ChoiceBankCardListDialog(context: Context) : BaseBottomDialog(context) {

    private lateinit var binding: ChoiceBankCardListBinding
    private val closeBtn: ImageView
        get() = binding.closeBtn
    private val recyclerView: RecyclerView
        get() = binding.recyclerView

    /**
     * The adapter is given this same list, so setData only needs to change it and notify the
     * adapter.
     */
    private val mList = ArrayList<BankCardBo>()
    private val mAdapter: BankCardAdapter

    init {
        val showWindow = window
        // The !! throws if the dialog has no window.
        showWindow!!.setGravity(Gravity.CENTER)

        closeBtn.setOnClickListener { dismiss() }

        recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = BankCardAdapter(mList)
        recyclerView.adapter = mAdapter
        // The callback gets the tapped card first, and the dialog closes even when no callback is
        // set.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (onItemClickCallBack != null) {
                onItemClickCallBack!!.onItemClick(mList[position])
            }
            dismiss()
        }
    }

    /**
     * 条目点击回调
     */
    fun interface OnItemClickCallBack {
        fun onItemClick(data: BankCardBo?)
    }

    private var onItemClickCallBack: OnItemClickCallBack? = null

    fun getOnItemClickCallBack(): OnItemClickCallBack? = onItemClickCallBack

    fun setOnItemClickCallBack(onItemClickCallBack: OnItemClickCallBack?) {
        this.onItemClickCallBack = onItemClickCallBack
    }

    /**
     * A null or empty list leaves the current items unchanged. Otherwise the cards are added after
     * any already shown, so each call adds to the list rather than replacing it.
     */
    fun setData(list: List<BankCardBo>?) {
        if (ListUtils.isEmpty(list)) return
        mList.addAll(list!!)
        mAdapter.notifyDataSetChanged()
    }

    override fun provideContentView(): View {
        binding = ChoiceBankCardListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun dismiss() {
        super.dismiss()
    }
}
