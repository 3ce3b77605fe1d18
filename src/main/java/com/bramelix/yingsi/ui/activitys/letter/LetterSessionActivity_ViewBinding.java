/*
 * Looks up LetterSessionActivity's views by id under the inflated source view and stores them in
 * the activity's fields. It also wires eleven views to activity methods, and unbind undoes all of
 * it. Where a field's type is narrower than View, the constructor casts the view found for it. For
 * each click target it also keeps the found view in a field of this binder, so unbind can later
 * detach that view's listener. Each listener is a debouncing wrapper that calls straight into
 * target. unbind may run only once after construction: it clears the activity's fields first and
 * the listeners after.
 */
package com.bramelix.yingsi.ui.activitys.letter;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.ui.widget.CommonUseTabLayout;
import com.bramelix.yingsi.ui.widget.KeyboardFrameLayout;
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout;
import com.gcssloop.widget.RCRelativeLayout;
import com.ixriza.xgq.widget.LifeMarqueeTextView;

public class LetterSessionActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binder fills. It becomes null in unbind, which is how a second
   * unbind call is detected.
   */
  public LetterSessionActivity target;

  /**
   * This field and the ten View fields below it hold the click-target views only so unbind can
   * remove their listeners. Each is the same object found in the constructor.
   */
  public View titleMoreView;

  public View chatGiftView;

  public View chatCallView;

  public View appendAgreeView;

  public View appendFriendView;

  public View commonPhrasesView;

  public View selectImageView;

  public View takePhotoView;

  public View titleBackView;

  public View sendMessageView;

  public View joinRoomView;

  /**
   * Must run on the UI thread with source as a root containing every id below. findRequiredView
   * throws when an id is absent, naming the description string (for example "field
   * 'keyboardFrameLayout'") in its message. Fields assigned before the failing lookup stay
   * assigned.
   */
  @UiThread
  public LetterSessionActivity_ViewBinding(LetterSessionActivity target, View source) {
    this.target = target;

    // Reused for every click target: it holds the found view while that view is cast into the
    // target field, stored in this binder and given its listener.
    View view;
    target.keyboardFrameLayout = Utils.findRequiredViewAsType(source, R.id.keyboardFrameLayout, "field 'keyboardFrameLayout'", KeyboardFrameLayout.class);
    target.mKeybordLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'mKeybordLayout'", KPSwitchRootLinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", CustomRecyclerView.class);
    target.mInputTextView = Utils.findRequiredViewAsType(source, R.id.edt_input_text, "field 'mInputTextView'", EditText.class);
    target.makerAvatarView = Utils.findRequiredViewAsType(source, R.id.maker_avatar_view, "field 'makerAvatarView'", CustomImageView.class);
    target.makerNickname = Utils.findRequiredViewAsType(source, R.id.maker_nickname, "field 'makerNickname'", TextView.class);
    target.matchmakerGradeView = Utils.findRequiredViewAsType(source, R.id.match_maker_grade_view, "field 'matchmakerGradeView'", MatchmakerGradeLayout.class);
    // makerLayout is a plain View field, so it takes findRequiredView directly with no type check.
    target.makerLayout = Utils.findRequiredView(source, R.id.maker_layout, "field 'makerLayout'");
    // The description names both the field and the handler, so an error for a missing
    // title_more_layout points at both uses.
    view = Utils.findRequiredView(source, R.id.title_more_layout, "field 'mTitleMoreLayout' and method 'onTitleMoreClick'");
    // Assigned without castView because mTitleMoreLayout is a plain View.
    target.mTitleMoreLayout = view;
    titleMoreView = view;
    // DebouncingOnClickListener ignores a tap that arrives before it re-enables itself on the main
    // thread, so a quick double tap reaches onTitleMoreClick once. The anonymous class captures
    // target, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat_gift, "field 'mBtnChatGift' and method 'onClickChatGift'");
    // castView checks the already found view against ImageView and throws with the narrower field
    // description if the layout uses another type. The uncast view is what this binder keeps for
    // unbind.
    target.mBtnChatGift = Utils.castView(view, R.id.btn_chat_gift, "field 'mBtnChatGift'", ImageView.class);
    chatGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChatGift();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat_call, "field 'btnChatCall' and method 'onClickChatCall'");
    target.btnChatCall = Utils.castView(view, R.id.btn_chat_call, "field 'btnChatCall'", ImageView.class);
    chatCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChatCall();
      }
    });
    // appendLayout, like llTitle, mToolbarLayout, clickLayer and bottomInputLayout, is a plain
    // View and skips the type check.
    target.appendLayout = Utils.findRequiredView(source, R.id.append_layout, "field 'appendLayout'");
    target.appendText = Utils.findRequiredViewAsType(source, R.id.append_text, "field 'appendText'", TextView.class);
    // The agree and add buttons are separate views with separate no-argument handlers, appendAgree
    // and appendFriend.
    view = Utils.findRequiredView(source, R.id.btn_append_agree, "field 'btnAppendAgree' and method 'appendAgree'");
    target.btnAppendAgree = Utils.castView(view, R.id.btn_append_agree, "field 'btnAppendAgree'", TextView.class);
    appendAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.appendAgree();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_append, "field 'btnAppend' and method 'appendFriend'");
    target.btnAppend = Utils.castView(view, R.id.btn_append, "field 'btnAppend'", TextView.class);
    appendFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.appendFriend();
      }
    });
    target.llTitle = Utils.findRequiredView(source, R.id.llTitle, "field 'llTitle'");
    target.titleUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.title_user_info_layout, "field 'titleUserInfoLayout'", LinearLayout.class);
    target.mTitleNickname = Utils.findRequiredViewAsType(source, R.id.title_nickname, "field 'mTitleNickname'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.groupTitleLayout = Utils.findRequiredViewAsType(source, R.id.group_title_layout, "field 'groupTitleLayout'", LinearLayout.class);
    target.groupNameTextView = Utils.findRequiredViewAsType(source, R.id.group_name_text_view, "field 'groupNameTextView'", TextView.class);
    target.groupNoticeCloseImageView = Utils.findRequiredViewAsType(source, R.id.group_notice_close_image_view, "field 'groupNoticeCloseImageView'", ImageView.class);
    target.c2cNoticeCloseImageView = Utils.findRequiredViewAsType(source, R.id.c2c_notice_close_image_view, "field 'c2cNoticeCloseImageView'", ImageView.class);
    target.quickMsgRecylerView = Utils.findRequiredViewAsType(source, R.id.quick_msg_recyler_view, "field 'quickMsgRecylerView'", RecyclerView.class);
    target.quickMsgLayout = Utils.findRequiredViewAsType(source, R.id.quick_msg_layout, "field 'quickMsgLayout'", RelativeLayout.class);
    target.closeShowQuickImageView = Utils.findRequiredViewAsType(source, R.id.close_show_quick_image_view, "field 'closeShowQuickImageView'", ImageView.class);
    target.groupMakerAvatarView = Utils.findRequiredViewAsType(source, R.id.group_maker_avatar_view, "field 'groupMakerAvatarView'", CustomImageView.class);
    target.groupMakerNickname = Utils.findRequiredViewAsType(source, R.id.group_maker_nickname, "field 'groupMakerNickname'", TextView.class);
    target.groupMakerLayout = Utils.findRequiredViewAsType(source, R.id.group_maker_layout, "field 'groupMakerLayout'", FrameLayout.class);
    target.commonUseTabLayout = Utils.findRequiredViewAsType(source, R.id.common_use_tab_layout, "field 'commonUseTabLayout'", CommonUseTabLayout.class);
    target.commonUseViewPager = Utils.findRequiredViewAsType(source, R.id.common_use_view_pager, "field 'commonUseViewPager'", ViewPager.class);
    target.commonUsePhrasesLayout = Utils.findRequiredViewAsType(source, R.id.common_use_phrases_layout, "field 'commonUsePhrasesLayout'", KPSwitchPanelLinearLayout.class);
    // This button and btnTakePhoto both call onViewClicked with the clicked view v, so that one
    // method receives taps from either. Every other handler here takes no argument.
    view = Utils.findRequiredView(source, R.id.btn_common_phrases, "field 'btnCommonPhrases' and method 'onViewClicked'");
    target.btnCommonPhrases = Utils.castView(view, R.id.btn_common_phrases, "field 'btnCommonPhrases'", TextView.class);
    commonPhrasesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inputTextMessageLayout = Utils.findRequiredViewAsType(source, R.id.input_text_message_layout, "field 'inputTextMessageLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_select_image, "field 'btnSelectImage' and method 'onClickSelectImage'");
    target.btnSelectImage = Utils.castView(view, R.id.btn_select_image, "field 'btnSelectImage'", ImageView.class);
    selectImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelectImage();
      }
    });
    // Second view routed to onViewClicked; v here is the btn_take_photo view found on this line.
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "field 'btnTakePhoto' and method 'onViewClicked'");
    target.btnTakePhoto = Utils.castView(view, R.id.btn_take_photo, "field 'btnTakePhoto'", ImageView.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cardAuthLayout = Utils.findRequiredViewAsType(source, R.id.card_auth_layout, "field 'cardAuthLayout'", FrameLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'marqueeView'", LifeMarqueeTextView.class);
    target.roundRootLayout = Utils.findRequiredViewAsType(source, R.id.roundRootLayout, "field 'roundRootLayout'", RCRelativeLayout.class);
    target.mToolbarLayout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'mToolbarLayout'");
    target.mTitleBackIcon = Utils.findRequiredViewAsType(source, R.id.title_back_icon, "field 'mTitleBackIcon'", ImageView.class);
    target.mTitleMoreIcon = Utils.findRequiredViewAsType(source, R.id.title_more_icon, "field 'mTitleMoreIcon'", ImageView.class);
    target.clickLayer = Utils.findRequiredView(source, R.id.click_layer, "field 'clickLayer'");
    target.bottomInputLayout = Utils.findRequiredView(source, R.id.bottom_input_layout, "field 'bottomInputLayout'");
    // The last three views are bound only for their handlers. No activity field receives them, so
    // the description names only the method.
    view = Utils.findRequiredView(source, R.id.title_back_layout, "method 'onTitleBackClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleBackClick();
      }
    });
    // With no activity field for the send button, the activity cannot reach this view through the
    // binding; only onClickSendMessage is linked.
    view = Utils.findRequiredView(source, R.id.btn_send_message, "method 'onClickSendMessage'");
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSendMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join_room, "method 'onJoinRoomClick'");
    joinRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJoinRoomClick();
      }
    });
  }

  /**
   * Copies target to a local, then nulls the field before any other work. A second call therefore
   * hits the IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    LetterSessionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references into the view tree. Activity code
    // that reads these fields after unbind gets null.
    target.keyboardFrameLayout = null;
    target.mKeybordLayout = null;
    target.mRecyclerView = null;
    target.mInputTextView = null;
    target.makerAvatarView = null;
    target.makerNickname = null;
    target.matchmakerGradeView = null;
    target.makerLayout = null;
    target.mTitleMoreLayout = null;
    target.mBtnChatGift = null;
    target.btnChatCall = null;
    target.appendLayout = null;
    target.appendText = null;
    target.btnAppendAgree = null;
    target.btnAppend = null;
    target.llTitle = null;
    target.titleUserInfoLayout = null;
    target.mTitleNickname = null;
    target.mStatus = null;
    target.groupTitleLayout = null;
    target.groupNameTextView = null;
    target.groupNoticeCloseImageView = null;
    target.c2cNoticeCloseImageView = null;
    target.quickMsgRecylerView = null;
    target.quickMsgLayout = null;
    target.closeShowQuickImageView = null;
    target.groupMakerAvatarView = null;
    target.groupMakerNickname = null;
    target.groupMakerLayout = null;
    target.commonUseTabLayout = null;
    target.commonUseViewPager = null;
    target.commonUsePhrasesLayout = null;
    target.btnCommonPhrases = null;
    target.inputTextMessageLayout = null;
    target.btnSelectImage = null;
    target.btnTakePhoto = null;
    target.cardAuthLayout = null;
    target.marqueeView = null;
    target.roundRootLayout = null;
    target.mToolbarLayout = null;
    target.mTitleBackIcon = null;
    target.mTitleMoreIcon = null;
    target.clickLayer = null;
    target.bottomInputLayout = null;

    // Removing each listener breaks the view-to-activity link held by the captured target. The
    // stored view is released only after its listener is detached.
    titleMoreView.setOnClickListener(null);
    titleMoreView = null;
    chatGiftView.setOnClickListener(null);
    chatGiftView = null;
    chatCallView.setOnClickListener(null);
    chatCallView = null;
    appendAgreeView.setOnClickListener(null);
    appendAgreeView = null;
    appendFriendView.setOnClickListener(null);
    appendFriendView = null;
    commonPhrasesView.setOnClickListener(null);
    commonPhrasesView = null;
    selectImageView.setOnClickListener(null);
    selectImageView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    joinRoomView.setOnClickListener(null);
    joinRoomView = null;
  }
}
