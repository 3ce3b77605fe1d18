/*
 * Computes where and how large a video frame is drawn inside a canvas for an ImageView.ScaleType,
 * and keeps the result in offsets and per-axis scales that only this class writes. computeLayout
 * first resets everything to identity, then picks a case, and callers read offsetX, offsetY,
 * scaleX and scaleY afterwards. flipped records which ratio set a uniform scale: true for the
 * width ratio, false for the height ratio. The private scale keeps that chosen factor. If any
 * dimension is zero, the previous state stays untouched.
 */
package unnamed

import android.widget.ImageView

class VideoScaleState {
    /**
     * The offsets are the scaled video's top-left position inside the canvas, in canvas units;
     * they can be negative when the video overhangs.
     */
    var offsetX: Float = 0f
        private set
    var offsetY: Float = 0f
        private set
    var scaleX: Float = 1f
        private set
    var scaleY: Float = 1f
        private set
    /**
     * The single factor picked by the last layout. FIT_XY stores the larger of its two ratios
     * here.
     */
    private var scale: Float = 1f
    var flipped: Boolean = false
        private set

    fun computeLayout(
        canvasWidth: Float,
        canvasHeight: Float,
        videoWidth: Float,
        videoHeight: Float,
        scaleType: ImageView.ScaleType
    ) {
        // A zero size would make the ratios infinite or NaN, so the call returns early and keeps
        // the earlier layout without resetting it.
        if (canvasWidth == 0f || canvasHeight == 0f || videoWidth == 0f || videoHeight == 0f) {
            return
        }

        // Resetting first means each branch sets only the values it changes, and everything else
        // stays at identity.
        reset()
        val remainWidth = canvasWidth - videoWidth
        val remainHeight = canvasHeight - videoHeight
        // Example: canvas 1080x1920 and video 1920x1080 give videoRatio about 1.778, viewRatio
        // 0.5625, xRatio 0.5625 and yRatio about 1.778.
        val videoRatio = videoWidth / videoHeight
        val viewRatio = canvasWidth / canvasHeight
        val yRatio = canvasHeight / videoHeight
        val xRatio = canvasWidth / videoWidth
        when (scaleType) {
            // CENTER keeps native size and centres the video. The remaining space goes negative
            // when the video is larger, so it overhangs both sides equally.
            ImageView.ScaleType.CENTER -> {
                offsetX = 0.5f * remainWidth
                offsetY = 0.5f * remainHeight
            }

            ImageView.ScaleType.FIT_START -> {
                // A video wider in aspect than the view fits by width at the top edge; otherwise
                // it fits by height at the left edge.
                if (videoRatio > viewRatio) {
                    scale = xRatio
                    flipped = true
                    scaleX = xRatio
                    scaleY = xRatio
                } else {
                    scale = yRatio
                    flipped = false
                    scaleX = yRatio
                    scaleY = yRatio
                }
            }

            // Example: canvas 1080x1920 and video 1920x1080 take the width fit, with scale 0.5625
            // and scaled height 607.5, so offsetY = 0.5 * (1920 - 607.5) = 656.25.
            ImageView.ScaleType.FIT_CENTER -> {
                if (videoRatio > viewRatio) {
                    scale = xRatio
                    flipped = true
                    scaleX = xRatio
                    scaleY = xRatio
                    offsetY = 0.5f * (canvasHeight - videoHeight * xRatio)
                } else {
                    scale = yRatio
                    flipped = false
                    scaleX = yRatio
                    scaleY = yRatio
                    offsetX = 0.5f * (canvasWidth - videoWidth * yRatio)
                }
            }

            // Same fit as FIT_CENTER, but the whole leftover space goes before the video, pushing
            // it to the bottom or right edge.
            ImageView.ScaleType.FIT_END -> {
                if (videoRatio > viewRatio) {
                    scale = xRatio
                    flipped = true
                    scaleX = xRatio
                    scaleY = xRatio
                    offsetY = canvasHeight - videoHeight * xRatio
                } else {
                    scale = yRatio
                    flipped = false
                    scaleX = yRatio
                    scaleY = yRatio
                    offsetX = canvasWidth - videoWidth * yRatio
                }
            }

            ImageView.ScaleType.CENTER_INSIDE -> {
                // Only a video strictly smaller than the canvas on both axes keeps native size and
                // is centred. Otherwise it fits like FIT_CENTER, and because the smaller ratio is
                // chosen, the scale is at most 1.
                if (videoWidth < canvasWidth && videoHeight < canvasHeight) {
                    offsetX = 0.5f * remainWidth
                    offsetY = 0.5f * remainHeight
                } else {
                    if (videoRatio > viewRatio) {
                        scale = xRatio
                        flipped = true
                        scaleX = xRatio
                        scaleY = xRatio
                        offsetY = 0.5f * (canvasHeight - videoHeight * xRatio)
                    } else {
                        scale = yRatio
                        flipped = false
                        scaleX = yRatio
                        scaleY = yRatio
                        offsetX = 0.5f * (canvasWidth - videoWidth * yRatio)
                    }
                }
            }

            // FIT_XY stretches each axis on its own and drops the aspect ratio; the example sizes
            // give scaleX 0.5625 and scaleY about 1.778.
            ImageView.ScaleType.FIT_XY -> {
                scale = maxOf(xRatio, yRatio)
                flipped = xRatio > yRatio
                scaleX = xRatio
                scaleY = yRatio
            }

            ImageView.ScaleType.CENTER_CROP -> {
                // CENTER_CROP takes the larger ratio so the video covers the canvas, then centres
                // the overflow. The example sizes give scale about 1.778 and offsetX = 0.5 * (1080
                // - 3413.3), about -1166.7.
                if (videoRatio > viewRatio) {
                    scale = yRatio
                    flipped = false
                    scaleX = yRatio
                    scaleY = yRatio
                    offsetX = 0.5f * (canvasWidth - videoWidth * yRatio)
                } else {
                    scale = xRatio
                    flipped = true
                    scaleX = xRatio
                    scaleY = xRatio
                    offsetY = 0.5f * (canvasHeight - videoHeight * xRatio)
                }
            }

            else -> {
                // MATRIX, the only ScaleType not listed above, falls back to a width fit at the
                // top-left corner.
                scale = xRatio
                flipped = true
                scaleX = xRatio
                scaleY = xRatio
            }
        }
    }

    /**
     * Restores identity, with zero offsets, unit scales and flipped false; computeLayout calls
     * this before every layout with non-zero sizes.
     */
    fun reset() {
        offsetX = 0f
        offsetY = 0f
        scaleX = 1f
        scaleY = 1f
        scale = 1f
        flipped = false
    }
}
