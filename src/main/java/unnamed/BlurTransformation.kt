/*
 * Coil transformation that draws the input at a reduced size onto a new bitmap, blurs that bitmap
 * in place with RenderScript's intrinsic blur and returns it. The cache key, equals and hashCode
 * all reflect radius and sampling, and equals and hashCode also reflect context, so the image
 * loader can tell configurations apart.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import androidx.annotation.RequiresApi
import coil.size.Size
import coil.transform.Transformation

import kotlin.jvm.JvmOverloads

/**
 * A transformation that blurs an image using RenderScript.
 *
 * @param context The context used to create the [RenderScript].
 * @param radius The blur radius. Must be in [0, 25].
 * @param sampling The scale of the input image. Must be > 0.
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class BlurTransformation @JvmOverloads constructor(
    private val context: Context,
    radius: Float,
    sampling: Float = 1f
) : Transformation {

    /**
     * Built from the constructor arguments, so radius 10 and sampling 2 give the class name
     * followed by -10.0-2.0.
     */
    override val cacheKey = "${BlurTransformation::class.java.name}-$radius-$sampling"

    private val radius: Float
    private val sampling: Float

    init {
        // Both ends of the range are accepted, so 0 and 25 pass, while 25.5 throws
        // IllegalArgumentException during construction.
        require(radius in 0.0..25.0) { "radius must be in [0, 25]." }
        require(sampling > 0) { "sampling must be > 0." }

        this.radius = radius
        this.sampling = sampling
    }

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // Create a bitmap to apply the blur to. We also apply the additional scale factor here.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // The size is divided and then truncated, so a 101×50 input with sampling 2 gives a 50×25
        // output.
        val scaledWidth = (input.width / sampling).toInt()
        val scaledHeight = (input.height / sampling).toInt()

        // Keeps the input's config, falling back to ARGB_8888 when the input reports none.
        val output = Bitmap.createBitmap(scaledWidth, scaledHeight, input.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        // Scaling the canvas by 1/sampling makes the full-size input, drawn at the origin, fit the
        // smaller output.
        canvas.scale(1 / sampling, 1 / sampling)
        canvas.drawBitmap(input, 0f, 0f, paint)

        // Perform the blur.
        var rs: RenderScript? = null
        var inputAllocation: Allocation? = null
        var outputAllocation: Allocation? = null
        var blur: ScriptIntrinsicBlur? = null
        try {
            rs = RenderScript.create(context)
            // The allocation is created from the scaled output bitmap, so the blur runs on the
            // reduced pixels, and the final copy writes the result back into that same bitmap.
            inputAllocation = Allocation.createFromBitmap(rs, output, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
            outputAllocation = Allocation.createTyped(rs, inputAllocation!!.type)
            // U8_4 matches pixels stored as four 8-bit channels.
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            blur.setRadius(radius)
            blur.setInput(inputAllocation)
            blur.forEach(outputAllocation)
            outputAllocation.copyTo(output)
        } finally {
            // Every resource is released in finally even if a step throws, and the null-safe calls
            // skip any that were never created.
            rs?.destroy()
            inputAllocation?.destroy()
            outputAllocation?.destroy()
            blur?.destroy()
        }
        return output
    }

    override fun equals(other: Any?) =
        other is BlurTransformation && context == other.context && radius == other.radius && sampling == other.sampling

    /**
     * Combines context, radius and sampling with the factor 31, matching the three fields compared
     * by equals.
     */
    override fun hashCode() = 31 * (31 * context.hashCode() + radius.hashCode()) + sampling.hashCode()

    override fun toString() = "BlurTransformation(context=$context, radius=$radius, sampling=$sampling)"
}
