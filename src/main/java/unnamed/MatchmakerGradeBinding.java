/*
 * Holds typed references to the views of a layout whose root is a FrameLayout. The static bind
 * method looks up each required child by resource id and throws if any lookup returns null. The
 * root view serves as both rootView and container, so the two fields refer to the same object.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.ixriza.xgq.R;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout;

public final class MatchmakerGradeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CustomImageView avatarImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView gradeTv;

  @NonNull
  public final MatchmakerGradeLayout gradeLayout;

  /**
   * Stores the views exactly as given and does no lookup or null check, since bind does those.
   */
  public MatchmakerGradeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull CustomImageView avatarImage,
      @NonNull FrameLayout container, @NonNull TextView gradeTv,
      @NonNull MatchmakerGradeLayout gradeLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.container = container;
    this.gradeTv = gradeTv;
    this.gradeLayout = gradeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchmakerGradeBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so the error can name it.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      CustomImageView avatarImage = (CustomImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // container is the root itself, cast to FrameLayout; a root of another type throws
      // ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.grade_tv;
      TextView gradeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gradeTv == null) {
        break missingId;
      }

      id = R.id.grade_layout;
      MatchmakerGradeLayout gradeLayout = (MatchmakerGradeLayout) ViewBindings.findChildViewById(rootView, id);
      if (gradeLayout == null) {
        break missingId;
      }

      // This line is reached only when all four child lookups succeed.
      return new MatchmakerGradeBinding((FrameLayout) rootView, contentLayout, avatarImage,
          container, gradeTv, gradeLayout);
    }
    // getResourceName turns the numeric id into its full name, such as package:id/grade_tv, so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
