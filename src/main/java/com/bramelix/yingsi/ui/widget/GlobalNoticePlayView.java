/*
 * Shows one global notice as a banner. setGlobalNoticeEntity picks a two-avatar layout for type 4
 * or a single-avatar layout whose text may carry a gift image, and stores the link the go-watch
 * button opens. play slides the view in from the right over one second, then starts a flash effect
 * and waits five seconds. It then slides the view out to the left, hides it and calls
 * GlobalNoticeManager.next(), so each finished play hands control back to the manager. Call
 * setGlobalNoticeEntity before play so the text, avatars and button match the notice being shown.
 */
package com.bramelix.yingsi.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.GlobalNoticeEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.util.ImageLoader;

import android.animation.AnimatorListenerAdapter;
import unnamed.AppLinkHelper;
import unnamed.ContextUtils;
import unnamed.DensityUtils;
import unnamed.GlobalNoticeManager;
import unnamed.Logger3;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;
import unnamed.SpannableBuilder;

/**
 * 功能：全局消息播放界面
 */
public class GlobalNoticePlayView extends RelativeLayout {

    /**
     * Marker appended after the text so its span can be found, colored and later swapped for the
     * gift image.
     */
    private static final String GIFT_TAG = "+GIFT+";
    /**
     * Screen width in pixels, read once when the view is built; used as the slide distance so the
     * banner starts and ends fully off screen.
     */
    private final int mWith;

    private final Context sContext;

    // 单个人展示
    private final RelativeLayout singleAvatarLayout;
    private final AvatarLayout singleAvatarImageView;
    private final TextView showTextView;
    private final TextView goWatchBtn;

    // 两个人展示
    private final RelativeLayout doubleleAvatarLayout;
    private final AvatarLayout doubleAvatarImageView;
    private final AvatarLayout doubleBeAvatarImageView;
    private final TextView doubleShowTextView;

    private final FlashAnimImageView flashAnimImageView;

    /**
     * Link of the most recently set notice; it is read when the button is clicked, not when it is
     * set up.
     */
    private String mUrl;


    public GlobalNoticePlayView(Context context) {
        this(context, null, 0);
    }

    public GlobalNoticePlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlobalNoticePlayView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.sContext = context;

        // Inflating with this as the parent attaches the layout's children, which is why the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_global_notice_play, this);

        mWith = ScreenUtils.getScreenWidth();

        singleAvatarLayout = findViewById(R.id.avatar_layout);
        goWatchBtn = findViewById(R.id.go_watch_tv);
        showTextView = findViewById(R.id.show_text_view);
        singleAvatarImageView = findViewById(R.id.avatar_iv);

        doubleleAvatarLayout = findViewById(R.id.double_avatar_layout);
        doubleAvatarImageView = findViewById(R.id.double_avatar1_iv);
        doubleBeAvatarImageView = findViewById(R.id.double_avatar2_iv);
        doubleShowTextView = findViewById(R.id.double_show_text_view);

        flashAnimImageView = findViewById(R.id.flash_anim_view);

