package unnamed

import android.graphics.drawable.Drawable

/**
 * A [ImageResult] to signal that an image request has failed.
 *
 * @param throwable The [Throwable] that caused the request to fail.
 */
class ErrorResult(
    override val drawable: Drawable?,
    override val request: ImageRequest,
    val throwable: Throwable,
) : ImageResult() {

    override fun equals(other: Any?) =
        this === other || other is ErrorResult &&
            drawable == other.drawable &&
            request == other.request &&
            throwable == other.throwable

    /**
     * Combines the same three fields that equals compares, so equal results hash alike; a null
     * drawable contributes 0.
     */
    override fun hashCode(): Int {
        var result = drawable?.hashCode() ?: 0
        result = 31 * result + request.hashCode()
        result = 31 * result + throwable.hashCode()
        return result
    }
}
