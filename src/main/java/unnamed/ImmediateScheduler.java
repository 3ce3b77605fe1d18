/*
 * A scheduler whose workers run each action synchronously on the calling thread before schedule
 * returns. One shared instance is created at class load.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Executes work immediately on the current thread.
 */
public final class ImmediateScheduler extends Scheduler2 {
    public static final ImmediateScheduler instance;

    static {
        instance = new ImmediateScheduler();
    }

    @Override
    public Worker createWorker() {
        return new ImmediateScheduler.ImmediateWorker();
    }

    /**
     * Worker that performs the task synchronously on the current thread.
     */
    public final class ImmediateWorker extends Worker implements Subscription {

        /**
         * Backs only isUnsubscribed and unsubscribe; schedule never adds anything to it.
         */
        public final CompositeSubscription subscriptions = new CompositeSubscription();

        @Override
        public Subscription schedule(Action0 action) {
            action.call();
            // The action has already finished by this point, so the returned subscription has
            // nothing to cancel.
            return Subscriptions.empty();
        }

        @Override
        public Subscription schedule(Action0 action, long delayTime, TimeUnit unit) {
            // The delay is converted to milliseconds and added to now(). The resulting
            // ScheduledAction receives that time and this worker, and is then run at once through
            // the immediate overload on the caller's thread.
            long execTime = ImmediateScheduler.this.now() + unit.toMillis(delayTime);

            return schedule(new ScheduledAction(action, this, execTime));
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
}
