/*
 * Bottom-sheet picker with two linked wheels: the first lists top-level entries by name, and the
 * second lists the sub-entries of whichever first entry is picked. The constructor indexes the
 * input list by name and by id, preselects both wheels from choiceVal, and swaps the second
 * wheel's adapter whenever the first wheel changes. On confirm, both wheel positions are resolved
 * back through those maps. The chosen sub-entry's id and name go to the registered listener, and
 * the dialog closes whether or not a selection resolved.
 */
package com.bramelix.yingsi.ui.widget

import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.addapp.pickers.widget.WheelView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import com.bramelix.yingsi.core.bo.CommDataConfigEntity.CommDataConfigEntityData
import com.bramelix.yingsi.core.bo.CommDataConfigEntity.CommDataConfigEntityDataList
import unnamed.ResourceUtils
import cn.addapp.pickers.adapter.WheelAdapter
import unnamed.WheelPickerBinding
import unnamed.clickWithDebounce

class XgqCareerChoiceDialog(
    context: Context, list: List<CommDataConfigEntityDataList>, choiceVal: Int?,
) : BaseBottomDialog(context) {

    private val firstWheelView: WheelView get() = binding.firstWheel
    private val secondWheelView: WheelView get() = binding.secondWheel
    private lateinit var binding: WheelPickerBinding

    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Keyed by name because the first wheel reports its current item as text; a later entry with
     * the same name replaces an earlier one.
     */
    private var dataMap: MutableMap<String, CommDataConfigEntityDataList> = LinkedHashMap()
    /**
     * Sub-entry lists keyed by top-level id, reached through the entry found in dataMap.
     */
    private var itemMap: MutableMap<Int, List<CommDataConfigEntityData<Int>>> = LinkedHashMap()

    fun interface OnItemClickListener {
        fun onItemClick(v: View?, key: Number, value: String?)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    private fun clickView(v: View, key: Number, value: String) {
        mOnItemClickListener?.onItemClick(v, key, value)
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.confirm_btn -> {
                getNeedData(view)
            }
        }
    }

    /**
     * Each guard dismisses without notifying the listener, so the callback fires only when the
     * first wheel's text and both positions lead to an existing sub-entry.
     */
    private fun getNeedData(view: View) {
        if (firstWheelView.currentPosition < 0) {
            dismiss()
            return
        }
        val currentItem = firstWheelView.currentItem
        if (TextUtils.isEmpty(currentItem)) {
            dismiss()
            return
        }
        val curSecondPosition: Int = secondWheelView.currentPosition
        if (curSecondPosition < 0) {
            dismiss()
            return
        }
        val data: CommDataConfigEntityDataList? = dataMap[currentItem]
        if (data == null) {
            dismiss()
            return
        }
        val dataList: List<CommDataConfigEntityData<Int>>? = itemMap[data.id]
        if (dataList == null || dataList.size == 0) {
            dismiss()
            return
        }
        // A second-wheel position at or past the end of the sub-list skips the callback but still
        // dismisses.
        if (dataList.size > curSecondPosition) {
            val data1 = dataList[curSecondPosition]
            clickView(view, data1.id, data1.name)
        }
        dismiss()
    }

    private fun initViews(list: List<CommDataConfigEntityDataList>) {
        // Fresh maps on each call, so entries from an earlier list never linger.
        dataMap = LinkedHashMap()
        itemMap = LinkedHashMap()
        for (dto in list) {
            dataMap[dto.name] = dto
            itemMap[dto.id] = dto.list
        }
        binding.root.findViewById<View>(R.id.confirm_btn).clickWithDebounce {
            onViewClicked(it)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun provideContentView(): View {
        binding = WheelPickerBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * @param list 数据集合
     * @param choiceVal 期望默认选择数据
     */
    init {
        // binding must already be set by provideContentView here, since initViews and the wheel
        // getters below read the lateinit field.
        initViews(list)
        // choiceVal 百位及以上为第一列序号, 后两位为第二列序号, 均从 1 开始
        val firstIndex: Int
        val secondIndex: Int
        // Example: 305 gives firstValue 3 and secondValue 5, so indexes 2 and 4; null selects the
        // first item of each wheel.
        if (choiceVal != null) {
            val firstValue = choiceVal / 100
            val secondValue = choiceVal - firstValue * 100
            firstIndex = firstValue - 1
            secondIndex = secondValue - 1
        } else {
            secondIndex = 0
            firstIndex = 0
        }

        // first
        firstWheelView.setAdapter(DataListAdapter(list))
        firstWheelView.setCurrentItem(firstIndex)
        firstWheelView.setTextSize(18f)
        firstWheelView.setCanLoop(false)
        firstWheelView.setDividerColor(ResourceUtils.getColor(R.color.gray_c2c2c2))
        // The listener's second argument is used as a name key, and both lookups assert non-null,
        // so every picked name must have an entry in both maps. Only the adapter is replaced here;
        // the second wheel's position is not set again.
        firstWheelView.setOnItemPickListener { i, dataList ->
            val data = dataMap.get(dataList)!!
            val subDataList = itemMap.get(data.id)!!
            secondWheelView.setAdapter(ItemListAdapter(subDataList))
        }

        // second
        val data = dataMap.get(list[firstIndex].name)
        val subDataList = data!!.list
        secondWheelView.setAdapter(ItemListAdapter(subDataList))
        secondWheelView.setCurrentItem(secondIndex)
        secondWheelView.setTextSize(18f)
        secondWheelView.setCanLoop(false)
        secondWheelView.setDividerColor(ResourceUtils.getColor(R.color.gray_c2c2c2))
    }

    /**
     * 第一列数据适配器
     */
    class DataListAdapter(dataList: List<CommDataConfigEntityDataList>) :
        WheelAdapter<CommDataConfigEntityDataList> {

        /**
         * Positions reported by the first wheel index straight into this list.
         */
        val items = dataList

        override fun getItemsCount(): Int = items.size
        override fun getItem(index: Int) = items[index]
        override fun indexOf(o: CommDataConfigEntityDataList): Int = items.indexOf(o)
    }

    /**
     * Adapter for the second wheel; the first wheel's pick listener builds a new instance for each
     * change.
     */
    class ItemListAdapter(dataList: List<CommDataConfigEntityData<Int>>) :
        WheelAdapter<CommDataConfigEntityData<Int>> {

        val items = dataList

        override fun getItemsCount(): Int = items.size
        override fun getItem(index: Int) = items[index]
        override fun indexOf(o: CommDataConfigEntityData<Int>): Int = items.indexOf(o)
    }
}
