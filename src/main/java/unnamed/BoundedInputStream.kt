/*
 * Wraps an InputStream and forwards reads, skip and close to it unchanged. available() reports a
 * fixed large count until any read returns -1, and from then on it reports 0.
 */
package unnamed

import java.io.InputStream

internal class BoundedInputStream(delegate: InputStream) : InputStream() {

    private val delegate: InputStream  = delegate

    // Reported as available until the delegate reaches the end of the stream.
    private var remaining = 1_073_741_824

    override fun read(): Int {
        return recordRead(delegate.read())
    }

    override fun read(b: ByteArray): Int {
        return recordRead(delegate.read(b))
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        return recordRead(delegate.read(b, off, len))
    }

    override fun skip(n: Long): Long {
        return delegate.skip(n)
    }

    override fun available(): Int {
        return remaining
    }

    override fun close() {
        delegate.close()
    }

    /**
     * Every read overload passes its result through here, so end of stream is recorded as soon as
     * it is seen. For example, read() returning -1 sets remaining to 0, while skip leaves it as it
     * is.
     */
    private fun recordRead(result: Int): Int {
        if (result == -1) {
            remaining = 0
        }
        return result
    }
}
