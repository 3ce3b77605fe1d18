/*
 * Bottom confirmation dialog with a cancel button that only closes it and a delete button whose
 * outcome a caller's listener decides. The companion show helper builds the dialog, sets the title
 * and the listener, and then shows it.
 */
package com.bramelix.yingsi.ui.widget

import android.content.Context
import android.view.View
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import unnamed.DeleteConfirmDialogBinding
import unnamed.clickWithDebounce

/**
 *
 * 删除确认弹窗
 *
 */
class DeleteConfirmDialog(context: Context) : BaseBottomDialog(context) {

    private lateinit var binding : DeleteConfirmDialogBinding
    var titleText: String? = null
        set(value) {
            field = value
            // Before provideContentView inflates the binding, the title is only stored; after that
            // it is also written to the view.
            if(::binding.isInitialized) {
                binding.titleView.text = field
            }
        }

    private var mOnDeleteClickListener: DeleteClickListener? = null

    fun setOnDeleteClickListener(onDeleteClickListener: DeleteClickListener?) {
        mOnDeleteClickListener = onDeleteClickListener
    }

    fun interface DeleteClickListener {
        /**
         * Return true to close the dialog after the delete tap; false keeps it open.
         */
        fun onClick(view: View?): Boolean
    }

    init {
        if (!titleText.isNullOrEmpty()) {
            binding.titleView.text = titleText
        }
        binding.cancelBtn.clickWithDebounce { _ ->
            dismiss()
        }
        // With no listener set, a delete tap leaves the dialog open.
        binding.deleteBtn.clickWithDebounce { view ->
            if (this.mOnDeleteClickListener != null && this.mOnDeleteClickListener?.onClick(view) == true) {
                dismiss()
            }
        }
    }

    override fun provideContentView(): View {
        binding = DeleteConfirmDialogBinding.inflate(layoutInflater)
        return binding.root
    }


    companion object {
        fun show(
            context: Context,
            title: String,
            onDeleteClickListener: DeleteClickListener?
        ) {
            DeleteConfirmDialog(context).also {
                it.titleText = title
                it.setOnDeleteClickListener(onDeleteClickListener)
            }.show()
        }

    }
}
