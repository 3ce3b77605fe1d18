/*
 * Overlay layout for two kinds of room animations. Gift images fly from the layout's center to
 * each recipient's seat, several at once and with no queueing. Banners (angel, couple, guard,
 * full-server gift, show-love, global notice) play one at a time: each play method either queues a
 * SequenceAnimItem while isPlayingSequenceAnim is set, or claims the flag and slides its view in
 * from the right. Listener chains in this package then hold, slide out and remove the banner and
 * call resumeSequenceAnim, which clears the flag and plays the head of the queue.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.FullServerGiftEntity;
import com.bramelix.yingsi.core.bo.GlobalNoticeEntity;
import com.bramelix.yingsi.core.bo.RoomInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity;
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;
import com.bramelix.yingsi.core.bo.room.RoomUserEntity;
import com.bramelix.yingsi.core.bo.room.ShowLoveEntity;
import com.bramelix.yingsi.ui.widget.GlobalNoticePlayView;
import com.ixriza.xgq.features.room.manager.RoomManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.GiftImageUrls;
import unnamed.Logger3;
import unnamed.ResourceUtils;
import unnamed.RoomSeatView;
import unnamed.SpannableBuilder;

public class MultiGiftAnimLayout extends FrameLayout {
    /**
     * Milliseconds for each gift flight and each banner slide-in.
     */
    private static final int ANIM_SECTION_TIME = 1000;
    /**
     * The guard banner currently shown, kept so cancelPlayVipEnter can remove it;
     * GuardRemoveListener resets it to null.
     */
    private View mGuardUserEnterItemView;
    /**
     * Side of each flying gift image in pixels, 56 dp converted in the constructor.
     */
    private final int mGiftImageSize;

    public MultiGiftAnimLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Main-thread handler used by the worker thread in playAnim to run each round of gift
     * animations on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public MultiGiftAnimLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Converted once here since the image size does not change.
        mGiftImageSize = DensityUtils.dpToPx(context, 56.0F);
    }

    /**
     * Plays one round: one flying image per selected user whose seat view the RoomSeatView can
     * find; users without a seat view are skipped.
     */
    private void doPlayAnim(RoomSeatView roomSeatView, List<RoomUserEntity> selectedUser, String giftImageUrl) {
        for (RoomUserEntity userEntity : selectedUser) {
            int uId = userEntity.getUId();
            View targetItemView = roomSeatView.getUserItemView(uId);
            if (targetItemView != null) {
                playItemAnim(targetItemView, giftImageUrl);
            }
        }
    }

    /**
     * Returns without animating when the room info or gift is null or no user is selected. A count
     * of 1 or less plays one round at once; larger counts are capped at 10 rounds, posted from a
     * worker thread 100 ms apart, so 25 gifts give 10 rounds spread over about a second.
     */
    public void playAnim(RoomSeatView roomSeatView, RoomInfoEntity roomInfoEntity, List<RoomUserEntity> selectedUser, GiftItemEntity itemEntity, int giftCount) {
        if (roomInfoEntity == null || CollectionUtils.isEmpty(selectedUser) || itemEntity == null) {
            return;
        }
        String giftImageUrl = GiftImageUrls.getGiftImageUrl(itemEntity);
        if (giftCount <= 1) {
            doPlayAnim(roomSeatView, selectedUser, giftImageUrl);
            return;
        }
        if (giftCount > 10) {
            giftCount = 10;
        }
        // Lambdas need an effectively final copy of the clamped count.
        int finalGift = giftCount;
        // Sleeping happens off the main thread; each round itself runs on the main thread through
        // mHandler.
        new Thread(() -> {
            for (int index = 0; index < finalGift; index++) {
                mHandler.post(() -> doPlayAnim(roomSeatView, selectedUser, giftImageUrl));
                SystemClock.sleep(100L);
            }
        }).start();
    }

    /**
     * Adds a new image view at the layout's center, three times normal size, and animates it to
     * the center of the seat view while shrinking to 2x over ANIM_SECTION_TIME. ItemAnimListener
     * then does the fade and removal.
     */
    private void playItemAnim(View targetItemView, String giftImageUrl) {
        final CustomImageView itemView = new CustomImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(mGiftImageSize, mGiftImageSize);
        int targetWidth = getMeasuredWidth();
        int targetHeight = getMeasuredHeight();
        itemView.setLayoutParams(layoutParams);
        // Centers the image in this layout: a 1080 px wide layout with a 168 px image gives imageX
        // = 456.
        int imageX = (targetWidth - mGiftImageSize) / 2;
        int imageY = (targetHeight - mGiftImageSize) / 2;
        itemView.setTranslationX(imageX);
        itemView.setTranslationY(imageY);
        itemView.setScaleX(3f);
        itemView.setScaleY(3f);
        addView(itemView);
        // Both the placeholder and the error image use the same color resource.
        itemView.loadImage(giftImageUrl, R.color.room_anim_gift_default_bg, R.color.room_anim_gift_default_bg, 0);

        // 要移动的位置
        final int[] location = new int[2];
        // Targets come from screen coordinates of the seat and are used directly as translations
        // in this layout.
        targetItemView.getLocationOnScreen(location);
        int locationX = location[0];
        int locationY = location[1];
        int width = targetItemView.getWidth();
        int height = targetItemView.getHeight();
        // Center of the seat minus half the image: a seat at x = 100 and 200 px wide with a 168 px
        // image gives toX = 116.
        int toX = locationX + width / 2 - mGiftImageSize / 2;
        int toY = locationY + height / 2 - mGiftImageSize / 2;

        ObjectAnimator translationX = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_X, toX);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_Y, toY);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(itemView, View.SCALE_X, 2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(itemView, View.SCALE_Y, 2f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationX, translationY, scaleX, scaleY);
        animatorSet.setDuration(ANIM_SECTION_TIME);
        animatorSet.addListener(new ItemAnimListener(this, itemView));
        animatorSet.start();
    }

    //#region 入场动画效果
    private static final int ANIM_TYPE_BE_COUPLE = 1;
    /**
     * Item types stored in SequenceAnimItem.itemType; playNextSequenceAnim switches on them to
     * pick which payload to read.
     */
    private static final int ANIM_TYPE_BE_ANGLE = 2;
    private static final int ANIM_TYPE_BE_GUARD = 3;
    private static final int ANIM_TYPE_FULL_GIFT = 4;
    private static final int ANIM_TYPE_SHOW_LOVE = 5;
    private static final int ANIM_TYPE_GLOBAL_NOTICE_CONTENT = 6;
    /**
     * FIFO queue of banners waiting for the current one to finish; the head is read and, once its
     * repeats are used, removed.
     */
    private final List<SequenceAnimItem> mSequenceAnimItems = new ArrayList<>(10);
    /**
     * True while a banner is on screen; play methods queue rather than show while it is set.
     */
    private boolean isPlayingSequenceAnim = false;

    /**
     * Queued arguments for playBeGuardAnim.
     */
    public static class GuardPair {
        public final UserInfoEntity fromUser;
        public final UserInfoEntity toUser;

        public GuardPair(UserInfoEntity fromUser, UserInfoEntity toUser) {
            this.fromUser = fromUser;
            this.toUser = toUser;
        }
    }

    /**
     * Queued arguments for playBeAngelAnim, including the level that selects the background.
     */
    public static class AngelPair {
        public final UserInfoEntity fromUser;
        public final UserInfoEntity toUser;
        public final int level;

        public AngelPair(UserInfoEntity fromUser, UserInfoEntity toUser, int level) {
            this.fromUser = fromUser;
            this.toUser = toUser;
            this.level = level;
        }
    }

    /**
     * Queued arguments for playBeCoupleAnim; level picks the heart styling.
     */
    public static class CouplePair {
        public final UserInfoEntity fromUser;
        public final UserInfoEntity toUser;
        public final int level;

        public CouplePair(UserInfoEntity fromUser, UserInfoEntity toUser, int level) {
            this.fromUser = fromUser;
            this.toUser = toUser;
            this.level = level;
        }
    }

    /**
     * One queue entry: itemType says which single payload field is filled, and remainingCount says
     * how many more times it is played; it is 1 for every type except show-love.
     */
    public static class SequenceAnimItem {
        public int remainingCount = 1;
        public int itemType;
        public CouplePair couplePair;
        public AngelPair angelPair;
        public GuardPair guardPair;
        public FullServerGiftEntity fullGift;
        public ShowLoveEntity showLove;
        public GlobalNoticeEntity notice;
    }

    /**
     * Clears the busy flag, then plays the queue head. The head stays queued while remainingCount
     * after decrementing is above zero, so a show-love with count 3 plays three times in a row
     * before the next item. An item whose payload is null is skipped by recursing to the next one.
     */
    private void playNextSequenceAnim() {
        // Cleared first so the play method called below claims the flag instead of queuing the
        // item again.
        isPlayingSequenceAnim = false;
        if (mSequenceAnimItems.isEmpty()) {
            return;
        }

        SequenceAnimItem sequenceAnimItem = mSequenceAnimItems.get(0);
        int remainingCount = sequenceAnimItem.remainingCount - 1;
        // A count of zero or less also removes the item, so it still plays once.
        if (remainingCount <= 0) {
            // 移除
            mSequenceAnimItems.remove(sequenceAnimItem);
        } else {
            sequenceAnimItem.remainingCount = remainingCount;
        }

        switch (sequenceAnimItem.itemType) {
            case ANIM_TYPE_BE_ANGLE: {
                AngelPair angelPair = sequenceAnimItem.angelPair;
                if (angelPair != null) {
                    playBeAngelAnim(angelPair.fromUser, angelPair.toUser, angelPair.level);
                } else {
                    playNextSequenceAnim();
                }
            }
            break;
            case ANIM_TYPE_BE_COUPLE: {
                CouplePair couplePair = sequenceAnimItem.couplePair;
                if (couplePair != null) {
                    playBeCoupleAnim(couplePair.fromUser, couplePair.toUser, couplePair.level);
                } else {
                    playNextSequenceAnim();
                }
            }
            break;
            case ANIM_TYPE_BE_GUARD: {
                GuardPair guardPair = sequenceAnimItem.guardPair;
                if (guardPair != null) {
                    playBeGuardAnim(guardPair.fromUser, guardPair.toUser);
                } else {
                    playNextSequenceAnim();
                }
            }
            break;
            case ANIM_TYPE_FULL_GIFT: {
                FullServerGiftEntity fullGift = sequenceAnimItem.fullGift;
                if (fullGift != null) {
                    playFullGiftAnim(fullGift);
                } else {
                    playNextSequenceAnim();
                }
            }
            break;
            case ANIM_TYPE_SHOW_LOVE: {
                ShowLoveEntity showLove = sequenceAnimItem.showLove;
                if (showLove != null) {
                    doPlayShowLoveAnim(showLove);
                } else {
                    playNextSequenceAnim();
                }
            }
            break;
            case ANIM_TYPE_GLOBAL_NOTICE_CONTENT: {
                GlobalNoticeEntity notice = sequenceAnimItem.notice;
                if (notice != null) {
                    playGlobalNoticeContentAnim(notice);
                } else {
                    playNextSequenceAnim();
                }
            }
            break;
            // Unknown types are dropped without playing and the flag stays false, so the next play
            // call shows at once.
            default: {
                mSequenceAnimItems.remove(sequenceAnimItem);
            }
            break;
        }
    }

    /**
     * 中止播放VIP相关动画
     */
    public void cancelPlayVipEnter() {
        // Empties the queue and clears the busy flag, so the next play call shows at once. Banners
        // already animating keep running and still call resumeSequenceAnim when they end.
        mSequenceAnimItems.clear();
        isPlayingSequenceAnim = false;
        // Only the guard banner is hidden and removed here; its listener chain still runs and
        // later resumes the queue.
        if (mGuardUserEnterItemView != null) {
            mGuardUserEnterItemView.setVisibility(GONE);
            removeView(mGuardUserEnterItemView);
        }
    }

    /**
     * Shows the angel banner, or queues it when another banner is on screen. fromUser and toUser
     * must be non-null, since their avatars and nicknames are read.
     */
    public void playBeAngelAnim(UserInfoEntity fromUser, UserInfoEntity toUser, int level) {
        if (isPlayingSequenceAnim) {
            SequenceAnimItem sequenceAnimItem = new SequenceAnimItem();
            sequenceAnimItem.itemType = ANIM_TYPE_BE_ANGLE;
            sequenceAnimItem.angelPair = new AngelPair(fromUser, toUser, level);
            mSequenceAnimItems.add(sequenceAnimItem);
            return;
        } else {
            isPlayingSequenceAnim = true;
        }

        View angelUserItemView = LayoutInflater.from(getContext()).inflate(R.layout.room_be_angel_layout, this, false);
        CustomImageView iv_user_to_avatar = angelUserItemView.findViewById(R.id.iv_user_to_avatar);
        CustomImageView iv_user_from_avatar = angelUserItemView.findViewById(R.id.iv_user_from_avatar);
        View flayout_user_level_bg = angelUserItemView.findViewById(R.id.flayout_user_level_bg);
        // Levels 1 to 3 pick a background; any other level keeps the one from the layout file.
        if (level == 1) {
            flayout_user_level_bg.setBackgroundResource(R.drawable.bg_ban_jing_jin);
        } else if (level == 2) {
            flayout_user_level_bg.setBackgroundResource(R.drawable.bg_jing_jin);
        } else if (level == 3) {
            flayout_user_level_bg.setBackgroundResource(R.drawable.bg_jing_tiao);
        }

        TextView tv_user_to_name = angelUserItemView.findViewById(R.id.tv_user_to_name);
        TextView tv_user_from_name = angelUserItemView.findViewById(R.id.tv_user_from_name);
        iv_user_from_avatar.loadAvatar(fromUser);
        iv_user_to_avatar.loadAvatar(toUser);
        tv_user_from_name.setText(fromUser.getNickName());
        tv_user_to_name.setText(toUser.getNickName());

        // Added at translationX equal to this layout's width, so the banner starts just beyond the
        // right edge, 77 dp from the top.
        addView(angelUserItemView);
        int width = getWidth();
        angelUserItemView.setTranslationY(getMarginTop());
        angelUserItemView.setTranslationX(width);
        // Posted so the banner has been measured before its centered target is computed from its
        // width.
        angelUserItemView.post(() -> doPlayBeAngelAnim(angelUserItemView, width));
    }

    /**
     * Shows the couple banner or queues it; the avatars and the highlighted names use the pair
     * after the swap below.
     */
    public void playBeCoupleAnim(UserInfoEntity fromUser, UserInfoEntity toUser, int level) {
        if (isPlayingSequenceAnim) {
            SequenceAnimItem sequenceAnimItem = new SequenceAnimItem();
            sequenceAnimItem.itemType = ANIM_TYPE_BE_COUPLE;
            sequenceAnimItem.couplePair = new CouplePair(fromUser, toUser, level);
            mSequenceAnimItems.add(sequenceAnimItem);
            return;
        } else {
            isPlayingSequenceAnim = true;
        }

        View coupleUserItemView = LayoutInflater.from(getContext()).inflate(R.layout.room_be_couple_layout, this, false);
        final CustomImageView iv_user_from_avatar = coupleUserItemView.findViewById(R.id.iv_couple_from_avatar);
        final CustomImageView iv_user_to_avatar = coupleUserItemView.findViewById(R.id.iv_couple_to_avatar);
        final View fLayout_bg = coupleUserItemView.findViewById(R.id.fLayout_bg);
        final ImageView ivHeart1 = coupleUserItemView.findViewById(R.id.ivHeart1);
        final ImageView ivHeart2 = coupleUserItemView.findViewById(R.id.ivHeart2);
        UserInfoEntity fixedFromUser;
        UserInfoEntity fixedToUser;
        // When fromUser's gender value is 2 the two users change places, so that user is always
        // shown second.
        if (fromUser.getGender() == 2) {
            fixedFromUser = toUser;
            fixedToUser = fromUser;
        } else {
            fixedFromUser = fromUser;
            fixedToUser = toUser;
        }
        // Levels up to 2 get the single-heart look; 3 and above get the stronger hearts and the
        // surrounding background.
        if (level <= 2) {
            fLayout_bg.setBackgroundResource(R.drawable.bg_couple_head_heart);
            ivHeart1.setImageResource(R.drawable.ic_one_heart);
            ivHeart2.setImageResource(R.drawable.ic_one_heart);
        } else {
            fLayout_bg.setBackgroundResource(R.drawable.bg_couple_heart_around);
            ivHeart1.setImageResource(R.drawable.ic_one_heart_strong);
            ivHeart2.setImageResource(R.drawable.ic_one_heart_strong);
        }
        TextView tv_be_couple_names = coupleUserItemView.findViewById(R.id.tv_be_couple_names);
        iv_user_from_avatar.loadAvatar(fixedFromUser);
        iv_user_to_avatar.loadAvatar(fixedToUser);
        // The relation name in the message is the app name from resources.
        String relationName = ResourceUtils.getAppName(getContext());
        String coupleMessage = String.format("恭喜'%s'和'%s'成为" + relationName + "的认证情侣", fixedFromUser.getNickName(), fixedToUser.getNickName());
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(coupleMessage);
        int textColor = getResources().getColor(R.color.theme_err);
        ForegroundColorSpan coupleColor1 = new ForegroundColorSpan(textColor);
        ForegroundColorSpan coupleColor2 = new ForegroundColorSpan(textColor);
        // Offsets depend on the two-character prefix before the first quote, so editing the
        // template shifts them. Example with names Ann and Bo: the first span [2,7) covers 'Ann'
        // with both quotes, and the second span [8,12) covers 'Bo' with both quotes.
        spannableStringBuilder.setSpan(coupleColor1, 2, 2 + fixedFromUser.getNickName().length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(coupleColor2, 2 + fixedFromUser.getNickName().length() + 3, 2 + fixedFromUser.getNickName().length() + 3 + fixedToUser.getNickName().length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_be_couple_names.setText(spannableStringBuilder);

        addView(coupleUserItemView);
        int width = getWidth();
        coupleUserItemView.setTranslationY(getMarginTop());
        coupleUserItemView.setTranslationX(width);
        coupleUserItemView.post(() -> doPlayBeCoupleAnim(coupleUserItemView, width));
    }

    /**
     * Shows the guard banner or queues it. Its logo starts INVISIBLE and is only revealed by
     * GuardSlideInListener after the slide-in, and the view is stored in mGuardUserEnterItemView
     * so cancelPlayVipEnter can remove it.
     */
    public void playBeGuardAnim(UserInfoEntity beGuardFromUser, UserInfoEntity beLoveUser) {
        if (isPlayingSequenceAnim) {
            SequenceAnimItem sequenceAnimItem = new SequenceAnimItem();
            sequenceAnimItem.itemType = ANIM_TYPE_BE_GUARD;
            sequenceAnimItem.guardPair = new GuardPair(beGuardFromUser, beLoveUser);
            mSequenceAnimItems.add(sequenceAnimItem);
            return;
        } else {
            isPlayingSequenceAnim = true;
        }

        View guardUserItemView = LayoutInflater.from(getContext()).inflate(R.layout.room_be_protected_layout, this, false);
        mGuardUserEnterItemView = guardUserItemView;
        final CustomImageView iv_love_user_from_avatar = guardUserItemView.findViewById(R.id.iv_love_user_from_avatar);
        final CustomImageView iv_love_user_to_avatar = guardUserItemView.findViewById(R.id.iv_love_user_to_avatar);
        final TextView tv_love_user_from_name = guardUserItemView.findViewById(R.id.tv_love_user_from_name);
        final TextView tv_love_user_to_name = guardUserItemView.findViewById(R.id.tv_love_user_to_name);
        iv_love_user_from_avatar.loadAvatar(beGuardFromUser);
        iv_love_user_to_avatar.loadAvatar(beLoveUser);
        tv_love_user_from_name.setText(beGuardFromUser.getNickName());
        tv_love_user_to_name.setText(beLoveUser.getNickName());
        addView(guardUserItemView);
        int width = getWidth();
        guardUserItemView.setTranslationY(getMarginTop());
        guardUserItemView.setTranslationX(width);
        final ImageView iv_passer_logo = guardUserItemView.findViewById(R.id.iv_passer_logo);
        iv_passer_logo.setVisibility(INVISIBLE);
        guardUserItemView.post(() -> doPlayBeGuardAnim(guardUserItemView, width, iv_passer_logo));
    }

    /**
     * Shows the full-server gift banner or queues it. The message starts with a {AVATAR1}
     * placeholder and holds a {AVATAR2} one; both are covered by image spans so the placeholder
     * text is replaced by 20 dp avatars.
     */
    public void playFullGiftAnim(FullServerGiftEntity fullServerGiftEntity) {
        if (isPlayingSequenceAnim) {
            SequenceAnimItem sequenceAnimItem = new SequenceAnimItem();
            sequenceAnimItem.itemType = ANIM_TYPE_FULL_GIFT;
            sequenceAnimItem.fullGift = fullServerGiftEntity;
            mSequenceAnimItems.add(sequenceAnimItem);
            return;
        } else {
            isPlayingSequenceAnim = true;
        }

        View fullGiftUserItemView = LayoutInflater.from(getContext()).inflate(R.layout.room_full_gift_layout, this, false);
        TextView tv_room_full_gift_msg = fullGiftUserItemView.findViewById(R.id.tv_room_full_gift_msg);

        Bitmap avatar1 = fullServerGiftEntity.avatar1;
        Bitmap avatar2 = fullServerGiftEntity.avatar2;

        String message = String.format("{AVATAR1}‘%s’在%s房间中送给{AVATAR2}‘%s’「%s」"
                , fullServerGiftEntity.getUserInfoSend().getNickName()
                , fullServerGiftEntity.getMakerInfo().getMakerNickname()

                , fullServerGiftEntity.getGetGiftNickname()
                , fullServerGiftEntity.giftItem.getgName()
        );

        // Found by search because its position depends on the sender and maker name lengths.
        int avatar2SpanStart = message.indexOf("{AVATAR2}");
        int avatar2SpanEnd = avatar2SpanStart + "{AVATAR2}".length();

        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
        final int colorTheme = getResources().getColor(R.color.text_note_message);
        // 名字颜色
        ForegroundColorSpan userNameTxtColor = new ForegroundColorSpan(colorTheme);
        ForegroundColorSpan toUserNameTxtColor = new ForegroundColorSpan(colorTheme);
        // Offsets follow the template: 9 is the length of {AVATAR1}, so the first span covers the
        // sender name and its two quotes; the second starts at the quote before the receiver name.
        // With sender, maker and receiver names each 2 characters long, the spans are [9,13) and
        // [30,34).
        spannableStringBuilder.setSpan(userNameTxtColor
                , 9, 9 + fullServerGiftEntity.getUserInfoSend().getNickName().length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The start adds, after the first span's end, one character, the maker name, five
        // characters and the 9-character {AVATAR2}.
        spannableStringBuilder.setSpan(toUserNameTxtColor,
                9 + 2 + fullServerGiftEntity.getUserInfoSend().getNickName().length() + 1 + fullServerGiftEntity.getMakerInfo().getMakerNickname().length() + 5 + 9
                , 9 + 2 + fullServerGiftEntity.getUserInfoSend().getNickName().length() + 1 + fullServerGiftEntity.getMakerInfo().getMakerNickname().length() + 5 + 9 + fullServerGiftEntity.getGetGiftNickname().length() + 2
                , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        final int logoSize = DensityUtils.dpToPx(getContext(), 20.0F);
        Drawable avatar1Drawable = new BitmapDrawable(avatar1);
        avatar1Drawable.setBounds(0, 0, logoSize, logoSize);
        // The avatar image replaces the first 9 characters, the {AVATAR1} placeholder.
        spannableStringBuilder.setSpan(new SpannableBuilder.SpanDrawable(avatar1Drawable)
                , 0, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without a second avatar, a zero-sized transparent drawable still covers {AVATAR2} so the
        // placeholder text is not shown.
        if (avatar2 != null) {
            Drawable avatar2Drawable = new BitmapDrawable(avatar2);
            avatar2Drawable.setBounds(0, 0, logoSize, logoSize);
            spannableStringBuilder.setSpan(new SpannableBuilder.SpanDrawable(avatar2Drawable)
                    , avatar2SpanStart, avatar2SpanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            Drawable avatar2Drawable = new ColorDrawable(Color.TRANSPARENT);
            avatar2Drawable.setBounds(0, 0, 0, 0);
            spannableStringBuilder.setSpan(new SpannableBuilder.SpanDrawable(avatar2Drawable)
                    , avatar2SpanStart, avatar2SpanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tv_room_full_gift_msg.setText(spannableStringBuilder);

        addView(fullGiftUserItemView);
        int width = getWidth();
        fullGiftUserItemView.setTranslationY(getMarginTop());
        fullGiftUserItemView.setTranslationX(width);
        fullGiftUserItemView.post(() -> doPlayFullGiftAnim(fullGiftUserItemView, width));
    }

    /**
     * Always queues the show-love item with remainingCount set to its count, and starts the queue
     * only when no banner is playing, so it is appended behind any waiting items.
     */
    public void playShowLoveAnim(ShowLoveEntity showLoveEntity) {
        SequenceAnimItem sequenceAnimItem = new SequenceAnimItem();
        sequenceAnimItem.itemType = ANIM_TYPE_SHOW_LOVE;
        sequenceAnimItem.remainingCount = showLoveEntity.count;
        sequenceAnimItem.showLove = showLoveEntity;
        mSequenceAnimItems.add(sequenceAnimItem);

        if (!isPlayingSequenceAnim) {
            playNextSequenceAnim();
        }
    }

    /**
     * Shows a global notice banner or queues it. Notices that are null, lack content, or have a
     * type other than 6 are dropped without touching the queue.
     */
    public void playGlobalNoticeContentAnim(@Nullable GlobalNoticeEntity globalNoticeEntity) {
        if (globalNoticeEntity == null) {
            return;
        }
        if (globalNoticeEntity.getNoticeContent() == null) {
            return;
        }
        if (globalNoticeEntity.getType() != 6) {
            return;
        }
        if (isPlayingSequenceAnim) {
            SequenceAnimItem sequenceAnimItem = new SequenceAnimItem();
            sequenceAnimItem.itemType = ANIM_TYPE_GLOBAL_NOTICE_CONTENT;
            sequenceAnimItem.notice = globalNoticeEntity;
            mSequenceAnimItems.add(sequenceAnimItem);
            return;
        } else {
            isPlayingSequenceAnim = true;
        }

        final GlobalNoticePlayView globalNoticePlayView = new GlobalNoticePlayView(getContext());
        // Its width matches this layout, so the centering slide later ends at translation 0.
        globalNoticePlayView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        globalNoticePlayView.setGlobalNoticeEntity(globalNoticeEntity);

        addView(globalNoticePlayView);
        // When the notice URL contains "room" and its room id equals the current room's id, the
        // go-watch control is hidden.
        if (globalNoticeEntity.getUrl().contains("room")) {
            if (globalNoticeEntity.getRmId() == RoomManager.getInstance().getRoomId()) {
                // 直接在当前房间
                globalNoticePlayView.showHideGoWatch(false);
            }
        }
        int width = getWidth();
        globalNoticePlayView.setTranslationY(getMarginTop());
        globalNoticePlayView.setTranslationX(width);
        globalNoticePlayView.post(() -> playGlobalNoticeContentAnim(globalNoticePlayView, width));
    }

    /**
     * Vertical offset of every banner, 77 dp; the show-love title avatar also uses it as its size.
     */
    private int getMarginTop() {
        return DensityUtils.dpToPx(getContext(), 77.0F);
    }

    /**
     * Slides the measured banner from the right edge to horizontal center over ANIM_SECTION_TIME:
     * a 1080 px layout and 900 px banner give toX = 90. AngelEnterListener takes over at the end.
     */
    private void doPlayBeAngelAnim(final View fullGiftUserItemView, final int layoutWidth) {
        int width = fullGiftUserItemView.getMeasuredWidth();
        float toX = (layoutWidth - width) / 2.0F;
        ObjectAnimator translationX = ObjectAnimator.ofFloat(fullGiftUserItemView, View.TRANSLATION_X, toX);
        translationX.setDuration(ANIM_SECTION_TIME);
        translationX.addListener(new AngelEnterListener(this, fullGiftUserItemView));
        translationX.start();
    }

    /**
     * Same centering slide as the angel banner, followed by CoupleEnterListener.
     */
    private void doPlayBeCoupleAnim(final View itemView, final int layoutWidth) {
        int width = itemView.getMeasuredWidth();
        float toX = (layoutWidth - width) / 2.0F;
        ObjectAnimator translationX = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_X, toX);
        translationX.setDuration(ANIM_SECTION_TIME);
        translationX.addListener(new CoupleEnterListener(this, itemView));
        translationX.start();
    }

    /**
     * Centering slide for the guard banner; GuardSlideInListener then reveals and moves the logo.
     */
    private void doPlayBeGuardAnim(final View itemView, final int layoutWidth, final ImageView iv_passer_logo) {
        int width = itemView.getMeasuredWidth();
        float toX = (layoutWidth - width) / 2.0F;
        ObjectAnimator translationX = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_X, toX);
        translationX.setDuration(ANIM_SECTION_TIME);
        translationX.addListener(new GuardSlideInListener(this, iv_passer_logo, itemView));
        translationX.start();
    }

    /**
     * Static access to the private field for listener classes in this package.
     */
    public static void setGuardUserEnterItemView(MultiGiftAnimLayout multiGiftAnimLayout, View view) {
        multiGiftAnimLayout.mGuardUserEnterItemView = view;
    }

    /**
     * Entry point the listener classes use to advance the queue once a banner has been removed.
     */
    public static void resumeSequenceAnim(@NonNull MultiGiftAnimLayout multiGiftAnimLayout) {
        multiGiftAnimLayout.playNextSequenceAnim();
    }

    /**
     * Centering slide for the full-gift banner, followed by FullGiftEnterListener.
     */
    private void doPlayFullGiftAnim(final View itemView, final int layoutWidth) {
        int width = itemView.getMeasuredWidth();
        float toX = (layoutWidth - width) / 2.0F;
        ObjectAnimator translationX = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_X, toX);
        translationX.setDuration(ANIM_SECTION_TIME);
        translationX.addListener(new FullGiftEnterListener(this, itemView));
        translationX.start();
    }

    /**
     * Builds the show-love banner; reached only from playNextSequenceAnim, so it sets the busy
     * flag itself rather than checking it. Its title begins with a {AVATAR1} placeholder replaced
     * by the avatar image.
     */
    private void doPlayShowLoveAnim(ShowLoveEntity showLoveEntity) {
        Logger3.log("doPlayShowLoveAnim");
        isPlayingSequenceAnim = true;

        View showLoveView = LayoutInflater.from(getContext()).inflate(R.layout.room_show_love_layout, this, false);

        TextView tv_title = showLoveView.findViewById(R.id.tv_title);

        TextView tv_message = showLoveView.findViewById(R.id.tv_message);
        tv_message.setText(showLoveEntity.showLoveText);

        Bitmap showLoveAvatarBitmap = showLoveEntity.showLoveAvatar;
        String title = String.format("%s'%s'对'%s'的表白", "{AVATAR1}", showLoveEntity.showLoveUser.getNickName(), showLoveEntity.toUser.getNickName());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);

        // The avatar is drawn 77 dp square, the same value as the banner's top offset.
        final int logoSize = getMarginTop();
        Drawable avatar1Drawable = new BitmapDrawable(showLoveAvatarBitmap);
        avatar1Drawable.setBounds(0, 0, logoSize, logoSize);
        spannableStringBuilder.setSpan(new SpannableBuilder.SpanDrawable(avatar1Drawable)
                , 0, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_title.setText(spannableStringBuilder);

        addView(showLoveView);
        int width = getWidth();
        showLoveView.setTranslationY(getMarginTop());
        showLoveView.setTranslationX(width);
        showLoveView.post(() -> doPlayShowLoveAnim(showLoveView, width));
    }

    /**
     * Scrolls the banner from the right edge straight through to one width past the left, at a
     * steady speed, with no pause at the center. Removal and the queue restart happen in the
     * inline listener.
     */
    private void doPlayShowLoveAnim(final View itemView, int layoutWidth) {
        int width = itemView.getMeasuredWidth();
        int toX = -width;
        ObjectAnimator translationX = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_X, toX);
        // Duration grows with the banner's width relative to the layout, floored at 5 seconds:
        // 2160 px wide in a 1080 px layout takes 10000 ms, and anything up to the layout's width
        // takes 5000 ms.
        long tempAnimSectionTime = 5000L * width / layoutWidth;
        if (tempAnimSectionTime < 5000L) {
            tempAnimSectionTime = 5000L;
        }
        translationX.setDuration(tempAnimSectionTime);
        translationX.setInterpolator(new LinearInterpolator());
        translationX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(itemView);
                resumeSequenceAnim(MultiGiftAnimLayout.this);
            }
        });
        translationX.start();
    }

    /**
     * Centering slide for the global notice banner; NoticeEnterListener then holds it and slides
     * it out.
     */
    private void playGlobalNoticeContentAnim(final View itemView, final int layoutWidth) {
        int width = itemView.getMeasuredWidth();
        float toX = (layoutWidth - width) / 2.0F;
        ObjectAnimator translationX = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_X, toX);
        translationX.setDuration(ANIM_SECTION_TIME);
        translationX.addListener(new NoticeEnterListener(this, itemView));
        translationX.start();
    }
//#endregion
}
