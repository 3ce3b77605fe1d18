package unnamed;

import rx.Subscriber;

/**
 * Subscriber for requests whose result nobody waits for: the result is dropped and an error only
 * logged.
 */
public class BackgroundObserver<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger3.e("background request failed: " + e.getMessage());
    }

    @Override
    public void onNext(T t) {
    }
}
