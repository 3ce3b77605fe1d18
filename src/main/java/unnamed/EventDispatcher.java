package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus, as AppEventBus gives it.
 */
public class EventDispatcher {
    public static EventBus getDefault() {
        return AppEventBus.getDefault();
    }

    public static EventBus getInstance() {
        return AppEventBus.getInstance();
    }
}
