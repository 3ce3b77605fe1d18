/*
 * Returns zero bottom fading edge strength, so whenever fading edges are enabled only the top edge
 * can fade.
 */
package com.ixriza.xgq.features.room.message

import android.content.Context
import android.util.AttributeSet
import com.bramelix.yingsi.common.widget.CustomRecyclerView

class FadingEdgeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomRecyclerView(context, attrs, defStyleAttr) {

    override fun getBottomFadingEdgeStrength(): Float {
        return 0f
    }
}
