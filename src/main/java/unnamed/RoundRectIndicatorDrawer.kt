/*
 * Indicator drawer that paints the base class's rect as a rounded rectangle with the given corner
 * radii.
 */
package unnamed

import android.graphics.Canvas

class RoundRectIndicatorDrawer(indicatorOptions: IndicatorOptions) :
    BaseIndicatorDrawer(indicatorOptions) {
    override fun drawRoundRect(canvas: Canvas, rx: Float, ry: Float) {
        canvas.drawRoundRect(rect, rx, ry, paint)
    }
}
