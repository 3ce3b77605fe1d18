/*
 * A bottom dialog with two wheels that pick a lower and an upper bound from one list of integers,
 * each shown with an optional suffix. Picking in the first wheel rebuilds the second so it holds
 * only larger values, and picking in the second rebuilds the first so it holds only smaller ones,
 * both filtered from the full list each time. The confirm button passes the two wheels' current
 * display strings to the ItemClickListener and then dismisses.
 */
package com.ixriza.xgq.features.common.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.addapp.pickers.widget.WheelView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import unnamed.DialogRangeChoiceBinding
import unnamed.ResourceUtils
import cn.addapp.pickers.adapter.WheelAdapter
import unnamed.singleClick

class RangeChoiceDialog(
    context: Context,
    title: String?,
    dataSource: List<Int>?,
    desc: String?,
    firstValue: Int?,
    lastValue: Int?,
) : BaseBottomDialog(context) {
    private lateinit var binding: DialogRangeChoiceBinding
    private var mOnItemClickListener: ItemClickListener? = null

    private var firstWheelView: WheelView
    private var secondWheelView: WheelView
    /**
     * The raw values behind both wheels; every refilter starts from this full list, so earlier
     * narrowing of a wheel is undone on the next pick.
     */
    private val valueList: List<Int>

    override fun provideContentView(): View {
        binding = DialogRangeChoiceBinding.inflate(layoutInflater)
        return binding.root
    }

    fun setOnItemClickListener(onItemClickListener: ItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    private fun clickView(view: View?, firstWheel: String?, secondWheel: String?) {
        mOnItemClickListener?.onItemClick(view, firstWheel, secondWheel)
    }

    /**
     * Takes the last element as it stands rather than computing a maximum; an empty list gives
     * "0". It is used only when a picked item's text is empty.
     */
    private val maxValue: String
        private get() = if (valueList.isNotEmpty()) {
            valueList[valueList.size - 1].toString()
        } else {
            "0"
        }

    private val minValue: String
        private get() = if (valueList.isNotEmpty()) {
            valueList[0].toString()
        } else {
            "0"
        }

    /**
     * Called when the second wheel is picked: keeps only values below the picked one. Each early
     * return leaves the first wheel unchanged, for example when nothing smaller exists.
     */
    private fun setFirstData(mDesc: String, item: Any?) {
        if (item == null) {
            return
        }
        var value = item.toString()
        if (TextUtils.isEmpty(value)) {
            value = maxValue
        }
        // Strips the suffix to get the number, e.g. desc "k", item "3k" gives 3 and, from 1,2,3,4,
        // the list "1k","2k". Text that is not a number after stripping makes toInt throw.
        val maxLimit = value.replace(mDesc, "").toInt()
        if (valueList.isEmpty()) {
            return
        }
        val list = ArrayList<String>(valueList.size)
        for (i in valueList) {
            if (i < maxLimit) {
                list.add(i.toString() + mDesc)
            }
        }
        if (list.size == 0) {
            return
        }
        // Read before the adapter is replaced so it is the item shown from the old list.
        val currentText = firstWheelView.currentItem
        if (TextUtils.isEmpty(currentText)) {
            return
        }
        firstWheelView.setAdapter(WheelStringAdapter(list))
        // The old selection is restored only when that text survives the filter.
        if (list.contains(currentText)) {
            firstWheelView.setCurrentItem(list.indexOf(currentText))
        }
    }

    private fun setSecondData(mDesc: String, item: Any?) {
        if (item == null) {
            return
        }
        var value = item.toString()
        if (TextUtils.isEmpty(value)) {
            value = minValue
        }
        val minLimit = value.replace(mDesc, "").toInt()
        if (valueList.isEmpty()) {
            return
        }
        val list = ArrayList<String>(valueList.size)
        for (i in valueList) {
            // Strictly greater, so the lower bound itself is never offered as an upper bound.
            if (i > minLimit) {
                list.add(i.toString() + mDesc)
            }
        }
        if (list.size == 0) {
            return
        }
        val currentText = secondWheelView.currentItem
        if (TextUtils.isEmpty(currentText)) {
            return
        }
        secondWheelView.setAdapter(WheelStringAdapter(list))
        if (list.contains(currentText)) {
            secondWheelView.setCurrentItem(list.indexOf(currentText))
        }
    }

    class WheelStringAdapter(mList: List<String>) : WheelAdapter<String> {
        @JvmField
        val items: List<String>

        override fun getItemsCount(): Int {
            return items.size
        }

        override fun getItem(index: Int): String {
            // Out-of-range indexes yield "", which the refilter methods treat as empty and skip.
            return if (index >= 0 && index < items.size) items[index] else ""
        }

        override fun indexOf(o: String): Int {
            return items.indexOf(o)
        }

        init {
            this.items = mList
        }
    }

    fun interface ItemClickListener {
        fun onItemClick(view: View?, firstWheel: String?, secondWheel: String?)
    }

    init {
        val mTitle = title
        val mDesc = desc
        // A null source gives empty wheels, and minValue and maxValue both fall back to "0".
        val dataSource = dataSource ?: emptyList()
        valueList = dataSource

        var defaultFirstIndex = 0
        var defaultSecondIndex = 0
        var index = 0
        val displayList = ArrayList<String>(dataSource.size)
        for (obj in dataSource) {
            val value: Int = obj.toInt()
            // With duplicate values the last matching index wins; a bound not found leaves its
            // wheel at index 0.
            if (firstValue != null && value == firstValue) {
                defaultFirstIndex = index
            }
            if (lastValue != null && value == lastValue) {
                defaultSecondIndex = index
            }
            index++
            displayList.add(value.toString() + (mDesc ?: ""))
        }

        firstWheelView = binding.firstWheelView
        firstWheelView.setAdapter(WheelStringAdapter(displayList))
        firstWheelView.setCurrentItem(defaultFirstIndex)
        firstWheelView.setTextSize(18f)
        firstWheelView.setCanLoop(false)
        firstWheelView.setDividerColor(ResourceUtils.getColor(R.color.colorStyleLine))
        // The wheels are cross-wired: each pick refilters the other wheel.
        firstWheelView.setOnItemPickListener { _, item ->
            setSecondData(desc ?: "", item)
        }

        secondWheelView = binding.secondWheelView
        secondWheelView.setAdapter(WheelStringAdapter(displayList))
        secondWheelView.setCurrentItem(defaultSecondIndex)
        secondWheelView.setTextSize(18f)
        secondWheelView.setCanLoop(false)
        secondWheelView.setDividerColor(ResourceUtils.getColor(R.color.colorStyleLine))
        secondWheelView.setOnItemPickListener { _, item ->
            setFirstData(mDesc ?: "", item)
        }

        binding.tvTitle.text = mTitle

        // Passes the display strings including the suffix, e.g. "2k" and "4k", so the listener
        // must strip desc itself to get numbers.
        singleClick(binding.tvConfirm, block = {
            val firstWheel: String = firstWheelView.currentItem
            val secondWheel: String = secondWheelView.currentItem
            clickView(it, firstWheel, secondWheel)
            dismiss()
        })

        singleClick(binding.ivClose, block = {
            dismiss()
        })
    }
}
