package unnamed

import com.ixriza.app.lib.storage.BaseSp

/**
 * How often the home placards were shown automatically, and when last.
 */
object PlacardPrefs {
    private const val KEY_SHOW_COUNT = "placard_show_count"
    private const val KEY_LAST_TIME = "placard_last_time"

    private class Store : BaseSp()

    private val store by lazy { Store() }

    fun getShowCount(): Int = store.getInt(KEY_SHOW_COUNT)

    fun setShowCount(count: Int) {
        store.putInt(KEY_SHOW_COUNT, count)
    }

    fun getLastTime(): Long = store.getLong(KEY_LAST_TIME)

    fun setLastTime(time: Long) {
        store.putLong(KEY_LAST_TIME, time)
    }
}
