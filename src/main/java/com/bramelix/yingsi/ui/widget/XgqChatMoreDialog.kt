/*
 * Bottom-sheet action menu in which each MoreItem becomes a row with its own title and text color.
 * Tapping a row hands the dialog to that item's listener, which decides whether to dismiss it.
 * Rows are bound in show, and the cancel button only dismisses.
 */
package com.bramelix.yingsi.ui.widget

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import com.chad.library.adapter.base.BaseViewHolder
import unnamed.BaseItemAdapter
import unnamed.ChatMoreBinding
import unnamed.ResourceUtils
import unnamed.clickWithDebounce

class XgqChatMoreDialog(
    context: Activity,
    private val mList: List<MoreItem>
) : BaseBottomDialog(context) {

    private val cancelBtn: TextView get() = binding.cancelBtn
    private val dialogRecyclerView: RecyclerView get() = binding.dialogRecyclerView

    private lateinit var binding: ChatMoreBinding

    fun interface ItemListener {
        fun onClick(dialog: XgqChatMoreDialog)
    }

    /**
     * binding must already be inflated by provideContentView when this runs, because it is a
     * lateinit field.
     */
    init {
        binding.cancelBtn.clickWithDebounce {
            onViewClicked(it)
        }
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.cancel_btn -> dismiss()
        }
    }

    override fun show() {
        super.show()

        // A new adapter and layout manager are attached on every show call, so rows are rebuilt
        // from mList each time the dialog opens.
        val mAdapter = MoreAdapter(mList)
        dialogRecyclerView.layoutManager = LinearLayoutManager(context)
        dialogRecyclerView.adapter = mAdapter

        // A tap does not dismiss the dialog by itself; position indexes mList, the same list the
        // adapter was built from.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mList[position].listener.onClick(this@XgqChatMoreDialog)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun provideContentView(): View {
        binding = ChatMoreBinding.inflate(layoutInflater)
        return binding.root
    }

    class MoreItem(val title: String?, @ColorRes val colorId: Int, val listener: ItemListener) {
        /**
         * Omitting the color falls back to gray_262626.
         */
        constructor(title: String?, listener: ItemListener) : this(title, R.color.gray_262626, listener)
    }

    class MoreAdapter(data: List<MoreItem>) : BaseItemAdapter<MoreItem>(R.layout.item_chat_more_layout, data) {

        override fun convert(helper: BaseViewHolder, item: MoreItem) {
            helper.setText(R.id.item_title, item.title)
            helper.setTextColor(R.id.item_title, ResourceUtils.getColor(item.colorId))
        }

    }
}
