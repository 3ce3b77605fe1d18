/*
 * Holds image-loading settings in one immutable object: three cache and network flags default to
 * true, decoding parallelism to 4, and EXIF handling to RESPECT_PERFORMANCE.
 */
package unnamed

import coil.decode.ExifOrientationPolicy

internal class DecoderOptions constructor(
    val addLastModifiedToFileCacheKey: Boolean = true,
    val networkObserverEnabled: Boolean = true,
    val respectCacheHeaders: Boolean = true,

    val bitmapFactoryMaxParallelism: Int = 4,
    val bitmapFactoryExifOrientationPolicy: ExifOrientationPolicy = ExifOrientationPolicy.RESPECT_PERFORMANCE
)
