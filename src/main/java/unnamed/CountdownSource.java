package unnamed;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CountdownSource {

    /**
     * Emits the seconds left, once a second on the main thread: seconds, seconds - 1, ... 1, then
     * completes.
     */
    public static Observable<Integer> countdown(int seconds) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds)
                .map(tick -> seconds - tick.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
