package unnamed;

import rx.Subscriber;

/**
 * Subscriber with empty handlers; an error is only printed unless onError is overridden.
 */
public class ApiSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {
    }
}
