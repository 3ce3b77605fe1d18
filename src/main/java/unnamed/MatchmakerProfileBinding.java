/*
 * Binds a profile screen layout to fields. bind looks up thirty-nine views under a RelativeLayout
 * root by resource ID, in a fixed order, and stores them with the root in final fields. inflate
 * and inflateAndAttach build the layout first and then call bind. A missing view aborts bind with
 * a NullPointerException naming the first ID not found, so a returned instance has every field
 * set. The lookups mix IDs from the local R class and from a fully qualified R class in another
 * package.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.ui.widget.AdAnimImageView;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout;

public final class MatchmakerProfileBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The root view given to bind, cast to RelativeLayout. getRoot returns it, and every other
     * field is a view found under it.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Looked up first, by local R.id.ad_my_anim_image_view. A layout without it fails bind before
     * any other lookup.
     */
    @NonNull
    public final AdAnimImageView adAnimImage;

    /**
     * Bound from local R.id.auth_phone_content_text_view.
     */
    @NonNull
    public final TextView countText;

    /**
     * Bound from local R.id.avatar as an AvatarLayout.
     */
    @NonNull
    public final AvatarLayout avatarLayout;

    /**
     * Bound from local R.id.avatar_all_layout.
     */
    @NonNull
    public final ConstraintLayout constraintContent;

    /**
     * Bound from vip_crown_view in the fully qualified R class, the first field taken from that
     * class.
     */
    @NonNull
    public final ImageView arrowImage;

    /**
     * Bound from location_age_height_text_view in the fully qualified R class. infoText uses the
     * same ID name from the local R.
     */
    @NonNull
    public final TextView descText;

    /**
     * Bound from local R.id.certified_couples_layout. infoRow uses the same name from the fully
     * qualified R class.
     */
    @NonNull
    public final LinearLayout bottomRow;

    /**
     * Bound from local R.id.clTop.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * Bound from local R.id.couple_avatar_image_view.
     */
    @NonNull
    public final CustomImageView bannerImage;

    /**
     * Bound from user_info_layout in the fully qualified R class.
     */
    @NonNull
    public final LinearLayout contactRow;

    /**
     * Bound from setting_perfect_basic_info in the fully qualified R class. statsRow uses the same
     * name from the local R.
     */
    @NonNull
    public final LinearLayout detailRow;

    /**
     * Bound from signInBtn in the fully qualified R class. levelImage uses the same name from the
     * local R.
     */
    @NonNull
    public final ImageView closeImage;

    /**
     * Bound from user_nickname_text_view in the fully qualified R class.
     */
    @NonNull
    public final TextView hintText;

    /**
     * Bound from local R.id.ivAuthentication.
     */
    @NonNull
    public final ImageView crownImage;

    /**
     * Bound from local R.id.ivVip.
     */
    @NonNull
    public final ImageView heartImage;

    /**
     * Bound from local R.id.ivVipBanner.
     */
    @NonNull
    public final CustomImageView coverImage;

    /**
     * Bound from local R.id.life_photo_recycler_view.
     */
    @NonNull
    public final CustomRecyclerView photoList;

    /**
     * Bound from local R.id.llContainer.
     */
    @NonNull
    public final LinearLayout footerRow;

    /**
     * Bound from certified_couples_layout in the fully qualified R class.
     */
    @NonNull
    public final LinearLayout infoRow;

    /**
     * Bound from local R.id.location_age_height_gender_layout.
     */
    @NonNull
    public final LinearLayout moreRow;

    /**
     * Bound from local R.id.location_age_height_text_view.
     */
    @NonNull
    public final TextView infoText;

    /**
     * Bound from local R.id.match_maker_grade_view.
     */
    @NonNull
    public final MatchmakerGradeLayout gradeLayout;

    /**
     * Bound from local R.id.me_camera_btn.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Bound from local R.id.mineBannerView.
     */
    @NonNull
    public final CustomImageView thumbImage;

    /**
     * Bound from local R.id.rvBottomFeature.
     */
    @NonNull
    public final CustomRecyclerView tagList;

    /**
     * Bound from local R.id.scroll_view.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Bound from fhm_friend_condition in the fully qualified R class.
     */
    @NonNull
    public final LinearLayout tagRow;

    /**
     * Bound from local R.id.setting_perfect_basic_info.
     */
    @NonNull
    public final LinearLayout statsRow;

    /**
     * Bound from local R.id.signInBtn.
     */
    @NonNull
    public final ImageView levelImage;

    /**
     * Bound from local R.id.space.
     */
    @NonNull
    public final Space spacer;

    /**
     * Bound from local R.id.swipe_refresh_layout.
     */
    @NonNull
    public final ColorSwipeRefreshLayout refreshLayout;

    /**
     * Bound from local R.id.user_gender_image_view. shareImage uses the same name from the fully
     * qualified R class.
     */
    @NonNull
    public final ImageView playImage;

    /**
     * Bound from local R.id.user_id_text_view. timeText uses the same name from the fully
     * qualified R class.
     */
    @NonNull
    public final TextView nicknameText;

    /**
     * Bound from fhm_phone_auth in the fully qualified R class.
     */
    @NonNull
    public final LinearLayout actionRow;

    /**
     * Bound from basic_info_status_red_image_view in the fully qualified R class.
     */
    @NonNull
    public final ImageView badgeImage;

    /**
     * Bound from local R.id.user_nickname_change_layout.
     */
    @NonNull
    public final FrameLayout overlayFrame;

    /**
     * Bound from user_gender_image_view in the fully qualified R class.
     */
    @NonNull
    public final ImageView shareImage;

    /**
     * Bound from user_id_text_view in the fully qualified R class.
     */
    @NonNull
    public final TextView timeText;

    /**
     * Looked up last, from user_nickname_change_red_point_image_view in the fully qualified R
     * class. It is checked only after all thirty-eight earlier views were found.
     */
    @NonNull
    public final ImageView starImage;

    public MatchmakerProfileBinding(@NonNull RelativeLayout rootLayout,
                                    @NonNull AdAnimImageView adAnimImage,
                                    @NonNull TextView countText,
                                    @NonNull AvatarLayout avatarLayout,
                                    @NonNull ConstraintLayout constraintContent,
                                    @NonNull ImageView arrowImage,
                                    @NonNull TextView descText,
                                    @NonNull LinearLayout bottomRow,
                                    @NonNull ConstraintLayout headerLayout,
                                    @NonNull CustomImageView bannerImage,
                                    @NonNull LinearLayout contactRow,
                                    @NonNull LinearLayout detailRow,
                                    @NonNull ImageView closeImage,
                                    @NonNull TextView hintText,
                                    @NonNull ImageView crownImage,
                                    @NonNull ImageView heartImage,
                                    @NonNull CustomImageView coverImage,
                                    @NonNull CustomRecyclerView photoList,
                                    @NonNull LinearLayout footerRow,
                                    @NonNull LinearLayout infoRow,
                                    @NonNull LinearLayout moreRow,
                                    @NonNull TextView infoText,
                                    @NonNull MatchmakerGradeLayout gradeLayout,
                                    @NonNull ImageView iconImage,
                                    @NonNull CustomImageView thumbImage,
                                    @NonNull CustomRecyclerView tagList,
                                    @NonNull NestedScrollView scrollView,
                                    @NonNull LinearLayout tagRow,
                                    @NonNull LinearLayout statsRow,
                                    @NonNull ImageView levelImage,
                                    @NonNull Space spacer,
                                    @NonNull ColorSwipeRefreshLayout refreshLayout,
                                    @NonNull ImageView playImage,
                                    @NonNull TextView nicknameText,
                                    @NonNull LinearLayout actionRow,
                                    @NonNull ImageView badgeImage,
                                    @NonNull FrameLayout overlayFrame,
                                    @NonNull ImageView shareImage,
                                    @NonNull TextView timeText,
                                    @NonNull ImageView starImage) {
        this.rootLayout = rootLayout;
        this.adAnimImage = adAnimImage;
        this.countText = countText;
        this.avatarLayout = avatarLayout;
        this.constraintContent = constraintContent;
        this.arrowImage = arrowImage;
        this.descText = descText;
        this.bottomRow = bottomRow;
        this.headerLayout = headerLayout;
        this.bannerImage = bannerImage;
        this.contactRow = contactRow;
        this.detailRow = detailRow;
        this.closeImage = closeImage;
        this.hintText = hintText;
        this.crownImage = crownImage;
        this.heartImage = heartImage;
        this.coverImage = coverImage;
        this.photoList = photoList;
        this.footerRow = footerRow;
        this.infoRow = infoRow;
        this.moreRow = moreRow;
        this.infoText = infoText;
        this.gradeLayout = gradeLayout;
        this.iconImage = iconImage;
        this.thumbImage = thumbImage;
        this.tagList = tagList;
        this.scrollView = scrollView;
        this.tagRow = tagRow;
        this.statsRow = statsRow;
        this.levelImage = levelImage;
        this.spacer = spacer;
        this.refreshLayout = refreshLayout;
        this.playImage = playImage;
        this.nicknameText = nicknameText;
        this.actionRow = actionRow;
        this.badgeImage = badgeImage;
        this.overlayFrame = overlayFrame;
        this.shareImage = shareImage;
        this.timeText = timeText;
        this.starImage = starImage;
    }

    @NonNull
    public static MatchmakerProfileBinding bind(@NonNull View root) {
        // id is set to each ID just before its lookup, so after a failed check it names the
        // missing view for the exception message.
        int id = R.id.ad_my_anim_image_view;
        // Lookups run in field order. Changing the order changes which view is reported
        // when several are missing, but not whether bind succeeds.
        AdAnimImageView adAnimImage = (AdAnimImageView) ViewBindings.findChildViewById(root, R.id.ad_my_anim_image_view);
        // Each check nests the next lookup, so one null skips all later lookups and falls through
        // to the throw below. Each cast throws ClassCastException if the found view has a
        // different type.
        if (adAnimImage != null) {
            id = R.id.auth_phone_content_text_view;
            TextView countText = (TextView) ViewBindings.findChildViewById(root, R.id.auth_phone_content_text_view);
            if (countText != null) {
                id = R.id.avatar;
                AvatarLayout avatarLayout = (AvatarLayout) ViewBindings.findChildViewById(root, R.id.avatar);
                if (avatarLayout != null) {
                    id = R.id.avatar_all_layout;
                    ConstraintLayout constraintContent = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.avatar_all_layout);
                    if (constraintContent != null) {
                        // From here the lookups switch between the local R class and the fully
                        // qualified one, so each id assignment must name the same class as its
                        // lookup.
                        id = com.ixriza.xgq.R.id.vip_crown_view;
                        ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(root, com.ixriza.xgq.R.id.vip_crown_view);
                        if (arrowImage != null) {
                            id = com.ixriza.xgq.R.id.location_age_height_text_view;
                            TextView descText = (TextView) ViewBindings.findChildViewById(root, com.ixriza.xgq.R.id.location_age_height_text_view);
                            if (descText != null) {
                                id = R.id.certified_couples_layout;
                                LinearLayout bottomRow = (LinearLayout) ViewBindings.findChildViewById(root, R.id.certified_couples_layout);
                                if (bottomRow != null) {
                                    id = R.id.clTop;
                                    ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.clTop);
                                    if (headerLayout != null) {
                                        id = R.id.couple_avatar_image_view;
                                        CustomImageView bannerImage = (CustomImageView) ViewBindings.findChildViewById(root, R.id.couple_avatar_image_view);
                                        if (bannerImage != null) {
                                            id = com.ixriza.xgq.R.id.user_info_layout;
                                            LinearLayout contactRow = (LinearLayout) ViewBindings.findChildViewById(root, com.ixriza.xgq.R.id.user_info_layout);
                                            if (contactRow != null) {
                                                id = com.ixriza.xgq.R.id.setting_perfect_basic_info;
                                                LinearLayout detailRow = (LinearLayout) ViewBindings.findChildViewById(root, com.ixriza.xgq.R.id.setting_perfect_basic_info);
                                                if (detailRow != null) {
                                                    id = com.ixriza.xgq.R.id.signInBtn;
                                                    ImageView closeImage = (ImageView) ViewBindings.findChildViewById(root, com.ixriza.xgq.R.id.signInBtn);
                                                    if (closeImage != null) {
                                                        id = com.ixriza.xgq.R.id.user_nickname_text_view;
                                                        TextView hintText = (TextView) ViewBindings.findChildViewById(root, com.ixriza.xgq.R.id.user_nickname_text_view);
                                                        if (hintText != null) {
                                                            id = R.id.ivAuthentication;
                                                            ImageView crownImage = (ImageView) ViewBindings.findChildViewById(root, R.id.ivAuthentication);
                                                            if (crownImage != null) {
                                                                id = R.id.ivVip;
                                                                ImageView heartImage = (ImageView) ViewBindings.findChildViewById(root, R.id.ivVip);
                                                                if (heartImage != null) {
                                                                    id = R.id.ivVipBanner;
                                                                    CustomImageView coverImage = (CustomImageView) ViewBindings.findChildViewById(root, R.id.ivVipBanner);
                                                                    if (coverImage != null) {
                                                                        id = R.id.life_photo_recycler_view;
                                                                        CustomRecyclerView photoList = (CustomRecyclerView) ViewBindings.findChildViewById(root, R.id.life_photo_recycler_view);
                                                                        if (photoList != null) {
                                                                            id = R.id.llContainer;
                                                                            LinearLayout footerRow = (LinearLayout) ViewBindings.findChildViewById(root, R.id.llContainer);
                                                                            if (footerRow != null) {
                                                                                // Same ID name as the bottomRow lookup, but taken
                                                                                // from the other R class.
                                                                                id = com.ixriza.xgq.R.id.certified_couples_layout;
                                                                                LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(root, com.ixriza.xgq.R.id.certified_couples_layout);
                                                                                if (infoRow != null) {
                                                                                    id = R.id.location_age_height_gender_layout;
                                                                                    LinearLayout moreRow = (LinearLayout) ViewBindings.findChildViewById(root, R.id.location_age_height_gender_layout);
                                                                                    if (moreRow != null) {
                                                                                        id = R.id.location_age_height_text_view;
                                                                                        TextView infoText = (TextView) ViewBindings.findChildViewById(root, R.id.location_age_height_text_view);
                                                                                        if (infoText != null) {
                                                                                            id = R.id.match_maker_grade_view;
                                                                                            MatchmakerGradeLayout gradeLayout = (MatchmakerGradeLayout) ViewBindings.findChildViewById(root, R.id.match_maker_grade_view);
                                                                                            if (gradeLayout != null) {
                                                                                                id = R.id.me_camera_btn;
                                                                                                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(root, R.id.me_camera_btn);
                                                                                                if (iconImage != null) {
                                                                                                    id = R.id.mineBannerView;
                                                                                                    CustomImageView thumbImage = (CustomImageView) ViewBindings.findChildViewById(root, R.id.mineBannerView);
                                                                                                    if (thumbImage != null) {
                                                                                                        id = R.id.rvBottomFeature;
                                                                                                        CustomRecyclerView tagList = (CustomRecyclerView) ViewBindings.findChildViewById(root, R.id.rvBottomFeature);
                                                                                                        if (tagList != null) {
                                                                                                            id = R.id.scroll_view;
                                                                                                            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, R.id.scroll_view);
                                                                                                            if (scrollView != null) {
                                                                                                                id = com.ixriza.xgq.R.id.fhm_friend_condition;
                                                                                                                LinearLayout tagRow = (LinearLayout) ViewBindings.findChildViewById(root, com.ixriza.xgq.R.id.fhm_friend_condition);
                                                                                                                if (tagRow != null) {
                                                                                                                    id = R.id.setting_perfect_basic_info;
                                                                                                                    LinearLayout statsRow = (LinearLayout) ViewBindings.findChildViewById(root, R.id.setting_perfect_basic_info);
                                                                                                                    if (statsRow != null) {
                                                                                                                        id = R.id.signInBtn;
                                                                                                                        ImageView levelImage = (ImageView) ViewBindings.findChildViewById(root, R.id.signInBtn);
                                                                                                                        if (levelImage != null) {
                                                                                                                            id = R.id.space;
                                                                                                                            Space spacer = (Space) ViewBindings.findChildViewById(root, R.id.space);
                                                                                                                            if (spacer != null) {
                                                                                                                                id = R.id.swipe_refresh_layout;
                                                                                                                                ColorSwipeRefreshLayout refreshLayout = (ColorSwipeRefreshLayout) ViewBindings.findChildViewById(root, R.id.swipe_refresh_layout);
                                                                                                                                if (refreshLayout != null) {
                                                                                                                                    id = R.id.user_gender_image_view;
                                                                                                                                    ImageView playImage = (ImageView) ViewBindings.findChildViewById(root, R.id.user_gender_image_view);
                                                                                                                                    if (playImage != null) {
                                                                                                                                        id = R.id.user_id_text_view;
                                                                                                                                        TextView nicknameText = (TextView) ViewBindings.findChildViewById(root, R.id.user_id_text_view);
                                                                                                                                        if (nicknameText != null) {
                                                                                                                                            id = com.ixriza.xgq.R.id.fhm_phone_auth;
                                                                                                                                            LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(root, com.ixriza.xgq.R.id.fhm_phone_auth);
                                                                                                                                            if (actionRow != null) {
                                                                                                                                                id = com.ixriza.xgq.R.id.basic_info_status_red_image_view;
                                                                                                                                                ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(root, com.ixriza.xgq.R.id.basic_info_status_red_image_view);
                                                                                                                                                if (badgeImage != null) {
                                                                                                                                                    id = R.id.user_nickname_change_layout;
                                                                                                                                                    FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(root, R.id.user_nickname_change_layout);
                                                                                                                                                    if (overlayFrame != null) {
                                                                                                                                                        id = com.ixriza.xgq.R.id.user_gender_image_view;
                                                                                                                                                        ImageView shareImage = (ImageView) ViewBindings.findChildViewById(root, com.ixriza.xgq.R.id.user_gender_image_view);
                                                                                                                                                        if (shareImage != null) {
                                                                                                                                                            id = com.ixriza.xgq.R.id.user_id_text_view;
                                                                                                                                                            TextView timeText = (TextView) ViewBindings.findChildViewById(root, com.ixriza.xgq.R.id.user_id_text_view);
                                                                                                                                                            if (timeText != null) {
                                                                                                                                                                id = com.ixriza.xgq.R.id.user_nickname_change_red_point_image_view;
                                                                                                                                                                ImageView starImage = (ImageView) ViewBindings.findChildViewById(root, com.ixriza.xgq.R.id.user_nickname_change_red_point_image_view);
                                                                                                                                                                if (starImage != null) {
                                                                                                                                                                    // Reached only when all thirty-nine lookups returned
                                                                                                                                                                    // non-null. root is cast to RelativeLayout here,
                                                                                                                                                                    // which throws ClassCastException for any other root
                                                                                                                                                                    // type.
                                                                                                                                                                    return new MatchmakerProfileBinding((RelativeLayout) root, adAnimImage, countText, avatarLayout, constraintContent, arrowImage, descText, bottomRow, headerLayout, bannerImage, contactRow, detailRow, closeImage, hintText, crownImage, heartImage, coverImage, photoList, footerRow, infoRow, moreRow, infoText, gradeLayout, iconImage, thumbImage, tagList, scrollView, tagRow, statsRow, levelImage, spacer, refreshLayout, playImage, nicknameText, actionRow, badgeImage, overlayFrame, shareImage, timeText, starImage);
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if avatar is the missing view, the first three lookups succeeded and id was
        // last set to R.id.avatar, so getResourceName turns that int into the resource name shown
        // in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    public static MatchmakerProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the inflated root gets no layout params generated from a parent.
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * parent is used for layout params when given. When attachToParent is true, parent must be
     * non-null because it receives addView.
     */
    @NonNull
    public static MatchmakerProfileBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than parent,
        // which is the view bind needs.
        View v = inflater.inflate(R.layout.matchmaker_profile, parent, false);
        if (attachToParent) {
            // The view is attached before bind runs, so a layout missing a required view is
            // already in parent when bind throws.
            parent.addView(v);
        }
        return bind(v);
    }

    /**
     * Returns the same root view that bind received.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
