/*
 * Turns a TextView's text changes into a subscriber stream. Subscribing on the main thread
 * registers a TextWatcher that forwards each new text to onNext and removes itself on unsubscribe;
 * the current text is then emitted at once.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class TextChangeOnSubscribe implements Observable.OnSubscribe<CharSequence> {
  public final TextView textView;

  public TextChangeOnSubscribe(TextView textView) {
    this.textView = textView;
  }

  @Override
  public void call(final PaySubscriber<? super CharSequence> subscriber) {
    ThreadChecks.checkMainThread();
    final TextWatcher watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Nothing is emitted once the subscriber has unsubscribed.
        if (!subscriber.isUnsubscribed()) {
          subscriber.onNext(charSequence);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    textView.addTextChangedListener(watcher);

    // Removal is tied to unsubscription, so the watcher does not outlive the subscriber.
    subscriber.add(new UnsubscribeCallback() {
      @Override
      public void onUnsubscribe() {
        textView.removeTextChangedListener(watcher);
      }
    });

    // Emit initial value.
    subscriber.onNext(textView.getText());
  }
}
