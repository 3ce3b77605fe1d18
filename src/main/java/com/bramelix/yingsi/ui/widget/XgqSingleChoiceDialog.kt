/*
 * Bottom-sheet single-column wheel picker over a key-to-value map. The constructor copies the map
 * into Option pairs in the map's iteration order, preselects the entry matching defaultValue, and
 * wires the confirm button. On confirm, the Option at the wheel's position goes to the listener,
 * and the dialog then closes.
 */
package com.bramelix.yingsi.ui.widget

import android.content.Context
import android.view.View
import cn.addapp.pickers.widget.WheelView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import unnamed.ListWheelAdapter
import unnamed.ResourceUtils
import unnamed.SingleChoiceBinding
import unnamed.clickWithDebounce

class XgqSingleChoiceDialog<K : Number, V>(
    context: Context, dataMap: Map<K, V>, defaultValue: V,
) : BaseBottomDialog(context) {

    private val dataWheelView: WheelView get() = binding.dataWheelView
    private lateinit var binding: SingleChoiceBinding


    val dataList: MutableList<Option<K, V>> = mutableListOf()

    private var mOnItemClickListener: OnChoiceClickListener<K, V>? = null

    class Option<K, V>(val key: K, val value: V) {
        /**
         * Text form is the value alone; the key travels with the Option only for the listener.
         */
        override fun toString(): String = value.toString()
    }

    fun interface OnChoiceClickListener<K, V> {
        fun onItemClick(v: View?, data: Option<K, V>)
    }

    fun setOnItemClickListener(onItemClickListener: OnChoiceClickListener<K, V>?) {
        mOnItemClickListener = onItemClickListener
    }

    private fun clickView(v: View, data: Option<K, V>) {
        mOnItemClickListener?.onItemClick(v, data)
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.confirm_btn -> {
                // With no options, or a wheel position at or past the list's end, the dialog
                // closes without calling the listener.
                if (dataList.size > 0) {
                    // current
                    val index = dataWheelView.currentPosition
                    if (index < dataList.size) {
                        clickView(view, dataList[index])
                    }
                }
                // dismiss
                dismiss()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun provideContentView(): View {
        binding = SingleChoiceBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * @param dataMap 数据集合
     * @param defaultValue 期望默认选择数据
     */
    init {
        // data
        var index = 0
        // The match uses equals; if several values match, the last one wins, and with no match
        // index stays 0. Example: values [A, B, A] with default A give index 2.
        for (item in dataMap) {
            // default
            if (item.value == defaultValue) {
                index = dataList.size
            }
            // add
            dataList.add(Option(item.key, item.value))
        }

        // adapter
        dataWheelView.setAdapter(ListWheelAdapter(dataList))
        dataWheelView.setCurrentItem(index)
        dataWheelView.setTextSize(18f)
        dataWheelView.setCanLoop(false)
        dataWheelView.setDividerColor(ResourceUtils.getColor(R.color.gray_c2c2c2))

        // click
        binding.confirmBtn.clickWithDebounce {
            onViewClicked(it)
        }
    }

}
