package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands out the app's default EventBus.
 */
public final class EventBusHolder {

    public static EventBus get() {
        return EventBus.getDefault();
    }
}
