/*
 * Binds the scrollable_detail layout. bind finds two included panels, two images, a
 * NestedScrollView and a text view under the root, and wraps each included panel in its own
 * RecyclerPanelBinding. It then builds the binding with the root cast to ConstraintLayout. inflate
 * never attaches during inflation; it adds the root to parent only on request and then calls bind.
 * The first lookup that returns null ends bind with a NullPointerException naming that id.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.ixriza.xgq.R;

public final class ScrollableDetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerPanelBinding includeFirst;

  @NonNull
  public final RecyclerPanelBinding includeSecond;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView messageText;

  public ScrollableDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerPanelBinding includeFirst, @NonNull RecyclerPanelBinding includeSecond,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull NestedScrollView scrollView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.includeFirst = includeFirst;
    this.includeSecond = includeSecond;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.scrollView = scrollView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollableDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.scrollable_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollableDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    missingId: {
      id = R.id.includeCustom;
      View includeFirst = ViewBindings.findChildViewById(rootView, id);
      if (includeFirst == null) {
        break missingId;
      }
      // Each included view is bound right after it is found, so any failure inside
      // RecyclerPanelBinding.bind surfaces before the remaining ids of this layout are looked up.
      RecyclerPanelBinding binding_includeFirst = RecyclerPanelBinding.bind(includeFirst);

      id = R.id.includeRandom;
      View includeSecond = ViewBindings.findChildViewById(rootView, id);
      if (includeSecond == null) {
        break missingId;
      }
      RecyclerPanelBinding binding_includeSecond = RecyclerPanelBinding.bind(includeSecond);

      id = R.id.ivClose;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvOK;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new ScrollableDetailBinding((ConstraintLayout) rootView, binding_includeFirst,
          binding_includeSecond, imageFirst, imageSecond, scrollView, textMessage);
    }
    // id still holds the last id tried, such as R.id.scrollView when that lookup was null, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
