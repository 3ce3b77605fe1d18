/*
 * Contract for an object that measures itself from measure specs and draws onto a Canvas.
 */
package unnamed

import android.graphics.Canvas

interface GiftRenderer {
    fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): BaseIndicatorDrawer.MeasureSize
    fun draw(canvas: Canvas)
}
