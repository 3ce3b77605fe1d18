/*
 * Combines a message label with a red dot in one frame layout, letting the bar show or hide the
 * dot and set the label text. Any click hides the dot before the normal click handling runs, so
 * opening the messages clears the hint.
 */
package com.ixriza.xgq.features.room.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import kotlin.jvm.JvmOverloads

import unnamed.RoomOptionMoreMsgButtonViewBinding

/**
 * 房间中自定义的button组合，实现消息和小红点的组合
 */
class RoomOptionMoreMsgButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = RoomOptionMoreMsgButtonViewBinding.inflate(LayoutInflater.from(context), this)

    fun hideRedPoint() {
        // INVISIBLE rather than GONE keeps the dot's space, so the layout does not shift.
        binding.redPoint.visibility = INVISIBLE
    }

    override fun performClick(): Boolean {
        hideRedPoint()
        return super.performClick()
    }

    fun setText(text: CharSequence?) {
        binding.tvMessage.text = text
    }

    fun showRedPoint() {
        binding.redPoint.visibility = VISIBLE
    }
}
