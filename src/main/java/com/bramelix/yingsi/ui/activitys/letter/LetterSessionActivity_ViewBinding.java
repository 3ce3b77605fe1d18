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

/**
 * Binds views found under source onto the fields of a LetterSessionActivity and routes their
 * clicks to its methods; unbind() undoes every step. Each lookup throws if the view is absent or
 * has the wrong type, so a layout mismatch fails here instead of leaving a null field to fail
 * later.
 */
public class LetterSessionActivity_ViewBinding implements Unbinder {
  public LetterSessionActivity target;

  /**
   * Clicked views are also held in these fields, apart from the target's own. unbind() can then
   * detach their listeners after the target fields are nulled. The back, send and join-room views
   * have no field on the target at all, so these are their only references.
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
   * Must run on the main thread, since it reads views and sets listeners on them.
   */
  @UiThread
  public LetterSessionActivity_ViewBinding(LetterSessionActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is looked up once, stored in the target field if
    // there is one and in the matching ...View field, then given its listener.
    View view;
    target.keyboardFrameLayout = Utils.findRequiredViewAsType(source, 2131231923, "field 'keyboardFrameLayout'", KeyboardFrameLayout.class);
    target.mKeybordLayout = Utils.findRequiredViewAsType(source, 2131231924, "field 'mKeybordLayout'", KPSwitchRootLinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131232392, "field 'mRecyclerView'", CustomRecyclerView.class);
    target.mInputTextView = Utils.findRequiredViewAsType(source, 2131231424, "field 'mInputTextView'", EditText.class);
    target.makerAvatarView = Utils.findRequiredViewAsType(source, 2131232070, "field 'makerAvatarView'", CustomImageView.class);
    target.makerNickname = Utils.findRequiredViewAsType(source, 2131232074, "field 'makerNickname'", TextView.class);
    target.matchmakerGradeView = Utils.findRequiredViewAsType(source, 2131232087, "field 'matchmakerGradeView'", MatchmakerGradeLayout.class);
    target.makerLayout = Utils.findRequiredView(source, 2131232073, "field 'makerLayout'");
    // The description names both the field and the handler; it is the text shown in the exception
    // if this id is missing from the layout.
    view = Utils.findRequiredView(source, 2131232857, "field 'mTitleMoreLayout' and method 'onTitleMoreClick'");
    target.mTitleMoreLayout = view;
    titleMoreView = view;
    // Debouncing drops a tap that arrives before the previous click has been handled, so a quick
    // double tap does not run the handler twice. The listener captures target, so the view keeps
    // the activity reachable until unbind() clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleMoreClick();
      }
    });
    view = Utils.findRequiredView(source, 2131231040, "field 'mBtnChatGift' and method 'onClickChatGift'");
    // castView reuses the view already found instead of looking it up again, and throws if it is
    // not an ImageView.
    target.mBtnChatGift = Utils.castView(view, 2131231040, "field 'mBtnChatGift'", ImageView.class);
    chatGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChatGift();
      }
    });
    view = Utils.findRequiredView(source, 2131231038, "field 'btnChatCall' and method 'onClickChatCall'");
    target.btnChatCall = Utils.castView(view, 2131231038, "field 'btnChatCall'", ImageView.class);
    chatCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChatCall();
      }
    });
    target.appendLayout = Utils.findRequiredView(source, 2131230883, "field 'appendLayout'");
    target.appendText = Utils.findRequiredViewAsType(source, 2131230884, "field 'appendText'", TextView.class);
    view = Utils.findRequiredView(source, 2131231031, "field 'btnAppendAgree' and method 'appendAgree'");
    target.btnAppendAgree = Utils.castView(view, 2131231031, "field 'btnAppendAgree'", TextView.class);
    appendAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.appendAgree();
      }
    });
    view = Utils.findRequiredView(source, 2131231030, "field 'btnAppend' and method 'appendFriend'");
    target.btnAppend = Utils.castView(view, 2131231030, "field 'btnAppend'", TextView.class);
    appendFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.appendFriend();
      }
    });
    target.llTitle = Utils.findRequiredView(source, 2131232026, "field 'llTitle'");
    target.titleUserInfoLayout = Utils.findRequiredViewAsType(source, 2131232862, "field 'titleUserInfoLayout'", LinearLayout.class);
    target.mTitleNickname = Utils.findRequiredViewAsType(source, 2131232858, "field 'mTitleNickname'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, 2131232733, "field 'mStatus'", TextView.class);
    target.groupTitleLayout = Utils.findRequiredViewAsType(source, 2131231669, "field 'groupTitleLayout'", LinearLayout.class);
    target.groupNameTextView = Utils.findRequiredViewAsType(source, 2131231666, "field 'groupNameTextView'", TextView.class);
    target.groupNoticeCloseImageView = Utils.findRequiredViewAsType(source, 2131231667, "field 'groupNoticeCloseImageView'", ImageView.class);
    target.c2cNoticeCloseImageView = Utils.findRequiredViewAsType(source, 2131231140, "field 'c2cNoticeCloseImageView'", ImageView.class);
    target.quickMsgRecylerView = Utils.findRequiredViewAsType(source, 2131232345, "field 'quickMsgRecylerView'", RecyclerView.class);
    target.quickMsgLayout = Utils.findRequiredViewAsType(source, 2131232344, "field 'quickMsgLayout'", RelativeLayout.class);
    target.closeShowQuickImageView = Utils.findRequiredViewAsType(source, 2131231244, "field 'closeShowQuickImageView'", ImageView.class);
    target.groupMakerAvatarView = Utils.findRequiredViewAsType(source, 2131231658, "field 'groupMakerAvatarView'", CustomImageView.class);
    target.groupMakerNickname = Utils.findRequiredViewAsType(source, 2131231660, "field 'groupMakerNickname'", TextView.class);
    target.groupMakerLayout = Utils.findRequiredViewAsType(source, 2131231659, "field 'groupMakerLayout'", FrameLayout.class);
    target.commonUseTabLayout = Utils.findRequiredViewAsType(source, 2131231269, "field 'commonUseTabLayout'", CommonUseTabLayout.class);
    target.commonUseViewPager = Utils.findRequiredViewAsType(source, 2131231270, "field 'commonUseViewPager'", ViewPager.class);
    target.commonUsePhrasesLayout = Utils.findRequiredViewAsType(source, 2131231268, "field 'commonUsePhrasesLayout'", KPSwitchPanelLinearLayout.class);
    // btnCommonPhrases and btnTakePhoto both call onViewClicked(v). The handler has to tell them
    // apart by the view passed in, so that argument must stay v.
    view = Utils.findRequiredView(source, 2131231045, "field 'btnCommonPhrases' and method 'onViewClicked'");
    target.btnCommonPhrases = Utils.castView(view, 2131231045, "field 'btnCommonPhrases'", TextView.class);
    commonPhrasesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inputTextMessageLayout = Utils.findRequiredViewAsType(source, 2131231786, "field 'inputTextMessageLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131231111, "field 'btnSelectImage' and method 'onClickSelectImage'");
    target.btnSelectImage = Utils.castView(view, 2131231111, "field 'btnSelectImage'", ImageView.class);
    selectImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelectImage();
      }
    });
    view = Utils.findRequiredView(source, 2131231126, "field 'btnTakePhoto' and method 'onViewClicked'");
    target.btnTakePhoto = Utils.castView(view, 2131231126, "field 'btnTakePhoto'", ImageView.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cardAuthLayout = Utils.findRequiredViewAsType(source, 2131231160, "field 'cardAuthLayout'", FrameLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, 2131232080, "field 'marqueeView'", LifeMarqueeTextView.class);
    target.roundRootLayout = Utils.findRequiredViewAsType(source, 2131232504, "field 'roundRootLayout'", RCRelativeLayout.class);
    target.mToolbarLayout = Utils.findRequiredView(source, 2131232872, "field 'mToolbarLayout'");
    target.mTitleBackIcon = Utils.findRequiredViewAsType(source, 2131232848, "field 'mTitleBackIcon'", ImageView.class);
    target.mTitleMoreIcon = Utils.findRequiredViewAsType(source, 2131232856, "field 'mTitleMoreIcon'", ImageView.class);
    target.clickLayer = Utils.findRequiredView(source, 2131231237, "field 'clickLayer'");
    target.bottomInputLayout = Utils.findRequiredView(source, 2131230987, "field 'bottomInputLayout'");
    // Bound only for its click: the target has no field for this view, so titleBackView is the
    // only reference unbind() can clear. The send and join-room views below follow the same rule.
    view = Utils.findRequiredView(source, 2131232849, "method 'onTitleBackClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleBackClick();
      }
    });
    view = Utils.findRequiredView(source, 2131231116, "method 'onClickSendMessage'");
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSendMessage();
      }
    });
    view = Utils.findRequiredView(source, 2131231068, "method 'onJoinRoomClick'");
    joinRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJoinRoomClick();
      }
    });
  }

  /**
   * Runs once per binding. The target is read into a local and the field cleared before anything
   * else, so a second call throws instead of touching an activity that is no longer bound.
   * Subclass overrides must call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    LetterSessionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the activity drop its views. Activity code that touches them after
    // unbind() will see null.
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

    // Each listener holds the target, so clearing it stops the view from keeping the activity
    // alive. These fields are non-null here: the constructor either set all of them or threw, and
    // a repeat call has already thrown above.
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
