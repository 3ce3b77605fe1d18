/*
 * View binding for the switch_row layout: it holds the root LinearLayout, two SwitchButton
 * children and an inner LinearLayout, each looked up once. inflate builds the view tree and passes
 * it to bind, and bind resolves each required child or throws if one is absent.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kyleduo.switchbutton.SwitchButton;

public final class SwitchRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchButton firstSwitch;

  @NonNull
  public final SwitchButton secondSwitch;

  @NonNull
  public final LinearLayout itemContainer;

  public SwitchRowBinding(@NonNull LinearLayout rootView, @NonNull SwitchButton firstSwitch,
      @NonNull SwitchButton secondSwitch, @NonNull LinearLayout itemContainer) {
    this.rootView = rootView;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand below, so here the parent only
    // supplies layout params; attaching in both places would add the view twice.
    View root = inflater.inflate(R.layout.switch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to one error path while id still holds the ID being searched,
    // so the message names the first missing view in the order first_switch, second_switch,
    // item_container.
    missingId: {
      id = R.id.first_switch;
      SwitchButton firstSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.second_switch;
      SwitchButton secondSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind must be given the layout's root view; any other
      // view type throws ClassCastException.
      return new SwitchRowBinding((LinearLayout) rootView, firstSwitch, secondSwitch,
          itemContainer);
    }
    // getResourceName turns the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
