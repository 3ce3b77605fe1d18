/*
 * Callback reporting that a Segment moved to a new index.
 */
package unnamed

interface SegmentListener {
    fun onSegmentIndexChanged(segment: Segment<*>, index: Int)
}
