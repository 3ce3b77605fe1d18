/*
 * Shows another user's (or the signed-in user's own) profile page and lets the viewer like,
 * befriend, chat with, report or blacklist that user. onCreate reads the uid from the intent,
 * sizes the title bar and calls setupViews, which attaches a TAPersonalHomePresenter. It then
 * starts the first load, and the presenter answers through the TAPersonalHomeView callbacks such
 * as onUserDetailLoaded, onGroupsLoaded and onGuardUserLoaded. Those callbacks store the loaded
 * entities in fields, and the update* methods render from those fields, so the fields must be set
 * before rendering. On the user's own page, a photo picked from the camera or album is uploaded
 * and saved as the avatar or as a life photo. EventBus events for couple removal and for posts
 * being published or deleted adjust the page without reloading it.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramelix.yingsi.common.base.BaseImageSelectActivity2;
import com.ixriza.app.lib.widget.MultiStateView;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.common.widget.CustomRoundedImageView;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoRelationEntity;
import com.bramelix.yingsi.core.bo.UserStatusEntity;
import com.bramelix.yingsi.core.bo.group.GroupInfoItemEntity;
import com.bramelix.yingsi.core.bo.home.UserAlbumEntity;
import com.bramelix.yingsi.core.bo.home.UserAuthPhoneEntity;
import com.bramelix.yingsi.core.bo.home.UserDetailDataEntity;
import com.bramelix.yingsi.core.bo.home.UserInfoWholeDataEntity;
import com.bramelix.yingsi.core.bo.home.UserProposalInfoEntity;
import com.bramelix.yingsi.core.bo.mine.CoupleInfoEntity;
import com.bramelix.yingsi.core.bo.mine.UserInfoSetEntity;
import com.bramelix.yingsi.core.events.publish.DeleteCircleContentEvent;
import com.bramelix.yingsi.core.events.publish.PublishCircleContentEvent;
import com.bramelix.yingsi.core.events.user.ModifyUserAvatarPhotoEvent;
import com.bramelix.yingsi.core.events.user.RemoveCoupleEvent;
import com.bramelix.yingsi.core.http.HttpRequestException;
import com.bramelix.yingsi.core.sp.SystemConfigSp;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.ui.activitys.letter.LetterGroupDetailsActivity;
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity;
import com.bramelix.yingsi.ui.activitys.letter.UserJoinGroupListActivity;
import com.bramelix.yingsi.ui.activitys.letter.LetterUserReportActivity;
import com.ixriza.xgq.features.room.manager.RoomManager;
import com.bramelix.yingsi.ui.activitys.room.dialog.RechargeRoseDialog;
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout;
import com.bramelix.yingsi.ui.widget.PerfectArcView;
import com.ixriza.xgq.R;
import com.bramelix.yingsi.ui.widget.ChoicePhotoDialog;
import com.ixriza.xgq.features.personal.PersonalHomePageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PageSyncListener;
import unnamed.AppUtils;
import unnamed.ApiSubscriber;
import unnamed.BlacklistPopupWindow;
import unnamed.ButtonCallback;
import unnamed.CommDataCache;
import unnamed.RxSchedulers;
import unnamed.ScreenUtils;
import unnamed.UploadHelper;
import unnamed.UserInfoManager;
import unnamed.UserInfoTextFormatter;
import unnamed.TAPersonalHomePresenter;
import unnamed.UserApi;
import unnamed.EventBusHelper;
import unnamed.ConfirmDialog;
import unnamed.ToastUtils;
import unnamed.TAPersonalHomeView;
import unnamed.PhotoPagerAdapter;
import unnamed.HttpCallback;

@Deprecated
public class TAPersonalHomePageActivity extends BaseImageSelectActivity2 implements TAPersonalHomeView {
    @BindView(R.id.my_home_page_no_photo_tips_mask_view)
    public View myHomePageNoPhotoTipsMaskView;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.mask_view_pager)
    public ViewPager maskViewPager;
    @BindView(R.id.ivAlbumPosition)
    public TextView imagePositionView;
    @BindView(R.id.menu_btn)
    public ImageView menuBtn;
    @BindView(R.id.back_btn)
    public ImageView backBtn;
    @BindView(R.id.back_btn_other)
    public ImageView backBtnOther;
    @BindView(R.id.title_bar_layout)
    public RelativeLayout titleBarLayout;
    @BindView(R.id.title_bar_bg_view)
    public ImageView titleBarBgView;
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.head_null_rounded_bg_image_view)
    public PerfectArcView headNullRoundedBgImageView;
    @BindView(R.id.head_null_rounded_image_view)
    public ImageView headNullRoundedImageView;
    @BindView(R.id.home_page_no_photo_tips_text_view)
    public TextView homePageNoPhotoTipsTextView;

    @BindView(R.id.apply_add_friends_btn)
    public TextView applyAddFriendsBtn;
    @BindView(R.id.like_btn_layout)
    public LinearLayout likeBtnLayout;
    @BindView(R.id.like_image_view)
    public ImageView likeImageView;
    /**
     * Heart pulse animation for the like button; it is null until startLikeAnimation first runs,
     * so stopLikeAnimation checks for null before cancelling.
     */
    public AnimatorSet likeAnimatorSet;

    @BindView(R.id.user_nickname_text_view)
    public TextView userNicknameTextView;
    @BindView(R.id.user_phone_auth_image_view)
    public ImageView userPhoneAuthImageView;
    @BindView(R.id.user_id_auth_image_view)
    public ImageView userIdAuthImageView;
    @BindView(R.id.user_uid_text_view)
    public TextView userUidTextView;
    @BindView(R.id.match_maker_grade_view)
    public MatchmakerGradeLayout matchMakerGradeView;

    @BindView(R.id.user_phone_text_view)
    public TextView userPhoneTextView;
    @BindView(R.id.user_id_text_view)
    public TextView userIdTextView;
    @BindView(R.id.location_age_height_text_view)
    public TextView locationAgeHeightTextView;
    @BindView(R.id.gender_image_view)
    public ImageView genderImageView;
    @BindView(R.id.vip_crown_image_view)
    public ImageView vipCrownImageView;
    @BindView(R.id.declaration_friendship_text_view)
    public TextView declarationFriendshipTextView;

    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;

    @BindView(R.id.certified_couple_avatar_image_view)
    public CustomImageView certifiedCoupleAvatarImageView;
    @BindView(R.id.certified_maker_avatar_image_view)
    public CustomImageView certifiedMakerAvatarImageView;
    @BindView(R.id.certified_couple_nickname_text_view)
    public TextView certifiedCoupleNicknameTextView;
    @BindView(R.id.certified_maker_nickname_text_view)
    public TextView certifiedMakerNicknameTextView;
    @BindView(R.id.certified_maker_grade_layout)
    public MatchmakerGradeLayout certifiedMakerGradeLayout;
    @BindView(R.id.certified_maker_gender_text_view)
    public TextView certifiedMakerGenderTextView;
    @BindView(R.id.certified_couples_layout)
    public LinearLayout certifiedCouplesLayout;

    @BindView(R.id.user_join_group_layout)
    public LinearLayout userJoinGroupLayout;
    @BindView(R.id.f_group_layout)
    public RelativeLayout fGroupLayout;
    @BindView(R.id.f_group_avatar_image_view)
    public CustomRoundedImageView fGroupAvatarImageView;
    @BindView(R.id.f_group_name_text_view)
    public TextView fGroupNameTextView;
    @BindView(R.id.f_group_desc_text_view)
    public TextView fGroupDescTextView;
    @BindView(R.id.s_group_layout)
    public RelativeLayout sGroupLayout;
    @BindView(R.id.s_group_avatar_image_view)
    public CustomRoundedImageView sGroupAvatarImageView;
    @BindView(R.id.s_group_name_text_view)
    public TextView sGroupNameTextView;
    @BindView(R.id.s_group_desc_text_view)
    public TextView sGroupDescTextView;

    @BindView(R.id.guard_user_info_image_view)
    public CustomRoundedImageView guardUserInfoImageView;
    @BindView(R.id.guard_user_info_layout)
    public FrameLayout guardUserInfoLayout;
    @BindView(R.id.guard_user_layout)
    public RelativeLayout guardUserLayout;
    @BindView(R.id.guard_user_view)
    public TextView guardUserView;

    @BindView(R.id.dynamics_count_number_text_view)
    public TextView dynamicsCountNumberTextView;
    @BindView(R.id.dynamics_title_text_view)
    public TextView dynamicsTitleTextView;
    @BindView(R.id.dynamics_layout)
    public RelativeLayout dynamicsLayout;

    @BindView(R.id.friendship_requirements_text_view)
    public TextView friendshipRequirementsTextView;

    @BindView(R.id.declaration_friendship_layout)
    public LinearLayout declarationFriendshipLayout;
    @BindView(R.id.friendship_requirements_layout)
    public LinearLayout friendshipRequirementsLayout;

    @BindView(R.id.details_info_layout)
    public LinearLayout detailsInfoLayout;

    @BindView(R.id.multi_state_view)
    public MultiStateView multiStateView;

    @BindView(R.id.career_title_text)
    public TextView careerTitleText;
    @BindView(R.id.career_layout)
    public RelativeLayout careerLayout;
    @BindView(R.id.career_content_text)
    public TextView careerContentText;

    @BindView(R.id.house_title_text)
    public TextView houseTitleText;
    @BindView(R.id.house_layout)
    public RelativeLayout houseLayout;
    @BindView(R.id.house_content_text)
    public TextView houseContentText;

    @BindView(R.id.income_title_text)
    public TextView incomeTitleText;
    @BindView(R.id.income_layout)
    public RelativeLayout incomeLayout;
    @BindView(R.id.income_content_text)
    public TextView incomeContentText;

    @BindView(R.id.charm_title_text)
    public TextView charmTitleText;
    @BindView(R.id.charm_layout)
    public RelativeLayout charmLayout;
    @BindView(R.id.charm_content_text)
    public TextView charmContentText;

    @BindView(R.id.blood_type_title_text)
    public TextView bloodTypeTitleText;
    @BindView(R.id.blood_type_layout)
    public RelativeLayout bloodTypeLayout;
    @BindView(R.id.blood_type_content_text)
    public TextView bloodTypeContentText;

    @BindView(R.id.marriage_parents_title_text)
    public TextView marriageParentsTitleText;
    @BindView(R.id.marriage_parents_layout)
    public RelativeLayout marriageParentsLayout;
    @BindView(R.id.marriage_parents_content_text)
    public TextView marriageParentsContentText;

    @BindView(R.id.marriage_before_title_text)
    public TextView marriageBeforeTitleText;
    @BindView(R.id.marriage_before_layout)
    public RelativeLayout marriageBeforeLayout;
    @BindView(R.id.marriage_before_content_text)
    public TextView marriageBeforeContentText;

    @BindView(R.id.feature_interest_label_title_text)
    public TextView featureInterestLabelTitleTextView;
    @BindView(R.id.feature_interest_label_layout)
    public RelativeLayout featureInterestLabelLayout;
    @BindView(R.id.feature_interest_label_content_text)
    public TextView featureInterestLabelContentTextView;

    @BindView(R.id.my_home_page_no_photo_tips_layout)
    public LinearLayout myPomePageNoPhotoTipsLayout;

    @BindView(R.id.education_title_text)
    public TextView educationTitleText;
    @BindView(R.id.education_layout)
    public RelativeLayout educationLayout;
    @BindView(R.id.education_content_text)
    public TextView educationContentText;

    @BindView(R.id.marriage_title_text)
    public TextView marriageTitleText;
    @BindView(R.id.marriage_layout)
    public RelativeLayout marriageLayout;
    @BindView(R.id.marriage_content_text)
    public TextView marriageContentText;

  /**
   * Created and attached in setupViews; it is detached in onDestroy, which is why the request
   * wrappers below check it for null.
   */
  public TAPersonalHomePresenter presenter;

  /**
   * Id of the profile being shown, read from the "b_key_uid" intent extra (0 if the extra is
   * absent); isSelf compares it with the stored uid of the signed-in user.
   */
  public int uid;
  /**
   * Last user info received from the presenter; it stays null until the first successful load, and
   * updateUserInfo returns early while it is null.
   */
  public UserInfoEntity userInfo;

  public UserInfoRelationEntity userRelation;
  public UserStatusEntity userStatus;

  public UserProposalInfoEntity proposalInfo;
  public UserDetailDataEntity detailData;

  public PhotoPagerAdapter photoAdapter;
  public PhotoPagerAdapter maskPhotoAdapter;

  /**
   * Taken from the relation's isBlack flag and flipped by the blacklist success callbacks;
   * showMenu uses it to choose between the add and the remove dialog.
   */
  public boolean isBlacklisted;

  public int statusBarHeight;
  public int toolbarHeight;
  public int homePageHeight;

  /**
   * True only when RoomManager reports a room id above zero; it switches the rose price from the
   * fixed 20 to the configured room value.
   */
  public boolean isRoomEnabled = false;
  /**
   * Room id passed to requestRoseFriend; it keeps -1 until onCreate overwrites it with
   * RoomManager's value, which may be 0 or less when there is no room.
   */
  public long roomId = -1L;

  public UserAuthPhoneEntity userAuthPhone;
  public CoupleInfoEntity coupleInfo;

  public boolean hasCouple;
  /**
   * Copied from CoupleInfoEntity.isLoginSelf and passed to CertifiedCouplesActivity when the
   * couple row is tapped.
   */
  public boolean isCoupleLoginSelf;

  public boolean isAuth;

  /**
   * Post count shown in the dynamics row; the publish and delete events change it only on the
   * user's own page.
   */
  public long contentNum = 0L;

  public int tabLayoutHeight;
  /**
   * Scroll distance over which the title bar fades in, equal to homePageHeight minus
   * toolbarHeight; it is set in onCreate before setupViews installs the scroll listener that
   * divides by it.
   */
  public int scrollRange;

  /**
   * One-shot flag read by onImageSelected: when it is set, the next picked image is uploaded as a
   * life photo and the flag is cleared, and otherwise the image becomes the avatar.
   */
  public boolean isLifePhotoUploadPending;

  /**
   * Wires the view to the presenter and installs listeners; uid must already be set because isSelf
   * is read here.
   */
  public void setupViews() {
    (presenter = new TAPersonalHomePresenter()).attachView(this);

    scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Converts the scroll offset into a 0-to-1 fade fraction; for example, with homePageHeight
        // 600 and toolbarHeight 150, scrollRange is 450, and scrollY 225 gives 0.5.
        float percentage = 1.0f * scrollY / scrollRange;

        updateTitleAlpha(percentage);
      }
    });

    // Your own page has no like, add-friend or report actions; the menu is made INVISIBLE rather
    // than GONE, which keeps its space in the title bar.
    if (isSelf()) {
      applyAddFriendsBtn.setVisibility(View.GONE);
      likeBtnLayout.setVisibility(View.GONE);
      menuBtn.setVisibility(View.INVISIBLE);
    }

    // Both the empty view and the error view retry the whole detail load on tap.
    multiStateView.getEmptyView().setOnClickListener(v -> {
      loadUserDetail();
    });

    multiStateView.getErrorView().setOnClickListener(v -> {
      loadUserDetail();
    });

    // The no-photo mask is only made visible on your own page (see setupAlbum), and tapping it
    // opens the camera/album chooser.
    myHomePageNoPhotoTipsMaskView.setOnClickListener(v -> {
      showAvatarChoiceDialog();
    });

  }

    public final boolean isSelf() {
        return uid == UserInfoSp.getInstance().getUid();
    }

  /**
   * Sends the like request first, then the detail load, which also switches the page into its
   * loading state.
   */
  public void loadInitialData() {
    requestLike();
    loadUserDetail();
  }

    @OnClick({R.id.menu_btn, R.id.like_btn_layout, R.id.dynamics_layout, R.id.certified_couples_layout, R.id.guard_user_layout, R.id.back_btn, R.id.back_btn_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Routes every Butter Knife-bound click; ids not listed in @OnClick never reach this
            // method.
            case R.id.certified_couples_layout: {
                CertifiedCouplesActivity.Companion.start(this, isCoupleLoginSelf, uid);
                break;
            }
            case R.id.guard_user_layout: {
                GuardContributeListActivity.start(this, uid);
                break;
            }
            case R.id.back_btn:
            case R.id.back_btn_other:
                finish();
                break;
            case R.id.menu_btn: {
                // The menu button fades out as the page scrolls, and at alpha 0 (scrolled at least
                // scrollRange) it still receives taps, so they are ignored here.
                if (menuBtn.getAlpha() <= 0) {
                    break;
                }
                showMenu();
                break;
            }
            case R.id.like_btn_layout: {
                // Tapping the heart stops the pulse, asks the presenter to cancel its like
                // request, and goes straight to the chat screen.
                stopLikeAnimation();
                cancelLike();
                openChatSession();
                break;
            }
            case R.id.dynamics_layout: {
                PersonalHomePageActivity.Companion.startByUid(this, uid);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Cross-fades two title-bar states: at alpha 0 only the overlay back button and menu show, and
     * at alpha 1 the solid background, title and the other back button show. For example, 0.3
     * gives the background 0.3 and the menu 0.7.
     */
    public final void updateTitleAlpha(float alpha) {

        titleBarBgView.setAlpha(alpha);
        titleView.setAlpha(alpha);

        menuBtn.setAlpha(1 - alpha);
        backBtnOther.setAlpha(alpha);
        backBtn.setAlpha(1 - alpha);
    }

  public final void updateUserInfo(UserInfoEntity userInfoEntity) {
    if (userInfoEntity == null) {
      return;
    }
    // isVip == 1 controls both the crown icon and the background of the location/age/height label
    // below.
    if (userInfoEntity.getIsVip() == 1) {
      vipCrownImageView.setVisibility(View.VISIBLE);
    } else {
      vipCrownImageView.setVisibility(View.GONE);
    }
    titleView.setText(userInfoEntity.getNickName());
    userNicknameTextView.setText(userInfoEntity.getNickName());
    // A full-width colon follows the ID label, matching the text used elsewhere in the app.
    userUidTextView.setText("ID：" + userInfoEntity.getIdNum());

    matchMakerGradeView.setUserInfoData(userInfoEntity);

    // Any gender value other than 2, including 0 or unknown, shows the male label.
    if (userInfoEntity.getGender() != 2) {
      genderImageView.setImageResource(R.drawable.mine_label_man);
    } else {
      genderImageView.setImageResource(R.drawable.mine_label_woman);
    }

    if (TextUtils.isEmpty(userInfoEntity.getSignature())) {
      declarationFriendshipLayout.setVisibility(View.GONE);
    } else {
      declarationFriendshipLayout.setVisibility(View.VISIBLE);
    }
    declarationFriendshipTextView.setText(userInfoEntity.getSignature());

    // Both icons read fields set in onUserDetailLoaded (userAuthPhone and isAuth), not the entity
    // passed in.
    updatePhoneAuthIcon();

    updateIdAuthIcon();

    String locationAgeHeight = UserInfoTextFormatter.formatDefaultPosAgeHeight(userInfoEntity);
    if (TextUtils.isEmpty(locationAgeHeight)) {
      locationAgeHeightTextView.setVisibility(View.GONE);
    } else {
      locationAgeHeightTextView.setVisibility(View.VISIBLE);
    }
    locationAgeHeightTextView.setText(locationAgeHeight);
    if (userInfoEntity.getIsVip() == 1) {
      locationAgeHeightTextView.setBackgroundResource(R.drawable.xq_location_vip_bg);
    } else {
      locationAgeHeightTextView.setBackgroundResource(R.drawable.xq_location_common_bg);
    }

    // Without relation data, the defaults (not friend, not liked, no counts) lead to the
    // like-button branch of updateActionButtons.
    boolean isFriend = false;
    boolean isLike = false;
    int blindDateNum = 0;
    int friendApplyNum = 0;
    UserInfoRelationEntity relationData = userInfoEntity.getRelation();
    if (relationData != null) {
      isFriend = relationData.getIsFriend() == 1;
      isLike = relationData.isLiked();
      blindDateNum = relationData.getBlindDateNum();
      friendApplyNum = relationData.getFriendApplyNum();
    }

    int room = 0;
    UserStatusEntity userStatusEntity = this.userStatus;
    if (userStatusEntity != null) {
      room = userStatusEntity.getRoom();
    }

    if (isSelf()) {
      likeBtnLayout.setVisibility(View.GONE);
      applyAddFriendsBtn.setVisibility(View.GONE);
    } else {
      // Counts become booleans, so blindDateNum 3 is treated like 1; hasContactInfo is always
      // false from this caller.
      updateActionButtons(isFriend, friendApplyNum > 0, blindDateNum > 0, false, isLike, room > 0);
    }

  }

  /**
   * Chooses one of three action states: a paid rose add-friend button when there is no friendship
   * and no pending application but there is a blind date, contact info or a room; the chat button
   * when there is a friendship, an application or an earlier like; and otherwise the pulsing like
   * button.
   */
  public final void updateActionButtons(boolean isFriend, boolean hasFriendApply, boolean hasBlindDate,
      boolean hasContactInfo, boolean isLiked, boolean hasRoomsFLag) {
    if (!isFriend && !hasFriendApply) {
      if (hasBlindDate || hasContactInfo || hasRoomsFLag) {
        likeBtnLayout.setVisibility(View.GONE);
        applyAddFriendsBtn.setVisibility(View.VISIBLE);

        // The default price is 20 roses; inside a room, the system config value replaces it, and
        // it is formatted into the button label.
        int rose = 20;
        if (isRoomEnabled) {
          rose = SystemConfigSp.getInstance().getRoomApplyFriendRoseNum();
        }
        String msg = getResources().getString(R.string.xgq_like_btn_view_text_4, rose);
        applyAddFriendsBtn.setText(msg);
        applyAddFriendsBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // requestRoseFriend sends roomId, which may be -1 or 0 outside a room.
            requestRoseFriend();
          }
        });
      } else {
        if (isLiked) {
          showAddFriendButton();
        } else {
          likeBtnLayout.setVisibility(View.VISIBLE);
          applyAddFriendsBtn.setVisibility(View.GONE);
          startLikeAnimation();
        }
      }
    } else {
      showAddFriendButton();
    }

  }

  /**
   * The add-friend button is reused in chat mode: its label and listener are replaced each time,
   * so the last call decides what a tap does.
   */
  public final void showAddFriendButton() {
    likeBtnLayout.setVisibility(View.GONE);
    applyAddFriendsBtn.setVisibility(View.VISIBLE);
    applyAddFriendsBtn.setText(R.string.xgq_like_btn_view_text_2);
    applyAddFriendsBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openChatSession();
      }
    });
  }

  /**
   * Each call cancels the set started before and builds a new one that pulses the heart between
   * 1.2x and 0.9x every 800ms and repeats until stopLikeAnimation() cancels it.
   */
  public final void startLikeAnimation() {
    stopLikeAnimation();
    ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(likeImageView, "scaleX", 1.2f, 0.9f);
    objectAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
    ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(likeImageView, "scaleY", 1.2f, 0.9f);
    objectAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
    likeAnimatorSet = new AnimatorSet();
    likeAnimatorSet.play(objectAnimatorX).with(objectAnimatorY);
    likeAnimatorSet.setDuration(800);
    likeAnimatorSet.start();
  }

  public final void stopLikeAnimation() {
    if (likeAnimatorSet != null) {
      likeAnimatorSet.cancel();
    }
  }

  /**
   * Reached from the rose-shortage confirm dialog.
   */
  public final void showRechargeDialog() {
    new RechargeRoseDialog(getContext()).show();
  }

  /**
   * hasCouple controls visibility; when coupleInfo is still null, the row is shown without
   * refreshing its avatars or names.
   */
  public final void updateCoupleSection() {
    if (!hasCouple) {
      certifiedCouplesLayout.setVisibility(View.GONE);
      return;
    }

    certifiedCouplesLayout.setVisibility(View.VISIBLE);

    if (coupleInfo == null) {
      return;
    }
    isCoupleLoginSelf = coupleInfo.isLoginSelf();

    // Uses the shown uid to pick the partner from the couple record.
    UserInfoEntity coupleUserInfoEntity = coupleInfo.getCoupleUserInfoEntity(uid);

    // The avatar load and the click listener are set even when the partner entity is null, so a
    // tap then passes null to startByUserInfo.
    certifiedCoupleAvatarImageView.loadAvatar(coupleUserInfoEntity);

    if (coupleUserInfoEntity != null) {
      certifiedCoupleNicknameTextView.setText(coupleUserInfoEntity.getNickName());
    }

    certifiedCoupleAvatarImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        PersonalHomePageActivity.Companion.startByUserInfo(TAPersonalHomePageActivity.this, coupleUserInfoEntity);
      }
    });

    UserInfoEntity uIdMakerUserInfo = coupleInfo.getuIdMakerUserInfo();

    certifiedMakerAvatarImageView.loadAvatar(uIdMakerUserInfo);

    certifiedMakerGradeLayout.setUserInfoData(uIdMakerUserInfo);

    int makerGender = 0;

    if (uIdMakerUserInfo != null) {
      certifiedMakerNicknameTextView.setText(uIdMakerUserInfo.getNickName());
      makerGender = uIdMakerUserInfo.getGender();
    }

    // Only gender 1 gives the male matchmaker title; 2, 0 and the missing-maker case all give the
    // other title.
    if (makerGender == 1) {
      certifiedMakerGenderTextView.setText(R.string.xgq_certified_maker_title_txt_m);
    } else {
      certifiedMakerGenderTextView.setText(R.string.xgq_certified_maker_title_txt_w);
    }

    certifiedMakerAvatarImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        PersonalHomePageActivity.Companion.startByUserInfo(TAPersonalHomePageActivity.this, uIdMakerUserInfo);
      }
    });

  }

  /**
   * With no guard user, a text prompt replaces the avatar, and its wording differs for your own
   * page and other people's pages.
   */
  public final void updateGuardUser(UserInfoEntity guardUserInfo) {

    if (guardUserInfo == null) {
      guardUserInfoLayout.setVisibility(View.GONE);
      guardUserView.setVisibility(View.VISIBLE);
      if (isSelf()) {
        guardUserView.setText(R.string.xgq_empty_guard_title_txt);
      } else {
        guardUserView.setText(R.string.xgq_guard_user_ta_title_txt);
      }
    } else {
      guardUserInfoLayout.setVisibility(View.VISIBLE);
      guardUserView.setVisibility(View.GONE);

      guardUserInfoImageView.loadCircle(guardUserInfo);
    }

  }

  /**
   * The requirements row is hidden when a couple exists, when there is no proposal, or when either
   * age bound is 0; for example, 22 and 30 show the formatted range, while 0 and 30 hide the row.
   */
  public final void updateRequirements(UserProposalInfoEntity proposalInfoEntity) {

    if (hasCouple) {
      friendshipRequirementsLayout.setVisibility(View.GONE);
      return;
    }

    if (proposalInfoEntity == null) {
      friendshipRequirementsLayout.setVisibility(View.GONE);
      return;
    }

    int ageMin = proposalInfoEntity.getAgeMin();
    int ageMax = proposalInfoEntity.getAgeMax();

    if (ageMin == 0 || ageMax == 0) {
      friendshipRequirementsLayout.setVisibility(View.GONE);
      return;
    }

    friendshipRequirementsLayout.setVisibility(View.VISIBLE);

    String friendshipRequirements = AppUtils.getString(R.string.xgq_i_want_find_a_un_aged_txt, ageMin, ageMax);

    friendshipRequirementsTextView.setText(friendshipRequirements);

  }

  /**
   * Each empty attribute hides its row and adds one to hideLayoutCount; the whole details block is
   * hidden only when all ten rows are empty, or when detailData is null.
   */
  public final void updateDetailInfo() {
    int hideLayoutCount = 0;

    if (detailData != null) {

      String education = CommDataCache.getEducationText(detailData.getEducation());
      educationContentText.setText(education);
      if (TextUtils.isEmpty(education)) {
        ++hideLayoutCount;
        educationLayout.setVisibility(View.GONE);
      }

      String career = CommDataCache.getCareerText(detailData.getCareer());
      careerContentText.setText(career);
      if (TextUtils.isEmpty(career)) {
        ++hideLayoutCount;
        careerLayout.setVisibility(View.GONE);
      }

      String house = CommDataCache.getHouseText(detailData.getHouse());
      houseContentText.setText(house);
      if (TextUtils.isEmpty(house)) {
        ++hideLayoutCount;
        houseLayout.setVisibility(View.GONE);
      }

      String marriage = CommDataCache.getMarriageText(detailData.getMarriage());
      marriageContentText.setText(marriage);
      if (TextUtils.isEmpty(marriage)) {
        ++hideLayoutCount;
        marriageLayout.setVisibility(View.GONE);
      }

      String income = CommDataCache.getIncomeText(detailData.getIncome());
      incomeContentText.setText(income);
      if (TextUtils.isEmpty(income)) {
        ++hideLayoutCount;
        incomeLayout.setVisibility(View.GONE);
      }

      Map<Integer, String> charmResult = CommDataCache.parseCharm(detailData.getCharm());
      // Charm is parsed into a map and formatted by the presenter rather than looked up directly.
      String charmText = presenter.formatCharmText(charmResult);
      charmContentText.setText(charmText);
      if (TextUtils.isEmpty(charmText)) {
        ++hideLayoutCount;
        charmLayout.setVisibility(View.GONE);
      }

      String bloodType = CommDataCache.getBloodTypeText(detailData.getBloodType());
      bloodTypeContentText.setText(bloodType);
      if (TextUtils.isEmpty(bloodType)) {
        ++hideLayoutCount;
        bloodTypeLayout.setVisibility(View.GONE);
      }

      String marriageParents = CommDataCache.getMarriageParentsText(detailData.getMarriageParents());
      marriageParentsContentText.setText(marriageParents);
      if (TextUtils.isEmpty(marriageParents)) {
        ++hideLayoutCount;
        marriageParentsLayout.setVisibility(View.GONE);
      }

      String marriageBefore = CommDataCache.getMarriageBeforeText(detailData.getMarriageBefore());
      marriageBeforeContentText.setText(marriageBefore);
      if (TextUtils.isEmpty(marriageBefore)) {
        ++hideLayoutCount;
        marriageBeforeLayout.setVisibility(View.GONE);
      }

      String feature = CommDataCache.getFeatureText(detailData.getFeatureArray());
      String interest = CommDataCache.getInterestText(detailData.getInterestArray());

      String interestResult = null;

      // Joins features and interests with a full-width comma: "A" and "B" give "A，B", and a single
      // non-empty value is used alone.
      if (!TextUtils.isEmpty(feature) && !TextUtils.isEmpty(interest)) {
        interestResult = feature + "，" + interest;
      } else if (!TextUtils.isEmpty(feature) || !TextUtils.isEmpty(interest)) {
        interestResult = feature;
        if (TextUtils.isEmpty(interestResult)) {
          interestResult = interest;
        }
      }

      featureInterestLabelContentTextView.setText(interestResult);
      if (TextUtils.isEmpty(interestResult)) {
        ++hideLayoutCount;
        featureInterestLabelLayout.setVisibility(View.GONE);
      }

    } else {

      careerLayout.setVisibility(View.GONE);
      houseLayout.setVisibility(View.GONE);
      charmLayout.setVisibility(View.GONE);
      bloodTypeLayout.setVisibility(View.GONE);
      marriageParentsLayout.setVisibility(View.GONE);
      marriageBeforeLayout.setVisibility(View.GONE);
      educationLayout.setVisibility(View.GONE);
      marriageLayout.setVisibility(View.GONE);
      incomeLayout.setVisibility(View.GONE);
      featureInterestLabelLayout.setVisibility(View.GONE);
      // Matches the ten rows hidden above, so the block check below hides the whole section.
      hideLayoutCount = 10;
    }

    if (hideLayoutCount == 10) {
      detailsInfoLayout.setVisibility(View.GONE);
    }

  }

  public final void updateDynamicsCount(long count) {
    if (isSelf()) {
      dynamicsTitleTextView.setText(R.string.xgq_my_dynamics_title_txt);
    } else {
      dynamicsTitleTextView.setText(R.string.xgq_ta_dynamics_title_txt);
    }
    // Only the title changes between your own page and other pages; the count is formatted the
    // same way for both.
    dynamicsCountNumberTextView.setText(AppUtils.getString(R.string.xgq_dynamics_count_number_txt_x, count));
  }

    /**
     * The phone-verified icon shows only when an auth-phone record exists and its phone is
     * non-empty.
     */
    public final void updatePhoneAuthIcon() {
        UserAuthPhoneEntity userAuthPhoneEntity = userAuthPhone;
        if (userAuthPhoneEntity != null) {
            if (!TextUtils.isEmpty(userAuthPhoneEntity.getPhone())) {
                userPhoneAuthImageView.setVisibility(View.VISIBLE);
            } else {
                userPhoneAuthImageView.setVisibility(View.GONE);
            }
        } else {
            userPhoneAuthImageView.setVisibility(View.GONE);
        }
    }

  public final void updateIdAuthIcon() {
    if (isAuth) {
      userIdAuthImageView.setVisibility(View.VISIBLE);
    } else {
      userIdAuthImageView.setVisibility(View.GONE);
    }
  }

  /**
   * Pager positions start at 0, so position 0 of 3 shows "1/3".
   */
  public final void updateImagePosition(int position, int count) {
    int num = position + 1;
    imagePositionView.setText(num + "/" + count);
  }

  /**
   * Builds both photo pagers from the same list, with the avatar (when non-empty) put first. The
   * add(0, ...) changes the list the caller passed in.
   */
  public final void setupAlbum(List<UserAlbumEntity> albumList, String avatar) {
    if (albumList == null) {
      albumList = new ArrayList<>();
    }

    UserAlbumEntity avatarEntity = null;
    if (!TextUtils.isEmpty(avatar)) {
      avatarEntity = new UserAlbumEntity();
      avatarEntity.setImage(avatar);
      // The synthetic avatar entry is given review state 1 directly, since it is built here rather
      // than taken from the album data.
      avatarEntity.setReview(1);
    }

    if (avatarEntity != null) {
      albumList.add(0, avatarEntity);
    }

    // The count is taken after the avatar is added; for example, two album photos plus an avatar
    // give 3.
    int count = albumList.size();

    photoAdapter = new PhotoPagerAdapter(getActivity(), albumList);
    viewPager.setAdapter(photoAdapter);

    maskPhotoAdapter = new PhotoPagerAdapter(getActivity(), albumList, true);
    maskViewPager.setAdapter(maskPhotoAdapter);
    // Each pager gets a PageSyncListener aimed at the other one, and only the mask pager's
    // listener also moves the position indicator.
    viewPager.addOnPageChangeListener(new PageSyncListener(viewPager, maskViewPager));
    maskViewPager.addOnPageChangeListener(new PageSyncListener(maskViewPager, viewPager) {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);

        updateImagePosition(position, count);
      }

    });

    updateImagePosition(0, count);

    // The "n/m" indicator appears only when there is more than one photo.
    if (count > 1) {
      imagePositionView.setVisibility(View.VISIBLE);
    } else {
      imagePositionView.setVisibility(View.GONE);
    }
    if (count > 0) {
      homePageNoPhotoTipsTextView.setVisibility(View.GONE);
      myPomePageNoPhotoTipsLayout.setVisibility(View.GONE);
      myHomePageNoPhotoTipsMaskView.setVisibility(View.GONE);
      headNullRoundedBgImageView.setVisibility(View.GONE);
      headNullRoundedImageView.setVisibility(View.GONE);
    } else {

      headNullRoundedBgImageView.setVisibility(View.VISIBLE);
      headNullRoundedImageView.setVisibility(View.VISIBLE);

      // With no photos, your own page shows an upload prompt with a tappable mask, and other
      // people's pages show only a passive tip.
      if (isSelf()) {
        myPomePageNoPhotoTipsLayout.setVisibility(View.VISIBLE);
        myHomePageNoPhotoTipsMaskView.setVisibility(View.VISIBLE);
        homePageNoPhotoTipsTextView.setVisibility(View.GONE);
      } else {
        myPomePageNoPhotoTipsLayout.setVisibility(View.GONE);
        myHomePageNoPhotoTipsMaskView.setVisibility(View.GONE);
        homePageNoPhotoTipsTextView.setVisibility(View.VISIBLE);
      }

    }
  }

  @Override
  public int getUid() {
    return uid;
  }

  /**
   * Builds a new popup on each open; its confirm action opens the report screen, and its cancel
   * action toggles the blacklist state through a confirmation dialog.
   */
  public final void showMenu() {

    BlacklistPopupWindow menuDialog = new BlacklistPopupWindow(getContext());
    menuDialog.setBlacklisted(isBlacklisted);
    menuDialog.setDismissListener(new BlacklistPopupWindow.DismissListener() {
      @Override
      public void onDismiss() {
      }
    });

    menuDialog.setConfirmListener(new BlacklistPopupWindow.ConfirmListener() {
      @Override
      public void onClick() {
        LetterUserReportActivity.startFromUser(TAPersonalHomePageActivity.this, uid);
      }
    });

    menuDialog.setCancelListener(new BlacklistPopupWindow.CancelListener() {
      @Override
      public void onClick() {
        // isBlacklisted is read when the button is tapped, not when the popup is built.
        if (isBlacklisted) {
          showRemoveBlacklistDialog();
        } else {
          showAddBlacklistDialog();
        }
      }
    });

    menuDialog.showBelow(titleBarLayout);
  }

  /**
   * Opens the chat screen for the profile's uid; the like button, the add-friend button in chat
   * mode and onRelationUpdated all end here.
   */
  public final void openChatSession() {
      LetterSessionActivity.start(getContext(), uid);
  }

  public final void cancelLike() {
    if (presenter != null) {
      presenter.cancelLike();
    }
  }

  public final void requestLike() {
    if (presenter != null) {
      presenter.requestLike(uid);
    }
  }

  public final void requestAddBlacklist() {
    if (presenter != null) {
      presenter.requestAddBlacklist(uid);
    }
  }

  public final void requestRemoveBlacklist() {
    if (presenter != null) {
      presenter.removeBlacklist(uid);
    }
  }

  public final void requestRoseFriend() {
    if (presenter != null) {
      presenter.requestRoseFriend(roomId);
    }
  }

  /**
   * The null checks let these state switches run safely even when the multi-state view is absent.
   */
  @Override
  public void showErrorState() {
    if (multiStateView != null) {
      multiStateView.showErrorView();
    }
  }

  @Override
  public void showLoadingState() {
    if (multiStateView != null) {
      multiStateView.showLoadingView();
    }
  }

  @Override
  public void showContentState() {
    if (multiStateView != null) {
      multiStateView.showContentView();
    }
  }

  /**
   * The loading view is shown first; onUserDetailLoaded switches it back to content and onError
   * switches it to the error view.
   */
  public final void loadUserDetail() {
    showLoadingState();
    presenter.requestUserInfo(uid);
    presenter.requestInitData();
  }

  @Override
  public void onUserDetailLoaded(UserInfoWholeDataEntity data) {
    // With null data, the fields keep their earlier values, and the page is still switched to
    // content and re-rendered from them.
    if (data != null) {
      // An empty avatar URL means setupAlbum adds no avatar page when userInfo is missing.
      String avatarUrl = "";
      userInfo = data.getUserInfo();
      proposalInfo = data.getProposalInfo();
      detailData = data.getDetailData();
      userAuthPhone = data.getAuthPhone();
      coupleInfo = data.getCoupleInfo();
      if (userInfo != null) {
        userRelation = userInfo.getRelation();
        userStatus = userInfo.getStatus();
        avatarUrl = userInfo.getAvatar();
        isAuth = userInfo.isAuth();
        hasCouple = userInfo.isHasCouple();
        userInfo.getGender();
        contentNum = userInfo.getContentNum();
      }

      // The blacklist flag is left unchanged when no relation arrives.
      if (userRelation != null) {
        isBlacklisted = userRelation.getIsBlack() == 1;
      }
      List<UserAlbumEntity> albumList = data.getAlbumList();
      setupAlbum(albumList, avatarUrl);
    }
    // The render order matters: updateUserInfo reads userStatus, and updateRequirements and
    // updateCoupleSection read hasCouple, all set above.
    showContentState();
    updateUserInfo(userInfo);
    updateRequirements(proposalInfo);
    updateDetailInfo();
    updateCoupleSection();
    updateDynamicsCount(contentNum);
  }

  @Override
  public void onGuardUserLoaded(UserInfoEntity data) {
    updateGuardUser(data);
  }

  /**
   * Shows at most two groups inline; tapping the section opens the full list, and each inline row
   * opens its own group.
   */
  @Override
  public void onGroupsLoaded(List<GroupInfoItemEntity> groupInfoList) {

    // A null list and an empty list both hide the section.
    if (groupInfoList == null) {
      userJoinGroupLayout.setVisibility(View.GONE);
      return;
    }

    int count = groupInfoList.size();
    if (count == 0) {
      userJoinGroupLayout.setVisibility(View.GONE);
      return;
    }

    userJoinGroupLayout.setVisibility(View.VISIBLE);

    userJoinGroupLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          UserJoinGroupListActivity.Companion.startActivity(getActivity(), uid);
      }
    });

    fGroupLayout.setVisibility(View.VISIBLE);

    GroupInfoItemEntity firstGroupItem = groupInfoList.get(0);

    if (firstGroupItem != null) {
      fGroupAvatarImageView.loadImage(
          firstGroupItem.getGroupAvatar(),
          R.drawable.chat_group_pic_head_null_rectangle,
          AppUtils.getResources().getDimensionPixelSize(R.dimen.size_4));
      fGroupNameTextView.setText(firstGroupItem.getGroupName());
      fGroupDescTextView.setText(firstGroupItem.getGroupDesc());

      fGroupLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
              LetterGroupDetailsActivity.start(getActivity(), firstGroupItem.getGrpId());
        }
      });
    }

    // With exactly one group, the second row is hidden; it would otherwise keep content from an
    // earlier call.
    if (count > 1) {
      sGroupLayout.setVisibility(View.VISIBLE);
      GroupInfoItemEntity secondGroupItem = groupInfoList.get(1);
      if (secondGroupItem != null) {
        sGroupAvatarImageView.loadImage(secondGroupItem.getGroupAvatar(),
            R.drawable.chat_group_pic_head_null_rectangle,
            AppUtils.getResources().getDimensionPixelSize(R.dimen.size_4));
        sGroupNameTextView.setText(secondGroupItem.getGroupName());
        sGroupDescTextView.setText(secondGroupItem.getGroupDesc());
        sGroupLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              LetterGroupDetailsActivity.start(getActivity(), secondGroupItem.getGrpId());
          }
        });
      }
    } else {
      sGroupLayout.setVisibility(View.GONE);
    }
  }

  /**
   * The like count is raised locally by one instead of reloading, and then the header is redrawn.
   */
  @Override
  public void onLikeSuccess() {
    if (userRelation != null) {
      userRelation.setLikeNum(userRelation.getLikeNum() + 1);
    }

    updateUserInfo(userInfo);
  }

  @Override
  public void onRelationUpdated(UserInfoRelationEntity relation) {
      // The chat screen opens before the null checks, so it opens even when relation or userInfo
      // is null.
      openChatSession();
    // The new relation is stored in both the field and the entity so that later updateUserInfo
    // calls see it.
    if (relation != null && userInfo != null) {
      userRelation = relation;
      userInfo.setRelation(relation);
      updateUserInfo(userInfo);
    }
  }

  @Override
  public void onAddBlacklistSuccess() {
    // Changing the flag makes the next menu open offer removal instead of adding.
    isBlacklisted = true;
    ToastUtils.showInfo(AppUtils.getString(R.string.xgq_add_blacklist_toast_txt));
  }

  public final void showAddBlacklistDialog() {

    ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
    confirmDialog.setTitle(AppUtils.getString(R.string.xgq_confirm_add_black_dialog_title_txt));
    confirmDialog.setPositiveButton(R.string.xgq_confirm_add_black_dialog_ok_txt);
    // Only the add confirmation colours its positive button; the removal dialog keeps the default
    // colour.
    confirmDialog.positiveButton.setTextColor(AppUtils.getColor(R.color.colorEE415A));
    confirmDialog.setContent("");
    confirmDialog.setPositiveCallback(new ButtonCallback() {
      @Override
      public boolean onClick() {
        requestAddBlacklist();
        return false;
      }
    });
    confirmDialog.show();
  }

  @Override
  public void onRemoveBlacklistSuccess() {
    isBlacklisted = false;
    ToastUtils.showInfo(AppUtils.getString(R.string.xgq_cancle_blackout_toast_txt));
  }

  public final void showRemoveBlacklistDialog() {

    ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
    confirmDialog.setTitle(AppUtils.getString(R.string.xgq_confirm_delete_black_dialog_title_txt));
    confirmDialog.setPositiveButton(R.string.xgq_confirm_txt);
    confirmDialog.setContent("");
    confirmDialog.setPositiveCallback(new ButtonCallback() {
      @Override
      public boolean onClick() {
        requestRemoveBlacklist();
        return false;
      }
    });
    confirmDialog.show();
  }

    /**
     * Offers recharging when the user does not have enough roses; confirming opens
     * RechargeRoseDialog.
     */
    public final void showRoseNotEnoughDialog() {

        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setTitle(AppUtils.getString(R.string.xgq_rose_not_enough_dialog_title_txt));
        confirmDialog.setContent("");
        confirmDialog.setNegativeButton(R.string.xgq_cancle_txt);
        confirmDialog.setPositiveButton(R.string.xgq_confirm_txt);
        confirmDialog.setPositiveCallback(new ButtonCallback() {
            @Override
            public boolean onClick() {
                showRechargeDialog();
                return false;
            }

        });
        confirmDialog.show();
    }

  @Override
  public void onRoseNotEnough() {
    showRoseNotEnoughDialog();
  }

  @Override
  public void onError() {
    showErrorState();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The page height and toolbar height are read first because scrollRange is derived from them
    // below.
    homePageHeight = AppUtils.getResources().getDimensionPixelSize(R.dimen.xgq_ta_home_page_height);
    toolbarHeight = AppUtils.getResources().getDimensionPixelSize(R.dimen.box_ta_home_toolebar_layout_height);

    // RoomManager is read twice; isRoomEnabled and roomId both come from the same getRoomId value.
    isRoomEnabled = RoomManager.getInstance().getRoomId() > 0;
    roomId = RoomManager.getInstance().getRoomId();

    statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());

    // When a status bar height is known, the toolbar grows by it; for example, a tab height of 48
    // plus a status bar of 24 gives 72, and scrollRange shrinks by the same 24.
    if (statusBarHeight > 0) {
      tabLayoutHeight = AppUtils.getResources().getDimensionPixelSize(R.dimen.box_smart_tab_layout_height);
      toolbarHeight = tabLayoutHeight + statusBarHeight;

      // Bound views are used right here, so they must already be bound when super.onCreate
      // returns.
      RelativeLayout.LayoutParams statusBarParams = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
      statusBarParams.height = statusBarHeight;
      statusBarView.setLayoutParams(statusBarParams);

      RelativeLayout.LayoutParams titleBarLayoutParams = (RelativeLayout.LayoutParams) titleBarLayout.getLayoutParams();
      titleBarLayoutParams.height = toolbarHeight;
      titleBarLayout.setLayoutParams(titleBarLayoutParams);
    }

    scrollRange = homePageHeight - toolbarHeight;

    // uid is read before setupViews and loadInitialData, because both depend on it through isSelf
    // and the requests.
    uid = getIntent().getIntExtra("b_key_uid", 0);
    setupViews();

    loadInitialData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancelling the infinite pulse keeps it from running after the screen is gone; the presenter
    // is then detached so it stops calling back into this view.
    stopLikeAnimation();

    if (presenter != null) {
      presenter.detachView();
    }
  }

  public final void showAvatarChoiceDialog() {
    ChoicePhotoDialog choiceDialog = new ChoicePhotoDialog(this);
    // Item 1 takes a photo and item 2 picks from the album; any other id does nothing.
    choiceDialog.setOnItemClickListener((view, itemId) -> {
      if (itemId == 1) {
        takePhoto(true);
      } else if (itemId == 2) {
        chooseFromAlbum(true);
      }
    });
    choiceDialog.show();
  }


  @Override
  public void onImageSelected(String path) {

    // Empty paths and files that no longer exist are dropped without a message.
    if (TextUtils.isEmpty(path)) {
      return;
    }

    File file = new File(path);
    if (!file.exists()) {
      return;
    }

    if (isLifePhotoUploadPending) {
      isLifePhotoUploadPending = false;
      uploadLifePhoto(path);
    } else {
      uploadAvatar(path);
    }

  }

  /**
   * Runs the upload, then updateAvatar; the progress dialog stays open on success until
   * updateAvatar's callback closes it.
   */
  public final void uploadAvatar(String path) {
    showProgress(AppUtils.getString(R.string.ys_upload_photo_title_txt));
    UploadHelper.upload(path)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new ApiSubscriber<String>() {
          @Override
          public void onNext(String url) {
            updateAvatar(url);
          }

          @Override
          public void onError(Throwable error) {
            super.onError(error);

            ToastUtils.showError(AppUtils.getString(R.string.xgq_up_load_avatar_fil_txt));
            dismissProgressDialog();
          }
        });
  }

    /**
     * Same flow as uploadAvatar, except the URL is saved with addLifePhoto and a different error
     * toast is shown.
     */
    public final void uploadLifePhoto(String path) {
    showProgress(AppUtils.getString(R.string.ys_upload_photo_title_txt));
    UploadHelper.upload(path)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new ApiSubscriber<String>() {
          @Override
          public void onNext(String url) {
            addLifePhoto(url);
          }

          @Override
          public void onError(Throwable error) {
            super.onError(error);

            ToastUtils.showError(AppUtils.getString(R.string.xgq_up_load_life_photo_fil_txt));
            dismissProgressDialog();
          }
        });

  }

  /**
   * Saves the uploaded URL as the avatar. On success it refreshes the cached user info (when
   * returned), shows a toast and posts ModifyUserAvatarPhotoEvent for other screens.
   */
  public final void updateAvatar(String avatar) {
    UserApi.updateUserInfo(avatar, -1, null, null, null,
        new HttpCallback<UserInfoEntity>() {
          @Override
          public void onSuccess(int code, String msg, UserInfoEntity data) {
            if (data != null) {
              // 缓存用户信息
              UserInfoManager.INSTANCE.updateUserInfo(data);
            }
            showToast(AppUtils.getString(R.string.ys_load_media_successed_toast_txt));
            dismissProgressDialog();
            EventBusHelper.getInstance().post(new ModifyUserAvatarPhotoEvent());
          }

          @Override
          public void onFailure(Throwable error) {
            // Only HttpRequestException messages are shown; other failures just close the progress
            // dialog.
            if (error instanceof HttpRequestException) {
              HttpRequestException httpError = (HttpRequestException) error;
              showToast(httpError.getMessage());
            }
            dismissProgressDialog();
          }
        });
  }

  public final void addLifePhoto(String photo) {
    // An empty URL from the upload stops here with a warning, and the progress dialog opened by
    // uploadLifePhoto is closed.
    if (TextUtils.isEmpty(photo)) {
      ToastUtils.showWarning(R.string.xgq_upload_media_toast_txt);
      dismissProgressDialog();
      return;
    }
    UserApi.addLifePhoto(photo, new HttpCallback<Object>() {
      @Override
      public void onSuccess(int code, String msg, Object data) {
        showToast(AppUtils.getString(R.string.xgq_added_successfully_toast_txt));
        dismissProgressDialog();
        EventBusHelper.getInstance().post(new ModifyUserAvatarPhotoEvent());
      }

      @Override
      public void onFailure(Throwable error) {
        if (error instanceof HttpRequestException) {
          HttpRequestException httpError = (HttpRequestException) error;
          showToast(httpError.getMessage());
        }
        dismissProgressDialog();
      }
    });

  }

  @Override
  public int getLayoutId() {
    return R.layout.xgq_activity_ta_personal_home_page_layout;
  }

  /**
   * After the couple is removed, the couple row hides and the requirements row can show again,
   * because updateRequirements no longer stops at hasCouple.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRemoveCoupleEvent(RemoveCoupleEvent event) {
    hasCouple = false;
    updateCoupleSection();
    updateRequirements(proposalInfo);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPublishCircleContentEvent(PublishCircleContentEvent event) {
    // Post counts change only on the viewer's own page.
    if (!isSelf()) {
      return;
    }
    contentNum = contentNum + 1;
    updateDynamicsCount(contentNum);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDeleteCircleContentEvent(DeleteCircleContentEvent event) {
    if (!isSelf()) {
      return;
    }
    contentNum = contentNum - 1;
    // The count is clamped at zero, so 0 minus 1 stays 0 when more deletes arrive than the loaded
    // count.
    if (contentNum < 0) {
      contentNum = 0;
    }
    updateDynamicsCount(contentNum);
  }

}
