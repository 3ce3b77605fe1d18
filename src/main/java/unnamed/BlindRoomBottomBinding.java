/*
 * Holds typed references to the views of the blind_room_bottom layout: thirteen
 * BlindRoomBottomTextIcon buttons, a RoomOptionMoreMsgButtonView, a FrameLayout, two TextViews, a
 * LinearLayout and a HorizontalScrollView. The bind method looks up each view by resource id under
 * a given root and throws with the resource name of the first id it cannot find. The inflate
 * method inflates the layout into a parent and then binds that parent. The constructor only stores
 * its arguments, so every field is set once and never reassigned.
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

import com.bramelix.yingsi.ui.activitys.wallet.BlindRoomBottomTextIcon;
import com.ss.bytertc.R;
import com.ixriza.xgq.features.room.layout.RoomOptionMoreMsgButtonView;

public final class BlindRoomBottomBinding implements androidx.viewbinding.ViewBinding {
  /**
   * This is the view that bind searched under. When the binding comes from inflate, it is the
   * parent that was passed in, not a view taken from the inflated layout.
   */
  @NonNull
  public final View rootView;

  /**
   * The fields button1 through button13 follow the lookup order in bind, so button1 holds the
   * btnBeauty view and button13 holds the btn_live_wish view. The numbers carry no other meaning.
   */
  @NonNull
  public final BlindRoomBottomTextIcon button1;

  @NonNull
  public final BlindRoomBottomTextIcon button2;

  @NonNull
  public final BlindRoomBottomTextIcon button3;

  @NonNull
  public final BlindRoomBottomTextIcon button4;

  @NonNull
  public final BlindRoomBottomTextIcon button5;

  @NonNull
  public final BlindRoomBottomTextIcon button6;

  @NonNull
  public final BlindRoomBottomTextIcon button7;

  @NonNull
  public final BlindRoomBottomTextIcon button8;

  @NonNull
  public final BlindRoomBottomTextIcon button9;

  @NonNull
  public final BlindRoomBottomTextIcon button10;

  @NonNull
  public final BlindRoomBottomTextIcon button11;

  @NonNull
  public final BlindRoomBottomTextIcon button12;

  @NonNull
  public final BlindRoomBottomTextIcon button13;

  @NonNull
  public final RoomOptionMoreMsgButtonView buttonMore;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView mTitleView;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * Assigns each argument to the field of the same name without checking it. The bind method
   * passes only views it has already found to be non-null.
   */
  public BlindRoomBottomBinding(@NonNull View rootView, @NonNull BlindRoomBottomTextIcon button1,
      @NonNull BlindRoomBottomTextIcon button2, @NonNull BlindRoomBottomTextIcon button3,
      @NonNull BlindRoomBottomTextIcon button4, @NonNull BlindRoomBottomTextIcon button5,
      @NonNull BlindRoomBottomTextIcon button6, @NonNull BlindRoomBottomTextIcon button7,
      @NonNull BlindRoomBottomTextIcon button8, @NonNull BlindRoomBottomTextIcon button9,
      @NonNull BlindRoomBottomTextIcon button10, @NonNull BlindRoomBottomTextIcon button11,
      @NonNull BlindRoomBottomTextIcon button12, @NonNull BlindRoomBottomTextIcon button13,
      @NonNull RoomOptionMoreMsgButtonView buttonMore, @NonNull FrameLayout frame,
      @NonNull TextView mTitleView, @NonNull LinearLayout panel, @NonNull TextView subTitle,
      @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.button10 = button10;
    this.button11 = button11;
    this.button12 = button12;
    this.button13 = button13;
    this.buttonMore = buttonMore;
    this.frame = frame;
    this.mTitleView = mTitleView;
    this.panel = panel;
    this.subTitle = subTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up the nineteen views one at a time inside a labeled block. Any null result breaks out
   * of the block, so the return inside it is reached only when every lookup succeeded, and the id
   * variable still holds the id of the lookup that failed.
   */
  @NonNull
  public static BlindRoomBottomBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the code after the block can still read the id of
    // the failed lookup.
    int id;
    missingId: {
      id = R.id.btnBeauty;
      // The cast assumes the layout declares this id on a BlindRoomBottomTextIcon. A view of
      // another type under this id throws ClassCastException instead of taking the missing-view
      // path.
      BlindRoomBottomTextIcon button1 = (BlindRoomBottomTextIcon) ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.btn_live_comment;
      BlindRoomBottomTextIcon button2 = (BlindRoomBottomTextIcon) ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.btn_live_contribution;
      BlindRoomBottomTextIcon button3 = (BlindRoomBottomTextIcon) ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.btnLiveGame;
      BlindRoomBottomTextIcon button4 = (BlindRoomBottomTextIcon) ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.btnLiveGiftRank;
      BlindRoomBottomTextIcon button5 = (BlindRoomBottomTextIcon) ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.btn_live_invite;
      BlindRoomBottomTextIcon button6 = (BlindRoomBottomTextIcon) ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.btnLiveLetter;
      BlindRoomBottomTextIcon button7 = (BlindRoomBottomTextIcon) ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.btn_live_manager;
      BlindRoomBottomTextIcon button8 = (BlindRoomBottomTextIcon) ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.btnLiveMusic;
      BlindRoomBottomTextIcon button9 = (BlindRoomBottomTextIcon) ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.btn_live_request;
      BlindRoomBottomTextIcon button10 = (BlindRoomBottomTextIcon) ViewBindings.findChildViewById(rootView, id);
      if (button10 == null) {
        break missingId;
      }

      id = R.id.btnLiveSendGift;
      BlindRoomBottomTextIcon button11 = (BlindRoomBottomTextIcon) ViewBindings.findChildViewById(rootView, id);
      if (button11 == null) {
        break missingId;
      }

      id = R.id.btn_live_share;
      BlindRoomBottomTextIcon button12 = (BlindRoomBottomTextIcon) ViewBindings.findChildViewById(rootView, id);
      if (button12 == null) {
        break missingId;
      }

      id = R.id.btn_live_wish;
      BlindRoomBottomTextIcon button13 = (BlindRoomBottomTextIcon) ViewBindings.findChildViewById(rootView, id);
      if (button13 == null) {
        break missingId;
      }

      id = R.id.btnMoreMsg;
      RoomOptionMoreMsgButtonView buttonMore = (RoomOptionMoreMsgButtonView) ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.flLiveLetter;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // mTitleView is bound to live_letter_unread_count, and subTitle below is bound to
      // room_request_num_text, so these field names do not match their ids.
      id = R.id.live_letter_unread_count;
      TextView mTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTitleView == null) {
        break missingId;
      }

      id = R.id.llOptions;
      LinearLayout panel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.room_request_num_text;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The arguments are passed in the same order as the constructor parameters.
      return new BlindRoomBottomBinding(rootView, button1, button2, button3, button4, button5,
          button6, button7, button8, button9, button10, button11, button12, button13,
          buttonMore, frame, mTitleView, panel, subTitle, scrollView);
    }
    // Turns the failing id into its full resource name. For example, if btnMoreMsg is absent, the
    // message reads "Missing required view with ID: <package>:id/btnMoreMsg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates blind_room_bottom directly into parent and then binds parent itself. As a result, the
   * lookups run over everything under parent, and getRoot returns parent.
   */
  @NonNull
  public static BlindRoomBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with the message "parent" before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the root is non-null, this two-argument inflate call attaches the new views to
    // parent immediately. There is no path that keeps them detached.
    inflater.inflate(R.layout.blind_room_bottom, parent);
    return BlindRoomBottomBinding.bind(parent);
  }
}
