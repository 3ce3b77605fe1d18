/*
 * Extends the base text view with setters that take colour and dimension resource ids. It also
 * routes the platform's unit-less size setter through a fixed unit.
 */
package com.ixriza.xgq.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.res.ResourcesCompat
import com.ixriza.base.lib.widget.LibTextView

class CustomTextView : LibTextView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setTextColorRes(@ColorRes color: Int) {
        // The colour is resolved with a null theme, so no theme is applied when the colour is
        // looked up.
        super.setTextColor(ResourcesCompat.getColor(resources, color, null))
    }

    // sizes given without a unit are treated as dp
    override fun setTextSize(size: Float) {
        // This calls the platform's two-argument overload, not the one-argument override, so it
        // does not recurse.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
    }

    fun setTextSize(@DimenRes id: Int) {
        // getDimension already returns pixels for the current density, so the size is passed as PX
        // to avoid scaling it again. For example, a 14dp dimen at density 3 gives 42px.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(id))
    }

}
