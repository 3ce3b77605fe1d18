/*
 * Typed holder for the user_info_item layout's root ConstraintLayout and the views inside it.
 * inflate creates the layout and passes it to bind, which checks the avatar, info, name, time and
 * user-info ids in that order and throws naming the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.ixriza.xgq.features.common.widget.UserNameInfoView;

public final class UserInfoItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarLayout avatarLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final UserNameInfoView userInfoView;

  public UserInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarLayout avatarLayout, @NonNull LinearLayout infoLayout,
      @NonNull TextView nameText, @NonNull TextView timeText,
      @NonNull UserNameInfoView userInfoView) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.timeText = timeText;
    this.userInfoView = userInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent's layout params without adding it;
    // addView then attaches it, so parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.user_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id at the failing lookup; for example, a missing time_text with all earlier
    // views present reports time_text.
    missingId: {
      id = R.id.avatar_layout;
      AvatarLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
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

      id = R.id.user_info_view;
      UserNameInfoView userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException instead of
      // the missing-view message.
      return new UserInfoItemBinding((ConstraintLayout) rootView, avatarLayout, infoLayout,
          nameText, timeText, userInfoView);
    }
    // Converts the failing numeric id into its resource name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
