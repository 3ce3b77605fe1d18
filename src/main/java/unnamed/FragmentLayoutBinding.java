/*
 * Holds typed references to the views of the fragment_layout resource, so callers need not repeat
 * ID lookups. inflate builds the tree from that layout and hands its root to bind. bind finds
 * seventeen required children by ID, casts the root to ConstraintLayout and passes everything to
 * the constructor. A missing child stops binding with a NullPointerException that names the
 * resource of that ID, so the layout and this class must declare the same views. All fields are
 * final and set once, so each binding belongs to one inflated tree.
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

import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.ixriza.xgq.R;

public final class FragmentLayoutBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root of the inflated tree, cast from the view given to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from clContainer.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Bound from error_text.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Bound from ivClose.
   */
  @NonNull
  public final ImageView iconFirst;

  /**
   * Bound from ivTitle.
   */
  @NonNull
  public final ImageView iconSecond;

  /**
   * Bound from ivTitleBg.
   */
  @NonNull
  public final ImageView iconThird;

  /**
   * Bound from ivTopBg.
   */
  @NonNull
  public final ImageView iconFourth;

  /**
   * Bound from line1 as a plain View, with no cast.
   */
  @NonNull
  public final View dividerFirst;

  /**
   * Bound from line2 as a plain View, with no cast.
   */
  @NonNull
  public final View dividerSecond;

  /**
   * Bound from llListContainer.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Bound from rvFail.
   */
  @NonNull
  public final CustomRecyclerView listFirst;

  /**
   * Bound from rvWin.
   */
  @NonNull
  public final CustomRecyclerView listSecond;

  /**
   * Bound from tvStatus.
   */
  @NonNull
  public final TextView textFirst;

  /**
   * Bound from tvTitle1.
   */
  @NonNull
  public final TextView textSecond;

  /**
   * Bound from tvTitle2.
   */
  @NonNull
  public final TextView textThird;

  /**
   * Bound from tvTitleReward.
   */
  @NonNull
  public final TextView textFourth;

  /**
   * Bound from tvTitleRose.
   */
  @NonNull
  public final TextView textFifth;

  /**
   * Bound from tvTitleUser.
   */
  @NonNull
  public final TextView textSixth;

  /**
   * Stores the views as given. bind calls this only after every lookup has returned a non-null
   * view.
   */
  public FragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
      @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull ImageView iconThird,
      @NonNull ImageView iconFourth, @NonNull View dividerFirst, @NonNull View dividerSecond,
      @NonNull ConstraintLayout bottomLayout, @NonNull CustomRecyclerView listFirst,
      @NonNull CustomRecyclerView listSecond, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textFourth,
      @NonNull TextView textFifth, @NonNull TextView textSixth) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.bottomLayout = bottomLayout;
    this.listFirst = listFirst;
    this.listSecond = listSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, so the view is added at most once, by the line
    // below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the code after the block can name whichever
    // lookup failed.
    int id;
    // Labeled block: any missing view breaks out to the throw at the end, and a complete pass
    // returns from inside the block.
    missingId: {
      id = R.id.clContainer;
      // Looks up the child with this ID under the root. The cast assumes the layout declares it as
      // a ConstraintLayout, and any other type throws ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView iconFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView iconSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.ivTitleBg;
      ImageView iconThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      ImageView iconFourth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = R.id.line1;
      View dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = R.id.line2;
      View dividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecond == null) {
        break missingId;
      }

      id = R.id.llListContainer;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.rvFail;
      CustomRecyclerView listFirst = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listFirst == null) {
        break missingId;
      }

      id = R.id.rvWin;
      CustomRecyclerView listSecond = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listSecond == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.tvTitleReward;
      TextView textFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.tvTitleRose;
      TextView textFifth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.tvTitleUser;
      TextView textSixth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      // The root itself is cast too, so bind needs a ConstraintLayout root.
      return new FragmentLayoutBinding((ConstraintLayout) rootView, contentLayout, titleText,
          iconFirst, iconSecond, iconThird, iconFourth, dividerFirst, dividerSecond, bottomLayout,
          listFirst, listSecond, textFirst, textSecond, textThird, textFourth, textFifth,
          textSixth);
    }
    // Reached only through a break. getResourceName turns the failed numeric id into its
    // package:type/name form, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
