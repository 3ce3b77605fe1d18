/*
 * View binding for the user-card item layout. It holds typed references to the root FrameLayout
 * and seven child views. inflate builds the layout and hands it to bind, which looks up each
 * required child by id and then either builds the binding or throws, naming the first missing
 * view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ixriza.xgq.R;

import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

public final class ItemUserCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AvatarLayout avatar;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final UserLabelTextView tvMine;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvRightSubTitle;

  public ItemUserCardBinding(@NonNull FrameLayout rootView, @NonNull AvatarLayout avatar,
      @NonNull ImageView iconView, @NonNull TextView titleView,
      @NonNull TextView descView, @NonNull UserLabelTextView tvMine,
      @NonNull TextView tvRightTitle, @NonNull TextView tvRightSubTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.iconView = iconView;
    this.titleView = titleView;
    this.descView = descView;
    this.tvMine = tvMine;
    this.tvRightTitle = tvRightTitle;
    this.tvRightSubTitle = tvRightSubTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the parent still supplies its layout params, and
    // it is added by hand only when asked. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break leaves id holding the first
    // missing view's id for the error message.
    missingId: {
      id = R.id.avatar;
      AvatarLayout avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      UserLabelTextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_sub_title;
      TextView tvRightSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightSubTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ItemUserCardBinding((FrameLayout) rootView, avatar, iconView, titleView,
          descView, tvMine, tvRightTitle, tvRightSubTitle);
    }
    // getResourceName gives the full package:type/entry form, so the message identifies the exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
