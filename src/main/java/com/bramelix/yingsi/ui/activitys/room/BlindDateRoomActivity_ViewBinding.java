/*
 * Looks up the views of the blind-date room activity's layout under a root view, writes them into
 * the activity's fields, and routes clicks on twelve views to the activity: eleven go to
 * onClickButton and one goes to onClickClose. The constructor does every lookup and wires every
 * listener in one pass, so it must run after the layout is inflated and on the UI thread. Each
 * view that gets a listener is also kept in one of this object's own fields. unbind later uses
 * those fields to detach the listeners and release the views and the activity. unbind may run only
 * once; a second call throws.
 */
package com.bramelix.yingsi.ui.activitys.room;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.ui.activitys.room.widget.MultiGiftAnimLayout;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomApplyUpButtonView;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.ixriza.xgq.widget.CustomTextView;

/**
 * Implements butterknife's Unbinder so the activity can hold this object and release all its
 * bindings through unbind.
 */
public class BlindDateRoomActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is also how
   * unbind detects a repeated call.
   */
  public BlindDateRoomActivity target;

  /**
   * Each of these View fields keeps a view that received a click listener, so unbind can remove
   * that listener. Some of these views, such as the ones behind btn_close or btn_reload, have no
   * field on the activity, so these fields are the only references to them here.
   */
  public View mBtnRequestBlindDateView;

  public View mBtnSwitchRoomViewRef;

  public View mRoomTypeIconView;

  public View mBtnAngelCoronateView;

  public View mAudienceCoupleRuleView;

  public View mCandyIconViewRef;

  public View mCloseView;

  /**
   * Like the fields above, each of these keeps a view whose only binding is a click listener.
   */
  public View mClickView2131231054;

  public View mClickView2131231101;

  public View mClickView2131233059;

  public View mClickView2131231081;

  public View mClickView2131231048;

  /**
   * source is the root that every id is searched under. Each findRequired call throws
   * IllegalStateException with the quoted description if the id is absent or the view has another
   * type. A layout missing any of these ids therefore fails here, not later with a null field.
   */
  @UiThread
  public BlindDateRoomActivity_ViewBinding(BlindDateRoomActivity target, View source) {
    this.target = target;
    // Reused for each clickable lookup; it holds the raw View before the cast and before the
    // listener is attached.
    View view;

    // Each lookup is independent, so the order matters only in that the first missing id stops the
    // constructor.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mRoomFinishLayout = Utils.findRequiredView(source, R.id.room_finish_layout, "field 'mRoomFinishLayout'");
    // findRequiredViewAsType combines the lookup with castView's type check. For example,
    // room_finish_text must be a TextView or the constructor throws.
    target.mRoomFinishTextView = Utils.findRequiredViewAsType(source, R.id.room_finish_text, "field 'mRoomFinishTextView'", TextView.class);
    target.tvRetryJoinRoom = Utils.findRequiredViewAsType(source, R.id.tvRetryJoinRoom, "field 'tvRetryJoinRoom'", CustomTextView.class);
    target.mRoomErrorLayout = Utils.findRequiredView(source, R.id.room_error_layout, "field 'mRoomErrorLayout'");
    target.mMsgRecyclerView = Utils.findRequiredViewAsType(source, R.id.messageRecyclerView, "field 'mMsgRecyclerView'", CustomRecyclerView.class);
    // The description names both the field and the method, so the error for a missing view points
    // at both uses.
    view = Utils.findRequiredView(source, R.id.btn_request_blind_date, "field 'mBtnRequestBlindDate' and method 'onClickButton'");
    // castView checks the view already found against RoomApplyUpButtonView. The same View object
    // then serves as the activity field, the listener holder and mBtnRequestBlindDateView.
    target.mBtnRequestBlindDate = Utils.castView(view, R.id.btn_request_blind_date, "field 'mBtnRequestBlindDate'", RoomApplyUpButtonView.class);
    mBtnRequestBlindDateView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after an earlier click, so a double tap reaches onClickButton once. onClickButton receives
    // the clicked view and can tell the buttons apart by it. The anonymous listener captures
    // target, so the activity stays reachable while the listener is set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'mVideoContainer'", FrameLayout.class);
    target.mGiftSvgaImageView = Utils.findRequiredViewAsType(source, R.id.gift_svga_anim_view, "field 'mGiftSvgaImageView'", SVGAImageView.class);
    target.mRoomManagerFinishLayout = Utils.findRequiredViewAsType(source, R.id.room_manager_finish_layout, "field 'mRoomManagerFinishLayout'", LinearLayout.class);
    target.mStatRecyclerView = Utils.findRequiredViewAsType(source, R.id.room_manager_finish_recycler_view, "field 'mStatRecyclerView'", CustomRecyclerView.class);
    target.mAudienceFinishLayout = Utils.findRequiredViewAsType(source, R.id.room_audience_finish_layout, "field 'mAudienceFinishLayout'", LinearLayout.class);
    target.mAudienceRecommRecyclerView = Utils.findRequiredViewAsType(source, R.id.room_audience_finish_recycler_view, "field 'mAudienceRecommRecyclerView'", CustomRecyclerView.class);
    target.mSmallAnimRecyclerView = Utils.findRequiredViewAsType(source, R.id.small_gift_recycler_view, "field 'mSmallAnimRecyclerView'", CustomRecyclerView.class);
    // The activity field here is a plain View, so no cast is needed. The same view is stored
    // twice: in target.mBtnSwitchRoomView and in mBtnSwitchRoomViewRef.
    view = Utils.findRequiredView(source, R.id.btnSwitchRoom, "field 'mBtnSwitchRoomView' and method 'onClickButton'");
    target.mBtnSwitchRoomView = view;
    mBtnSwitchRoomViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    target.mSwitchRoomTextView = Utils.findRequiredViewAsType(source, R.id.btnSwitchRoomText, "field 'mSwitchRoomTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.roomTypeIcon, "field 'mRoomTypeIcon' and method 'onClickButton'");
    target.mRoomTypeIcon = Utils.castView(view, R.id.roomTypeIcon, "field 'mRoomTypeIcon'", ImageView.class);
    mRoomTypeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    target.mMultiGiftAnimLayout = Utils.findRequiredViewAsType(source, R.id.multi_gift_anim_layout, "field 'mMultiGiftAnimLayout'", MultiGiftAnimLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAngleCoronate, "field 'mBtnAngelCoronate' and method 'onClickButton'");
    target.mBtnAngelCoronate = Utils.castView(view, R.id.btnAngleCoronate, "field 'mBtnAngelCoronate'", ImageView.class);
    mBtnAngelCoronateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    // Lookups without a type argument assign the View as it is, because these activity fields need
    // no cast.
    target.mCouplesLayout = Utils.findRequiredView(source, R.id.couples_layout, "field 'mCouplesLayout'");
    target.mRecommNicknameView = Utils.findRequiredViewAsType(source, R.id.room_recomm_nickname, "field 'mRecommNicknameView'", TextView.class);
    target.mRecommAvatarLayout = Utils.findRequiredViewAsType(source, R.id.room_recomm_avatar, "field 'mRecommAvatarLayout'", AvatarLayout.class);
    target.mRecommTipTextView = Utils.findRequiredViewAsType(source, R.id.room_recomm_text, "field 'mRecommTipTextView'", TextView.class);
    target.mRecommAddFriendTextView = Utils.findRequiredViewAsType(source, R.id.btn_recomm_add_friend, "field 'mRecommAddFriendTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.audiencesCouplesRuleLayout, "field 'mAudienceCoupleRuleLayout' and method 'onClickButton'");
    target.mAudienceCoupleRuleLayout = view;
    mAudienceCoupleRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    target.mManagerFinishTitleView = Utils.findRequiredViewAsType(source, R.id.room_manager_finish_title, "field 'mManagerFinishTitleView'", TextView.class);
    target.mAudienceFinihTitleView = Utils.findRequiredViewAsType(source, R.id.room_audience_finish_title, "field 'mAudienceFinihTitleView'", TextView.class);
    target.mRommendImageTitle = Utils.findRequiredViewAsType(source, R.id.recommend_image_title, "field 'mRommendImageTitle'", ImageView.class);
    target.mRecommUserInfoLayout = Utils.findRequiredView(source, R.id.room_recomm_user_layout, "field 'mRecommUserInfoLayout'");
    view = Utils.findRequiredView(source, R.id.candyIcon, "field 'mCandyIconView' and method 'onClickButton'");
    target.mCandyIconView = Utils.castView(view, R.id.candyIcon, "field 'mCandyIconView'", ImageView.class);
    mCandyIconViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    target.mLeftTopIconsLayout = Utils.findRequiredViewAsType(source, R.id.leftTopIconsLayout, "field 'mLeftTopIconsLayout'", FrameLayout.class);
    target.flCenterContainer = Utils.findRequiredViewAsType(source, R.id.flCenterContainer, "field 'flCenterContainer'", FrameLayout.class);
    target.includeLeftTopLayout1 = Utils.findRequiredViewAsType(source, R.id.roomLiveContentTopLeftLayout, "field 'includeLeftTopLayout1'", ViewGroup.class);
    target.clRoomInfoLayout = Utils.findRequiredViewAsType(source, R.id.clRoomInfoLayout, "field 'clRoomInfoLayout'", ConstraintLayout.class);
    target.flBottomLayout = Utils.findRequiredViewAsType(source, R.id.flBottomLayout, "field 'flBottomLayout'", ViewGroup.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    // btn_close calls onClickClose without the view. Every other listener here passes the clicked
    // view to onClickButton.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
    mCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    // From here on, views are bound for clicks only. The activity gets no field for them, and only
    // this object's fields keep them.
    view = Utils.findRequiredView(source, R.id.btn_exit_room, "method 'onClickButton'");
    mClickView2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reload, "method 'onClickButton'");
    mClickView2131231101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserUpStatus, "method 'onClickButton'");
    mClickView2131233059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_make_couples, "method 'onClickButton'");
    mClickView2131231081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_couples_rule, "method 'onClickButton'");
    mClickView2131231048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlindDateRoomActivity target = this.target;
    // Failing on a null target makes a second unbind throw instead of touching cleared fields.
    // this.target is cleared before anything else is done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every activity field lets the views be collected with the layout while the activity
    // lives on. Code that reads these fields after unbind sees null.
    target.mLoadingView = null;
    target.mRoomFinishLayout = null;
    target.mRoomFinishTextView = null;
    target.tvRetryJoinRoom = null;
    target.mRoomErrorLayout = null;
    target.mMsgRecyclerView = null;
    target.mBtnRequestBlindDate = null;
    target.mVideoContainer = null;
    target.mGiftSvgaImageView = null;
    target.mRoomManagerFinishLayout = null;
    target.mStatRecyclerView = null;
    target.mAudienceFinishLayout = null;
    target.mAudienceRecommRecyclerView = null;
    target.mSmallAnimRecyclerView = null;
    target.mBtnSwitchRoomView = null;
    target.mSwitchRoomTextView = null;
    target.mRoomTypeIcon = null;
    target.mMultiGiftAnimLayout = null;
    target.mBtnAngelCoronate = null;
    target.mCouplesLayout = null;
    target.mRecommNicknameView = null;
    target.mRecommAvatarLayout = null;
    target.mRecommTipTextView = null;
    target.mRecommAddFriendTextView = null;
    target.mAudienceCoupleRuleLayout = null;
    target.mManagerFinishTitleView = null;
    target.mAudienceFinihTitleView = null;
    target.mRommendImageTitle = null;
    target.mRecommUserInfoLayout = null;
    target.mCandyIconView = null;
    target.mLeftTopIconsLayout = null;
    target.flCenterContainer = null;
    target.includeLeftTopLayout1 = null;
    target.clRoomInfoLayout = null;
    target.flBottomLayout = null;
    target.drawerLayout = null;

    // Removing each listener drops the activity reference captured by its anonymous listener, and
    // the field is nulled right after. These calls rely on the constructor having finished, since
    // that is where every one of these fields was set.
    mBtnRequestBlindDateView.setOnClickListener(null);
    mBtnRequestBlindDateView = null;
    mBtnSwitchRoomViewRef.setOnClickListener(null);
    mBtnSwitchRoomViewRef = null;
    mRoomTypeIconView.setOnClickListener(null);
    mRoomTypeIconView = null;
    mBtnAngelCoronateView.setOnClickListener(null);
    mBtnAngelCoronateView = null;
    mAudienceCoupleRuleView.setOnClickListener(null);
    mAudienceCoupleRuleView = null;
    mCandyIconViewRef.setOnClickListener(null);
    mCandyIconViewRef = null;
    mCloseView.setOnClickListener(null);
    mCloseView = null;
    mClickView2131231054.setOnClickListener(null);
    mClickView2131231054 = null;
    mClickView2131231101.setOnClickListener(null);
    mClickView2131231101 = null;
    mClickView2131233059.setOnClickListener(null);
    mClickView2131233059 = null;
    mClickView2131231081.setOnClickListener(null);
    mClickView2131231081 = null;
    // The last pair does the same for btn_couples_rule, completing the twelve views the
    // constructor wired. Any new clickable binding needs a matching pair here, or its listener
    // keeps the activity reachable.
    mClickView2131231048.setOnClickListener(null);
    mClickView2131231048 = null;
  }
}
