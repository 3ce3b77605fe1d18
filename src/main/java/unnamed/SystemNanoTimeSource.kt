package unnamed

object SystemNanoTimeSource : TimeProvider() {
    /**
     * Returns System.nanoTime, meaningful only as a difference between two reads.
     */
    override val timeMillis: Long get() = System.nanoTime()
}
