/*
 * Binds the wheel_picker layout: a LinearLayout root with a title text and two WheelViews. inflate
 * builds the tree and hands the root to bind. bind finds the title and both wheels by ID and
 * either returns a binding with all of them or throws naming the missing one. Any root passed
 * directly to bind must be a LinearLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.addapp.pickers.widget.WheelView;

public final class WheelPickerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WheelView firstWheel;

  @NonNull
  public final WheelView secondWheel;

  public WheelPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull WheelView firstWheel, @NonNull WheelView secondWheel) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstWheel = firstWheel;
    this.secondWheel = secondWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below, not by the inflater, so true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.wheel_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelPickerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order titleText, firstWheel, secondWheel, and the first one not found
    // ends the block with its ID kept in id.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.firstWheel;
      WheelView firstWheel = ViewBindings.findChildViewById(rootView, id);
      if (firstWheel == null) {
        break missingId;
      }

      id = R.id.secondWheel;
      WheelView secondWheel = ViewBindings.findChildViewById(rootView, id);
      if (secondWheel == null) {
        break missingId;
      }

      // The constructor is reached only when all three lookups succeeded.
      return new WheelPickerBinding((LinearLayout) rootView, titleText, firstWheel, secondWheel);
    }
    // The numeric ID becomes a resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
