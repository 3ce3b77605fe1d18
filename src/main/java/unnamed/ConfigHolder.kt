/*
 * Exposes the default EventBus instance under one shared name.
 */
package unnamed

import org.greenrobot.eventbus.EventBus

object ConfigHolder {

    val instance: EventBus = EventBus.getDefault()
}
