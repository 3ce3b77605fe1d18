/*
 * Root container for live room content. It inflates its binding into itself, fills the parent,
 * disables child clipping and keeps the screen on while shown.
 */
package com.ixriza.xgq.features.room.layout

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.RoomLiveContentBinding

class RoomLiveContentLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val binding: RoomLiveContentBinding = RoomLiveContentBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.ic_room_bg_d)
        setClipChildren(false)
        setClipToPadding(false)
        setFitsSystemWindows(false)
        setKeepScreenOn(true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Animates children as they are added, removed or change visibility.
        layoutTransition = LayoutTransition()
    }
}
