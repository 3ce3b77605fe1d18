/*
 * Bottom dialog offering one choice among a no-limit entry and the cached provinces, shown in a
 * three-column grid. The inner adapter builds the list at construction and tracks the single
 * selected item. Confirming dismisses the dialog and, when the choice differs from the preselected
 * code, saves it to the filter preferences and notifies onChoice.
 */
package com.ixriza.xgq.features.common.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import com.bramelix.yingsi.core.bo.CommDataConfigEntity
import com.bramelix.yingsi.core.bo.home.LocationProvinceEntity
import com.bramelix.yingsi.core.sp.FilterUserLoveRequirementSp
import com.ixriza.xgq.R
import unnamed.BaseBindingViewHolder
import unnamed.ClickableQuickAdapter
import unnamed.CommDataCache
import unnamed.DialogAreaChoiceBinding
import unnamed.DensityUtils
import unnamed.ItemAreaChoiceBinding
import unnamed.ResourceUtils
import unnamed.onClick

/**
 * selectedId is the preselected province; when it matches no province id, the no-limit entry
 * starts checked.
 */
class AreaChoiceDialog(context: Context, private val selectedId: Long) : BaseBottomDialog(context) {

    private lateinit var binding: DialogAreaChoiceBinding

    /**
     * Built with the dialog, so the province list and the initial selection exist before the init
     * block wires up the grid.
     */
    private val mAdapter: Adapter = Adapter()
    var onChoice: ClickableQuickAdapter.OnItemClickListener<LocationProvinceEntity>? = null

    init {
        binding.recyclerView.also {
            it.adapter = mAdapter
            it.setHasFixedSize(true)
            it.layoutManager = GridLayoutManager(context, 3)
            it.addGridDivider(DensityUtils.dp2px(context, 8f).toFloat(), 0)
        }

        binding.confirm.onClick {
            dismiss()
            // If the preselected code is kept, the handler stops here without saving or notifying;
            // for example, selectedId 11 with province 11 still chosen.
            if (mAdapter.selectedItem.provinceCode == selectedId)
                return@onClick

            onItemClick(mAdapter.selectedItem)
        }

        binding.back.onClick {
            dismiss()
        }
    }

    override fun provideContentView(): View {
        binding = DialogAreaChoiceBinding.inflate(layoutInflater)
        return binding.root
    }

    inner class Adapter : ClickableQuickAdapter<LocationProvinceEntity, ViewHolder>() {

        lateinit var selectedItem: LocationProvinceEntity

        init {
            // Only the first province whose id equals selectedId becomes selectedItem.
            var hasValueHasChecked = false

            val provinces = CommDataCache.getPos().map { bo ->
                val selected = selectedId == bo.id
                val item = LocationProvinceEntity(bo, selected)
                if (selected && !hasValueHasChecked) {
                    selectedItem = item
                    hasValueHasChecked = true
                }
                return@map item
            }

            val uNLimitBO = CommDataConfigEntity.CommDataConfigEntityData(
                NO_ID,
                ResourceUtils.getString(R.string.string_local_area_limit_no_choice_text)
            )
            // The no-limit entry, coded NO_ID, is checked only when no province matched, and in
            // that case it becomes selectedItem.
            val uNLimit = LocationProvinceEntity(uNLimitBO, !hasValueHasChecked)
            if (!::selectedItem.isInitialized) {
                selectedItem = uNLimit
            }

            val result = mutableListOf<LocationProvinceEntity>()
            // It goes at position 0, ahead of the provinces.
            result.add(uNLimit)
            result.addAll(provinces)
            setNewData(result)
        }

        override fun convert(holder: ViewHolder, item: LocationProvinceEntity) {
            super.convert(holder, item)

            holder.binding.checkedText.also {
                it.setText(item.provinceText)
                it.setChecked(item.isSelect)

                it.onClick {
                    // Clicking the checked item does nothing. Otherwise the new item is checked
                    // and redrawn, then the old one is found by position, unchecked and redrawn,
                    // and only then does selectedItem move to the new item.
                    if (item.isSelect) return@onClick
                    item.isSelect = true
                    notifyItemChanged(holder.adapterPosition)

                    val oldPosition = getItemPosition(selectedItem)
                    selectedItem.isSelect = false
                    notifyItemChanged(oldPosition)

                    selectedItem = item
                }
            }
        }

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemAreaChoiceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return ViewHolder(binding)
        }
    }


    class ViewHolder(binding: ItemAreaChoiceBinding) :
        BaseBindingViewHolder<ItemAreaChoiceBinding>(binding)

    private fun onItemClick(item: LocationProvinceEntity) {
        /**
         * The saved list holds one code, which is NO_ID when no limit was chosen.
         */
        val codeList: List<Long> = listOf(item.provinceCode)

        FilterUserLoveRequirementSp.getInstance().saveProvinceCodeDatas(codeList)

        onChoice?.onItemClick(item)
    }

    companion object {
        const val NO_ID = -1L
    }
}
