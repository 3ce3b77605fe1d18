/*
 * Holds typed references to the views of the multi_frame layout: a LinearLayout root with three
 * FrameLayouts and a RelativeLayout, each found by id. inflate builds the view tree unattached,
 * adds it to the parent only if asked, then hands it to bind. bind looks up every required child
 * and throws if any is absent.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MultiFrameBinding implements androidx.viewbinding.ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final FrameLayout frameTop;

  @NonNull public final FrameLayout frameMiddle;

  @NonNull public final FrameLayout frameBottom;

  @NonNull public final RelativeLayout contentRelative;

  public MultiFrameBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameTop,
      @NonNull FrameLayout frameMiddle, @NonNull FrameLayout frameBottom,
      @NonNull RelativeLayout contentRelative) {
    this.rootView = rootView;
    this.frameTop = frameTop;
    this.frameMiddle = frameMiddle;
    this.frameBottom = frameBottom;
    this.contentRelative = contentRelative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is left unattached and is inflated without layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that addView below does the attaching; passing the
    // parent still lets the root's layout parameters be made from it.
    View root = inflater.inflate(R.layout.multi_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiFrameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is missing the break leaves that
    // id for the error message below. The first missing view in the order top, middle, bottom,
    // content is the one reported.
    missingId: {
      id = R.id.frame_top;
      FrameLayout frameTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.frame_middle;
      FrameLayout frameMiddle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameMiddle == null) {
        break missingId;
      }

      id = R.id.frame_bottom;
      FrameLayout frameBottom = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.content_relative;
      RelativeLayout contentRelative = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentRelative == null) {
        break missingId;
      }

      return new MultiFrameBinding((LinearLayout) rootView, frameTop, frameMiddle, frameBottom,
          contentRelative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
