/*
 * Holds typed references to a user list item's views. bind takes an already-inflated row, looks up
 * nine required children by ID in a fixed order, and wraps them with the root, throwing if any is
 * absent. The fields are final and set once by the constructor, so a binding keeps the same view
 * references for its whole lifetime.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

public final class UserItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AvatarLayout avatarLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final UserLabelTextView userLabel;

  /**
   * Stores the given views without checking them; bind is the path that ensures each one was
   * found.
   */
  public UserItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarLayout avatarLayout,
      @NonNull TextView nameText, @NonNull TextView timeText,
      @NonNull FrameLayout badgeContainer, @NonNull ImageView badgeImage,
      @NonNull TextView contentText, @NonNull TextView countText, @NonNull TextView statusText,
      @NonNull UserLabelTextView userLabel) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.nameText = nameText;
    this.timeText = timeText;
    this.badgeContainer = badgeContainer;
    this.badgeImage = badgeImage;
    this.contentText = contentText;
    this.countText = countText;
    this.statusText = statusText;
    this.userLabel = userLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run top to bottom and stop at the first miss, so later views are not searched
    // and only that first missing id is reported. id is reassigned before each lookup so it names
    // the view that failed.
    missingId: {
      id = R.id.avatar_layout;
      AvatarLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.badge_container;
      FrameLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.user_label;
      UserLabelTextView userLabel = ViewBindings.findChildViewById(rootView, id);
      if (userLabel == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise the cast throws ClassCastException after
      // all nine children were found.
      return new UserItemBinding((LinearLayout) rootView, avatarLayout, nameText, timeText,
          badgeContainer, badgeImage, contentText, countText, statusText, userLabel);
    }
    // Builds the message from the resource name of the missing id and reports it as a
    // NullPointerException rather than returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
