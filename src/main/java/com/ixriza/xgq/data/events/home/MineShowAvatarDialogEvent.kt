/*
 * Carries one integer tab value in an immutable data class.
 */
package com.ixriza.xgq.data.events.home

data class MineShowAvatarDialogEvent(
    val tab: Int
)
