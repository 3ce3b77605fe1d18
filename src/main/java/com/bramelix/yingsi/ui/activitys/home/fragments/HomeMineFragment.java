/*
 * Builds the profile tab for the current user stored in UserInfoSp: a header with avatar, nickname
 * and tags that shrinks and slides as the page scrolls, status rows for profile completeness and
 * phone auth, an account box, a horizontal life-photo strip and many shortcut rows. onViewCreated
 * measures sizes, then setUpViews creates the MinePresenter and listeners. After that,
 * loadPageData binds the cached user and asks the presenter and UserApi for fresh data, which
 * comes back through MineView callbacks such as showWholeUserInfo. EventBus subscribers keep the
 * page in step with changes made on other screens, write counts and completion flags back to
 * UserInfoSp, and post a MineRedPointEvent for the tab badge. A photo picked through the inherited
 * selection flow goes either to the life-photo list or to a pending avatar, depending on the
 * pickingLifePhoto flag set by the dialog that started the pick.
 */
package com.bramelix.yingsi.ui.activitys.home.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.dialog.UploadPhotoTipsDialog;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.UserAvatarSet;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.home.UserAlbumDataEntity;
import com.bramelix.yingsi.core.bo.home.UserAlbumEntity;
import com.bramelix.yingsi.core.bo.home.UserInfoWholeDataEntity;
import com.bramelix.yingsi.core.bo.home.UserReviewInfoEntity;
import com.bramelix.yingsi.core.bo.mine.AdSelfEntity;
import com.bramelix.yingsi.core.bo.mine.SelfTipsDataEntity;
import com.bramelix.yingsi.core.bo.mine.SelfTipsDataTextEntity;
import com.bramelix.yingsi.core.bo.mine.SignInResultDataEntity;
import com.bramelix.yingsi.core.bo.mine.UserInfoSetEntity;
import com.bramelix.yingsi.core.bo.wallet.GoldConfEntity;
import com.bramelix.yingsi.core.events.AuthPhoneEvent;
import com.bramelix.yingsi.core.events.CompleteBaseInfoEvent;
import com.bramelix.yingsi.core.events.CompleteFriendConditionEvent;
import com.bramelix.yingsi.core.events.DeleteLifePhotoEvent;
import com.bramelix.yingsi.core.events.SelfConfigUpdateEvent;
import com.bramelix.yingsi.core.events.SwitchHomeTabEvent;
import com.bramelix.yingsi.core.events.home.MineRedPointEvent;
import com.bramelix.yingsi.core.events.publish.DeleteCircleContentEvent;
import com.bramelix.yingsi.core.events.publish.PublishCircleContentEvent;
import com.bramelix.yingsi.core.events.task.TaskAssetsChangeEvent;
import com.bramelix.yingsi.core.events.user.CertifiedCoupleEvent;
import com.bramelix.yingsi.core.events.user.FaceVeirifySuccessEvent;
import com.bramelix.yingsi.core.events.user.ModifyUserAvatarPhotoEvent;
import com.bramelix.yingsi.core.events.user.ModifyUserInfoEvent;
import com.bramelix.yingsi.core.events.user.ModifyUserSignatureEvent;
import com.bramelix.yingsi.core.events.user.RemoveCoupleEvent;
import com.bramelix.yingsi.core.events.wallet.GoldConfChangeEvent;
import com.bramelix.yingsi.core.sp.LoginSp;
import com.bramelix.yingsi.core.sp.NewGuideSp;
import com.bramelix.yingsi.core.sp.SelfConfigSp;
import com.bramelix.yingsi.core.sp.SignInSp;
import com.bramelix.yingsi.core.sp.SystemConfigSp;
import com.bramelix.yingsi.core.sp.UserCommonSp;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.ui.activitys.activity.invite2.InviteUserShareTermActivity2;
import com.bramelix.yingsi.ui.activitys.h5.BrowserActivity;
import com.bramelix.yingsi.ui.activitys.home.CertifiedCouplesActivity;
import com.bramelix.yingsi.ui.activitys.home.FriendConditionActivity;
import com.bramelix.yingsi.ui.activitys.home.GuardContributeListActivity;
import com.bramelix.yingsi.ui.activitys.home.LifePhotoDetailActivity;
import com.bramelix.yingsi.ui.activitys.home.MemberServicesActivity;
import com.bramelix.yingsi.ui.activitys.home.SettingActivity;
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity;
import com.bramelix.yingsi.ui.activitys.mine.MakerScoreActivity;
import com.bramelix.yingsi.ui.activitys.mine.MatchmakerIncomeDetailsActivity;
import com.bramelix.yingsi.ui.activitys.mine.MyBackpackActivity;
import com.bramelix.yingsi.ui.activitys.mine.MyIdentificationActivity;
import com.bramelix.yingsi.ui.activitys.mine.PerfectBasicInfoActivity;
import com.bramelix.yingsi.ui.activitys.wallet.WalletActivity;
import com.bramelix.yingsi.ui.dialogs.PublishUserInfoDialog;
import com.bramelix.yingsi.ui.dialogs.SelfTipsDialog;
import com.bramelix.yingsi.ui.widget.AdAnimImageView;
import com.bramelix.yingsi.ui.widget.ChoicePhotoDialog;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixriza.app.lib.http.HttpRequestException;
import com.ixriza.app.lib.widget.CustomToolbar;
import com.ixriza.app.lib.widget.MultiStateView;
import com.ixriza.xgq.features.personal.PersonalHomePageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import unnamed.PhotoSelectFragment;
import unnamed.ApiCallback;
import unnamed.AppLinkHelper;
import unnamed.FormatUtils;
import unnamed.ResUtils;
import unnamed.UploadHelper;
import unnamed.UserInfoTextFormatter;
import android.content.Intent;
import unnamed.ClickCallback;
import unnamed.EventDispatcher;
import unnamed.MinePresenter;
import unnamed.MineView;
import unnamed.PhotoItemAdapter;
import unnamed.Logger;
import unnamed.ResultCallback;
import unnamed.RxSchedulers;
import unnamed.ScreenUtils;
import com.bramelix.yingsi.ui.dialogs.SignInDialog;
import unnamed.DialogHelper;
import unnamed.ApiSubscriber;
import unnamed.ToastUtils;
import unnamed.UserApi;
import unnamed.UserInfoManager;

/**
 * 个人中心Fragment
 */
@Deprecated
public class HomeMineFragment extends PhotoSelectFragment implements MineView {
    /**
     * The toolbar is not bound by annotation. setUpViews looks it up from the root view.
     */
    public CustomToolbar toolbar;

    /**
     * A pull on this layout runs startRefresh. Its spinner is turned off only by stopRefreshing,
     * and only while refreshing is true.
     */
    @BindView(R.id.mine_fragment_swipe_fresh_layout)
    public ColorSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Scroll changes on this view drive adjustHeader and showToolbarTitle. guideScroll also uses
     * it to move the page during the new-user guide.
     */
    @BindView(R.id.mine_scrollView)
    public NestedScrollView nestedScrollView;

    /**
     * adjustHeader translates this whole avatar block left and down as the page scrolls.
     */
    @BindView(R.id.layout_user_profile_avatar)
    public RelativeLayout avatarAllLayout;
    @BindView(R.id.iv_user_avatar_border)
    public RelativeLayout avatarBorderLayout;
    @BindView(R.id.iv_user_profile_avatar)
    public CustomImageView mAvatarView;
    /**
     * showReviewMask shows or hides this mask together with waitTitleTextView while a new avatar
     * waits for review.
     */
    @BindView(R.id.view_imageview_wait_mask)
    public RoundedImageView waitMaskImageView;
    @BindView(R.id.view_textview_wait_title)
    public TextView waitTitleTextView;
    /**
     * showVipCrown shows or hides both stars and the crown as one group and sets the border
     * padding at the same time.
     */
    @BindView(R.id.iv_star_left)
    public ImageView starAView;
    @BindView(R.id.iv_star_right)
    public ImageView starBView;
    @BindView(R.id.iv_is_vip_icon)
    public ImageView vipCrownView;

