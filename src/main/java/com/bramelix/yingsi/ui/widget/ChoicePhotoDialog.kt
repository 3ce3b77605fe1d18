/*
 * Bottom dialog with three text buttons, each passing a fixed position code to an optional
 * listener and then closing the dialog. provideContentView inflates the binding, and the init
 * block wires the click handlers through it, so the binding must already be set when init runs. A
 * non-empty extendTitleText replaces the content text.
 */
package com.bramelix.yingsi.ui.widget

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import unnamed.UpdateDialogBinding
import unnamed.clickWithDebounce

class ChoicePhotoDialog @JvmOverloads constructor(context: Context, extendTitleText: String? = "") :
    BaseBottomDialog(context) {
    fun interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickListener: ItemClickListener? = null

    private lateinit var binding : UpdateDialogBinding

    init {
        // Null and empty both keep the layout's own content text; the default argument is empty.
        if (!TextUtils.isEmpty(extendTitleText)) {
            binding.textContent.text = extendTitleText
        }
        binding.textRight.clickWithDebounce (block = ::onViewClicked)
        binding.textLeft.clickWithDebounce (block = ::onViewClicked)
        binding.textTitle.clickWithDebounce (block = ::onViewClicked)
    }

    fun setOnItemClickListener(onItemClickListener: ItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    private fun clickView(view: View, position: Int) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener!!.onItemClick(view, position)
        }
    }

    override fun provideContentView(): View {
        binding = UpdateDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun onViewClicked(view: View) {
        // text_title gives position 1, text_right 2, and text_left or cancel_btn 3; the listener
        // runs before dismiss, and any other id does nothing.
        when(view.id) {
            R.id.cancel_btn, R.id.text_left -> {
                clickView(view, 3)
                dismiss()
            }

            R.id.text_right -> {
                clickView(view, 2)
                dismiss()
            }

            R.id.text_title -> {
                clickView(view, 1)
                dismiss()
            }
        }
    }
}