        goWatchBtn.setOnClickListener(v -> {
            // Prefers the app's front activity and falls back to the activity behind this view's
            // context; if neither exists the click does nothing.
            Activity activity = App.getInstance().getFrontActivity();
            if (activity == null) {
                activity = ContextUtils.getActivity(getContext());
            }

            if (activity != null) {
                AppLinkHelper.openUrl(activity, mUrl);
            }
        });

    }

    public void setGlobalNoticeEntity(GlobalNoticeEntity globalNoticeEntity) {
        if (globalNoticeEntity == null) {
            return;
        }

        mUrl = globalNoticeEntity.getUrl();

        String giftUrl = globalNoticeEntity.getGiftUrl();

        // A null or empty link hides the button, so there is nothing to click without a target.
        if (TextUtils.isEmpty(mUrl)) {
            goWatchBtn.setVisibility(GONE);
        } else {
            goWatchBtn.setVisibility(VISIBLE);
        }

        // Type 4 shows two users side by side; every other type uses the single-avatar layout.
        if (globalNoticeEntity.getType() == 4) {
            singleAvatarLayout.setVisibility(View.GONE);
            doubleleAvatarLayout.setVisibility(View.VISIBLE);
            doubleAvatarImageView.setUserInfo(globalNoticeEntity.getUserInfo());
            doubleBeAvatarImageView.setUserInfo(globalNoticeEntity.getUserInfoBe());

            CharSequence showText = globalNoticeEntity.getShowText();
            if (TextUtils.isEmpty(showText)) {
                doubleShowTextView.setVisibility(View.GONE);
            } else {
                doubleShowTextView.setVisibility(View.VISIBLE);
            }
            // Text is set even when empty so text from an earlier notice does not stay on screen.
            doubleShowTextView.setText(showText);
        } else {
            singleAvatarLayout.setVisibility(View.VISIBLE);
            doubleleAvatarLayout.setVisibility(View.GONE);

            UserInfoEntity userInfoEntity = globalNoticeEntity.getUserInfo();
            // A notice with no user hides the avatar instead of showing an old one.
            if (userInfoEntity == null) {
                singleAvatarImageView.setVisibility(GONE);
            } else {
                singleAvatarImageView.setVisibility(VISIBLE);
                singleAvatarImageView.setUserInfo(userInfoEntity);
            }

            CharSequence showText = globalNoticeEntity.getShowText();
            if (TextUtils.isEmpty(showText)) {
                showTextView.setVisibility(GONE);
                // Clears any earlier text while the view is hidden.
                showTextView.setText(showText);
            } else {
                showTextView.setVisibility(View.VISIBLE);

                loadGiftData(showText, giftUrl);
            }
        }
    }


    /**
     * Shows the text as it is when there is no gift link; otherwise it shows the text with a
     * colored marker at once and replaces the marker with the gift image once the image loads.
     */
    private void loadGiftData(CharSequence showText, String giftUrl) {
        Logger3.log("giftUrl = " + giftUrl);
        // For text "A sent B" this gives "A sent B  +GIFT+", two spaces keeping the marker apart
        // from the text.
        String strContent = showText + "  " + GIFT_TAG;

        SpannableBuilder spannableBuilder = new SpannableBuilder(strContent);
        SpannableBuilder.SpanItem spanItem = spannableBuilder.findText(GIFT_TAG);
        spannableBuilder.setColor(R.color.global_notice_gift_text, spanItem);

        if (TextUtils.isEmpty(giftUrl)) {
            showTextView.setText(showText);
        } else {
            showTextView.setText(spannableBuilder.build());
            // The gift image is loaded as a 16dp square so it fits in the line of text.
            final int size = DensityUtils.dp2px(sContext, 16);
            ImageLoader.loadWithCallback(getContext(), giftUrl, size, size,
                    drawable -> {
                        // Swaps the marker span for the loaded drawable and rebuilds the text, so
                        // the image replaces the colored marker.
                        spannableBuilder.setImage(spanItem, drawable);
                        showTextView.setText(spannableBuilder.build());
                    });
        }
    }


    /**
     * Starts one show cycle: slide in, flash, wait, slide out, then the next notice.
     */
    public void play() {
        setVisibility(VISIBLE);

        // Moves from one screen width to the right back to 0, so the banner enters from the right
        // edge.
        ObjectAnimator moveRight = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, new float[]{mWith, 0});
        moveRight.setDuration(1000);
        moveRight.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flash and the five-second timer start only after the banner has fully
                // arrived.
                playFlashAnim();
                hide();
            }
        });
        moveRight.start();

    }

    /**
     * Overrides the button visibility chosen by setGlobalNoticeEntity, so call it after that
     * method.
     */
    public void showHideGoWatch(boolean show) {
        if (show) {
            goWatchBtn.setVisibility(VISIBLE);
        } else {
            goWatchBtn.setVisibility(GONE);
        }
    }

    /**
     * After 5000 ms, stops the flash and then runs the exit animation.
     */
    private void hide() {
        // 5秒后隐藏
        ResourceUtils.postDelayed(() -> {
            stopFlashAnim();
            hideAnim();
        }, 5000);
    }

    private void hideAnim() {
        // Moves from 0 to minus one screen width, so the banner leaves to the left and speeds up
        // as it goes.
        ObjectAnimator moveRight = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, new float[]{0, -mWith});
        moveRight.setDuration(1000);
        moveRight.setInterpolator(new AccelerateInterpolator());
        moveRight.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden before the manager is asked for the next notice, so the next
                // play starts from a hidden view.
                setVisibility(View.GONE);
                playNext();
            }
        });
        moveRight.start();
    }

    private void playFlashAnim() {
        flashAnimImageView.setVisibility(View.VISIBLE);
        flashAnimImageView.setRepeatCount(0);
        flashAnimImageView.startAnim(1200);
    }

    private void stopFlashAnim() {
        flashAnimImageView.stopAnim();
        flashAnimImageView.setVisibility(View.GONE);
    }

    private void playNext() {
        // Hands control back to the shared manager, which decides what plays next.
        GlobalNoticeManager.getInstance().next();
    }
}
