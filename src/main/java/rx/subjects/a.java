/*
 * Builds a subject that replays the latest stored notification to each new subscriber, and to
 * anyone subscribing after termination. The same manager serves as the subscribe function and as
 * the store. Every event is wrapped by NotificationLite, stored, then passed to each observer's d.
 * Events after a terminal notification are ignored.
 */
package rx.subjects;

import java.util.ArrayList;

import rx.internal.operators.NotificationLite;

import unnamed.Action1;
import unnamed.Exceptions;
import unnamed.Observable;
import unnamed.SubjectBase;

public final class a<T> extends SubjectBase<T, T> {
    public static final Object[] d = new Object[0];
    public final SubjectSubscriptionManager<T> c;

    public a(Observable.a<T> onSubscribe, SubjectSubscriptionManager<T> subjectSubscriptionManager) {
        super(onSubscribe);
        this.c = subjectSubscriptionManager;
    }

    public static <T> a<T> L() {
        return M(null, false);
    }

    /**
     * Both the add hook and the terminated-add hook replay the stored value. Without an initial
     * value it stays null until the first event, so early subscribers get nothing replayed.
     */
    public static <T> a<T> M(final T initialValue, boolean hasInitialValue) {
        SubjectSubscriptionManager manager = new SubjectSubscriptionManager();
        if (hasInitialValue) {
            manager.g(NotificationLite.f(initialValue));
        }
        Action1<SubjectSubscriptionManager.c<T>> action1 = new Action1<SubjectSubscriptionManager.c<T>>() {
            @Override
            public void call(SubjectSubscriptionManager.c<T> observer) {
                observer.b(manager.d());
            }
        };
        manager.e = action1;
        manager.f = action1;
        return new a<>(manager, manager);
    }

    @Override
    public void onCompleted() {
        // A stored notification with c cleared means a terminal event already happened.
        if (this.c.d() != null && !this.c.c) {
            return;
        }
        Object completed = NotificationLite.b();
        for (SubjectSubscriptionManager.c<T> observer : this.c.h(completed)) {
            observer.d(completed);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Same termination guard as onCompleted.
        if (this.c.d() != null && !this.c.c) {
            return;
        }
        Object error = NotificationLite.c(throwable);
        ArrayList errors = null;
        // Keeps going when an observer throws. The failures, or null when there were none, go to
        // Exceptions.d only after every observer has been tried.
        for (SubjectSubscriptionManager.c<T> observer : this.c.h(error)) {
            try {
                observer.d(error);
            } catch (Throwable failure) {
                if (errors == null) {
                    errors = new ArrayList();
                }
                errors.add(failure);
            }
        }
        Exceptions.d(errors);
    }

    @Override
    public void onNext(T t) {
        if (this.c.d() != null && !this.c.c) {
            return;
        }
        Object next = NotificationLite.f(t);
        for (SubjectSubscriptionManager.c<T> observer : this.c.e(next)) {
            observer.d(next);
        }
    }
}
