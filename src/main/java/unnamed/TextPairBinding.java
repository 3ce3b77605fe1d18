/*
 * Binds a layout whose root is itself a single TextView, so rootView and primaryText are the same
 * view. bind rejects a null root and casts it to TextView, which throws ClassCastException for any
 * other kind of view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextPairBinding implements androidx.viewbinding.ViewBinding {
  @NonNull public final TextView rootView;

  @NonNull public final TextView primaryText;

  public TextPairBinding(@NonNull TextView rootView, @NonNull TextView primaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPairBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new TextPairBinding(textView, textView);
  }
}
