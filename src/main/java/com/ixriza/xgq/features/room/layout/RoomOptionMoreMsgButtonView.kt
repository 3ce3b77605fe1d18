/*
 * A FrameLayout wrapping an inflated image-and-text item, where the image acts as a red dot that
 * callers show or hide. Any click hides the dot before normal click handling runs.
 */
package com.ixriza.xgq.features.room.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import unnamed.ItemImageTextBinding

class RoomOptionMoreMsgButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ItemImageTextBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    fun hideRedPoint() {
        // INVISIBLE keeps the dot's space, so the text doesn't shift.
        binding.image.visibility = INVISIBLE
    }

    override fun performClick(): Boolean {
        // 点击时需要隐藏红点显示
        hideRedPoint()

        // The dot is hidden before super runs.
        return super.performClick()
    }

    fun setText(text: CharSequence?) {
        binding.text.text = text
    }

    fun showRedPoint() {
        binding.image.visibility = VISIBLE
    }
}
