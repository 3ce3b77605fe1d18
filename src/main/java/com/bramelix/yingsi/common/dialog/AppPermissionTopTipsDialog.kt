/*
 * Top dialog showing a permission tip; tapping outside does not close it, but a long press on its
 * content dismisses it.
 */
package com.bramelix.yingsi.common.dialog

import android.content.Context
import android.view.View
import unnamed.AppPermissionTopTipsBinding

class AppPermissionTopTipsDialog(
    context: Context, val text: String = ""
) : BaseTopDialog(context) {

    private lateinit var binding: AppPermissionTopTipsBinding

    /**
     * Reads the lateinit binding, which only provideContentView assigns, so that must have run
     * before this block.
     */
    init {
        setCanceledOnTouchOutside(false)
        binding.tipsText.text = text
        binding.root.setOnLongClickListener {
            dismiss()
            true
        }
    }

    override fun provideContentView(): View {
        binding = AppPermissionTopTipsBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Each call replaces the tip text, and the text given to the constructor is the default.
     */
    fun show(text: String = this.text) {
        this.binding.tipsText.text = text
        super.show()
    }
}
