package unnamed

/**
 * Wraps a fixed Size2 as a ResultProvider whose getSize returns it without suspending. Equality
 * and hash depend only on that size.
 */
class SizeHolder(@JvmField val size: Size2): ResultProvider {
    override suspend fun getSize(): Size2 {
        return size
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeHolder) return false
        if (size != other.size) return false
        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
