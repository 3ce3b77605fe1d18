/*
 * Frame that inflates the top-right content binding into itself and exposes it so callers can
 * reach its views. Its init sets match-parent params, used when it is added without its own.
 */
package com.ixriza.xgq.features.room.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import unnamed.RoomLiveContentTopRightBinding

/**
 * 直播间的右上角布局
 */

class RoomLiveContentTopRightLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: RoomLiveContentTopRightBinding = RoomLiveContentTopRightBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
