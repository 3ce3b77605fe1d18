package unnamed;

import rx.Subscription;

public class ObjectUtils {
    /**
     * True while the request behind the subscription has not finished or been cancelled.
     */
    public static boolean isRunning(Subscription subscription) {
        return subscription != null && !subscription.isUnsubscribed();
    }
}
