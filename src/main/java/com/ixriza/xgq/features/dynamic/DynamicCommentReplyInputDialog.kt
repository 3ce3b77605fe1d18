/*
 * Provides a comment-reply input dialog built on CommonInputDialog, with a fixed hint and a
 * 200-character input limit. Two companion factories create the dialog, show it and return it.
 */
package com.ixriza.xgq.features.dynamic

import android.content.Context
import android.text.InputFilter
import com.ixriza.xgq.features.common.dialog.CommonInputDialog

class DynamicCommentReplyInputDialog(context: Context) : CommonInputDialog(context) {

    companion object {

        fun show(context: Context): DynamicCommentReplyInputDialog {
            val dialog = DynamicCommentReplyInputDialog(context)
            dialog.show()
            return dialog
        }

        /**
         * The event runs before show(), so any setup done in it is in place when the dialog first
         * appears.
         */
        fun showWithInit(context: Context, event: (dialog: DynamicCommentReplyInputDialog) -> Unit): DynamicCommentReplyInputDialog {
            val dialog = DynamicCommentReplyInputDialog(context)
            event.invoke(dialog)
            dialog.show()
            return dialog
        }
    }

    init {
        setHint("来说点什么")
        // Assigning this array replaces any filters set earlier on editText, leaving only the
        // length limit.
        binding.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
    }
}
