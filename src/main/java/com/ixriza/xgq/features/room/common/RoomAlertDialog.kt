/*
 * Centered room alert with content text, a confirm label and a close icon that dismisses it;
 * show() fills the texts and displays the dialog.
 */
package com.ixriza.xgq.features.room.common

import android.content.Context
import android.view.View
import com.bramelix.yingsi.common.dialog.BaseCenterDialog
import unnamed.RoomAlertBinding
import unnamed.singleClick

/**
 * 房间弹窗
 */
class RoomAlertDialog(
    context: Context
) : BaseCenterDialog(context) {

    lateinit var binding: RoomAlertBinding

    companion object {

        fun show(
            context: Context, content: String, okText: String, event: ((RoomAlertDialog) -> Unit)?
        ): RoomAlertDialog {

            val dialog = RoomAlertDialog(context)
            dialog.binding.contentText.text = content

            dialog.binding.confirmButton.text = okText

            // Runs before show(), so the caller can wire the confirm button first; null skips it.
            event?.invoke(dialog)
            dialog.show()
            return dialog
        }
    }

    init {
        // binding is lateinit, so it must already be assigned or this access throws.
        setContentView(binding.root)


        binding.closeIcon.singleClick {
            dismiss()
        }
    }

    override fun provideContentView(): View {
        binding = RoomAlertBinding.inflate(layoutInflater)

        return binding.root
    }
}
