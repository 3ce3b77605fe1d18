/*
 * Records start times on three clocks at once: wall time in ms, System.nanoTime, and the current
 * thread's CPU time in ms, each kept in its own TimeAnchorBean. reset() restarts all three
 * together. End times are set through setEndTime, and costTime is the end minus the start.
 */
package unnamed

import android.os.SystemClock

internal class TimeTracker {

    var absoluteTime: TimeAnchorBean = TimeAnchorBean()
        private set
    val nanoTime: TimeAnchorBean = TimeAnchorBean()
    var threadTime: TimeAnchorBean = TimeAnchorBean()
        private set

    init {
        reset()
    }

    fun reset() {
        absoluteTime.setStartTime(System.currentTimeMillis())
        nanoTime.setStartTime(System.nanoTime())
        // Thread time counts only for the calling thread, so the matching end must be taken on
        // that same thread for costTime to be meaningful.
        threadTime.setStartTime(SystemClock.currentThreadTimeMillis())

    }

    override fun toString(): String {
        return "TimeAnchor(absoluteTime=$absoluteTime, threadTime=$threadTime, nanoTime=$nanoTime)"
    }


    class TimeAnchorBean @JvmOverloads constructor(
    ){
        private var startTime: Long = 0L
        private var endTime: Long = 0L

        val costTime: Long
            get() = (endTime - startTime).let {
                // Clamped at zero, so an end time that was never set or lies before the start
                // yields 0; for example, start 1000 and end 0 give 0, not -1000.
                if (0L > it) {
                    0L
                } else {
                    it
                }
            }

        internal fun setStartTime(startTime: Long) {
            this.startTime = startTime
        }

        internal fun setEndTime(endTime: Long) {
            this.endTime = endTime
        }

        override fun toString(): String {
            return "TimeAnchorBean(startTime=$startTime, endTime=$endTime,costTime=${costTime})"
        }


    }
}
