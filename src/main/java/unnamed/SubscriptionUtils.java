package unnamed;

import rx.Subscription;

public class SubscriptionUtils {

    /**
     * True while the subscription exists and has not been unsubscribed.
     */
    public static boolean isSubscribed(Subscription subscription) {
        return subscription != null && !subscription.isUnsubscribed();
    }
}
