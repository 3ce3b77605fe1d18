/*
 * Each worker made by createWorker keeps its own priority queue, sequence counter and
 * work-in-progress count. enqueue adds an action and, when it wins the count, drains the queue on
 * the calling thread. Delayed actions are wrapped in SleepingAction with their target time and
 * queued the same way.
 */
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Queues actions by execution time, then by submission order, and runs them on the thread
 * that enqueues while the queue is idle.
 */
public final class Scheduler extends Scheduler2 {

	public static final Scheduler INSTANCE = new Scheduler();
	
	/**
	 * Gives the same result as Integer.compare and breaks ties between actions with equal times.
	 */
	public static int compareInts(int x, int y) {
	    return (x < y) ? -1 : ((x == y) ? 0 : 1);
	}

	@Override
	public Scheduler2.Worker createWorker() {
		return new Scheduler.Worker();
	}

	public static final class Worker extends Scheduler2.Worker implements Subscription {

		public final AtomicInteger sequenceCounter = new AtomicInteger();

		public final PriorityBlockingQueue<ScheduledAction> queue = new PriorityBlockingQueue<ScheduledAction>();
		public final uq subscription = new uq();
		public final AtomicInteger wip = new AtomicInteger();

		@Override
		public Subscription schedule(Action0 action) {
			return enqueue(action, now());
		}

		@Override
		public Subscription scheduleDelayed(Action0 action, long delayTime, TimeUnit unit) {
			long execTime = now() + unit.toMillis(delayTime);
			return enqueue(new SleepingAction(action, this, execTime), execTime);
		}

		public final Subscription enqueue(Action0 action, long execTime) {
			if (subscription.isUnsubscribed()) {
				return Subscriptions.b();
			}

			final ScheduledAction scheduledAction = new ScheduledAction(action, execTime, sequenceCounter.incrementAndGet());
			queue.add(scheduledAction);

			// Only the caller that moves wip from 0 drains; the others only increment it and
			// return, and the drainer polls once per increment. A poll can find nothing when a
			// waiting action was removed through its subscription, so the null check is needed.
			// For example, three enqueues during one drain make it poll three more times.
			if (wip.getAndIncrement() == 0) {
				do {
					ScheduledAction polled = queue.poll();
					if (polled != null) {
						polled.action.call();
					}
				} while (wip.decrementAndGet() > 0);
				return Subscriptions.b();
			} else {
				// While another call is draining, the returned subscription lets the caller remove
				// its action if it has not run yet.
				return Subscriptions.create(new Action0() {
					@Override
					public void call() {
						queue.remove(scheduledAction);
					}
				});
			}
		}

		@Override
		public boolean isUnsubscribed() {
			return subscription.isUnsubscribed();
		}

		@Override
		public void unsubscribe() {
			subscription.unsubscribe();
		}
	}

	public static final class ScheduledAction implements Comparable<ScheduledAction> {
		public final Action0 action;
		public final Long time;
		public final int sequence;

		public ScheduledAction(Action0 action, Long time, int sequence) {
			this.action = action;
			this.time = time;
			this.sequence = sequence;
		}

		@Override
		public int compareTo(ScheduledAction that) {
			int result = time.compareTo(that.time);
			if (result == 0) {
				return compareInts(sequence, that.sequence);
			}
			return result;
		}
	}
}
