/*
 * Pairs a Drawable with an isSampled flag in a data class, giving value equality.
 */
package unnamed

import android.graphics.drawable.Drawable

data class SampledDrawable(
    val drawable: Drawable,
    val isSampled: Boolean
)
