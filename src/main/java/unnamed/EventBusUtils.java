package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Register and unregister on the default EventBus, as in EventBusHelper.
 */
public class EventBusUtils {
    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static void register(Object subscriber) {
        EventBusHelper.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBusHelper.unregister(subscriber);
    }
}
