package unnamed

import rx.Subscription

/** Rx subscription state checks. */
object SubscriptionHelper {

    /** True while the subscription exists and has not been unsubscribed. */
    @JvmStatic
    fun isActive(subscription: Subscription?): Boolean =
        subscription != null && !subscription.isUnsubscribed
}
