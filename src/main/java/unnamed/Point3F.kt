package unnamed

/**
 * Immutable after construction. The three values are stored as given, without checks.
 */
class Point3F(x: Float, y: Float, value: Float) {
    /**
     * The X coordinate of this point.
     */
    val x: Float

    /**
     * The Y coordinate of this point.
     */
    val y: Float

    val value: Float

    /*
     * Constructs and initializes a point with the specified coordinates.
     */
    init {
        this.x = x
        this.y = y
        this.value = value
    }
}
