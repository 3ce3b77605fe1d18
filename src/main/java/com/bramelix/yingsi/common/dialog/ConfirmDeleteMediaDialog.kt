package com.bramelix.yingsi.common.dialog

import android.content.Context
import com.bramelix.yingsi.R
import unnamed.ConfirmDialog3

/**
 * Asks before a photo or video is deleted; onConfirm runs when the delete button is tapped.
 */
class ConfirmDeleteMediaDialog(context: Context, onConfirm: () -> Unit) : ConfirmDialog3(context) {

    init {
        setTitle(R.string.dialog_delete)
        setNegativeButton(R.string.cancel)
        setPositiveButton(R.string.delete)
        setPositiveCallback {
            onConfirm()
            false
        }
    }
}
