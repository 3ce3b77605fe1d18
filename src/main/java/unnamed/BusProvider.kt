package unnamed

import org.greenrobot.eventbus.EventBus

/** The app's event bus. */
object BusProvider {
    @JvmStatic
    fun get(): EventBus = EventBus.getDefault()
}
