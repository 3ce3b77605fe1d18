package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import coil.request.CachePolicy
import coil.size.Precision

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Default options for image loading requests.
 */
class ImageRequestOptions(
    /** The [CoroutineDispatcher] that interceptor calls run on. */
    val interceptorDispatcher: CoroutineDispatcher = AppDispatchers.main().immediate,
    /** The [CoroutineDispatcher] that fetcher calls run on. */
    val fetcherDispatcher: CoroutineDispatcher = AppDispatchers.io(),
    /** The [CoroutineDispatcher] that decoder calls run on. */
    val decoderDispatcher: CoroutineDispatcher = AppDispatchers.io(),
    /** The [CoroutineDispatcher] that transformation calls run on. */
    val transformationDispatcher: CoroutineDispatcher = AppDispatchers.io(),
    /** The factory of the transition to use. */
    val transitionFactory: ImageTransition.Factory = ImageTransition.Factory.NONE,
    /** The [Precision] of the requested size. */
    val precision: Precision = Precision.AUTOMATIC,
    /** The [Bitmap.Config] to use when creating the [Bitmap]. */
    val bitmapConfig: Bitmap.Config = BitmapDefaults.defaultConfig(),
    /** Set if [Bitmap.Config.HARDWARE] is allowed. */
    val allowHardware: Boolean = true,
    /** Set if [Bitmap.Config.RGB_565] is allowed. */
    val allowRgb565: Boolean = false,
    /** The default [Drawable] to be used while the request executes. */
    val placeholder: Drawable? = null,
    /** The default [Drawable] to be used if the request fails. */
    val error: Drawable? = null,
    /** The default fallback [Drawable]. */
    val fallback: Drawable? = null,
    /** The policy for the memory cache. */
    val memoryCachePolicy: CachePolicy = CachePolicy.ENABLED,
    /** The policy for the disk cache. */
    val diskCachePolicy: CachePolicy = CachePolicy.ENABLED,
    /** The policy for the network cache. */
    val networkCachePolicy: CachePolicy = CachePolicy.ENABLED
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is ImageRequestOptions &&
            interceptorDispatcher == other.interceptorDispatcher &&
            fetcherDispatcher == other.fetcherDispatcher &&
            decoderDispatcher == other.decoderDispatcher &&
            transformationDispatcher == other.transformationDispatcher &&
            transitionFactory == other.transitionFactory &&
            precision == other.precision &&
            bitmapConfig == other.bitmapConfig &&
            allowHardware == other.allowHardware &&
            allowRgb565 == other.allowRgb565 &&
            placeholder == other.placeholder &&
            error == other.error &&
            fallback == other.fallback &&
            memoryCachePolicy == other.memoryCachePolicy &&
            diskCachePolicy == other.diskCachePolicy &&
            networkCachePolicy == other.networkCachePolicy
    }

    override fun hashCode(): Int {
        var result = interceptorDispatcher.hashCode()
        result = 31 * result + fetcherDispatcher.hashCode()
        result = 31 * result + decoderDispatcher.hashCode()
        result = 31 * result + transformationDispatcher.hashCode()
        result = 31 * result + transitionFactory.hashCode()
        result = 31 * result + precision.hashCode()
        result = 31 * result + bitmapConfig.hashCode()
        result = 31 * result + allowHardware.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (fallback?.hashCode() ?: 0)
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        return result
    }
}
