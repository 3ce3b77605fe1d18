/*
 * A Subscription that keeps others in one SequentialSubscription. add rejects null with
 * IllegalArgumentException, and both unsubscribing and the unsubscribed check are delegated to
 * that container.
 */
package unnamed;

import rx.internal.subscriptions.SequentialSubscription;

public final class SubscriptionHolder implements Subscription {
    public final SequentialSubscription subscriptions = new SequentialSubscription();

    public void add(Subscription s) {
        if (s == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }

        subscriptions.a(s);
    }

    @Override
    public boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }

    @Override
    public void unsubscribe() {
        subscriptions.unsubscribe();
    }
}
