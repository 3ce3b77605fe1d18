package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells other screens on the event bus that the user pulled a list to refresh, so they can reload too.
 */
public class RefreshNotifier {

    public static void notifyRefresh() {
        EventBus.getDefault().post(new RefreshNotifier());
    }
}
