/*
 * Reports a PixelOpacity for a given Canvas, as experimental Coil API.
 */
package unnamed

import android.graphics.Canvas
import coil.annotation.ExperimentalCoilApi
import coil.transform.PixelOpacity

@ExperimentalCoilApi
interface OpacityProvider {
  fun getPixelOpacity(canvas: Canvas): PixelOpacity
}
