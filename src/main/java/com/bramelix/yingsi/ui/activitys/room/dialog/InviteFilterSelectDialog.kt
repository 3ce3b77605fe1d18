/*
 * A bottom-sheet dialog offering three filter choices, marking the current one with a visible icon
 * and reporting a tap through FilterSelectListener. Positions 0, 1 and 2 link the icon array
 * order, the compared selection and the values sent to onSelect. The init block first shows the
 * current mark, then wires each item to dismiss the dialog and report its index.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import unnamed.InviteFilterSelectBinding
import unnamed.ViewClickListener

/**
 * The select argument is the index currently chosen; a value outside 0..2 leaves every icon
 * hidden.
 */
class InviteFilterSelectDialog(
    context: Context,
    select: Int,
    listener: FilterSelectListener
) : BaseBottomDialog(context) {

    private val mSelect: Int = select
    private val mListener: FilterSelectListener = listener
    private val mItemViews: Array<View> = arrayOf(mItemAll, mItemMan, mItemWomen)
    /**
     * The order here must match the indices passed to onSelect below, because updateSelect
     * compares array positions with mSelect.
     */
    private val mIconViews: Array<ImageView> = arrayOf(mIconAll, mIconMan, mIconWomen)
    private val mItemAll: View
        get() = binding.filterItemAll
    private val mIconAll: ImageView
        get() = binding.filterIconAll
    private val mItemMan: View
        get() = binding.filterItemMan
    private val mIconMan: ImageView
        get() = binding.filterIconMan
    private val mItemWomen: View
        get() = binding.filterItemWomen
    private val mIconWomen: ImageView
        get() = binding.filterIconWomen

    /**
     * Shows only the icon whose position equals mSelect and hides the rest with GONE. For example,
     * select = 1 shows the man icon and hides the other two, while select = -1 hides all three.
     */
    private fun updateSelect() {
        for (i in mIconViews.indices) {
            if (mSelect == i) {
                mIconViews[i].visibility = View.VISIBLE
            } else {
                mIconViews[i].visibility = View.GONE
            }
        }
    }

    private lateinit var binding: InviteFilterSelectBinding

    /**
     * The item and icon getters all read this binding, so they work only after this method has
     * assigned it.
     */
    override fun provideContentView(): View {
        binding = InviteFilterSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    init {
        updateSelect()

        // Selection indices: 0 = all, 1 = man, 2 = women
        mItemAll.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                // mSelect is never updated, so the dialog has to be built again with the new value
                // to show a different mark.
                dismiss()
                mListener.onSelect(0)
            }
        })
        mItemMan.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                dismiss()
                mListener.onSelect(1)
            }
        })
        mItemWomen.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                dismiss()
                mListener.onSelect(2)
            }
        })
    }

    interface FilterSelectListener {
        fun onSelect(select: Int)
    }
}
