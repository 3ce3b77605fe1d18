/*
 * An image button that inserts itself into a room screen's layout and opens the room view model's
 * drawer when tapped. addToParent both places the view and wires the click. With a null controller
 * it does neither.
 */
package com.ixriza.xgq.features.room.recommend

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.ixriza.xgq.R
import unnamed.RoomController
import unnamed.throttleClick

class RecommendRoomButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setImageResource(R.drawable.click_show_recommend_icon)
        // ConstraintSet connects views by id, so an id must exist before addToParent runs.
        id = View.generateViewId()
    }

    fun addToParent(parent: ViewGroup, activity: RoomController?) {
        activity ?: return
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (parent is ConstraintLayout) {
            // The view is added before cloning so that the cloned set already contains it. Tying
            // both top and bottom to the parent centres it vertically at the end edge.
            parent.addView(this, layoutParams)
            val set = ConstraintSet()
            set.clone(parent)
            set.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            set.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            set.applyTo(parent)
        } else {
            parent.addView(this, layoutParams)
        }

        throttleClick {
            // Taps while the room is locked do nothing. Otherwise any open dialogs are closed
            // before the drawer opens.
            if (activity.isRoomLocked()) return@throttleClick
            activity.dismissDialogs()
            activity.getRoomViewModel().setDrawerOpen(true)
        }
    }

}
