/*
 * Typed holder for the views of the video_list_item layout, bound onto a parent container rather
 * than onto an inflated root of its own. inflate adds the layout's views into parent and binds
 * parent itself, so getRoot returns that container; bind can also be called directly on a view
 * that already holds these children. bind looks up every required child id in a fixed order and
 * throws, naming the first id it cannot find. Several fields take ids whose names differ from the
 * field names, so renaming either side means updating the lookup in bind.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.ListItemVideoContainer;
import com.bramelix.yingsi.ui.widget.UserLevelTextView;
import com.ixriza.xgq.features.common.widget.UserNameInfoView;

public final class VideoListItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind received, typically the parent passed
   * to inflate; no cast is applied.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AvatarLayout avatarLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final LottieAnimationView likeAnimation;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final ImageView giftIcon;

  /**
   * The lookup for R.id.divider is typed View, so a view of any class with that id satisfies it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView followIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final LottieAnimationView giftAnimation;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView muteIcon;

  @NonNull
  public final LinearLayout statLayoutA;

  @NonNull
  public final LinearLayout statLayoutB;

  @NonNull
  public final LinearLayout statLayoutC;

  @NonNull
  public final LottieAnimationView heartAnimation;

  @NonNull
  public final ImageView replyIcon;

  @NonNull
  public final ImageView bookmarkIcon;

  @NonNull
  public final ImageView flagIcon;

  /**
   * Bound to R.id.name_text, not to an id named after this field.
   */
  @NonNull
  public final TextView extraText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final FrameLayout coverFrame;

  /**
   * Bound to R.id.item_title_text.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  /**
   * Bound to R.id.time_text, while timeText below takes R.id.sub_time_text; swapping those ids
   * swaps which views the two fields refer to.
   */
  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final UserLevelTextView levelView;

  /**
   * Bound to R.id.user_info_view.
   */
  @NonNull
  public final UserNameInfoView userNameInfoView;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final ListItemVideoContainer videoContainer;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ImageView playIcon;

  /**
   * The positional parameter list must stay in the same order as the arguments in bind's
   * constructor call. Neighbouring parameters share types such as ImageView and TextView, so a
   * swap would still compile but would point fields at the wrong views.
   */
  public VideoListItemBinding(@NonNull View rootView, @NonNull AvatarLayout avatarLayout,
      @NonNull LinearLayout infoLayout, @NonNull TextView nicknameText,
      @NonNull LottieAnimationView likeAnimation, @NonNull RelativeLayout actionLayout,
      @NonNull ImageView giftIcon, @NonNull View divider, @NonNull ImageView followIcon,
      @NonNull ImageView shareIcon, @NonNull RecyclerView tagList, @NonNull ImageView moreIcon,
      @NonNull LottieAnimationView giftAnimation, @NonNull TextView badgeText,
      @NonNull ImageView searchIcon, @NonNull LinearLayout footerLayout,
      @NonNull ImageView muteIcon, @NonNull LinearLayout statLayoutA,
      @NonNull LinearLayout statLayoutB, @NonNull LinearLayout statLayoutC,
      @NonNull LottieAnimationView heartAnimation, @NonNull ImageView replyIcon,
      @NonNull ImageView bookmarkIcon, @NonNull ImageView flagIcon, @NonNull TextView extraText,
      @NonNull ImageView closeIcon, @NonNull FrameLayout coverFrame, @NonNull TextView titleText,
      @NonNull TextView descText, @NonNull TextView countText, @NonNull TextView timeText,
      @NonNull TextView tagText, @NonNull TextView priceText, @NonNull UserLevelTextView levelView,
      @NonNull UserNameInfoView userNameInfoView, @NonNull RecyclerView commentList,
      @NonNull ListItemVideoContainer videoContainer, @NonNull FrameLayout overlayFrame,
      @NonNull ImageView playIcon) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.infoLayout = infoLayout;
    this.nicknameText = nicknameText;
    this.likeAnimation = likeAnimation;
    this.actionLayout = actionLayout;
    this.giftIcon = giftIcon;
    this.divider = divider;
    this.followIcon = followIcon;
    this.shareIcon = shareIcon;
    this.tagList = tagList;
    this.moreIcon = moreIcon;
    this.giftAnimation = giftAnimation;
    this.badgeText = badgeText;
    this.searchIcon = searchIcon;
    this.footerLayout = footerLayout;
    this.muteIcon = muteIcon;
    this.statLayoutA = statLayoutA;
    this.statLayoutB = statLayoutB;
    this.statLayoutC = statLayoutC;
    this.heartAnimation = heartAnimation;
    this.replyIcon = replyIcon;
    this.bookmarkIcon = bookmarkIcon;
    this.flagIcon = flagIcon;
    this.extraText = extraText;
    this.closeIcon = closeIcon;
    this.coverFrame = coverFrame;
    this.titleText = titleText;
    this.descText = descText;
    this.countText = countText;
    this.timeText = timeText;
    this.tagText = tagText;
    this.priceText = priceText;
    this.levelView = levelView;
    this.userNameInfoView = userNameInfoView;
    this.commentList = commentList;
    this.videoContainer = videoContainer;
    this.overlayFrame = overlayFrame;
    this.playIcon = playIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind received, which after inflate is the parent container, not a child
    // inflated from the layout.
    return rootView;
  }

  /**
   * Unlike the other bindings, there is no attachToParent flag: the layout is always attached into
   * parent.
   */
  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" instead of deeper inside inflate or bind,
    // since both the attach and the lookups depend on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind(parent) then
    // searches parent for the children.
    inflater.inflate(R.layout.video_list_item, parent);
    return bind(parent);
  }

  @NonNull
  public static VideoListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id at the failing lookup; for example, if gift_icon and play_icon are both
    // missing, gift_icon is reported because it is checked earlier.
    missingId: {
      // These prefixed ids (item_avatar_layout, item_info_layout) are separate from the
      // avatar_layout and info_layout ids used by UserInfoItemBinding, so renaming one set does
      // not affect the other.
      id = R.id.item_avatar_layout;
      AvatarLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.item_info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.like_animation;
      LottieAnimationView likeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimation == null) {
        break missingId;
      }

      id = R.id.action_layout;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View _divider = ViewBindings.findChildViewById(rootView, id);
      if (_divider == null) {
        break missingId;
      }

      id = R.id.follow_icon;
      ImageView followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.tag_list;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.gift_animation;
      LottieAnimationView giftAnimation = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimation == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.mute_icon;
      ImageView muteIcon = ViewBindings.findChildViewById(rootView, id);
      if (muteIcon == null) {
        break missingId;
      }

      id = R.id.stat_layout_a;
      LinearLayout statLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (statLayoutA == null) {
        break missingId;
      }

      id = R.id.stat_layout_b;
      LinearLayout statLayoutB = ViewBindings.findChildViewById(rootView, id);
      if (statLayoutB == null) {
        break missingId;
      }

      id = R.id.stat_layout_c;
      LinearLayout statLayoutC = ViewBindings.findChildViewById(rootView, id);
      if (statLayoutC == null) {
        break missingId;
      }

      id = R.id.heart_animation;
      LottieAnimationView heartAnimation = ViewBindings.findChildViewById(rootView, id);
      if (heartAnimation == null) {
        break missingId;
      }

      id = R.id.reply_icon;
      ImageView replyIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyIcon == null) {
        break missingId;
      }

      id = R.id.bookmark_icon;
      ImageView bookmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkIcon == null) {
        break missingId;
      }

      id = R.id.flag_icon;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      // The field extraText reads the name_text id, so a missing view here is reported as
      // name_text. UserInfoItemBinding also looks up name_text, time_text and user_info_view, and
      // R ids are shared across layouts, so renaming any of them affects both bindings.
      id = R.id.name_text;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.cover_frame;
      FrameLayout coverFrame = ViewBindings.findChildViewById(rootView, id);
      if (coverFrame == null) {
        break missingId;
      }

      // Title text comes from item_title_text, not title_text, unlike the field name.
      id = R.id.item_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The time_text id feeds countText, and the sub_time_text lookup next feeds timeText.
      id = R.id.time_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.sub_time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelTextView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.user_info_view;
      UserNameInfoView userNameInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userNameInfoView == null) {
        break missingId;
      }

      id = R.id.comment_list;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.video_container;
      ListItemVideoContainer videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.overlay_frame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.play_icon;
      // play_icon is checked last, so a root holding every view except this one still fails, but
      // only after all earlier lookups succeed.
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly; rootView is
      // passed uncast, so any View root is accepted.
      return new VideoListItemBinding(rootView, avatarLayout, infoLayout, nicknameText,
          likeAnimation, actionLayout, giftIcon, _divider, followIcon, shareIcon, tagList, moreIcon,
          giftAnimation, badgeText, searchIcon, footerLayout, muteIcon, statLayoutA, statLayoutB,
          statLayoutC, heartAnimation, replyIcon, bookmarkIcon, flagIcon, extraText, closeIcon,
          coverFrame, titleText, descText, countText, timeText, tagText, priceText, levelView,
          userNameInfoView, commentList, videoContainer, overlayFrame, playIcon);
    }
    // Resolves the failing id to its full resource name so the message identifies which required
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
