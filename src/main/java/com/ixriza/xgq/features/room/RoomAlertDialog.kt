package com.ixriza.xgq.features.room

import android.content.Context
import android.view.View
import com.bramelix.yingsi.common.dialog.BaseCenterDialog
import unnamed.DialogRoomAlertBinding
import unnamed.singleClick

/**
 * binding has no initializer, so a value assigned by provideContentView during the base
 * constructor is kept rather than reset.
 */
class RoomAlertDialog(context: Context) : BaseCenterDialog(context) {
    lateinit var binding: DialogRoomAlertBinding

    /**
     * binding must already be assigned by provideContentView here; otherwise reading it throws.
     */
    init {
        setContentView(binding.root)

        binding.ivClose.singleClick {
            this.dismiss()
        }
    }

    override fun provideContentView(): View {
        binding = DialogRoomAlertBinding.inflate(layoutInflater)

        return binding.root
    }

    companion object {
        fun create(context: Context,
                   content: String,
                   okText: String,
                   block: ((RoomAlertDialog) -> Unit)?): RoomAlertDialog {
            val dialog = RoomAlertDialog(context)

            dialog.binding.tvContent.text = content
            dialog.binding.tvOk.text = okText

            // Runs before show(), so the caller's changes apply before the dialog appears.
            block?.invoke(dialog)

            dialog.show()

            return dialog
        }
    }
}
