package unnamed

import coil.decode.ExifOrientationPolicy

/**
 * Any positive value counts as rotated; zero or negative degrees count as unrotated.
 */
public fun ImageOrientation.isRotated(): Boolean = (rotationDegrees > 0);

/**
 * Only quarter turns swap width and height; 180 keeps them as they are.
 */
public fun ImageOrientation.isSwapped() = rotationDegrees == 90 || rotationDegrees == 270

/** Return 'true' if the EXIF orientation should be read for an image of [mimeType]. */
internal fun ExifOrientationPolicy.shouldApplyExifOrientation(mimeType: String?) = when (this) {
    // A null mime type is never read under this policy.
    ExifOrientationPolicy.RESPECT_PERFORMANCE -> mimeType != null && mimeType in supportedMimeTypes
    ExifOrientationPolicy.IGNORE -> false
    ExifOrientationPolicy.RESPECT_ALL -> true
}

/** The mime types whose EXIF orientation is read under [ExifOrientationPolicy.RESPECT_PERFORMANCE]. */
@JvmField
val supportedMimeTypes = setOf(
    "image/jpeg",
    "image/webp",
    "image/heic",
    "image/heif",
)
