package unnamed

/**
 * The source an image view asked coil to load, attached to the request as its tag.
 */
class ImageSourceHolder(val source: Any?)
