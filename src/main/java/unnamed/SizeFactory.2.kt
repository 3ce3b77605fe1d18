package unnamed

/**
 * Exposed to Java as create. The size is wrapped in a SizeHolder.
 */
@JvmName("create")
fun create(size: ImageSize): ResultProvider {
    return SizeHolder(size)
}
