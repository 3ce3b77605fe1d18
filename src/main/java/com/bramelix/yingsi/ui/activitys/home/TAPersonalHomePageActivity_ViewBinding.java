/*
 * Binds the views of a personal home page layout onto fields of TAPersonalHomePageActivity, wires
 * seven of them to the activity's one click handler, and undoes all of it on unbind. The
 * constructor looks up each view under a given root by resource id through ButterKnife's Utils,
 * casts it to the field's widget type and writes it straight into the activity. Every id must
 * therefore exist in the inflated layout with a matching type, or construction fails. The
 * clickable views are also kept in this object's own fields, because unbind needs them to detach
 * the listeners after the activity's references are cleared. The object holds the activity from
 * construction until unbind, which can succeed only once.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixriza.app.lib.widget.MultiStateView;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.common.widget.CustomRoundedImageView;
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout;
import com.bramelix.yingsi.ui.widget.PerfectArcView;
import com.ixriza.xgq.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release the views when they go away. Each
 * instance is single-use: one construction, then at most one successful unbind.
 */
public class TAPersonalHomePageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Unbind treats a null value here as proof of an
     * earlier call. It is not final so that unbind can clear it.
     */
    public TAPersonalHomePageActivity target;

    /**
     * These seven click-wired views are held apart from the activity's typed fields. Unbind nulls
     * the activity's fields first and still needs these references to remove each listener. Each
     * one is the same object as the matching target field; for example, backBtnView is the view
     * cast into target.backBtn.
     */
    public View backBtnView;
    public View backBtnOtherView;
    public View menuBtnView;
    public View likeBtnLayoutView;
    public View guardUserLayoutView;
    public View certifiedCouplesLayoutView;
    public View dynamicsLayoutView;

    /**
     * Must run on the main thread, after the layout holding these ids is attached under source. A
     * failed lookup or cast throws IllegalStateException part way through. Fields bound before the
     * failure stay assigned and earlier listeners stay attached, and since no binding object is
     * returned, nothing can unbind them.
     */
    @UiThread
    public TAPersonalHomePageActivity_ViewBinding(TAPersonalHomePageActivity target,
            View source) {
        // Saved first; unbind reads it later both to reach the activity's fields and to reject a
        // second call.
        this.target = target;

        // findRequiredViewAsType finds the view by id under source and casts it to the given
        // class. The quoted string only names the field in the IllegalStateException thrown when
        // the id is missing or the view has another type. For example, if user_nickname_text_view
        // were an ImageView, construction would stop with an error naming userNicknameTextView.
        target.applyAddFriendsBtn = Utils
                .findRequiredViewAsType(source, R.id.apply_add_friends_btn,
                        "field 'applyAddFriendsBtn'", TextView.class);
        target.vipCrownImageView = Utils
                .findRequiredViewAsType(source, R.id.vip_crown_image_view,
                        "field 'vipCrownImageView'", ImageView.class);
        target.userNicknameTextView = Utils
                .findRequiredViewAsType(source, R.id.user_nickname_text_view,
                        "field 'userNicknameTextView'", TextView.class);
        target.locationAgeHeightTextView = Utils
                .findRequiredViewAsType(source, R.id.location_age_height_text_view,
                        "field 'locationAgeHeightTextView'", TextView.class);
        target.userUidTextView = Utils
                .findRequiredViewAsType(source, R.id.user_uid_text_view,
                        "field 'userUidTextView'", TextView.class);
        // Each profile row has a title label and a content label, bound here one by one. Their
        // container layouts are bound further down. Each lookup is independent of the others, so
        // the order of these assignments carries no meaning.
        target.educationContentText = Utils.findRequiredViewAsType(source,
                R.id.education_content_text, "field 'educationContentText'",
                TextView.class);
        target.educationTitleText = Utils.findRequiredViewAsType(source,
                R.id.education_title_text, "field 'educationTitleText'", TextView.class);
        target.careerContentText = Utils.findRequiredViewAsType(source,
                R.id.career_content_text, "field 'careerContentText'", TextView.class);
        target.careerTitleText = Utils.findRequiredViewAsType(source, R.id.career_title_text,
                "field 'careerTitleText'", TextView.class);
        target.houseContentText = Utils.findRequiredViewAsType(source, R.id.house_content_text,
                "field 'houseContentText'", TextView.class);
        target.houseTitleText = Utils.findRequiredViewAsType(source, R.id.house_title_text,
                "field 'houseTitleText'", TextView.class);
        target.charmContentText = Utils.findRequiredViewAsType(source, R.id.charm_content_text,
                "field 'charmContentText'", TextView.class);
        target.charmTitleText = Utils.findRequiredViewAsType(source, R.id.charm_title_text,
                "field 'charmTitleText'", TextView.class);

        // Reused holder for the click-wired views. Each one is found once as a plain View, then
        // cast into the activity field, stored in this binding's own field, and given a listener.
        View view;

        // The description names both the field and onViewClicked, so a missing back_btn reports
        // both bindings that depend on it.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        // castView reuses the view already found rather than searching again. A view that is not
        // an ImageView throws IllegalStateException naming backBtn.
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        // In ButterKnife, DebouncingOnClickListener drops clicks while an earlier debounced click
        // is still pending reset, and that guard is shared by all such listeners. So a fast double
        // tap on back_btn, or taps on back_btn and menu_btn together, yields one onViewClicked
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Here target is the constructor parameter, not the field. This listener therefore
                // keeps the activity reachable until unbind removes it, even after this.target is
                // nulled. The clicked view is passed through so the single handler can tell the
                // seven sources apart.
                target.onViewClicked(clickedView);
            }
        });
        // Same find, cast, store and listen steps as back_btn. Both back buttons reach the same
        // handler, so any difference in their behavior depends on how onViewClicked reads the
        // view.
        view = Utils.findRequiredView(source, R.id.back_btn_other, "field 'backBtnOther' and method 'onViewClicked'");
        target.backBtnOther = Utils.castView(view, R.id.back_btn_other, "field 'backBtnOther'", ImageView.class);
        backBtnOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // menu_btn follows the same four steps and also routes to onViewClicked.
        view = Utils.findRequiredView(source, R.id.menu_btn, "field 'menuBtn' and method 'onViewClicked'");
        target.menuBtn = Utils.castView(view, R.id.menu_btn, "field 'menuBtn'", ImageView.class);
        menuBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.titleView = Utils
                .findRequiredViewAsType(source, R.id.title_view, "field 'titleView'",
                        TextView.class);
        target.titleBarLayout = Utils
                .findRequiredViewAsType(source, R.id.title_bar_layout, "field 'titleBarLayout'",
                        RelativeLayout.class);
        // Bound with findRequiredView and no cast, so any View type at status_bar_view is
        // accepted; only a missing id fails.
        target.statusBarView = Utils
                .findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        // The cast needs androidx NestedScrollView or a subclass; a platform ScrollView at
        // scroll_view would fail here.
        target.scrollView = Utils
                .findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'",
                        NestedScrollView.class);
        target.titleBarBgView = Utils
                .findRequiredViewAsType(source, R.id.title_bar_bg_view, "field 'titleBarBgView'",
                        ImageView.class);

        // The whole LinearLayout is the tap target. likeImageView is bound separately below with
        // no listener of its own, so taps reach onViewClicked only through like_btn_layout.
        view = Utils.findRequiredView(source, R.id.like_btn_layout, "field 'likeBtnLayout' and method 'onViewClicked'");
        target.likeBtnLayout = Utils.castView(view, R.id.like_btn_layout, "field 'likeBtnLayout'", LinearLayout.class);
        likeBtnLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The friendship declaration and requirements each come as a layout plus a text view. They
        // are bound separately, so the activity can hide a container independently of setting its
        // text.
        target.declarationFriendshipLayout = Utils.findRequiredViewAsType(source,
                R.id.declaration_friendship_layout, "field 'declarationFriendshipLayout'",
                LinearLayout.class);
        target.declarationFriendshipTextView = Utils.findRequiredViewAsType(source,
                R.id.declaration_friendship_text_view, "field 'declarationFriendshipTextView'",
                TextView.class);
        target.friendshipRequirementsTextView = Utils.findRequiredViewAsType(source,
                R.id.friendship_requirements_text_view, "field 'friendshipRequirementsTextView'",
                TextView.class);
        target.friendshipRequirementsLayout = Utils.findRequiredViewAsType(source,
                R.id.friendship_requirements_layout, "field 'friendshipRequirementsLayout'",
                LinearLayout.class);
        target.educationLayout = Utils.findRequiredViewAsType(source,
                R.id.education_layout, "field 'educationLayout'", RelativeLayout.class);
        target.careerLayout = Utils.findRequiredViewAsType(source,
                R.id.career_layout, "field 'careerLayout'", RelativeLayout.class);
        target.houseLayout = Utils.findRequiredViewAsType(source,
                R.id.house_layout, "field 'houseLayout'", RelativeLayout.class);
        target.charmLayout = Utils.findRequiredViewAsType(source,
                R.id.charm_layout, "field 'charmLayout'", RelativeLayout.class);
        target.bloodTypeContentText = Utils.findRequiredViewAsType(source,
                R.id.blood_type_content_text, "field 'bloodTypeContentText'", TextView.class);
        target.bloodTypeTitleText = Utils.findRequiredViewAsType(source,
                R.id.blood_type_title_text, "field 'bloodTypeTitleText'", TextView.class);
        target.bloodTypeLayout = Utils.findRequiredViewAsType(source,
                R.id.blood_type_layout, "field 'bloodTypeLayout'", RelativeLayout.class);
        target.marriageParentsContentText = Utils.findRequiredViewAsType(source,
                R.id.marriage_parents_content_text, "field 'marriageParentsContentText'",
                TextView.class);
        target.marriageParentsTitleText = Utils.findRequiredViewAsType(source,
                R.id.marriage_parents_title_text, "field 'marriageParentsTitleText'",
                TextView.class);
        target.marriageParentsLayout = Utils.findRequiredViewAsType(source,
                R.id.marriage_parents_layout, "field 'marriageParentsLayout'",
                RelativeLayout.class);
        target.marriageBeforeContentText = Utils.findRequiredViewAsType(source,
                R.id.marriage_before_content_text, "field 'marriageBeforeContentText'",
                TextView.class);
        target.marriageBeforeTitleText = Utils.findRequiredViewAsType(source,
                R.id.marriage_before_title_text, "field 'marriageBeforeTitleText'",
                TextView.class);
        target.marriageBeforeLayout = Utils.findRequiredViewAsType(source,
                R.id.marriage_before_layout, "field 'marriageBeforeLayout'",
                RelativeLayout.class);
        target.marriageContentText = Utils.findRequiredViewAsType(source,
                R.id.marriage_content_text, "field 'marriageContentText'", TextView.class);
        target.marriageTitleText = Utils.findRequiredViewAsType(source,
                R.id.marriage_title_text, "field 'marriageTitleText'", TextView.class);
        target.marriageLayout = Utils.findRequiredViewAsType(source,
                R.id.marriage_layout, "field 'marriageLayout'", RelativeLayout.class);
        target.incomeContentText = Utils.findRequiredViewAsType(source,
                R.id.income_content_text, "field 'incomeContentText'", TextView.class);
        target.incomeTitleText = Utils.findRequiredViewAsType(source,
                R.id.income_title_text, "field 'incomeTitleText'", TextView.class);
        target.incomeLayout = Utils.findRequiredViewAsType(source, R.id.income_layout,
                "field 'incomeLayout'", RelativeLayout.class);
        // Two ViewPagers are bound from distinct ids. Nothing here links them, so any syncing
        // between viewPager and maskViewPager belongs to the activity.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager,
                "field 'viewPager'", ViewPager.class);
        target.maskViewPager = Utils.findRequiredViewAsType(source, R.id.mask_view_pager,
                "field 'maskViewPager'", ViewPager.class);
        // The field imagePositionView is bound to the id ivAlbumPosition. Field name and id
        // differ, so trace this view in layouts by the id.
        target.imagePositionView = Utils.findRequiredViewAsType(source,
                R.id.ivAlbumPosition, "field 'imagePositionView'",
                TextView.class);
        target.homePageNoPhotoTipsTextView = Utils
                .findRequiredViewAsType(source, R.id.home_page_no_photo_tips_text_view,
                        "field 'homePageNoPhotoTipsTextView'", TextView.class);

        target.detailsInfoLayout = Utils
                .findRequiredViewAsType(source, R.id.details_info_layout,
                        "field 'detailsInfoLayout'", LinearLayout.class);

        target.likeImageView = Utils
                .findRequiredViewAsType(source, R.id.like_image_view,
                        "field 'likeImageView'", ImageView.class);
        // The cast requires the library's MultiStateView class or a subclass at multi_state_view.
        target.multiStateView = Utils
                .findRequiredViewAsType(source, R.id.multi_state_view,
                        "field 'multiStateView'", MultiStateView.class);
        // PerfectArcView is an app widget; the layout must declare that class here or the cast
        // fails.
        target.headNullRoundedBgImageView = Utils
                .findRequiredViewAsType(source, R.id.head_null_rounded_bg_image_view,
                        "field 'headNullRoundedBgImageView'", PerfectArcView.class);
        target.headNullRoundedImageView = Utils
                .findRequiredViewAsType(source, R.id.head_null_rounded_image_view,
                        "field 'headNullRoundedImageView'", ImageView.class);
        // The field myPomePageNoPhotoTipsLayout is bound to my_home_page_no_photo_tips_layout.
        // Each field is named in three places: the activity, this assignment and the null-out in
        // unbind. A rename must change all three.
        target.myPomePageNoPhotoTipsLayout = Utils
                .findRequiredViewAsType(source, R.id.my_home_page_no_photo_tips_layout,
                        "field 'myPomePageNoPhotoTipsLayout'", LinearLayout.class);
        // Like statusBarView, bound untyped, so only the presence of the id is checked.
        target.myHomePageNoPhotoTipsMaskView = Utils
                .findRequiredView(source, R.id.my_home_page_no_photo_tips_mask_view,
                        "field 'myHomePageNoPhotoTipsMaskView'");

        // MatchmakerGradeLayout is bound here and again as certifiedMakerGradeLayout further down;
        // each instance comes from its own id.
        target.matchMakerGradeView = Utils.findRequiredViewAsType(source,
                R.id.match_maker_grade_view,
                "field 'matchMakerGradeView'", MatchmakerGradeLayout.class);

        target.genderImageView = Utils.findRequiredViewAsType(source,
                R.id.gender_image_view,
                "field 'genderImageView'", ImageView.class);

        // Two group entries are bound as parallel sets with the prefixes f and s, each with an
        // avatar, a name, a description and a container. userJoinGroupLayout is bound alongside
        // them. None of these views gets a listener here.
        target.fGroupAvatarImageView = Utils.findRequiredViewAsType(source,
                R.id.f_group_avatar_image_view, "field 'fGroupAvatarImageView'",
                CustomRoundedImageView.class);
        target.fGroupNameTextView = Utils.findRequiredViewAsType(source,
                R.id.f_group_name_text_view, "field 'fGroupNameTextView'", TextView.class);
        target.fGroupDescTextView = Utils.findRequiredViewAsType(source,
                R.id.f_group_desc_text_view, "field 'fGroupDescTextView'", TextView.class);
        target.sGroupAvatarImageView = Utils.findRequiredViewAsType(source,
                R.id.s_group_avatar_image_view, "field 'sGroupAvatarImageView'",
                CustomRoundedImageView.class);
        target.sGroupNameTextView = Utils.findRequiredViewAsType(source,
                R.id.s_group_name_text_view, "field 'sGroupNameTextView'", TextView.class);
        target.sGroupDescTextView = Utils.findRequiredViewAsType(source,
                R.id.s_group_desc_text_view, "field 'sGroupDescTextView'", TextView.class);
        target.userJoinGroupLayout = Utils.findRequiredViewAsType(source,
                R.id.user_join_group_layout, "field 'userJoinGroupLayout'", LinearLayout.class);
        target.fGroupLayout = Utils.findRequiredViewAsType(source,
                R.id.f_group_layout, "field 'fGroupLayout'", RelativeLayout.class);
        target.sGroupLayout = Utils.findRequiredViewAsType(source,
                R.id.s_group_layout, "field 'sGroupLayout'", RelativeLayout.class);

        // The guard user info avatar and its FrameLayout are bound without listeners. Only
        // guard_user_layout below is clickable.
        target.guardUserInfoImageView = Utils
                .findRequiredViewAsType(source, R.id.guard_user_info_image_view,
                        "field 'guardUserInfoImageView'", CustomRoundedImageView.class);
        target.guardUserInfoLayout = Utils
                .findRequiredViewAsType(source, R.id.guard_user_info_layout,
                        "field 'guardUserInfoLayout'", FrameLayout.class);

        target.guardUserView = Utils.findRequiredViewAsType(source, R.id.guard_user_view,
                "field 'guardUserView'", TextView.class);
        // guard_user_layout is the sixth click-wired view. guardUserView, bound just above, has no
        // listener of its own.
        view = Utils.findRequiredView(source, R.id.guard_user_layout, "field 'guardUserLayout' and method 'onViewClicked'");
        target.guardUserLayout = Utils.castView(view, R.id.guard_user_layout, "field 'guardUserLayout'", RelativeLayout.class);
        guardUserLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The couples container is the tap target. The avatar, nickname, gender and grade views
        // bound right after it carry no listeners.
        view = Utils.findRequiredView(source, R.id.certified_couples_layout, "field 'certifiedCouplesLayout' and method 'onViewClicked'");
        target.certifiedCouplesLayout = Utils.castView(view, R.id.certified_couples_layout, "field 'certifiedCouplesLayout'", LinearLayout.class);
        certifiedCouplesLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These avatars use CustomImageView, while the group and guard avatars use
        // CustomRoundedImageView. Each layout element must match its declared class or the cast
        // fails.
        target.certifiedCoupleAvatarImageView = Utils.findRequiredViewAsType(source, R.id.certified_couple_avatar_image_view, "field 'certifiedCoupleAvatarImageView'", CustomImageView.class);
        target.certifiedCoupleNicknameTextView = Utils.findRequiredViewAsType(source, R.id.certified_couple_nickname_text_view, "field 'certifiedCoupleNicknameTextView'", TextView.class);
        target.certifiedMakerGenderTextView = Utils.findRequiredViewAsType(source, R.id.certified_maker_gender_text_view, "field 'certifiedMakerGenderTextView'", TextView.class);
        target.certifiedMakerAvatarImageView = Utils.findRequiredViewAsType(source, R.id.certified_maker_avatar_image_view, "field 'certifiedMakerAvatarImageView'", CustomImageView.class);
        target.certifiedMakerGradeLayout = Utils.findRequiredViewAsType(source, R.id.certified_maker_grade_layout, "field 'certifiedMakerGradeLayout'", MatchmakerGradeLayout.class);
        target.certifiedMakerNicknameTextView = Utils.findRequiredViewAsType(source, R.id.certified_maker_nickname_text_view, "field 'certifiedMakerNicknameTextView'", TextView.class);

        // The feature and interest label row follows the same title, content and container pattern
        // as the other profile rows.
        target.featureInterestLabelContentTextView = Utils.findRequiredViewAsType(source,
                R.id.feature_interest_label_content_text, "field 'featureInterestLabelContentTextView'",
                TextView.class);
        target.featureInterestLabelTitleTextView = Utils.findRequiredViewAsType(source,
                R.id.feature_interest_label_title_text, "field 'featureInterestLabelTitleTextView'",
                TextView.class);

        target.featureInterestLabelLayout = Utils.findRequiredViewAsType(source,
                R.id.feature_interest_label_layout, "field 'featureInterestLabelLayout'",
                RelativeLayout.class);

        // Phone and ID each pair a text view with a separate auth image view, so the activity can
        // show text and auth state independently.
        target.userPhoneTextView = Utils.findRequiredViewAsType(source, R.id.user_phone_text_view, "field 'userPhoneTextView'", TextView.class);

        target.userPhoneAuthImageView = Utils.findRequiredViewAsType(source, R.id.user_phone_auth_image_view, "field 'userPhoneAuthImageView'", ImageView.class);

        target.userIdTextView = Utils.findRequiredViewAsType(source, R.id.user_id_text_view, "field 'userIdTextView'", TextView.class);

        target.userIdAuthImageView = Utils.findRequiredViewAsType(source, R.id.user_id_auth_image_view, "field 'userIdAuthImageView'", ImageView.class);

        // dynamics_layout is the last click-wired view. Its title and count text views bound after
        // it have no listeners.
        view = Utils.findRequiredView(source, R.id.dynamics_layout, "field 'dynamicsLayout' and method 'onViewClicked'");
        target.dynamicsLayout = Utils.castView(view, R.id.dynamics_layout, "field 'dynamicsLayout'", RelativeLayout.class);
        dynamicsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.dynamicsTitleTextView = Utils.findRequiredViewAsType(source, R.id.dynamics_title_text_view, "field 'dynamicsTitleTextView'", TextView.class);

        target.dynamicsCountNumberTextView = Utils.findRequiredViewAsType(source, R.id.dynamics_count_number_text_view, "field 'dynamicsCountNumberTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local before the field is cleared, so the null-outs below can still reach
        // the activity.
        TAPersonalHomePageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the rest of the work. If a later step throws, a retry fails fast at the
        // check above instead of repeating half the cleanup.
        this.target = null;

        // Every field the constructor assigned is nulled, so the activity stops holding views from
        // a discarded hierarchy. A field added to the constructor must be added here too, or it
        // keeps its stale view.
        target.applyAddFriendsBtn = null;
        target.vipCrownImageView = null;
        target.userNicknameTextView = null;
        target.locationAgeHeightTextView = null;
        target.userUidTextView = null;
        target.educationContentText = null;
        target.educationTitleText = null;
        target.careerContentText = null;
        target.careerTitleText = null;
        target.houseContentText = null;
        target.houseTitleText = null;
        target.charmContentText = null;
        target.charmTitleText = null;
        target.backBtn = null;
        target.backBtnOther = null;
        target.menuBtn = null;
        target.titleView = null;
        target.titleBarLayout = null;
        target.statusBarView = null;
        target.scrollView = null;
        target.titleBarBgView = null;
        target.likeBtnLayout = null;
        target.declarationFriendshipLayout = null;
        target.declarationFriendshipTextView = null;
        target.friendshipRequirementsTextView = null;
        target.friendshipRequirementsLayout = null;
        target.educationLayout = null;
        target.careerLayout = null;
        target.houseLayout = null;
        target.charmLayout = null;
        target.bloodTypeContentText = null;
        target.bloodTypeTitleText = null;
        target.bloodTypeLayout = null;
        target.marriageParentsContentText = null;
        target.marriageParentsTitleText = null;
        target.marriageParentsLayout = null;
        target.marriageBeforeContentText = null;
        target.marriageBeforeTitleText = null;
        target.marriageBeforeLayout = null;
        target.marriageContentText = null;
        target.marriageTitleText = null;
        target.marriageLayout = null;
        target.incomeContentText = null;
        target.incomeTitleText = null;
        target.incomeLayout = null;
        target.viewPager = null;
        target.maskViewPager = null;
        target.imagePositionView = null;
        target.homePageNoPhotoTipsTextView = null;
        target.detailsInfoLayout = null;
        target.likeImageView = null;
        target.multiStateView = null;
        target.headNullRoundedBgImageView = null;
        target.headNullRoundedImageView = null;
        target.myPomePageNoPhotoTipsLayout = null;
        target.myHomePageNoPhotoTipsMaskView = null;
        target.matchMakerGradeView = null;
        target.genderImageView = null;

        // The f and s group views are cleared as a block, mirroring the order in which they were
        // bound.
        target.fGroupAvatarImageView = null;
        target.fGroupNameTextView = null;
        target.fGroupDescTextView = null;
        target.sGroupAvatarImageView = null;
        target.sGroupNameTextView = null;
        target.sGroupDescTextView = null;
        target.userJoinGroupLayout = null;
        target.fGroupLayout = null;
        target.sGroupLayout = null;

        target.guardUserInfoImageView = null;
        target.guardUserInfoLayout = null;
        target.guardUserView = null;
        target.guardUserLayout = null;

        // certifiedCouplesLayout is nulled in the activity here; its listener is removed below
        // through certifiedCouplesLayoutView.
        target.certifiedCouplesLayout = null;
        target.certifiedCoupleAvatarImageView = null;
        target.certifiedCoupleNicknameTextView = null;
        target.certifiedMakerGenderTextView = null;
        target.certifiedMakerAvatarImageView = null;
        target.certifiedMakerGradeLayout = null;
        target.certifiedMakerNicknameTextView = null;

        target.featureInterestLabelContentTextView = null;
        target.featureInterestLabelTitleTextView = null;
        target.featureInterestLabelLayout = null;

        target.userPhoneTextView = null;

        target.userPhoneAuthImageView = null;

        target.userIdTextView = null;

        target.userIdAuthImageView = null;

        target.dynamicsLayout = null;
        target.dynamicsTitleTextView = null;
        target.dynamicsCountNumberTextView = null;

        // Listeners are removed last, through this object's own references, because the activity's
        // fields are already null. Removing them drops the anonymous listeners and with them their
        // hold on the activity. Later clicks no longer reach onViewClicked.
        backBtnView.setOnClickListener(null);
        // Each reference is nulled right after its listener, so this binding, if kept, no longer
        // holds the views either.
        backBtnView = null;
        backBtnOtherView.setOnClickListener(null);
        backBtnOtherView = null;
        menuBtnView.setOnClickListener(null);
        menuBtnView = null;
        likeBtnLayoutView.setOnClickListener(null);
        likeBtnLayoutView = null;
        guardUserLayoutView.setOnClickListener(null);
        guardUserLayoutView = null;
        certifiedCouplesLayoutView.setOnClickListener(null);
        certifiedCouplesLayoutView = null;
        // dynamicsLayoutView is the last of the seven; all seven listeners set in the constructor
        // are removed by this point.
        dynamicsLayoutView.setOnClickListener(null);
        dynamicsLayoutView = null;
    }
}
