/*
 * View-binding holder for the radio_group layout, whose RadioGroup root holds two required
 * RadioButtons bound from rbtnAge and rbtnArea. Both inflate overloads hand the inflated root to
 * bind. A missing button throws a NullPointerException that carries the resource name of that ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class RadioGroupBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RadioGroup rootView;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  public RadioGroupBinding(@NonNull RadioGroup rootView, @NonNull RadioButton firstRadio,
      @NonNull RadioButton secondRadio) {
    this.rootView = rootView;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned tree is detached, and the root's layout attributes get no
    // LayoutParams until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; it is added below, so parent is dereferenced only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioGroupBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so the throw after the labeled block names the one that was
    // missing.
    int id;
    missingId: {
      id = R.id.rbtnAge;
      RadioButton firstRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.rbtnArea;
      RadioButton secondRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      // Casting the root means the top element of the layout must be a RadioGroup, or a
      // ClassCastException follows.
      return new RadioGroupBinding((RadioGroup) rootView, firstRadio, secondRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
