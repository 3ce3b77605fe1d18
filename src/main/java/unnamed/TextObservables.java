package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.Observable;
import rx.android.MainThreadSubscription;

/**
 * Text changes of a TextView as an Observable: the current text first, then each change, until
 * unsubscribed. Subscribe on the main thread.
 */
public class TextObservables {

    public static Observable<CharSequence> textChanges(final TextView view) {
        return Observable.create(subscriber -> {
            final TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(s);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            view.addTextChangedListener(watcher);
            subscriber.add(new MainThreadSubscription() {
                @Override
                protected void onUnsubscribe() {
                    view.removeTextChangedListener(watcher);
                }
            });
            subscriber.onNext(view.getText());
        });
    }
}
