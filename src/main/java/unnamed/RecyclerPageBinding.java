/*
 * Holds typed references to the views of the recycler_page layout so callers avoid repeated
 * lookups. inflate builds the layout and hands its root to bind, which looks up each required
 * child by id in a fixed order. bind either constructs the binding or throws, naming the first id
 * it could not find. Once built, every field is final and points at a view inside the root
 * returned by getRoot.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.ixriza.app.lib.widget.MultiStateView;

public final class RecyclerPageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CustomImageView coverImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView ivWishUpdate;

  /**
   * Stores the views as given; callers normally go through bind, which guarantees none of them is
   * null.
   */
  public RecyclerPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull CustomImageView coverImage,
      @NonNull ImageView avatarImage, @NonNull CustomRecyclerView recyclerView,
      @NonNull Space spacer, @NonNull MultiStateView multiStateView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView countText, @NonNull ImageView ivWishUpdate) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.recyclerView = recyclerView;
    this.spacer = spacer;
    this.multiStateView = multiStateView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.ivWishUpdate = ivWishUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params but returns the
    // inflated view itself rather than parent. Because attaching happens afterwards through
    // addView, parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the code after it, with id still
    // holding the id that failed. For example, if both cover_image and spacer are missing, the
    // message names cover_image because it is checked first.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cover_image;
      CustomImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.multi_state_view;
      MultiStateView multiStateView = ViewBindings.findChildViewById(rootView, id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.ivWishUpdate;
      ImageView ivWishUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivWishUpdate == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException rather
      // than the missing-view exception.
      return new RecyclerPageBinding((ConstraintLayout) rootView, contentLayout, coverImage,
          avatarImage, recyclerView, spacer, multiStateView, titleText, subtitleText, countText,
          ivWishUpdate);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
