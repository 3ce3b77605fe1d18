/*
 * Holds typed references to the views of the footer layout, all found by id under one root view.
 * inflate adds the layout to a parent and binds from that parent. bind looks up each of the seven
 * child views in turn and builds the binding only when all are found; otherwise it throws with the
 * name of the first missing id.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FooterBarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final ImageView thirdIcon;

  public FooterBarBinding(@NonNull View rootView, @NonNull LinearLayout firstLayout,
      @NonNull ImageView firstIcon, @NonNull LinearLayout secondLayout, @NonNull TextView title,
      @NonNull ImageView secondIcon, @NonNull LinearLayout thirdLayout,
      @NonNull ImageView thirdIcon) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.firstIcon = firstIcon;
    this.secondLayout = secondLayout;
    this.title = title;
    this.secondIcon = secondIcon;
    this.thirdLayout = thirdLayout;
    this.thirdIcon = thirdIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs despite the @NonNull annotation, so a null parent fails here, with the
    // message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated layout to parent, so the binding's root is
    // parent itself and the lookups search the views under it.
    inflater.inflate(R.layout.view_my_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static FooterBarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break out of this block leaves it holding the id that
    // was not found. The lookups stop at the first missing view, so later views are not checked.
    missingId: {
      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, R.id.first_layout);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, R.id.first_icon);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, R.id.second_layout);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, R.id.second_icon);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.third_layout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, R.id.third_layout);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, R.id.third_icon);
      if (thirdIcon == null) {
        break missingId;
      }

      return new FooterBarBinding(rootView, firstLayout, firstIcon, secondLayout, title,
          secondIcon, thirdLayout, thirdIcon);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
