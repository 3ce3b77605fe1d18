/*
 * Binds the room bottom bar layout. inflate adds the layout's views into a given parent and then
 * binds from that parent. bind looks up each required child by id in a fixed order and wraps them,
 * together with the root, in one holder of final fields. A lookup that finds nothing stops binding
 * at once and throws a NullPointerException naming the missing id's resource, so a binding that
 * gets built has every field set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.ui.activitys.wallet.BlindRoomBottomTextIcon;
import com.ss.bytertc.R;
import com.ixriza.xgq.features.room.layout.RoomOptionMoreMsgButtonView;

public final class RoomBottomBarBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The view the children were searched under; after inflate this is the parent passed in, not a
   * separate layout root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final BlindRoomBottomTextIcon btnAddFriend;

  @NonNull
  public final BlindRoomBottomTextIcon btnBeautify;

  @NonNull
  public final BlindRoomBottomTextIcon btnMsg;

  @NonNull
  public final TextView editMsgHint;

  @NonNull
  public final LinearLayout editMsgLayout;

  @NonNull
  public final RoomOptionMoreMsgButtonView editMsgMoreBtn;

  @NonNull
  public final LinearLayout editRootLayout;

  @NonNull
  public final FrameLayout flEmotionViewLayout;

  @NonNull
  public final BlindRoomBottomTextIcon ivActivity;

  @NonNull
  public final BlindRoomBottomTextIcon ivBlindAddFriend;

  @NonNull
  public final TextView ivBlindPk;

  @NonNull
  public final CustomImageView ivEmotionBtn;

  @NonNull
  public final TextView ivForceRelease;

  @NonNull
  public final LinearLayout ivPkLayout;

  @NonNull
  public final CustomImageView ivSwitchMic;

  @NonNull
  public final TextView ivSwitchSpeaker;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Called from bind with the views in the same order as the lookups, none of them null.
   */
  public RoomBottomBarBinding(@NonNull View rootView,
      @NonNull BlindRoomBottomTextIcon btnAddFriend, @NonNull BlindRoomBottomTextIcon btnBeautify,
      @NonNull BlindRoomBottomTextIcon btnMsg, @NonNull TextView editMsgHint,
      @NonNull LinearLayout editMsgLayout, @NonNull RoomOptionMoreMsgButtonView editMsgMoreBtn,
      @NonNull LinearLayout editRootLayout, @NonNull FrameLayout flEmotionViewLayout,
      @NonNull BlindRoomBottomTextIcon ivActivity,
      @NonNull BlindRoomBottomTextIcon ivBlindAddFriend, @NonNull TextView ivBlindPk,
      @NonNull CustomImageView ivEmotionBtn, @NonNull TextView ivForceRelease,
      @NonNull LinearLayout ivPkLayout, @NonNull CustomImageView ivSwitchMic,
      @NonNull TextView ivSwitchSpeaker, @NonNull HorizontalScrollView scrollView,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.btnAddFriend = btnAddFriend;
    this.btnBeautify = btnBeautify;
    this.btnMsg = btnMsg;
    this.editMsgHint = editMsgHint;
    this.editMsgLayout = editMsgLayout;
    this.editMsgMoreBtn = editMsgMoreBtn;
    this.editRootLayout = editRootLayout;
    this.flEmotionViewLayout = flEmotionViewLayout;
    this.ivActivity = ivActivity;
    this.ivBlindAddFriend = ivBlindAddFriend;
    this.ivBlindPk = ivBlindPk;
    this.ivEmotionBtn = ivEmotionBtn;
    this.ivForceRelease = ivForceRelease;
    this.ivPkLayout = ivPkLayout;
    this.ivSwitchMic = ivSwitchMic;
    this.ivSwitchSpeaker = ivSwitchSpeaker;
    this.scrollView = scrollView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the search root, which after inflate is the caller's parent group.
    return rootView;
  }

  @NonNull
  public static RoomBottomBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked by hand because the annotation alone does not stop a null at runtime; without a
    // parent the inflated views would have nowhere to go and bind would have no root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views straight into parent, so no separate
    // root view is kept from the result.
    inflater.inflate(R.layout.room_bottom_bar, parent);
    // Binding from parent works because the new views are now among its descendants.
    return bind(parent);
  }

  @NonNull
  public static RoomBottomBarBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. It is set before each lookup, so after a break it names the
    // first view that was not found.
    int id;
    // Labeled block: each failed lookup breaks out of it to the error path below, and only a full
    // run reaches the return inside it.
    missingId: {
      // findChildViewById searches the views below rootView, not rootView itself. Each cast
      // assumes the layout gives this id a view of the matching type; otherwise a
      // ClassCastException is thrown.
      id = R.id.btnAddFriend;
      BlindRoomBottomTextIcon btnAddFriend = (BlindRoomBottomTextIcon) ViewBindings.findChildViewById(rootView, id);
      if (btnAddFriend == null) {
        break missingId;
      }

      id = R.id.btnBeautify;
      BlindRoomBottomTextIcon btnBeautify = (BlindRoomBottomTextIcon) ViewBindings.findChildViewById(rootView, id);
      if (btnBeautify == null) {
        break missingId;
      }

      id = R.id.btnMsg;
      BlindRoomBottomTextIcon btnMsg = (BlindRoomBottomTextIcon) ViewBindings.findChildViewById(rootView, id);
      if (btnMsg == null) {
        break missingId;
      }

      id = R.id.editMsgHint;
      TextView editMsgHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editMsgHint == null) {
        break missingId;
      }

      id = R.id.editMsgLayout;
      LinearLayout editMsgLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (editMsgLayout == null) {
        break missingId;
      }

      id = R.id.editMsgMoreBtn;
      RoomOptionMoreMsgButtonView editMsgMoreBtn = (RoomOptionMoreMsgButtonView) ViewBindings.findChildViewById(rootView, id);
      if (editMsgMoreBtn == null) {
        break missingId;
      }

      id = R.id.editRootLayout;
      LinearLayout editRootLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (editRootLayout == null) {
        break missingId;
      }

      id = R.id.flEmotionViewLayout;
      FrameLayout flEmotionViewLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flEmotionViewLayout == null) {
        break missingId;
      }

      id = R.id.ivActivity;
      BlindRoomBottomTextIcon ivActivity = (BlindRoomBottomTextIcon) ViewBindings.findChildViewById(rootView, id);
      // If ivActivity is absent, the eight lookups before it succeed, this break leaves the block
      // with id still R.id.ivActivity, and the exception names that resource.
      if (ivActivity == null) {
        break missingId;
      }

      id = R.id.ivBlindAddFriend;
      BlindRoomBottomTextIcon ivBlindAddFriend = (BlindRoomBottomTextIcon) ViewBindings.findChildViewById(rootView, id);
      if (ivBlindAddFriend == null) {
        break missingId;
      }

      id = R.id.ivBlindPk;
      TextView ivBlindPk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivBlindPk == null) {
        break missingId;
      }

      id = R.id.ivEmotionBtn;
      CustomImageView ivEmotionBtn = (CustomImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmotionBtn == null) {
        break missingId;
      }

      id = R.id.ivForceRelease;
      TextView ivForceRelease = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivForceRelease == null) {
        break missingId;
      }

      id = R.id.ivPkLayout;
      LinearLayout ivPkLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivPkLayout == null) {
        break missingId;
      }

      id = R.id.ivSwitchMic;
      CustomImageView ivSwitchMic = (CustomImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchMic == null) {
        break missingId;
      }

      id = R.id.ivSwitchSpeaker;
      TextView ivSwitchSpeaker = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchSpeaker == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view, so every field of the new binding is
      // non-null.
      return new RoomBottomBarBinding(rootView, btnAddFriend, btnBeautify, btnMsg, editMsgHint,
          editMsgLayout, editMsgMoreBtn, editRootLayout, flEmotionViewLayout, ivActivity,
          ivBlindAddFriend, ivBlindPk, ivEmotionBtn, ivForceRelease, ivPkLayout, ivSwitchMic,
          ivSwitchSpeaker, scrollView, tvConfirm);
    }
    // Turns the numeric id left by the failed lookup into its full resource name for the message;
    // getResourceName itself throws if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time rather than at the first use of the
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