    /**
     * adjustHeader rewrites this row's leftMargin on every scroll so the row moves right of the
     * sliding avatar.
     */
    @BindView(R.id.layout_user_info)
    public LinearLayout userInfoLayout;
    @BindView(R.id.layout_user_nickname_change)
    public FrameLayout userNicknameChangeLayout;
    /**
     * updateNicknameRedPoint hides this dot once UserCommonSp records that the nickname editor was
     * opened.
     */
    @BindView(R.id.tv_nickname_change_red_point)
    public ImageView userNicknameChangeRedPointImageView;
    @BindView(R.id.tv_user_nickname)
    public TextView userNicknameTextView;
    @BindView(R.id.layout_matchmaker_grade_view)
    public MatchmakerGradeLayout matchmakerGradeLayout;
    /**
     * Shows "ID：" followed by the id number. It is the third row whose leftMargin adjustHeader
     * shifts.
     */
    @BindView(R.id.tv_user_info)
    public TextView userIdTextView;
    @BindView(R.id.location_age_height_gender_layout)
    public LinearLayout locationAgeHeightGenderLayout;
    @BindView(R.id.location_age_height_text_view)
    public TextView locationAgeHeightTextView;
    @BindView(R.id.tv_user_gender)
    public ImageView userGenderImageView;
    @BindView(R.id.certified_couples_layout)
    public LinearLayout certifiedCouplesLayout;
    @BindView(R.id.couple_avatar)
    public CustomImageView coupleAvatarImageView;

    /**
     * showAccountEntry sets the title and button text. The value comes from the wallet cash for
     * makers and from showGem for other users.
     */
    @BindView(R.id.fragment_new_home_my_account_title_tv)
    public TextView accountTitleTv;
    @BindView(R.id.fragment_new_home_my_account_sub_value_tv)
    public TextView accountValueTv;
    @BindView(R.id.fragment_new_home_my_account_sub_title_tv)
    public TextView accountTitleSubTv;
    @BindView(R.id.fragment_new_home_my_account_btn)
    public TextView operateBtn;

    /**
     * updateSignInButton swaps this icon according to whether SignInSp says the user has already
     * signed in today.
     */
    @BindView(R.id.setting_fm_mine_tab3_signin_layout)
    public ImageView signInBtn;
    @BindView(R.id.tv_dynamic_count)
    public TextView dynamicsCountNumberTextView;

    /**
     * setUpViews gives this list a horizontal LinearLayoutManager. showLifePhotos sets a new
     * adapter each time the photos are loaded.
     */
    @BindView(R.id.fm_person_information_life_photo_recycler_view)
    public RecyclerView lifePhotoRecyclerView;
    @BindView(R.id.activity_auth_phone_content_text_view)
    public TextView authPhoneContentTextView;
    @BindView(R.id.activity_auth_user_status_red_image_view2)
    public ImageView friendshipStatusRedImageView;
    @BindView(R.id.activity_auth_user_status_red_image_view1)
    public ImageView basicInfoStatusRedImageView;
    @BindView(R.id.activity_auth_user_status_text_view2)
    public TextView friendshipStatusTextView;
    @BindView(R.id.activity_auth_user_status_text_view1)
    public TextView basicInfoStatusTextView;
    @BindView(R.id.setting_fm_mine_tab3_score_layout)
    public LinearLayout settingScoreLayout;
    @BindView(R.id.setting_fm_mine_tab3_sex_matchmaker_income_details_layout)
    public LinearLayout settingMatchmakerIncomeDetailsLayout;
    @BindView(R.id.setting_fm_mine_tab3_sex_matchmaker_student_income_details_layout)
    public LinearLayout settingMatchmakerStudentIncomeDetailsLayout;
    @BindView(R.id.setting_fm_mine_tab3_match_maker_team_profit_layout)
    public LinearLayout settingMatchMakerTeamProfitLayout;
    @BindView(R.id.setting_fm_mine_tab3_sex_female_guests_income_details_layout)
    public LinearLayout settingFemaleGuestsIncomeDetails;
    /**
     * showActivityBanner shows this container only when the stored AdSelfEntity exists and asks to
     * be shown.
     */
    @BindView(R.id.quickly_receive_layout)
    public RelativeLayout quicklyReceiveLayout;
    @BindView(R.id.fragment_mine_banner)
    public CustomImageView mineBannerView;

    //推广
    @BindView(R.id.setting_fm_mine_tab3_invite_layout)
    public TextView settingInviteTv;

    /**
     * This icon shows the avatar-set image when one exists, and in that case the VIP crown is
     * suppressed.
     */
    @BindView(R.id.iv_qualified_icon)
    public CustomImageView mQualifiedIcon;

    @BindView(R.id.wallet_content_layout)
    public RelativeLayout walletContentLayout;

    /**
     * updateAd refreshes this view on page load and on every SelfConfigUpdateEvent.
     */
    @BindView(R.id.ad_anim_imageview)
    public AdAnimImageView adAnimImageView;

    /**
     * Created and attached in setUpViews and detached in onDestroy. Each use checks for null, so
     * calls made before setup are silently skipped.
     */
    public MinePresenter presenter;
    /**
     * This is the list shown by the life-photo strip. When it has fewer than six photos, it holds
     * an extra add-slot entry at index 0.
     */
    public List<UserAlbumEntity> lifePhotos;
    /**
     * Replaced on every showLifePhotos call. deleteLifePhoto only notifies it after editing
     * lifePhotos in place.
     */
    public PhotoItemAdapter lifePhotoAdapter;
    /**
     * This flag is true from showPublishUserInfoDialog's show until onPublishDialogDismiss handles the dismiss.
     */
    public boolean publishDialogShowing;
    /**
     * This is the edge length in pixels of each life-photo cell, computed once in onViewCreated.
     */
    public int lifePhotoItemSize;
    /**
     * This is the scroll distance in pixels at which the header is fully collapsed (ratio 1 in
     * onPageScroll).
     */
    public int scrollThreshold;
    public int horizontalPadding;
    public int contentWidth;
    public int avatarSize;
    public int avatarCenterX;
    public int avatarOffsetY;
    /**
     * Set true only by the life-photo choice dialog and false by the avatar choice dialog.
     * onPhotoSelected reads it to route the picked file and resets it after a life-photo pick.
     */
    public boolean pickingLifePhoto;
    /**
     * It starts true so that no upload prompt appears before the first full profile arrives.
     * showWholeUserInfo then recomputes it.
     */
    public boolean avatarLoaded = true;
    /**
     * Both completion flags start true so that updateTabRedPoint shows no badge for them before
     * real data or events arrive.
     */
    public boolean basicInfoFinished = true;
    public boolean proposalInfoFinished = true;
    /**
     * It is true only between startRefresh and stopRefreshing. While it is set, loadPageData skips
     * binding the cached user.
     */
    public boolean refreshing;
    /**
     * This flag guards against adding the toolbar's left title again on every scroll event past
     * the threshold.
     */
    public boolean toolbarLeftMenuShown;

    /**
     * This is copied from the bound user in bindUserInfo and handed to the presenter through
     * getCoupleUid.
     */
    public int coupleUid;
    /**
     * This count is seeded by bindUserInfo and then adjusted locally by the publish and delete events.
     */
    public long contentNum;

    /**
     * 待提醒的资料状态
     * 1：基本资料
     * 2：征友条件
     */
    public int pendingTipType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_mine;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The screen width, minus a margin, is split into six equal cells. For example, a width of
        // 1080 and a margin of 60 give (1080 - 60) / 6 = 170 px.
        lifePhotoItemSize = (ScreenUtils.getScreenWidth() - ResUtils.getResources().getDimensionPixelSize(R.dimen.mine_life_photo_margin))
                / 6;
        // onPageScroll divides the scroll offset by this value. A threshold of 300 makes the
        // header fully collapsed at a scrollY of 300.
        scrollThreshold = ResUtils.getResources().getDimensionPixelSize(R.dimen.mine_scroll_threshold);
        horizontalPadding = ResUtils.getResources().getDimensionPixelSize(R.dimen.mine_horizontal_padding);
        // This is the usable width between the left and right page padding. adjustHeader measures each info
        // row against it.
        contentWidth = ScreenUtils.getScreenWidth() - horizontalPadding * 2;
        avatarSize = ResUtils.getResources().getDimensionPixelSize(R.dimen.mine_avatar_size);
        // This is the left edge of the centred avatar inside the content area, and also how far adjustHeader
        // slides the avatar left when fully collapsed. For example, contentWidth 1020 and
        // avatarSize 200 give 410.
        avatarCenterX = contentWidth / 2 - avatarSize / 2;
        // This is how far down the avatar moves at full collapse. adjustHeader scales it by the
        // scroll ratio.
        avatarOffsetY = ResUtils.getResources().getDimensionPixelSize(R.dimen.mine_avatar_offset_y);
        // setUpViews must run before loadPageData. It creates the presenter and binds the toolbar, lists and
        // listeners that loadPageData relies on. If the order were reversed, the presenter-backed loads in
        // loadPageData would be skipped because of the null checks.
        setUpViews();

