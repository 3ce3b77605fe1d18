/*
 * Connects HomeMineFragment to its inflated layout. The constructor looks up each required view by
 * id and writes it into the fragment's fields. It also gives 21 tappable views a debounced click
 * listener that forwards to the fragment's onViewClicked. Eight of those tappable views are also
 * stored in fragment fields; the other thirteen are held only by this binding. The binding keeps
 * its own reference to every tappable view so that unbind can detach each listener later. unbind
 * may run only once; afterwards target is null and a repeat call throws.
 */
package com.bramelix.yingsi.ui.activitys.home.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.ui.widget.AdAnimImageView;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which also marks the binding as
   * spent.
   */
  public HomeMineFragment target;

  /**
   * This field and the View fields below are this binding's own references to every view given a
   * click listener, kept so unbind can remove each listener. Without them the views would keep the
   * listeners, and through them the fragment, reachable.
   */
  public View femaleGuestsIncomeDetailsView;

  public View matchmakerIncomeDetailsView;

  public View matchmakerStudentIncomeDetailsView;

  public View matchMakerTeamProfitView;

  public View certifiedCouplesView;

  public View userNicknameChangeView;

  public View signInView;

  public View scoreView;

  public View serviceCenterView;

  public View rankView;

  public View femaleGuestsDetailsView;

  public View walletView;

  public View matchmakerView;

  public View qrcodeView;

  public View mineQrcodeView;

  public View mineSettingView;

  public View maleGuestsDetailsView;

  public View maleGuestsIncomeDetailsView;

  public View femaleGuestsView;

  public View matchmakerDetailsView;

  public View listTitleView;

  /**
   * Runs on the UI thread with source as the root to search. A missing id aborts the constructor
   * with an exception, leaving every later field and listener unset.
   */
  @UiThread
  public HomeMineFragment_ViewBinding(final HomeMineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView fetches it untyped, castView checks its
    // type for the fragment field, and that same object receives the listener.
    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has a different type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mine_fragment_swipe_fresh_layout, "field 'swipeRefreshLayout'", ColorSwipeRefreshLayout.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_user_profile_avatar, "field 'mAvatarView'", CustomImageView.class);
    target.userNicknameTextView = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'userNicknameTextView'", TextView.class);
    target.userIdTextView = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'userIdTextView'", TextView.class);
    target.authPhoneContentTextView = Utils.findRequiredViewAsType(source, R.id.activity_auth_phone_content_text_view, "field 'authPhoneContentTextView'", TextView.class);
    target.lifePhotoRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_person_information_life_photo_recycler_view, "field 'lifePhotoRecyclerView'", RecyclerView.class);
    target.locationAgeHeightGenderLayout = Utils.findRequiredViewAsType(source, R.id.location_age_height_gender_layout, "field 'locationAgeHeightGenderLayout'", LinearLayout.class);
    target.locationAgeHeightTextView = Utils.findRequiredViewAsType(source, R.id.location_age_height_text_view, "field 'locationAgeHeightTextView'", TextView.class);
    target.basicInfoStatusTextView = Utils.findRequiredViewAsType(source, R.id.activity_auth_user_status_text_view1, "field 'basicInfoStatusTextView'", TextView.class);
    target.friendshipStatusTextView = Utils.findRequiredViewAsType(source, R.id.activity_auth_user_status_text_view2, "field 'friendshipStatusTextView'", TextView.class);
    target.waitMaskImageView = Utils.findRequiredViewAsType(source, R.id.view_imageview_wait_mask, "field 'waitMaskImageView'", RoundedImageView.class);
    target.waitTitleTextView = Utils.findRequiredViewAsType(source, R.id.view_textview_wait_title, "field 'waitTitleTextView'", TextView.class);

    // These layout and image lookups follow the same rule as above: a missing id or a wrong type
    // stops the binding.
    target.matchmakerGradeLayout = Utils.findRequiredViewAsType(source, R.id.layout_matchmaker_grade_view, "field 'matchmakerGradeLayout'", MatchmakerGradeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.mine_scrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.avatarAllLayout = Utils.findRequiredViewAsType(source, R.id.layout_user_profile_avatar, "field 'avatarAllLayout'", RelativeLayout.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_user_info, "field 'userInfoLayout'", LinearLayout.class);
    target.avatarBorderLayout = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_border, "field 'avatarBorderLayout'", RelativeLayout.class);

    target.starAView = Utils.findRequiredViewAsType(source, R.id.iv_star_left, "field 'starAView'", ImageView.class);
    target.starBView = Utils.findRequiredViewAsType(source, R.id.iv_star_right, "field 'starBView'", ImageView.class);
    target.vipCrownView = Utils.findRequiredViewAsType(source, R.id.iv_is_vip_icon, "field 'vipCrownView'", ImageView.class);
    // The description names both the field and the method, so an error about a missing view points
    // at both uses of this id.
    view = Utils.findRequiredView(source, R.id.setting_fm_mine_tab3_sex_female_guests_income_details_layout, "field 'settingFemaleGuestsIncomeDetails' and method 'onViewClicked'");
    // castView takes the view already found instead of searching again, so the field and the
    // listener share one view instance.
    target.settingFemaleGuestsIncomeDetails = Utils.castView(view, R.id.setting_fm_mine_tab3_sex_female_guests_income_details_layout, "field 'settingFemaleGuestsIncomeDetails'", LinearLayout.class);
    // Kept for unbind; the fragment's own field for this view is cleared there separately.
    femaleGuestsIncomeDetailsView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous debounced tap has
    // been handed off, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler receives the tapped view, and its id is the only thing that tells the 21
        // click sources apart.
        target.onViewClicked(v);
      }
    });
    // Same four steps as the row above: find, cast into the fragment field, keep for unbind,
    // attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.setting_fm_mine_tab3_sex_matchmaker_income_details_layout, "field 'settingMatchmakerIncomeDetailsLayout' and method 'onViewClicked'");
    target.settingMatchmakerIncomeDetailsLayout = Utils.castView(view, R.id.setting_fm_mine_tab3_sex_matchmaker_income_details_layout, "field 'settingMatchmakerIncomeDetailsLayout'", LinearLayout.class);
    matchmakerIncomeDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_fm_mine_tab3_sex_matchmaker_student_income_details_layout, "field 'settingMatchmakerStudentIncomeDetailsLayout' and method 'onViewClicked'");
    target.settingMatchmakerStudentIncomeDetailsLayout = Utils.castView(view, R.id.setting_fm_mine_tab3_sex_matchmaker_student_income_details_layout, "field 'settingMatchmakerStudentIncomeDetailsLayout'", LinearLayout.class);
    matchmakerStudentIncomeDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_fm_mine_tab3_match_maker_team_profit_layout, "field 'settingMatchMakerTeamProfitLayout' and method 'onViewClicked'");
    target.settingMatchMakerTeamProfitLayout = Utils.castView(view, R.id.setting_fm_mine_tab3_match_maker_team_profit_layout, "field 'settingMatchMakerTeamProfitLayout'", LinearLayout.class);
    matchMakerTeamProfitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Another row that gets both a fragment field and a listener; it is the fifth of the eight
    // such views.
    view = Utils.findRequiredView(source, R.id.certified_couples_layout, "field 'certifiedCouplesLayout' and method 'onViewClicked'");
    target.certifiedCouplesLayout = Utils.castView(view, R.id.certified_couples_layout, "field 'certifiedCouplesLayout'", LinearLayout.class);
    certifiedCouplesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are found and typed but get no listener, so unbind only nulls their
    // fields.
    target.coupleAvatarImageView=Utils.findRequiredViewAsType(source,R.id.couple_avatar,"field 'coupleAvatarImageView'",CustomImageView.class);
    target.adAnimImageView=Utils.findRequiredViewAsType(source,R.id.ad_anim_imageview,"field 'adAnimImageView'",AdAnimImageView.class);
    target.userGenderImageView = Utils.findRequiredViewAsType(source, R.id.tv_user_gender, "field 'userGenderImageView'", ImageView.class);
    // Typed as FrameLayout, unlike the LinearLayout rows above; the cast fails if the layout uses
    // another view type for this id.
    view = Utils.findRequiredView(source, R.id.layout_user_nickname_change, "field 'userNicknameChangeLayout' and method 'onViewClicked'");
    target.userNicknameChangeLayout = Utils.castView(view, R.id.layout_user_nickname_change, "field 'userNicknameChangeLayout'", FrameLayout.class);
    userNicknameChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only image and text views. None of them is clickable through this binding, so each
    // appears just once in unbind.
    target.basicInfoStatusRedImageView = Utils.findRequiredViewAsType(source, R.id.activity_auth_user_status_red_image_view1, "field 'basicInfoStatusRedImageView'", ImageView.class);
    target.friendshipStatusRedImageView = Utils.findRequiredViewAsType(source, R.id.activity_auth_user_status_red_image_view2, "field 'friendshipStatusRedImageView'", ImageView.class);
    target.userNicknameChangeRedPointImageView = Utils.findRequiredViewAsType(source, R.id.tv_nickname_change_red_point, "field 'userNicknameChangeRedPointImageView'", ImageView.class);
    target.dynamicsCountNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_count, "field 'dynamicsCountNumberTextView'", TextView.class);
    target.mQualifiedIcon = Utils.findRequiredViewAsType(source, R.id.iv_qualified_icon, "field 'mQualifiedIcon'", CustomImageView.class);
    target.walletContentLayout = Utils.findRequiredViewAsType(source, R.id.wallet_content_layout, "field 'walletContentLayout'", RelativeLayout.class);
    target.accountTitleTv = Utils.findRequiredViewAsType(source, R.id.fragment_new_home_my_account_title_tv, "field 'accountTitleTv'", TextView.class);
    target.accountTitleSubTv = Utils.findRequiredViewAsType(source, R.id.fragment_new_home_my_account_sub_title_tv, "field 'accountTitleSubTv'", TextView.class);
    target.operateBtn = Utils.findRequiredViewAsType(source, R.id.fragment_new_home_my_account_btn, "field 'operateBtn'", TextView.class);
    target.accountValueTv = Utils.findRequiredViewAsType(source, R.id.fragment_new_home_my_account_sub_value_tv, "field 'accountValueTv'", TextView.class);
    // settingInviteTv is bound as a TextView with no listener, even though its id ends in layout
    // like the clickable rows.
    target.settingInviteTv = Utils.findRequiredViewAsType(source, R.id.setting_fm_mine_tab3_invite_layout, "field 'settingInviteTv'", TextView.class);
    target.mineBannerView = Utils.findRequiredViewAsType(source, R.id.fragment_mine_banner, "field 'mineBannerView'", CustomImageView.class);
    target.quicklyReceiveLayout = Utils.findRequiredViewAsType(source, R.id.quickly_receive_layout, "field 'quicklyReceiveLayout'", RelativeLayout.class);
    // The cast requires an ImageView at this id; signInBtn and the score row below are the last
    // two clickable views that also get fragment fields.
    view = Utils.findRequiredView(source, R.id.setting_fm_mine_tab3_signin_layout, "field 'signInBtn' and method 'onViewClicked'");
    target.signInBtn = Utils.castView(view, R.id.setting_fm_mine_tab3_signin_layout, "field 'signInBtn'", ImageView.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_fm_mine_tab3_score_layout, "field 'settingScoreLayout' and method 'onViewClicked'");
    target.settingScoreLayout = Utils.castView(view, R.id.setting_fm_mine_tab3_score_layout, "field 'settingScoreLayout'", LinearLayout.class);
    scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining thirteen clickable views get no fragment field: the description mentions only
    // the method, and each view is referenced only by this binding's field until unbind.
    view = Utils.findRequiredView(source, R.id.setting_fm_mine_tab3_service_center_layout, "method 'onViewClicked'");
    serviceCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_fm_mine_tab3_rank_layout, "method 'onViewClicked'");
    rankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_fm_mine_tab3_sex_female_guests_details_layout, "method 'onViewClicked'");
    femaleGuestsDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_fm_mine_tab3_wallet_layout, "method 'onViewClicked'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_fm_mine_tab3_sex_matchmaker_layout, "method 'onViewClicked'");
    matchmakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // qrcode and setting_fm_mine_qrcode are two separate ids, and both reach onViewClicked as
    // distinct sources.
    view = Utils.findRequiredView(source, R.id.qrcode, "method 'onViewClicked'");
    qrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_fm_mine_qrcode, "method 'onViewClicked'");
    mineQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_fm_mine_setting, "method 'onViewClicked'");
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_fm_mine_tab3_sex_male_guests_details_layout, "method 'onViewClicked'");
    maleGuestsDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_fm_mine_tab3_sex_male_guests_income_details_layout, "method 'onViewClicked'");
    maleGuestsIncomeDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_fm_mine_tab3_sex_female_guests_layout, "method 'onViewClicked'");
    femaleGuestsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_fm_mine_tab3_sex_matchmaker_details_layout, "method 'onViewClicked'");
    matchmakerDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last clickable view bound. It brings the total to 21, matching the 21 listener pairs
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.list_title_layout, "method 'onViewClicked'");
    listTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor: it nulls all 44 fragment fields written there, then detaches and
   * drops the 21 listener views.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeMineFragment target = this.target;
    // The first call already cleared target, so a second call throws here; unbind must run exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops holding the fragment even while the fields below are
    // being reset.
    this.target = null;

    // From here on the fragment's bound fields are null, and any later use of them, for example
    // from a late callback, throws NullPointerException.
    target.swipeRefreshLayout = null;
    target.mAvatarView = null;
    target.userNicknameTextView = null;
    target.userIdTextView = null;
    target.authPhoneContentTextView = null;
    target.lifePhotoRecyclerView = null;
    target.locationAgeHeightGenderLayout = null;
    target.locationAgeHeightTextView = null;
    target.basicInfoStatusTextView = null;
    target.friendshipStatusTextView = null;
    target.waitMaskImageView = null;
    target.waitTitleTextView = null;
    target.matchmakerGradeLayout = null;
    target.nestedScrollView = null;
    target.avatarAllLayout = null;
    target.userInfoLayout = null;
    target.avatarBorderLayout = null;
    target.starAView = null;
    target.starBView = null;
    target.vipCrownView = null;
    target.settingFemaleGuestsIncomeDetails = null;
    target.settingMatchmakerIncomeDetailsLayout = null;
    target.settingMatchmakerStudentIncomeDetailsLayout = null;
    target.settingMatchMakerTeamProfitLayout = null;
    target.certifiedCouplesLayout = null;
    target.coupleAvatarImageView=null;
    target.adAnimImageView = null;
    target.userGenderImageView = null;
    target.userNicknameChangeLayout = null;
    target.basicInfoStatusRedImageView = null;
    target.friendshipStatusRedImageView = null;
    target.userNicknameChangeRedPointImageView = null;
    target.dynamicsCountNumberTextView = null;
    target.mQualifiedIcon = null;
    target.walletContentLayout = null;
    target.accountTitleTv = null;
    target.accountTitleSubTv = null;
    target.operateBtn = null;
    target.accountValueTv = null;
    target.settingInviteTv = null;
    target.mineBannerView = null;
    target.quicklyReceiveLayout = null;
    target.signInBtn = null;
    target.settingScoreLayout = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture target and the views may outlive this binding.
    femaleGuestsIncomeDetailsView.setOnClickListener(null);
    femaleGuestsIncomeDetailsView = null;
    matchmakerIncomeDetailsView.setOnClickListener(null);
    matchmakerIncomeDetailsView = null;
    matchmakerStudentIncomeDetailsView.setOnClickListener(null);
    matchmakerStudentIncomeDetailsView = null;
    matchMakerTeamProfitView.setOnClickListener(null);
    matchMakerTeamProfitView = null;
    certifiedCouplesView.setOnClickListener(null);
    certifiedCouplesView = null;
    userNicknameChangeView.setOnClickListener(null);
    userNicknameChangeView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    scoreView.setOnClickListener(null);
    scoreView = null;
    serviceCenterView.setOnClickListener(null);
    serviceCenterView = null;
    rankView.setOnClickListener(null);
    rankView = null;
    femaleGuestsDetailsView.setOnClickListener(null);
    femaleGuestsDetailsView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    matchmakerView.setOnClickListener(null);
    matchmakerView = null;
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    mineQrcodeView.setOnClickListener(null);
    mineQrcodeView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    maleGuestsDetailsView.setOnClickListener(null);
    maleGuestsDetailsView = null;
    maleGuestsIncomeDetailsView.setOnClickListener(null);
    maleGuestsIncomeDetailsView = null;
    femaleGuestsView.setOnClickListener(null);
    femaleGuestsView = null;
    matchmakerDetailsView.setOnClickListener(null);
    matchmakerDetailsView = null;
    // Each view kept in the constructor needs a matching removal pair here, or its listener would
    // keep forwarding taps to the fragment after unbind.
    listTitleView.setOnClickListener(null);
    listTitleView = null;
  }
}
