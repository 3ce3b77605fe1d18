/*
 * Shows a bottom dialog with two linked wheels for choosing an area and its sub-area, optionally
 * preselecting the entry whose id matches areaId, and reports the confirmed choice to one optional
 * listener. initViews indexes the list into dataMap by name and itemMap by id, and finds the
 * starting positions firstVal and secondVal. The init block then fills both wheels and rebuilds
 * the second wheel whenever the first changes. On confirm, getNeedData reads both wheel positions,
 * resolves the entities through the maps, and calls the listener with an id and display name
 * before dismissing.
 */
package com.bramelix.yingsi.ui.widget

import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.addapp.pickers.widget.WheelView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import com.bramelix.yingsi.core.bo.AreaEntity
import java.util.ArrayList
import java.util.HashMap
import unnamed.AppContext
import unnamed.DialogXgqAreaChoiceBinding
import unnamed.ListUtils
import cn.addapp.pickers.adapter.WheelAdapter
import unnamed.clickWithTrigger

class XgqAreaChoiceDialog(
    context: Context,
    list: List<AreaEntity>,
    areaId: Long
) : BaseBottomDialog(context) {

    fun interface OnItemClickListener {
        fun onItemClick(view: View, key: Long, value: String)
    }

    private lateinit var binding: DialogXgqAreaChoiceBinding
    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Keyed by name, so when two top-level areas share a name the later one wins, and lookups by
     * wheel item return that one.
     */
    private var dataMap: MutableMap<String, AreaEntity> = mutableMapOf<String, AreaEntity>()  //数据源 name -- entity(id)
    private var itemMap: MutableMap<Long, List<AreaEntity>> = mutableMapOf() //数据源 id--list(id)--id
    /**
     * Wheel positions to start from; both stay 0 when areaId is 0 or is not found.
     */
    private var firstVal: Int = 0
    private var secondVal: Int = 0

    init {
        // initViews must run first, because it fills the maps and computes the firstVal and
        // secondVal used below. The list must not be empty, since list[firstVal] is read further
        // down.
        initViews(list, areaId)
        firstWheelView.setAdapter(AreaAdapter(list))
        firstWheelView.setCurrentItem(firstVal)
        firstWheelView.setTextSize(20f)
        firstWheelView.setCanLoop(false)
        firstWheelView.setDividerColor(
            AppContext.getColor(R.color.fog_gray_20)
        )
        // Picking a top-level item looks it up by name and gives the second wheel that area's
        // children, starting at the first one. An unknown name yields an empty second wheel.
        firstWheelView.setOnItemPickListener { index: Int?, item: Any ->
            val itemData = dataMap[item]
            val itemId = itemData?.id
            val infos = itemMap[itemId]
            secondWheelView.setAdapter(AreaAdapter(infos))
            secondWheelView.setCurrentItem(0)
        }
        //重置second初始值
        val currentName = list[firstVal].name
        val currentAreaInfo = dataMap[currentName]!!
        val currentList = currentAreaInfo.list
        secondWheelView.setAdapter(AreaAdapter(currentList))
        secondWheelView.setCurrentItem(secondVal)

        secondWheelView.setTextSize(20f)
        secondWheelView.setCanLoop(false)
        secondWheelView.setDividerColor(
            AppContext.getColor(R.color.fog_gray_20)
        )

    }

    override fun provideContentView(): View {
        binding = DialogXgqAreaChoiceBinding.inflate(layoutInflater)
        return binding.root
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = onItemClickListener
    }

    private fun clickView(view: View, key: Long, value: String) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener!!.onItemClick(view, key, value)
        }
    }


    /**
     * Copies the given list into its own, so later changes to that list do not reach the wheel;
     * null becomes an empty list.
     */
    class AreaAdapter(list: List<AreaEntity>?) : WheelAdapter<AreaEntity> {
        private val items: MutableList<AreaEntity> = ArrayList()
        init {
            items.addAll(list ?: ArrayList())
        }
        override fun getItemsCount(): Int {
            return items.size
        }

        override fun getItem(index: Int): AreaEntity {
            return items[index]
        }

        override fun indexOf(o: AreaEntity): Int {
            return items.indexOf(o)
        }

    }

    private val firstWheelView: WheelView
        get() = binding.firstWheelView

    private fun initViews(items: List<AreaEntity>, areaId: Long) {
        //数据源 name -- entity(id)
        dataMap = HashMap()
        //数据源 id--list(id)--id
        itemMap = HashMap()
        items.forEach {
            dataMap.put(it.name, it)
            itemMap.put(it.id, it.list)
        }
        val confirmBtn = binding.confirmBtn
        clickWithTrigger(confirmBtn, clickListener = ::onViewClicked)
        // Zero means no preselection. Otherwise each child list is searched for areaId, and
        // HashMap iteration order decides which parent wins if the id appears under more than one.
        if (areaId == 0L) return
        var targetItems: List<AreaEntity>? = null
        var targetAreaInfo: AreaEntity? = null
        val keys = itemMap.keys
        var areaPid: Long? = null
        val itor = keys.iterator()
        while (itor.hasNext()) {
            val id = itor.next()
            val infos = itemMap[id]
            val targetInfo = getTargetAreaData(infos!!, areaId)
            if (targetInfo != null) {
                targetAreaInfo = targetInfo
                targetItems = infos
                areaPid = id
                break
            }
        }
        if (areaPid == null) return
        val tartArea = items.firstOrNull {
            it.id == areaPid
        }
        if (tartArea != null) {
            firstVal = items.indexOf(tartArea)
            if (!ListUtils.isEmpty(targetItems) && targetAreaInfo != null) {
                secondVal = targetItems!!.indexOf(targetAreaInfo)
            }
        }
    }

    fun onViewClicked(view: View) {
        if (view.id == R.id.confirm_btn) {
            getNeedData(view)
        }
    }

    /**
     * Any missing selection closes the dialog without calling the listener. Example: first item A
     * with id 1 and second item B with id 5 reports key 5 and "A B". If the second item carries
     * the parent's own id 1, only key 1 and "A" are reported.
     */
    private fun getNeedData(view: View) {
        val index = binding.firstWheelView.getCurrentPosition()
        if (index < 0) {
            dismiss()
            return
        }
        val firstKey = binding.firstWheelView.getCurrentItem()
        if (TextUtils.isEmpty(firstKey)) {
            dismiss()
            return
        }
        val secondIndex = binding.secondWheelView.getCurrentPosition()
        if (secondIndex < 0) {
            dismiss()
            return
        }
        val firstInfo = dataMap[firstKey] ?: run {
            dismiss()
            return
        }
        val second = itemMap[firstInfo.id]
        if (second == null || second.size == 0) {
            dismiss()
            return
        }
        // A second index past the end of the list closes the dialog without a callback.
        if (second.size > secondIndex) {
            val secondInfo = second[secondIndex]
            if (secondInfo.id == firstInfo.id) {
                clickView(view, firstInfo.id, firstInfo.name)
            } else {
                val areaName = firstInfo.name + " " + secondInfo.name
                clickView(view, secondInfo.id, areaName)
            }
        }
        dismiss()
    }

    private val secondWheelView: WheelView
        get() = binding.secondWheelView

    /**
     * Linear search by id; returns null for an empty list or when nothing matches.
     */
    private fun getTargetAreaData(items: List<AreaEntity>, areaId: Long): AreaEntity? {
        var info: AreaEntity? = null
         if (ListUtils.isEmpty(items)){
            return info
        }
        items.forEach {
            if (areaId == it.id){
                info = it
                return info
            }
        }
        return info
    }

    override fun dismiss() {
        super.dismiss()
    }
}
