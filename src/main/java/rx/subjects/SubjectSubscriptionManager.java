/*
 * Keeps a subject's observers in an immutable state object that is swapped by compare-and-set, and
 * keeps the latest notification in a volatile field. A subscribing subscriber is wrapped in an
 * observer and given an unsubscribe hook. The observer is then added unless the state is already
 * terminated. Hooks held in fields d, e and f run before adding, after adding, and on a terminated
 * add. Emitters store a value with g or e and deliver it to the returned observer array; h stores
 * the terminal value and swaps in the terminated empty state, so only one caller gets the live
 * observers. Each observer reconciles its first replay of the stored value with live deliveries
 * through a queue guarded by its lock.
 */
package rx.subjects;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.internal.operators.NotificationLite;

import unnamed.Action0;
import unnamed.Action1;
import unnamed.Actions;
import unnamed.Observable;
import unnamed.Observer;
import unnamed.PaySubscriber;
import unnamed.Subscriptions;

/**
 * The reference itself holds the current state b, so every change goes through get, compareAndSet
 * or getAndSet on this object.
 */
final class SubjectSubscriptionManager<T> extends AtomicReference<SubjectSubscriptionManager.b<T>> implements Observable.a<T> {
    private static final long serialVersionUID = 6035251036011671568L;
    /**
     * Latest notification, either a value stored by g or e or the terminal one stored by h; it is
     * read through d() and replayed to new observers by the add hooks.
     */
    public volatile Object b_3;
    /**
     * Cleared by h once a terminal notification is stored; emitters test it together with d() to
     * ignore later events.
     */
    public boolean c = true;
    /**
     * Hooks called with the new observer: d before it is added, e after a successful add, and f
     * when the add finds the state terminated.
     */
    public Action1<c<T>> d = Actions.a();
    public Action1<c<T>> e = Actions.a();
    public Action1<c<T>> f = Actions.a();

    /**
     * Snapshot of the terminated flag a and the observer array b; add and remove build new arrays
     * and a new instance instead of writing into the current one.
     */
    public static final class b<T> {
        /**
         * Shared empty array, a terminated empty state d and a live empty state e; the manager
         * starts at e and h swaps in d.
         */
        public static final c[] c;
        public static final b d;
        public static final b e;
        public final boolean a;
        public final c[] b;

        static {
            c[] empty = new c[0];
            c = empty;
            d = new b(true, empty);
            e = new b(false, empty);
        }

        public b(boolean terminated, c[] observers) {
            this.a = terminated;
            this.b = observers;
        }

        /**
         * Copy-on-write append: the n current observers are copied into an array of n + 1 with the
         * new one last, and the terminated flag carries over.
         */
        public b a(c added) {
            c[] current = this.b;
            int length = current.length;
            c[] copy = new c[length + 1];
            System.arraycopy(current, 0, copy, 0, length);
            copy[length] = added;
            return new b(this.a, copy);
        }

        /**
         * Returns this when nothing was removed, which f uses to skip the compare-and-set;
         * otherwise returns a new state without any copy of removed.
         */
        public b b(c removed) {
            c[] current = this.b;
            int length = current.length;
            // Fast path for when the sole observer is the one being removed.
            if (length == 1 && current[0] == removed) {
                return e;
            }
            if (length == 0) {
                return this;
            }
            c[] remaining = new c[length - 1];
            int count = 0;
            for (int i = 0; i < length; i++) {
                c observer = current[i];
                if (observer != removed) {
                    // More survivors than slots means removed was not in the array, so the
                    // unchanged state is returned.
                    if (count != remaining.length) {
                        remaining[count] = observer;
                        count++;
                    } else {
                        return this;
                    }
                }
            }
            if (count == 0) {
                return e;
            }
            // Duplicates shrink the result: removing x from [x, y, x] leaves count 1 in a two-slot
            // array, trimmed to [y]; removing x from [x, x] leaves 0 and returns e.
            if (count < remaining.length) {
                c[] trimmed = new c[count];
                System.arraycopy(remaining, 0, trimmed, 0, count);
                remaining = trimmed;
            }
            return new b(this.a, remaining);
        }
    }

    /**
     * Wraps one subscriber. c marks that the first replay is still allowed, d that an emission
     * loop is running, e queues values arriving during that loop, and f switches to direct
     * delivery.
     */
    public static final class c<T> implements Observer<T> {
        public final PaySubscriber<? super T> b;
        public boolean d;
        public List<Object> e;
        public boolean c = true;
        public boolean f = false;

        public c(PaySubscriber<? super T> subscriber) {
            this.b = subscriber;
        }

        /**
         * Hands obj, with the subscriber, to NotificationLite.a; null, meaning nothing stored yet,
         * is dropped.
         */
        public void a(Object obj) {
            if (obj == null) {
                return;
            }
            NotificationLite.a(this.b, obj);
        }

