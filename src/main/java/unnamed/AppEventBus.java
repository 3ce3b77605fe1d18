package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's default EventBus.
 */
public class AppEventBus {
    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