        // 调整UI
        loadPageData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached so that late results no longer reach this view after
        // destruction.
        if (null != presenter) {
            presenter.detach();
        }
    }

    @Override
    public void onError() {
        // On a failed load, only the pull-to-refresh spinner is reset; the views keep whatever was
        // bound before.
        stopRefreshing();
    }

    @Override
    public int getLayoutResId() {
        // Both layout getters report the same fragment_home_mine layout.
        return getLayoutId();
    }

    @Override
    public int getCoupleUid() {
        // This returns the couple uid from the most recent bindUserInfo call. It is 0 until a user
        // has been bound.
        return coupleUid;
    }

    @Override
    public void showUserInfo(UserInfoEntity userInfoEntity) {
        // Only the couple avatar is updated here. The placeholder set in showCertifiedCouple is
        // replaced once this result arrives.
        coupleAvatarImageView.loadAvatar(userInfoEntity);
    }

    @Override
    public void showWholeUserInfo(UserInfoWholeDataEntity userInfoData) {
        // The spinner is stopped before the null check, so an empty response still ends a
        // pull-to-refresh.
        stopRefreshing();

        if (userInfoData == null) {
            return;
        }
        // This is reset on every load. It turns true only when a reviewed or stored avatar URL is
        // non-empty; otherwise the upload-photo prompt (showUploadPhotoTipsDialog) is shown.
        avatarLoaded = false;

        // 个人设置
        proposalInfoFinished = userInfoData.isProposalInfoFinish();
        basicInfoFinished = userInfoData.isBasicInfoFinish();
        showInfoStatus(basicInfoFinished, proposalInfoFinished);

        // 用户资料
        UserInfoEntity info = userInfoData.getUserInfo();
        int gender;
        if (null != info) {
            // The fresh user is stored first, so later reads from UserInfoSp, such as the stored
            // avatar below and isMaker, see the new values.
            UserInfoSp.getInstance().saveUserInfo(info);
            bindUserInfo(info);
            gender = info.getGender();
        } else {
            // When the response has no user, gender falls back to 1. bindUserInfo maps the same
            // value to the mine_label_man drawable.
            gender = 1;
        }

        // 审核中的头像
        UserReviewInfoEntity userReviewInfoEntity = userInfoData.getReviewInfo();
        if (null != userReviewInfoEntity) {
            // An avatar under review takes priority over the stored one. A non-empty review URL
            // also counts as having an avatar.
            if (!TextUtils.isEmpty(userReviewInfoEntity.getAvatar())) {
                mAvatarView.loadAvatar(gender, userReviewInfoEntity.getAvatar());
                avatarLoaded = true;
            } else {
                mAvatarView.loadAvatar(gender, UserInfoSp.getInstance().getAvatar());
            }

            // 展示审核中遮罩
            showReviewMask(!TextUtils.isEmpty(userReviewInfoEntity.getAvatar()));
        } else {
            mAvatarView.loadAvatar(gender, UserInfoSp.getInstance().getAvatar());
        }
        // If no review avatar was found, the stored avatar decides. For example, an empty review
        // URL with a stored URL present still leaves avatarLoaded true and no prompt is shown.
        if (!avatarLoaded) {
            avatarLoaded = !TextUtils.isEmpty(UserInfoSp.getInstance().getAvatar());
        }
        if (!avatarLoaded) {
            showUploadPhotoTipsDialog();
        }
        // 通知红点
        updateTabRedPoint();
    }

    @Override
    public void showSelfTips(SelfTipsDataEntity entity) {
        // A null entity shows nothing. Otherwise a new dialog is built each call from the title,
        // body and optional buttons.
        if (null == entity) {
            return;
        }
        String title = entity.getTitle();
        String content = entity.getBody();

        SelfTipsDataTextEntity success = entity.getSuccess();
        SelfTipsDataTextEntity cancel = entity.getCancel();

        SelfTipsDialog tipsDialog = new SelfTipsDialog(getHostContext());
        tipsDialog.setTitle(title);
        tipsDialog.setContent(content);
        // Each button opens its own link through AppLinkHelper. A missing success or cancel part
        // leaves that button without text or action.
        if (null != success) {
            tipsDialog.setOk(success.getText(), new ClickCallback() {
                @Override
                public void onSingleClick(View v) {
                    AppLinkHelper.open(HomeMineFragment.this.getHostContext(), success.getUrl());
                }
            });
        }
        if (null != cancel) {
            tipsDialog.setCancel(cancel.getText(), new ClickCallback() {
                @Override
                public void onSingleClick(View v) {
                    AppLinkHelper.open(HomeMineFragment.this.getHostContext(), cancel.getUrl());
                }
            });
        }
        // This tells the dialog which of the two buttons to show, based on whether each part was
        // present.
        tipsDialog.setShow(success != null, cancel != null);
        tipsDialog.show();
    }

    // 签到
    public final void signIn() {
        // After today's sign-in, a tap opens the sign-in dialog instead of sending another
        // request. The request result comes back through showSignInResult.
        if (SignInSp.getInstance().isTodaySignIn()) {
            showSignInDialog();
        } else {
            if (null != presenter) {
                presenter.requestSignIn();
            }
        }
    }

    // 获取生活照
    public final void fetchLifePhotos() {
        // This bypasses the presenter and calls UserApi directly. Only a success with a non-null
        // body updates the strip.
        UserApi.fetchUserAlbum(new ApiCallback<UserAlbumDataEntity>() {
            @Override
            public void onSuccess(int code, String msg, UserAlbumDataEntity userAlbumDataEntity) {
                if (null != userAlbumDataEntity) {
                    List<UserAlbumEntity> list = userAlbumDataEntity.getList();
                    // A null list is replaced by an empty, modifiable one, because showLifePhotos
                    // inserts the add slot into it. An account with no photos therefore shows only
                    // the add slot.
                    if (null == list) {
                        list = new ArrayList<>();
                    }
                    showLifePhotos(list);
                }
            }
        });
    }

    // 获取用户信息
    public final void fetchUserInfo() {
        if (null != presenter) {
            presenter.refresh();
        }
    }

    /**
     * This is called on first display and again for every refresh. It rebinds cached data, starts
     * the profile, photo and wallet loads, and resets the maker-dependent labels.
     */
    public void loadPageData() {
        // During a pull-to-refresh the cached bind is skipped, and the view waits for
        // showWholeUserInfo to bring fresh data.
        if (!refreshing) {
            bindUserInfo(UserInfoSp.getInstance().getUserInfo());
        }
        fetchUserInfo();
        fetchLifePhotos();
        updateAd();
        showAccountEntry();
        // Makers get their account value from the presenter's wallet load. Other users get the
        // stored gem count at once.
        if (isMaker()) {
            if (null != presenter) {
                presenter.loadWallet();
            }
            settingInviteTv.setText("邀请老铁     ");
        } else {
            showGem(LoginSp.getInstance().getGem());
            settingInviteTv.setText("邀好友拿奖励     ");
        }
        // The banner is driven only by stored self-config, so a refresh re-reads SelfConfigSp but
        // fetches nothing new for it.
        showActivityBanner();
    }

    public void setUpViews() {
        // A new presenter is created on each call. setUpViews is called only from onViewCreated,
        // so each view gets its own presenter.
        presenter = new MinePresenter();
        presenter.attach(this);
        LinearLayoutManager manager = new LinearLayoutManager(getHostContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        lifePhotoRecyclerView.setLayoutManager(manager);
        // getView() is non-null here because this runs from onViewCreated after the root view
        // exists.
        toolbar = (CustomToolbar) getView().findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setDrawBottomLine(false);
        // The right menu opens the user's own personal home page, using the uid from UserInfoSp.
        toolbar.addRightTextMenu(R.string.user_home_page, new ClickCallback() {
            @Override
            public void onSingleClick(View v) {
                PersonalHomePageActivity.Companion.start(HomeMineFragment.this.getContext(), UserInfoSp.getInstance().getUid());
            }
        });

        HomeMineFragment fragment = this;
        // The listeners are attached through lambdas that forward to private handlers on this
        // fragment.
        swipeRefreshLayout.setOnRefreshListener(() -> fragment.onPullRefresh());
        nestedScrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> fragment.onPageScroll(v, scrollX, scrollY, oldScrollX, oldScrollY));
        // 钱包事件
        walletContentLayout.setOnClickListener(v -> fragment.onWalletClick(v));
        // The sign-in icon and the guide scroll are set up once here. Later updates come from the
        // dialogs and the tab-switch event.
        updateSignInButton();
        guideScroll();
    }

    // 下拉刷新
    private void onPullRefresh() {
        // Pull-to-refresh and ModifyUserAvatarPhotoEvent both go through startRefresh.
        startRefresh();
    }

    public final void startRefresh() {
        // The flag is set before loadPageData so that the cached bind is skipped and
        // stopRefreshing will later clear the spinner.
        refreshing = true;
        loadPageData();
    }

    private void onPageScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The ratio is the scroll offset over the threshold. For example, scrollY 270 with a
        // threshold of 300 gives 0.9, which is not above 0.9, so the title stays hidden; 280 gives
        // about 0.93 and shows it. Ratios above 1 are clamped in adjustHeader.
        float ratio = scrollY * 1.0f / scrollThreshold;
        adjustHeader(ratio);
        showToolbarTitle(ratio > 0.9f);
    }

    // 跳转钱包账户
    private void onWalletClick(View v) {
        // The whole wallet block opens the wallet screen, whatever the user's maker status.
        WalletActivity.Companion.launch(getHostContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldConfChangeEvent(GoldConfChangeEvent event) {
        // Only makers show cash here. Non-makers get their value from TaskAssetsChangeEvent
        // instead.
        if (!isMaker()) {
            return;
        }
        GoldConfEntity item = event.item;
        if (null == item) {
            return;
        }
        // The available voucher cash is shown formatted as money, replacing whatever showGem or
        // the wallet load put there.
        accountValueTv.setText(FormatUtils.formatMoney(item.getVoucherAvailableCash()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskAssetsChangeEvent(TaskAssetsChangeEvent event) {
        // This mirrors onGoldConfChangeEvent: only non-makers show the gem count from LoginSp.
        if (isMaker()) {
            return;
        }
        showGem(LoginSp.getInstance().getGem());
    }

    private void onLifePhotoClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Tapping the add slot opens the photo source choice. Tapping a photo opens the detail
        // screen.
        if (lifePhotos.get(position).isAddButton()) {
            showLifePhotoChoiceDialog();
        } else {
            // When index 0 is the add slot, the adapter position is lowered by one before it is
            // passed on. For example, tapping position 2 passes index 1.
            if (lifePhotos.get(0).isAddButton()) {
                position--;
            }
            Logger.e("index = " + position);
            // The detail screen receives a new ArrayList holding the same entries as lifePhotos,
            // including any add-slot entry.
            ArrayList<UserAlbumEntity> list = new ArrayList<>();
            if (null != lifePhotos) {
                list.addAll(lifePhotos);
            }
            LifePhotoDetailActivity.start(getContext(), list, position);
        }
    }

    private void onLifePhotoChoiceClick(View v, int itemId) {
        // Only the dialog opened from the life-photo add slot sets this flag. onAvatarChoiceClick clears it,
        // so files picked from there take the avatar path in onPhotoSelected.
        pickingLifePhoto = true;
        // Item 1 opens the camera and item 2 the album. Any other id still leaves pickingLifePhoto
        // set but starts no pick.
        switch (itemId) {
            case 1:
                // 拍照
                openCamera(false);
                break;
            case 2:
                openAlbum(false);
                break;
            default:
                break;
        }
    }

    private void onAvatarChoiceClick(View v, int itemId) {
        // Clearing the flag here sends the next picked file down the avatar branch of
        // onPhotoSelected.
        pickingLifePhoto = false;
        switch (itemId) {
            case 1:
                // 拍照
                openCamera(true);
                break;
            case 2:
                openAlbum(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Logger.trace("onHiddenChanged() - hidden = " + hidden);
        // Each time the tab becomes visible while no avatar is known, the upload prompt is shown
        // again and the presenter is told the page is visible.
        if (!hidden) {
            if (!avatarLoaded) {
                showUploadPhotoTipsDialog();
            }
            if (null != presenter) {
                presenter.onResumeVisible();
            }
        }
    }

    @Override
    public void showSignInResult(SignInResultDataEntity signInResultEntity) {
        // The sign-in icon is refreshed after the result dialog, so it reflects today's sign-in
        // state stored by SignInSp.
        DialogHelper.INSTANCE.showSignInResult(getHostActivity(), signInResultEntity);
        updateSignInButton();
    }

    // 滚动到底部后回到指定位置
    private void scrollForGuide() {
        // The page first jumps to the bottom and then to y = 200 px, so the final resting position
        // is 200 px from the top.
        nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
        nestedScrollView.scrollTo(0, 200);
    }

    private void onPublishDialogDismiss(DialogInterface dialog) {
        // Clearing the flag lets the next showPublishUserInfoDialog call show a new dialog.
        publishDialogShowing = false;
    }

    private void onSignInDialogDismiss(DialogInterface dialog) {
        // Closing the sign-in dialog refreshes the icon, in case a sign-in happened inside it.
        updateSignInButton();
    }

    private void onUploadPhotoTipsClick(UploadPhotoTipsDialog dialog, View view) {
        // The prompt closes before the avatar choice opens, so a pick from here takes the avatar
        // path.
        dialog.dismiss();
        showAvatarChoiceDialog();
    }

    @Subscribe
    public void onSwitchHomeTabEvent(SwitchHomeTabEvent event) {
        // The guide scroll runs only when the switch targets tab 1 and the page is showing its
        // content state.
        if (event.switchTo == 1 && getStateLayout().getViewState() == MultiStateView.VIEW_STATE_CONTENT) {
            guideScroll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthPhoneEvent(AuthPhoneEvent event) {
        // The phone comes from the event, while the auth flag is still read from UserInfoSp.
        showAuthState(event.getPhone());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCertifiedCoupleEvent(CertifiedCoupleEvent event) {
        // 刷新用户信息
        fetchUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthIdEvent(FaceVeirifySuccessEvent event) {
        // 刷新用户信息
        showAuthState(UserInfoSp.getInstance().getPhone(), UserInfoSp.getInstance().isAuth());
        // The auth row is updated at once from stored values, then a full profile reload follows.
        fetchUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteLifePhotoEvent(DeleteLifePhotoEvent event) {
        // The event only carries an id; deleteLifePhoto edits the local list without refetching.
        deleteLifePhoto(event.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveCoupleEvent(RemoveCoupleEvent event) {
        // Only the row is hidden. coupleUid keeps its old value until the next bindUserInfo.
        showCertifiedCouple(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfConfigUpdateEvent(SelfConfigUpdateEvent event) {
        // A self-config change only refreshes the ad view. The activity banner is reread on the
        // next loadPageData.
        updateAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompleteBaseInfoEvent(CompleteBaseInfoEvent event) {
        // The field is updated before updateTabRedPoint, because updateTabRedPoint reads basicInfoFinished rather than the
        // stored value.
        showBasicInfoStatus(event.isCompleteInfo());
        UserInfoSp.getInstance().setBasicInfoFinish(event.isCompleteInfo());
        basicInfoFinished = event.isCompleteInfo();
        updateTabRedPoint();
        // The event decides whether to offer the publish dialog for basic info (type 1).
        if (event.isShowDialog()) {
            showPublishUserInfoDialog(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompleteFriendConditionEvent(CompleteFriendConditionEvent event) {
        // The field is updated before updateTabRedPoint, because updateTabRedPoint reads proposalInfoFinished.
        showFriendConditionStatus(event.isCompleteData());
        UserInfoSp.getInstance().setProposalInfoFinish(event.isCompleteData());
        proposalInfoFinished = event.isCompleteData();
        updateTabRedPoint();
        if (event.isTipCircle()) {
            showPublishUserInfoDialog(2);
        }
    }

    /**
     * 更新用户基础资料后，刷新用户信息资料也触发显示提醒弹框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyUserInfoEvent(ModifyUserInfoEvent event) {
        showNicknameAndTags(UserInfoSp.getInstance().getUserInfo());
        updateNicknameRedPoint();
        updateTabRedPoint();
        // Like the other edit events, this offers the publish dialog with type 1.
        if (event.isTipCircle) {
            showPublishUserInfoDialog(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyUserSignatureEvent(ModifyUserSignatureEvent event) {
        // A signature change does not rebind any view here; it only offers the publish dialog.
        if (event.isTipCircle()) {
            showPublishUserInfoDialog(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyUserAvatarPhotoEvent(ModifyUserAvatarPhotoEvent event) {
        // An avatar change triggers a full pull-to-refresh style reload, spinner state included.
        startRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishCircleContentEvent(PublishCircleContentEvent event) {
        // The stored count is updated along with the field, so a later bindUserInfo from the cache shows the
        // same number.
        contentNum++;
        UserInfoSp.getInstance().setContentNum(contentNum);
        showDynamicsCount(contentNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCircleContentEvent(DeleteCircleContentEvent event) {
        // The count is kept at zero or above. For example, a delete event at 0 leaves 0 instead of
        // −1.
        contentNum--;
        if (contentNum < 0) {
            contentNum = 0;
        }
        UserInfoSp.getInstance().setContentNum(contentNum);
        showDynamicsCount(contentNum);
    }

    @OnClick({R.id.setting_fm_mine_setting, R.id.setting_backpack_details, R.id.setting_fm_mine_tab3_sex_female_guests_income_details_layout, R.id.setting_fm_mine_tab3_sex_matchmaker_income_details_layout, R.id.setting_fm_mine_tab3_sex_matchmaker_student_income_details_layout, R.id.setting_fm_mine_tab3_match_maker_team_profit_layout, R.id.setting_fm_mine_tab3_rank_layout, R.id.setting_vip,
            R.id.setting_perfect_basic_info, R.id.fhm_friend_condition, R.id.certified_couples_layout, R.id.fhm_phone_auth, R.id.me_camera_btn, R.id.setting_fm_mine_tab3_sex_matchmaker_layout, R.id.setting_invitation, R.id.setting_fm_mine_tab3_service_center_layout, R.id.setting_level,
            R.id.dynamics_layout, R.id.layout_user_nickname_change, R.id.setting_fm_mine_tab3_signin_layout, R.id.setting_fm_mine_tab3_score_layout})
    public void onViewClicked(View view) {
        // Each case opens a screen or a link. Most targets use ids and URLs read from the stored
        // config and user data at click time.
        switch (view.getId()) {
            case R.id.certified_couples_layout:
                CertifiedCouplesActivity.Companion.start(getHostContext(), true);
                break;
            case R.id.dynamics_layout:
                PersonalHomePageActivity.Companion.startWithDynamics(getHostContext(), UserInfoSp.getInstance().getUid());
                break;
            case R.id.fhm_friend_condition:
                FriendConditionActivity.Companion.start(getHostContext());
                break;
            case R.id.fhm_phone_auth:
                MyIdentificationActivity.Companion.start(getHostContext());
                break;
            case R.id.me_camera_btn:
                showAvatarChoiceDialog();
                break;
            case R.id.setting_backpack_details:
                MyBackpackActivity.Companion.start(getHostContext());
                break;
            case R.id.setting_fm_mine_tab3_service_center_layout:
                // The service centre opens a letter session with the helper uid taken from the
                // system config.
                LetterSessionActivity.start(getHostContext(), SystemConfigSp.getInstance().getHelperSessionUid());
                break;
            case R.id.setting_fm_mine_tab3_sex_female_guests_income_details_layout:
                AppLinkHelper.open(getHostContext(), SelfConfigSp.getInstance().getWomanProfitUrl());
                break;
            case R.id.setting_fm_mine_tab3_rank_layout:
                GuardContributeListActivity.start(getHostContext(), UserInfoSp.getInstance().getUid());
                break;
            case R.id.setting_fm_mine_tab3_sex_matchmaker_layout:
                // The maker application and level pages open in the in-app browser with URLs from
                // SystemConfigSp.
                BrowserActivity.start(getHostContext(), SystemConfigSp.getInstance().getApplyMakerUrl());
                break;
            case R.id.setting_invitation:
                InviteUserShareTermActivity2.Companion.start(getHostContext());
                break;
            case R.id.setting_level:
                BrowserActivity.start(getHostContext(), SystemConfigSp.getInstance().getMyLevelUrl());
                break;
            case R.id.setting_fm_mine_tab3_sex_matchmaker_income_details_layout:
                MatchmakerIncomeDetailsActivity.Companion.start(getHostContext());
                break;
            case R.id.setting_fm_mine_tab3_sex_matchmaker_student_income_details_layout:
                // The student income row only shows a toast, and bindUserInfo keeps this row
                // hidden.
                ToastUtils.show("徒弟开播收益明细");
                break;
            case R.id.setting_fm_mine_tab3_match_maker_team_profit_layout:
                BrowserActivity.start(getHostContext(), SelfConfigSp.getInstance().getMyTeamUrl());
                break;
            case R.id.setting_perfect_basic_info:
                PerfectBasicInfoActivity.Launcher.start(getHostContext());
                break;
            case R.id.setting_fm_mine_tab3_score_layout:
                // The score screen is started with a plain explicit Intent on the host context.
                getHostContext().startActivity(new Intent(getHostContext(), MakerScoreActivity.class));
                break;
            case R.id.setting_fm_mine_setting:
                SettingActivity.start(getHostContext());
                break;
            case R.id.setting_vip:
                MemberServicesActivity.start(getHostContext());
                break;
            case R.id.setting_fm_mine_tab3_signin_layout:
                // Sign-in goes through signIn, which decides between a request and the dialog.
                signIn();
                break;
            case R.id.layout_user_nickname_change:
                // 编辑昵称后隐藏红点
                UserCommonSp.getInstance().setNickNameChange(true);
                PerfectBasicInfoActivity.Launcher.start(getHostContext());
                // setNickNameChange(true) runs before this line, so both the red point here and
                // the tab red point in updateTabRedPoint read the updated flag.
                updateNicknameRedPoint();
                updateTabRedPoint();
                break;
            default:
                break;
        }
    }

    /**
     * 选取相片
     */
    @Override
    public void onPhotoSelected(String filePath) {
        Logger.e("path = " + filePath);
        // An empty path or a path whose file no longer exists is ignored, with no message and no
        // change to the flag.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        // When true, the chosen file goes to the life-photo upload (uploadLifePhoto) and the flag is reset.
        // When false, it becomes a pending avatar: shown locally, uploaded through uploadAvatar, and covered
        // by the review mask.
        if (pickingLifePhoto) {
            pickingLifePhoto = false;
            uploadLifePhoto(filePath);
        } else {
            // The local file is shown at once as a circular avatar while the upload and review
            // run.
            mAvatarView.loadCircle(filePath);
            // 上传审核图片
            uploadAvatar(filePath);
            // 展示审核中遮罩
            showReviewMask(true);

            // Marking the avatar as present stops the upload prompt until the next
            // showWholeUserInfo recomputes the flag.
            avatarLoaded = true;
        }
    }

    /**
     * 根据滚动比例调整头部布局
     */
    public final void adjustHeader(float percent) {
        // Only values above 1 are clamped. The scroll ratio from onPageScroll is zero or more, so
        // the range used is 0 to 1.
        if (percent > 1.0f) {
            percent = 1.0f;
        }
        // The nickname size falls linearly from 24 sp at 0 to 18 sp at 1. For example, percent 0.5
        // gives 0.875 × 24 = 21 sp.
        float fontRatio = 1.0f - 0.25f * percent;
        userNicknameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontRatio * 24.0f);

        int avatarActualWidth = avatarCenterX;
        int avatarActualHeight = avatarOffsetY;

        // The avatar moves left by up to avatarCenterX and down by up to avatarOffsetY. At 1 its
        // left edge meets the content area's left edge.
        avatarAllLayout.setTranslationX(-percent * avatarActualWidth);
        avatarAllLayout.setTranslationY(avatarActualHeight * percent);

        // 整体偏移
        int left = (int) ((avatarActualWidth + ResUtils.getResources().getDimensionPixelSize(R.dimen.mine_avatar_gap)) * percent);

        // Each row is centred in contentWidth, so lp is its current left gap. The margin is how
        // far the row must move to clear the avatar plus the gap. For example, contentWidth 1020
        // and row width 400 give lp 310; with avatarCenterX 410 and gap 30 at percent 1, left is
        // 440 and the margin is 130.
        int contentWidth1 = userInfoLayout.getWidth();
        int lp1 = (contentWidth - contentWidth1) / 2;
        LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) userInfoLayout.getLayoutParams();
        // While the avatar's extent is still inside the row's centred gap, the margin stays 0. For
        // example, at percent 0.5, left is 220, which is below 310, so the row does not move.
        if (left < lp1) {
            p1.leftMargin = 0;
        } else {
            p1.leftMargin = left - lp1;
        }
        userInfoLayout.setLayoutParams(p1);

        int contentWidth2 = locationAgeHeightGenderLayout.getWidth();
        int lp2 = (contentWidth - contentWidth2) / 2;
        LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams) locationAgeHeightGenderLayout.getLayoutParams();
        if (left < lp2) {
            p2.leftMargin = 0;
        } else {
            p2.leftMargin = left - lp2;
        }
        locationAgeHeightGenderLayout.setLayoutParams(p2);

        int contentWidth3 = userIdTextView.getWidth();
        int lp3 = (contentWidth - contentWidth3) / 2;
        LinearLayout.LayoutParams p3 = (LinearLayout.LayoutParams) userIdTextView.getLayoutParams();
        if (left < lp3) {
            p3.leftMargin = 0;
        } else {
            p3.leftMargin = left - lp3;
        }
        userIdTextView.setLayoutParams(p3);
    }

    public void showToolbarTitle(boolean show) {
        // This runs before setUpViews has found the toolbar, so a null toolbar is ignored.
        if (null == toolbar) {
            return;
        }
        if (show) {
            // The left title is added only on the first call past the threshold, not on every
            // scroll event.
            if (!toolbarLeftMenuShown) {
                toolbarLeftMenuShown = true;
                toolbar.addLeftTextMenu(ResUtils.getString(R.string.mine_title),
                        24.0f,
                        true,
                        null);
            }
        } else {
            // Hiding clears the flag and removes every left menu item on each call below the
            // threshold.
            toolbarLeftMenuShown = false;
            toolbar.removeAllLeftMenuItem();
        }
    }

    public final void updateNicknameRedPoint() {
        // The dot shows until the nickname editor has been opened once, as recorded in
        // UserCommonSp.
        if (isNickNameChanged()) {
            userNicknameChangeRedPointImageView.setVisibility(View.GONE);
        } else {
            userNicknameChangeRedPointImageView.setVisibility(View.VISIBLE);
        }
    }

    public final void showNicknameAndTags(UserInfoEntity user) {
        // Only the nickname, auth row and tag line are updated. Unlike bindUserInfo, user must not
        // be null here.
        userNicknameTextView.setText(user.getNickName());
        showAuthState(UserInfoSp.getInstance().getPhone());
        // An empty formatted tag text hides the row instead of leaving an empty label.
        String attributedString = UserInfoTextFormatter.formatDefaultPosAgeHeight(user);
        locationAgeHeightTextView.setText(attributedString);
        if (TextUtils.isEmpty(attributedString)) {
            locationAgeHeightTextView.setVisibility(View.GONE);
        } else {
            locationAgeHeightTextView.setVisibility(View.VISIBLE);
        }
    }

    public final void showAuthState(String phone, boolean auth) {
        // The row shows complete only when a phone number is present and the auth flag is true.
        // Either one missing shows the unverified text.
        if (!TextUtils.isEmpty(phone) && auth) {
            authPhoneContentTextView.setTextColor(ResUtils.getColor(R.color.mine_status_done));
            authPhoneContentTextView.setText(ResUtils.getString(R.string.mine_status_complete));
        } else {
            authPhoneContentTextView.setTextColor(ResUtils.getColor(R.color.mine_status_todo));
            authPhoneContentTextView.setText(R.string.mine_phone_unverified);
        }
    }

    public final void showAuthState(String phone) {
        // This overload fills in the auth flag from UserInfoSp.
        showAuthState(phone, UserInfoSp.getInstance().isAuth());
    }

    public final void stopRefreshing() {
        // The spinner is only touched when a refresh was started through startRefresh. Ordinary loads leave
        // it alone.
        if (refreshing) {
            // Clearing the flag also lets the next loadPageData bind the cached user again.
            refreshing = false;
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public final void updateSignInButton() {
        // The icon state comes only from SignInSp, so it is correct after any sign-in path that
        // updates that store.
        if (SignInSp.getInstance().isTodaySignIn()) {
            signInBtn.setImageResource(R.drawable.icon_sign_in_done_btn);
        } else {
            signInBtn.setImageResource(R.drawable.icon_sign_in_btn);
        }
    }

    public final void bindUserInfo(UserInfoEntity user) {
        // A null argument falls back to the stored user. loadPageData passes the cached user on first
        // display.
        if (null == user) {
            user = UserInfoSp.getInstance().getUserInfo();
        }

        // The couple uid is saved before the couple row is shown, because showCertifiedCouple asks
        // the presenter to load the couple.
        coupleUid = user.getuIdCouple();

        // 设置用户等级
        matchmakerGradeLayout.setUserInfoData(user);

        // 昵称
        userNicknameTextView.setText(user.getNickName());
        userIdTextView.setText("ID：" + user.getIdNum());
        // The couple row and its presenter load follow the user's has-couple flag on every bind.
        showCertifiedCouple(user.isHasCouple());
        // 手机号
        showAuthState(UserInfoSp.getInstance().getPhone());
        // 个人标签
        String attributedString = UserInfoTextFormatter.formatDefaultPosAgeHeight(user);
        locationAgeHeightTextView.setText(attributedString);
        if (TextUtils.isEmpty(attributedString)) {
            locationAgeHeightTextView.setVisibility(View.GONE);
        } else {
            locationAgeHeightTextView.setVisibility(View.VISIBLE);
        }

        // 收益明细 - 仅媒婆展示
        if (user.getIsMaker() != 0) {
            // These maker, team and female-guest rows are only ever switched on here. No branch
            // hides them again for the life of the view.
            settingMatchmakerIncomeDetailsLayout.setVisibility(View.VISIBLE);
        }
        // 徒弟收益明细
        settingMatchmakerStudentIncomeDetailsLayout.setVisibility(View.GONE);
        // 我的团队收益 - 仅仅有链接展示
        if (!TextUtils.isEmpty(SelfConfigSp.getInstance().getMyTeamUrl())) {
            // The team and female-guest rows depend on URLs in SelfConfigSp, not on the bound
            // user.
            settingMatchMakerTeamProfitLayout.setVisibility(View.VISIBLE);
        }
        // 女嘉宾收益 - 仅仅有链接展示
        if (!TextUtils.isEmpty(SelfConfigSp.getInstance().getWomanProfitUrl())) {
            settingFemaleGuestsIncomeDetails.setVisibility(View.VISIBLE);
        }

        // Gender 1 picks the man label; any other value picks the woman label.
        userGenderImageView.setImageResource(user.getGender() == 1 ? R.drawable.mine_label_man : R.drawable.mine_label_woman);

        // 昵称修改红点
        updateNicknameRedPoint();

        // 内容数
        contentNum = user.getContentNum();
        // This seeds the local count that the publish and delete events later adjust.
        showDynamicsCount(contentNum);

        // The qualified icon is hidden first, so a user without an avatar-set image never keeps an
        // old one.
        mQualifiedIcon.setVisibility(View.GONE);

        UserAvatarSet avatarSet = user.getAvatarSet();
        // An avatar-set image replaces the VIP crown. The VIP label background below still follows
        // isVip.
        if (null != avatarSet && !TextUtils.isEmpty(avatarSet.getImgUrl())) {
            mQualifiedIcon.setVisibility(View.VISIBLE);
            Logger.log("avatar set url: " + avatarSet.getImgUrl());

            mQualifiedIcon.loadTransparent(avatarSet.getImgUrl());

            // 展示皇冠
            showVipCrown(false);

        } else {
            // 展示皇冠
            showVipCrown(user.getIsVip() == 1);
        }

        // VIP标签背景
        showVipLabelBackground(user.getIsVip() == 1);

        // 媒婆展示评分入口
        if (isMaker()) {
            settingScoreLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This treats a user as a maker only when getIsMaker is positive. The income-details check in
     * bindUserInfo uses a non-zero test instead.
     */
    public final boolean isMaker() {
        return UserInfoSp.getInstance().getIsMaker() > 0;
    }

    public final void showLifePhotos(List<UserAlbumEntity> entities) {
        lifePhotos = entities;
        // Fewer than six entries get an add slot at index 0. For example, three photos become four
        // items; six or more get no slot.
        if (null == lifePhotos || lifePhotos.size() < 6) {
            UserAlbumEntity entity = new UserAlbumEntity();
            entity.setAddButton(true);
            lifePhotos.add(0, entity);
        }
        // A new adapter is built each time instead of updating the old one, so the click listener
        // must be set again below.
        lifePhotoAdapter = new PhotoItemAdapter(getHostContext(), lifePhotos, lifePhotoItemSize);
        lifePhotoRecyclerView.setAdapter(lifePhotoAdapter);

        // Clicks are routed to onLifePhotoClick with the adapter position, which counts the add
        // slot.
        lifePhotoAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onLifePhotoClick(baseQuickAdapter, view, position));
    }

    // 活动banner
    public final void showActivityBanner() {
        AdSelfEntity item = SelfConfigSp.getInstance().getAdSelfEntity();
        // A missing or hidden banner config hides the container and skips sizing and listeners.
        if (item == null) {
            quicklyReceiveLayout.setVisibility(View.GONE);
            return;
        }
        if (!item.isNeedShow()) {
            quicklyReceiveLayout.setVisibility(View.GONE);
            return;
        }

        // The banner spans the screen minus a margin on each side. Its height is a fixed fraction
        // of that width; for example, a width of 1000 gives a height of 180.
        int bannerWidth = ScreenUtils.getScreenWidth() - ResUtils.getResources().getDimensionPixelSize(R.dimen.mine_banner_margin) * 2;
        RelativeLayout.LayoutParams bannerLp = (RelativeLayout.LayoutParams) mineBannerView.getLayoutParams();
        bannerLp.width = bannerWidth;
        bannerLp.height = (int) (bannerWidth * 0.18075801f);
        mineBannerView.setLayoutParams(bannerLp);
        String image = item.getImage();
        // The same placeholder colour is used for loading and for errors.
        mineBannerView.loadImage(image, R.color.gift_image_placeholder, R.color.gift_image_placeholder, 0);

        quicklyReceiveLayout.setVisibility(View.VISIBLE);
        quicklyReceiveLayout.setOnClickListener(new ClickCallback() {
            @Override
            public void onSingleClick(View v) {
                // The link is read from the entry captured when the banner was bound, not reread
                // at click time.
                AppLinkHelper.open(HomeMineFragment.this.getHostContext(), item.getUrl());
            }
        });
    }

    public final void showVipCrown(boolean vip) {
        // The border padding is applied only for VIP and reset to 0 otherwise.
        int paddingSize = ResUtils.getResources().getDimensionPixelSize(R.dimen.mine_banner_padding);
        if (vip) {
            avatarBorderLayout.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
            starAView.setVisibility(View.VISIBLE);
            starBView.setVisibility(View.VISIBLE);
            vipCrownView.setVisibility(View.VISIBLE);
        } else {
            avatarBorderLayout.setPadding(0, 0, 0, 0);
            starAView.setVisibility(View.GONE);
            starBView.setVisibility(View.GONE);
            vipCrownView.setVisibility(View.GONE);
        }
    }

    public final void showInfoStatus(boolean basicFinish, boolean proposedFinish) {
        // Both rows are set together from one full profile response.
        showBasicInfoStatus(basicFinish);
        showFriendConditionStatus(proposedFinish);
    }

    public final void showBasicInfoStatus(boolean basicFinish) {
        if (basicFinish) {
            basicInfoStatusTextView.setText(R.string.mine_status_complete);
            basicInfoStatusTextView.setTextColor(ResUtils.getColor(R.color.mine_status_done));
            basicInfoStatusRedImageView.setVisibility(View.GONE);
        } else {
            basicInfoStatusTextView.setText(R.string.mine_status_incomplete);
            basicInfoStatusTextView.setTextColor(ResUtils.getColor(R.color.mine_status_todo));
            basicInfoStatusRedImageView.setVisibility(View.VISIBLE);
        }
    }

    public final void showFriendConditionStatus(boolean proposedFinish) {
        if (proposedFinish) {
            friendshipStatusTextView.setText(R.string.mine_status_complete);
            friendshipStatusTextView.setTextColor(ResUtils.getColor(R.color.mine_status_done));
            friendshipStatusRedImageView.setVisibility(View.GONE);
        } else {
            friendshipStatusTextView.setText(R.string.mine_status_incomplete);
            friendshipStatusTextView.setTextColor(ResUtils.getColor(R.color.mine_status_todo));
            friendshipStatusRedImageView.setVisibility(View.VISIBLE);
        }
    }

    public final void showReviewMask(boolean show) {
        // The mask and its title always change visibility together.
        if (show) {
            waitMaskImageView.setVisibility(View.VISIBLE);
            waitTitleTextView.setVisibility(View.VISIBLE);
        } else {
            waitMaskImageView.setVisibility(View.GONE);
            waitTitleTextView.setVisibility(View.GONE);
        }
    }

    public final void showLifePhotoChoiceDialog() {
        // This dialog has the life-photo title. Its items go to onLifePhotoChoiceClick.
        ChoicePhotoDialog choicePhotoDialog = new ChoicePhotoDialog(getHostContext(), ResUtils.getString(R.string.photo_for_life));
        choicePhotoDialog.setOnItemClickListener((v, position) -> onLifePhotoChoiceClick(v, position));
        choicePhotoDialog.show();
    }

    public final void showAvatarChoiceDialog() {
        // The avatar dialog uses the default title. Its items go to onAvatarChoiceClick, which
        // clears pickingLifePhoto.
        ChoicePhotoDialog choicePhotoDialog = new ChoicePhotoDialog(getHostContext());
        choicePhotoDialog.setOnItemClickListener((v, position) -> onAvatarChoiceClick(v, position));
        choicePhotoDialog.show();
    }

    /**
     * 新手引导时滚动页面
     */
    public final void guideScroll() {
        // The guide runs only for the user marked for the new-user guide, and only until
        // NewGuideSp records the mine-tab guide as done.
        if (NewGuideSp.getInstance().getNeedGuideUId() != UserInfoSp.getInstance().getUid()) {
            return;
        }
        if (NewGuideSp.getInstance().isHomeGuideMine()) {
            return;
        }
        // Posting to the scroll view delays the scroll until after the current layout pass.
        nestedScrollView.post(() -> scrollForGuide());
    }

    public final void showPublishUserInfoDialog(int type) {
        // The type is recorded even when a dialog is already open, so it always holds the last
        // requested type.
        pendingTipType = type;
        Logger.log(String.format("更改%s", type == 2 ? "征友条件" : "基本资料"));
        // Only one publish dialog is shown at a time. onPublishDialogDismiss clears the flag when the dialog is
        // dismissed.
        if (publishDialogShowing) {
            Logger.log("发布资料对话框已经在展示");
            return;
        }
        publishDialogShowing = true;

        // Type 2 is used for friend conditions and type 1 for basic info, matching the log text
        // above.
        PublishUserInfoDialog publishUserInfoDialog = new PublishUserInfoDialog(getHostActivity(), type);
        publishUserInfoDialog.setOnDismissListener(dialog -> onPublishDialogDismiss(dialog));
        publishUserInfoDialog.show();
    }

    public final void showSignInDialog() {
        // The sign-in dialog needs a non-null activity here, since requireActivity throws when the
        // fragment is detached.
        SignInDialog dialog = DialogHelper.INSTANCE.createSignInDialog(requireActivity());
        dialog.show();
        // The dismiss listener is set after show. Closing the dialog refreshes the sign-in icon.
        dialog.setOnDismissListener(dialog1 -> onSignInDialogDismiss(dialog1));
    }

    public final void showUploadPhotoTipsDialog() {
        // A new prompt is built on every call, so repeated calls can stack dialogs.
        UploadPhotoTipsDialog dialog = new UploadPhotoTipsDialog(getHostContext());
        dialog.setOnClickListener(view -> onUploadPhotoTipsClick(dialog, view));
        dialog.show();
    }

    /**
     * This is the avatar upload. A returned URL goes to updateAvatar, which closes the loading dialog. An
     * upload error closes it here.
     */
    public final void uploadAvatar(String filePath) {
        // The loading dialog opened here is closed by updateAvatar or by the error branch below.
        showLoading(ResUtils.getString(R.string.uploading), true);
        UploadHelper.upload(filePath)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show(ResUtils.getString(R.string.avatar_upload_failed));
                        // On upload failure, the local preview and review mask from
                        // onPhotoSelected stay in place.
                        HomeMineFragment.this.dismissLoading();
                    }

                    @Override
                    public void onNext(String url) {
                        // The uploaded URL goes to updateAvatar, which saves it on the profile.
                        HomeMineFragment.this.updateAvatar(url);
                    }
                });
    }

    /**
     * This is the life-photo upload. A returned URL goes to saveLifePhoto, which closes the loading dialog.
     * An upload error closes it here.
     */
    public final void uploadLifePhoto(String filePath) {
        // The loading dialog opened here is closed by saveLifePhoto or by the error branch below.
        showLoading(ResUtils.getString(R.string.uploading), true);

        UploadHelper.upload(filePath)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show(ResUtils.getString(R.string.life_photo_upload_failed));
                        HomeMineFragment.this.dismissLoading();
                    }

                    @Override
                    public void onNext(String url) {
                        HomeMineFragment.this.saveLifePhoto(url);
                    }
                });
    }

    /**
     * 保存生活照
     *
     * @param cropFilePath 路径
     */
    public final void saveLifePhoto(String cropFilePath) {
        // The argument is the uploaded URL from uploadLifePhoto. An empty value shows the
        // crop-failed toast.
        if (TextUtils.isEmpty(cropFilePath)) {
            ToastUtils.showRes(R.string.image_crop_failed);
            dismissLoading();
            return;
        }
        // The URL is registered as a new life photo. On success the whole strip is refetched
        // instead of being appended locally.
        UserApi.addLifePhoto(cropFilePath, new ResultCallback<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object result) {
                fetchLifePhotos();
                showToast(ResUtils.getString(R.string.life_photo_upload_success));
                dismissLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                // Only HttpRequestException messages are shown. Other failures just close the
                // loading dialog.
                if (e instanceof HttpRequestException) {
                    HttpRequestException exception = (HttpRequestException) e;
                    showToast(exception.getMessage());
                }
                dismissLoading();
            }
        });
    }

    /**
     * 修改用户头像
     */
    public final void updateAvatar(String url) {
        Logger.e("avatar = " + url);
        // An empty URL closes the loading dialog without a message.
        if (TextUtils.isEmpty(url)) {
            dismissLoading();
            return;
        }
        // The profile update passes only the new avatar URL, with -1 and null for the other
        // arguments.
        UserApi.updateUserInfo(url, -1, null, null, null, new ResultCallback<UserInfoEntity>() {
            @Override
            public void onSuccess(int code, String msg, UserInfoEntity userInfoSetEntity) {
                // A returned user is handed to UserInfoManager. The submitted toast and the dialog
                // close happen even when it is null.
                if (null != userInfoSetEntity) {
                    UserInfoManager.INSTANCE.updateUserInfo(userInfoSetEntity);
                }
                showToast(ResUtils.getString(R.string.avatar_submitted));
                dismissLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                if (e instanceof HttpRequestException) {
                    HttpRequestException exception = (HttpRequestException) e;
                    showToast(exception.getMessage());
                }
                dismissLoading();
            }
        });
    }

    /**
     * 删除生活照
     */
    public final void deleteLifePhoto(long id) {
        // The id must be non-negative, and the list and adapter must exist; otherwise nothing
        // changes.
        if (null == lifePhotos || lifePhotos.size() == 0) {
            return;
        }
        if (id < 0) {
            return;
        }
        if (null == lifePhotoAdapter) {
            return;
        }
        UserAlbumEntity entity = null;
        // The first entry with a matching uamId is removed. An unknown id leaves the list as it
        // is.
        for (UserAlbumEntity userAlbumEntity : lifePhotos) {
            if (userAlbumEntity.getUamId() == id) {
                entity = userAlbumEntity;
                break;
            }
        }
        if (null == entity) {
            return;
        }

        lifePhotos.remove(entity);
        // When one to five entries remain, an add slot is inserted only if index 0 is not one
        // already. For example, deleting one of six photos leaves five and adds the slot, while
        // deleting from slot plus five leaves slot plus four.
        if (lifePhotos.size() < 6 && lifePhotos.size() > 0) {
            // 头部没有添加按钮时补上
            entity = lifePhotos.get(0);
            if (null != entity && !entity.isAddButton()) {
                UserAlbumEntity entity1 = new UserAlbumEntity();
                entity1.setAddButton(true);
                lifePhotos.add(0, entity1);
            }
        } else {
            // When the list ends up empty, or with six or more entries, an add slot is inserted at
            // index 0 unconditionally.
            UserAlbumEntity entity1 = new UserAlbumEntity();
            entity1.setAddButton(true);
            lifePhotos.add(0, entity1);
        }

        if (null != lifePhotoAdapter) {
            lifePhotoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新"我的"Tab红点
     */
    public final void updateTabRedPoint() {
        // The badge shows if the nickname editor was never opened or either info section is
        // incomplete. For example, nickname changed, basic done and friend conditions missing
        // gives true.
        boolean hasRedPoint = !isNickNameChanged() ||
                (!basicInfoFinished || !proposalInfoFinished);
        //通知tab
        EventDispatcher.getInstance().post(new MineRedPointEvent(hasRedPoint));
    }

    /**
     * true 已点过修改昵称 false 未点过修改昵称
     */
    public final boolean isNickNameChanged() {
        // The stored flag is set only by the nickname-change click in onViewClicked.
        return UserCommonSp.getInstance().isNickNameChange();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 展示余额
     */
    public final void showGem(long gem) {
        // The gem count is shown as a plain number, unlike maker cash, which goes through
        // formatMoney.
        accountValueTv.setText(String.valueOf(gem));
    }

    /**
     * VIP标签背景
     */
    public final void showVipLabelBackground(boolean vip) {
        if (vip) {
            locationAgeHeightTextView.setBackgroundResource(R.drawable.xq_location_vip_bg);
        } else {
            locationAgeHeightTextView.setBackgroundResource(R.drawable.xq_location_common_bg);
        }
    }

    /**
     * 更新广告
     */
    public final void updateAd() {
        // The ad view loads its own content. This fragment only triggers it.
        adAnimImageView.setAdMy();
    }

    /**
     * 是否展示提现
     */
    public final void showAccountEntry() {
        // The labels follow isMaker, which reads the stored user rather than the bound one.
        if (isMaker()) {
            accountTitleTv.setText("收益");
            accountTitleSubTv.setText("（元）");
            operateBtn.setText("提 现");
        } else {
            accountTitleTv.setText("余额");
            accountTitleSubTv.setText("（玫瑰）");
            operateBtn.setText("充 值");
        }
    }

    /**
     * 展示用户发布动态数
     */
    public final void showDynamicsCount(long count) {
        // The count goes into a formatted string resource as a boxed Long.
        dynamicsCountNumberTextView.setText(ResUtils.getString(R.string.xgq_dynamics_count_number_txt_x, Long.valueOf(count)));
    }

    /**
     * 展示认证情侣
     */
    public final void showCertifiedCouple(boolean show) {
        if (show) {
            certifiedCouplesLayout.setVisibility(View.VISIBLE);
            // Until the couple arrives, a default avatar matching the current user's stored gender
            // is shown.
            if (UserInfoSp.getInstance().getGender() == 1) {
                coupleAvatarImageView.setImageResource(R.drawable.default_male_avatar);
            } else {
                coupleAvatarImageView.setImageResource(R.drawable.default_female_avatar);
            }
            // The presenter loads the couple using getCoupleUid. Its result comes back through
            // showUserInfo.
            if (null != presenter) {
                presenter.loadCoupleInfo();
            }
        } else {
            certifiedCouplesLayout.setVisibility(View.GONE);
        }
    }

}
