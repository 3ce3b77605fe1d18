package unnamed

object SystemNanoTimeSource : TimeProvider() {
    /**
     * Returns System.nanoTime in milliseconds, meaningful only as a difference between two reads.
     */
    override val timeMillis: Long get() = System.nanoTime() / 1_000_000
}