        // Emits the current value to a new observer once, unless an emission has already started.
        public void b(Object obj) {
            synchronized (this) {
                // Only one replay per observer: c is cleared here or by d, and a set d means a
                // running loop already owns delivery.
                if (!this.c || this.d) {
                    return;
                }
                this.c = false;
                // Marks a loop as running only when there is something to send, so a null value
                // leaves the observer free for direct delivery.
                this.d = obj != null;
            }
            if (obj != null) {
                c(null, obj);
            }
        }

        // Delivers the value and then drains whatever was queued in the meantime.
        public void c(List<Object> list, Object obj) {
            boolean skipFinal = false;
            try {
                boolean first = true;
                while (true) {
                    if (list != null) {
                        for (Object queued : list) {
                            a(queued);
                        }
                    }
                    if (first) {
                        a(obj);
                        first = false;
                    }
                    // Taking and clearing e under the lock means a value queued by d is either
                    // drained by this loop or, once the flag is cleared, delivered by d itself.
                    synchronized (this) {
                        list = this.e;
                        this.e = null;
                        if (list == null) {
                            this.d = false;
                            skipFinal = true;
                            return;
                        }
                    }
                }
            } finally {
                // If a delivery threw, the running flag is still cleared, so later values are not
                // queued with no loop left to drain them.
                if (!skipFinal) {
                    synchronized (this) {
                        this.d = false;
                    }
                }
            }
        }

        // Queues the value while the first emission is still running, otherwise delivers it directly.
        public void d(Object obj) {
            // Once f is set, values skip the lock. It is set only after a check found no loop
            // running and c already cleared, so no replay can start afterwards.
            if (!this.f) {
                synchronized (this) {
                    // Clearing c stops a replay that has not begun yet from sending an older value
                    // after this one.
                    this.c = false;
                    if (this.d) {
                        if (this.e == null) {
                            this.e = new ArrayList<>();
                        }
                        this.e.add(obj);
                        return;
                    }
                }
                this.f = true;
            }
            NotificationLite.a(this.b, obj);
        }

        @Override
        public void onCompleted() {
            this.b.onCompleted();
        }

        @Override
        public void onError(Throwable throwable) {
            this.b.onError(throwable);
        }

        @Override
        public void onNext(T t) {
            this.b.onNext(t);
        }
    }

    public SubjectSubscriptionManager() {
        super(b.e);
    }

    /**
     * Retries the compare-and-set until the append sticks. A terminated state is never extended; f
     * runs for the observer and the caller gets false.
     */
    public boolean a(final c<T> observer) {
        b<T> state;
        b<T> next;
        do {
            state = get();
            if (state.a) {
                this.f.call(observer);
                return false;
            }
            next = state.a(observer);
        } while (!compareAndSet(state, next));
        this.e.call(observer);
        return true;
    }

    public void b(final PaySubscriber<? super T> subscriber, final c<T> observer) {
        // Registered before the add, so unsubscribing at any later point removes the observer from
        // the state.
        subscriber.add(Subscriptions.a(new Action0() {
            @Override
            public void call() {
                SubjectSubscriptionManager.this.f(observer);
            }
        }));
    }

    @Override
    public void call(PaySubscriber<? super T> subscriber) {
        c<T> observer = new c<>(subscriber);
        b(subscriber, observer);
        this.d.call(observer);
        // Adds only while still subscribed, then removes again if unsubscription happened during
        // the add, because in that window the hook may have found nothing to remove.
        if (!subscriber.isUnsubscribed() && a(observer) && subscriber.isUnsubscribed()) {
            f(observer);
        }
    }

    public Object d() {
        return this.b_3;
    }

    /**
     * The value is stored before the array is read, so an observer added after this snapshot still
     * receives it through the add hook's replay.
     */
    public c<T>[] e(Object obj) {
        g(obj);
        return get().b;
    }

    public void f(c<T> observer) {
        b<T> state;
        b<T> next;
        do {
            state = get();
            // After termination the state holds the shared empty array and there is nothing to
            // remove.
            if (state.a) {
                return;
            }
            next = state.b(observer);
            // Observer absent, so stop without a compare-and-set.
            if (next == state) {
                return;
            }
        } while (!compareAndSet(state, next));
    }

    public void g(Object obj) {
        this.b_3 = obj;
    }

    // Stores the terminal notification and hands back the observers that still have to receive it.
    public c<T>[] h(Object obj) {
        g(obj);
        this.c = false;
        // Already terminated: returning the shared empty array keeps any observer from being
        // handed the terminal value twice.
        if (get().a) {
            return b.c;
        }
        // getAndSet hands back the previous array and leaves the terminated empty state, so only
        // one caller obtains the live observers.
        return getAndSet(b.d).b;
    }
}
