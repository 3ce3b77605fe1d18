/*
 * Centered dialog with one message and one OK button that dismisses it. The content and ok setters
 * take either a string resource id or a string and return the dialog for chaining.
 */
package com.bramelix.yingsi.common.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import unnamed.SingleConfirmBinding
import unnamed.setOnSingleClick

class SingleConfirmDialog(context: Context) : BaseBottomDialog(context) {
    private lateinit var binding: SingleConfirmBinding
    private val contentView get() = binding.content
    private val okView get() = binding.ok
    override fun provideContentView(): View {
        binding = SingleConfirmBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * binding is lateinit and only provideContentView assigns it, so it must already be set when
     * this block runs.
     */
    init {
        window?.setGravity(Gravity.CENTER)
        okView.setOnSingleClick {
            dismiss()
        }
    }

    /**
     * The Int is passed to setText and treated as a string resource id, not as a number to
     * display.
     */
    fun content(content: Int): SingleConfirmDialog {
        contentView.setText(content)
        return this
    }

    fun ok(content: Int): SingleConfirmDialog {
        okView.setText(content)
        return this
    }

    /**
     * A null string leaves the message empty.
     */
    fun content(content: String?): SingleConfirmDialog {
        contentView.text = content
        return this
    }

    fun ok(content: String?): SingleConfirmDialog {
        okView.text = content
        return this
    }
}
