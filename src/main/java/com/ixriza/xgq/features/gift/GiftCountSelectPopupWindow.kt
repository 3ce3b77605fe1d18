/*
 * Shows a small popup for picking a gift count. It offers a fixed list of preset count/label
 * pairs, and binding.c opens a numeric input dialog for any other count. Both paths hand a
 * GiftCountItem to listener. The content is measured once, during construction, so showAnchored
 * can place the popup before it is ever shown.
 */
package com.ixriza.xgq.features.gift

import android.content.Context
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.res.ResourcesCompat
import com.ixriza.xgq.R
import com.ixriza.xgq.features.common.dialog.CommonInputDialog
import unnamed.BaseBindingViewHolder
import unnamed.ClickableQuickAdapter
import unnamed.GiftCountItem
import unnamed.GiftCountItemBinding
import unnamed.GiftCountPopupBinding
import unnamed.dp2px
import unnamed.onClick

class GiftCountSelectPopupWindow(val context: Context) : PopupWindow(context) {
    val binding = GiftCountPopupBinding.inflate(LayoutInflater.from(context))
    /**
     * Receives the chosen item from a preset row or from the input dialog. While it is null,
     * choices are dropped, but a preset pick still closes the popup.
     */
    var listener: ((GiftCountItem) -> Unit)? = null

    private var contentWidth = 0
    private var contentHeight = 0

    init {
        contentView = binding.root
        width = dp2px(140F)
        isFocusable = true
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(
            ResourcesCompat.getDrawable(context.resources, R.drawable.comment_publish_popup_window, null)
        )
        animationStyle = R.style.gift_count_select_window_anim_style

        val adapter = Adapter()
        binding.b.addLinearDivider(1, 0.5f, ResourcesCompat.getColor(context.resources, R.color.common_line, null))
        adapter.bindToRecyclerView(binding.b)
        adapter.setOnItemClickListener {
            handleItemSelected(it)
        }
        binding.c.onClick {
            // 打开自定义选择弹框
            dismiss()
            mInputDialog.show()
        }
        // MeasureSpec 0 is UNSPECIFIED, so this records the content's own preferred size. Only
        // this init block writes these two fields, and showAnchored relies on them.
        contentView.measure(0, 0)
        contentWidth = contentView.measuredWidth
        contentHeight = contentView.measuredHeight
    }

    private fun handleItemSelected(item: GiftCountItem) {
        listener?.invoke(item)
        dismiss()
    }

    fun showAnchored(v: View) {
        val loc = IntArray(2)
        v.getLocationInWindow(loc)

        val space = context.resources.getDimensionPixelSize(R.dimen.spacing)
        val xOff = contentWidth + space * 2
        // With Gravity.TOP, this puts the popup's bottom one spacing above the anchor's top. For
        // example, anchor top 1000, content height 300 and spacing 20 give yOff 680. xOff is the
        // content width plus two spacings, for example 420 + 40 = 460.
        val yOff = loc[1] - contentHeight - space
        showAtLocation(v, Gravity.TOP, xOff, yOff)
    }

    /**
     * Built on the first custom-count tap and reused after that.
     */
    private val mInputDialog by lazy { InputDialog(context) }

    inner class InputDialog(context: Context) : CommonInputDialog(context) {
        init {
            setButtonText("确定")

            binding.editText.inputType = InputType.TYPE_CLASS_NUMBER
            // Only digits can be typed, so no sign or separator reaches the parser.
            binding.editText.keyListener = DigitsKeyListener.getInstance("0123456789")

            setOnSendCommentListener { text ->
                if (text.toIntOrNull() == null) {
                    false
                } else {
                    listener?.invoke(GiftCountItem(text.toInt(), "其他数量"))
                    true
                }
            }
        }
    }

    class Adapter : ClickableQuickAdapter<GiftCountItem, BindingViewHolder>() {
        init {
            // Preset rows appear in this order, largest count first.
            mData = mutableListOf(
                GiftCountItem(1314, "一生一世"),
                GiftCountItem(520, "我爱你"),
                GiftCountItem(188, "要抱抱"),
                GiftCountItem(66, "一切顺利"),
                GiftCountItem(30, "想你"),
                GiftCountItem(10, "十全十美"),
                GiftCountItem(1, "一心一意"),
            )
        }

        override fun onCreateDefViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): BindingViewHolder {
            val itemBinding = GiftCountItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return BindingViewHolder(itemBinding)
        }

        override fun convert(helper: BindingViewHolder, item: GiftCountItem) {
            super.convert(helper, item)
            helper.binding.b.text = item.count.toString()
            helper.binding.c.text = item.label

            // The whole row passes its bound item to the adapter's item-click listener, which the
            // popup routes to handleItemSelected.
            helper.itemView.onClick {
                getOnItemClickListener()?.onItemClick(item)
            }
        }
    }

    class BindingViewHolder(binding: GiftCountItemBinding) :
        BaseBindingViewHolder<GiftCountItemBinding>(binding)
}
