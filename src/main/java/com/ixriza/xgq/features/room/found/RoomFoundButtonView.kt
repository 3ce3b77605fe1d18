/*
 * Provides a round-cornered "discover" button that opens `RoomFoundDialog` for the room held in
 * `roomStartInfo`. The `roomStartInfo` setter and `mDialog` work together so that switching to a
 * different room closes any dialog opened for the previous one. `addToParent` must be called to
 * attach the button. Inside a `ConstraintLayout`, it pins the button to the parent's top-end
 * corner; any other parent just receives it with wrap-content size.
 */
package com.ixriza.xgq.features.room.found

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.ixriza.xgq.R
import unnamed.DialogUtils
import unnamed.isSelfOwner
import unnamed.onThrottleClick

class RoomFoundButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var roomStartInfo: RoomStartEntity? = null
        set(value) {
            val currentRmId = value?.roomInfo?.rmId
            val lastRmId = field?.roomInfo?.rmId
            if (currentRmId != lastRmId) {
                DialogUtils.dismiss(mDialog)
            }

            field = value
        }
    private var mDialog: RoomFoundDialog? = null

    init {
        // The newline stacks the two characters vertically under the top icon.
        text = "发\n现"
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimensionPixelSize(R.dimen.spx_20).toFloat()
        )
        setTextColor(ResourcesCompat.getColor(resources, com.megvii.meglive_sdk.R.color.white, null))
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_found, 0, 0)
        setCompoundDrawablePadding(resources.getDimensionPixelSize(R.dimen.dp_6))
        setGravity(Gravity.CENTER)
        val padding = resources.getDimensionPixelSize(R.dimen.dp_6)
        setPadding(padding, padding, padding, padding)

        val radius = resources.getDimensionPixelSize(R.dimen.dp_20).toFloat()
        // `GradientDrawable.cornerRadii` takes an x/y pair per corner, so eight equal values round
        // all four corners alike.
        val radii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        background = GradientDrawable().apply {
            cornerRadii = radii
            // Both gradient stops use the same color, so the fill is solid.
            val clors = IntArray(2).apply {
                this[0] = ResourcesCompat.getColor(resources, R.color.bg_common, null)
                this[1] = ResourcesCompat.getColor(resources, R.color.bg_common, null)
            }
            colors = clors
        }

        onThrottleClick { _: RoomFoundButtonView ->
            val rmId = roomStartInfo?.roomInfo?.rmId ?: 0L
            // The dialog is kept so that the `roomStartInfo` setter can dismiss it when the room
            // changes.
            mDialog = RoomFoundDialog.show(
                context, roomStartInfo.isSelfOwner(),
                rmId
            )
        }
    }

    fun addToParent(parent: ViewGroup, startRoomInfo: RoomStartEntity) {
        this.roomStartInfo = startRoomInfo

        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        if (parent is ConstraintLayout) {
            layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.dp_28)
            parent.addView(this, layoutParams)

            // `ConstraintSet` keys constraints by view id, so the button needs a generated id
            // before `clone` copies the parent's children.
            val btnId = View.generateViewId()
            id = btnId

            val set = ConstraintSet()
            set.clone(parent)

            set.connect(btnId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            set.connect(btnId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            // This overwrites the parent's constraints with the cloned set, which now also anchors
            // the button to the parent's top and end edges.
            set.applyTo(parent)
        } else {
            parent.addView(this, layoutParams)
        }
    }

    override fun onDetachedFromWindow() {
        // Clearing the room through the setter dismisses an open dialog before the view leaves the
        // window.
        roomStartInfo = null
        super.onDetachedFromWindow()
    }
}
