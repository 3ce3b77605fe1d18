/*
 * Shows a global notice as a banner that slides across the screen. setGlobalNoticeEntity fills
 * either a one-avatar or a two-avatar layout, chosen by the notice type, and stores the link for
 * the go-watch button. play slides the view in from the right. When it lands, a flash animation
 * runs and a delayed hide stops the flash and slides the view out to the left. At the end of the
 * slide-out the view is set to GONE and GlobalNoticeManager is asked for the next notice, which
 * chains notices one after another.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.core.bo.GlobalNoticeEntity;
import com.ixriza.xgq.R;

import android.animation.AnimatorListenerAdapter;
import com.bramelix.yingsi.util.ImageLoader;

import unnamed.AppLinkHelper;
import unnamed.AppUtils;
import unnamed.DensityUtils;
import unnamed.GlobalNoticeManager;
import unnamed.LogUtils;
import unnamed.ScreenUtils;
import unnamed.SpannableBuilder;

public class GlobaNoticePlayView extends RelativeLayout {
    private RelativeLayout singleAvatarLayout;
    private TextView goWatchBtn;
    /**
     * Link opened by the go-watch button. It is read when the click happens, so it reflects the
     * last entity set.
     */
    private String mUrl;
    private Context sContext;

    private TextView showTextView;
    private AvatarLayout singleAvatarImageView;

    private RelativeLayout doubleleAvatarLayout;
    private AvatarLayout doubleAvatarImageView;
    private AvatarLayout doubleBeAvatarImageView;
    private TextView doubleShowTextView;

    /**
     * Screen width, read once at construction. It is the slide distance for both entry and exit.
     */
    private int mWith;
    private FlashAnimImageView flashAnimImageView;

    private GlobalNoticeEntity mGlobalNoticeEntity;

    // Placeholder in the notice text that is replaced by the gift image
    private static String GIFT_TAG = "+GIFT+";

    public GlobaNoticePlayView(Context context) {
        this(context, null);
    }

    public GlobaNoticePlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlobaNoticePlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sContext = context;

        LayoutInflater.from(context).inflate(R.layout.view_globa_notice_layout, this);
        mWith = ScreenUtils.getScreenWidth();

        singleAvatarLayout = findViewById(R.id.singleAvatarLayout);
        goWatchBtn = findViewById(R.id.goWatchBtn);
        showTextView = findViewById(R.id.showTextView);
        singleAvatarImageView = findViewById(R.id.singleAvatarImageView);

        doubleleAvatarLayout = findViewById(R.id.doubleleAvatarLayout);
        doubleAvatarImageView = findViewById(R.id.doubleAvatarImageView);
        doubleBeAvatarImageView = findViewById(R.id.doubleBeAvatarImageView);
        doubleShowTextView = findViewById(R.id.doubleShowTextView);
        flashAnimImageView = findViewById(R.id.flashAnimImageView);


        // Opens mUrl on the activity that App reports as in front. If that activity is null, the
        // click does nothing.
        goWatchBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = App.getInstance().getFrontActivity();
                if (null != activity) {
                    AppLinkHelper.openUrl(activity, mUrl);
                }
            }
        });
    }

    /**
     * Keeps the notice on screen for a delay of 5000 after the slide-in. It then stops the flash
     * before starting the exit animation.
     */
    private void hide() {
        AppUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopFlashAnim();
                hideAnim();
            }
        }, 5000);
    }

    private void hideAnim() {
        // Moves the view from its resting place to one screen width left, fully off screen. The
        // accelerating interpolator makes it speed up as it leaves.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(GlobaNoticePlayView.this, View.TRANSLATION_X, 0, -mWith);
        objectAnimator.setDuration(1000);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The view is hidden before the manager moves on, so the leaving notice is gone
                // when the next one is handled.
                setVisibility(View.GONE);
                playNext();
            }
        });
        objectAnimator.start();
    }

    private void loadGiftData(final CharSequence text, final String giftUrl) {
        LogUtils.d("giftUrl = " + giftUrl);

        // Two spaces then the placeholder are appended. For example, "X sent" becomes "X sent
        // +GIFT+", and giftRange covers the last six characters.
        final String allstr = text + "  " + GIFT_TAG;
        final SpannableBuilder builder = new SpannableBuilder(allstr);
        final SpannableBuilder.SpanRange giftRange = builder.find(GIFT_TAG);
        builder.setSpanColor(R.color.color5C267D, giftRange);
        // With no gift URL the placeholder never appears: the plain text is set and the colored
        // builder is dropped.
        if (TextUtils.isEmpty(giftUrl)) {
            showTextView.setText(text);
        } else {
            // The colored placeholder text shows until the image arrives. The callback then puts
            // the image span over the same range and sets the text again.
            showTextView.setText(builder.build());
            // The gift image is requested as a 16dp by 16dp square.
            int width = DensityUtils.dp2px(sContext, 16);
            ImageLoader.loadWithCallback(getContext(), giftUrl, width, width, resource -> {
                LogUtils.d("setImageSpan()");
                builder.setImageSpan(giftRange, resource);
                showTextView.setText(builder.build());
            });
        }
    }

    private void playFlashAnim() {
        flashAnimImageView.setVisibility(VISIBLE);
        flashAnimImageView.setRepeatCount(0);
        flashAnimImageView.startAnim(1200);
    }

    private void playNext() {
        GlobalNoticeManager.getInstance().next();
    }

    private void stopFlashAnim() {
        flashAnimImageView.stopAnim();
        flashAnimImageView.setVisibility(GONE);
    }


    /**
     * Entry point after setGlobalNoticeEntity. It slides from one screen width right to the
     * resting place over 1000 ms. On landing it starts the flash and arms hide, which leads to
     * playNext.
     */
    public void play() {
        setVisibility(VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(GlobaNoticePlayView.this, View.TRANSLATION_X, mWith, 0);
        objectAnimator.setDuration(1000);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                playFlashAnim();
                hide();
            }
        });
        objectAnimator.start();
    }

    /**
     * Binds one notice to the view. A null entity returns right after the button visibility is
     * set, so avatars and text stay as they were.
     */
    public void setGlobalNoticeEntity(GlobalNoticeEntity pGlobalNoticeEntity) {

        mGlobalNoticeEntity = pGlobalNoticeEntity;
        String giftUrl = "";

        if (mGlobalNoticeEntity != null) {
            mUrl = mGlobalNoticeEntity.getUrl();
            giftUrl = mGlobalNoticeEntity.getGiftUrl();
        }

        // The button is shown only when there is a link to open.
        if (TextUtils.isEmpty(mUrl)) {
            goWatchBtn.setVisibility(GONE);
        } else {
            goWatchBtn.setVisibility(VISIBLE);
        }

        if (mGlobalNoticeEntity == null) {
            return;
        }

        // Type 4 shows two avatars
        if (mGlobalNoticeEntity.getType() == 4) {

            singleAvatarLayout.setVisibility(GONE);
            doubleleAvatarLayout.setVisibility(VISIBLE);
            doubleAvatarImageView.setUserInfo(mGlobalNoticeEntity.getUserInfo());
            doubleBeAvatarImageView.setUserInfo(mGlobalNoticeEntity.getUserInfoBe());
            CharSequence showtext = mGlobalNoticeEntity.getShowText();
            if (TextUtils.isEmpty(showtext)) {
                doubleShowTextView.setVisibility(GONE);
            } else {
                doubleShowTextView.setVisibility(VISIBLE);

            }
            doubleShowTextView.setText(showtext);
        } else {
            singleAvatarLayout.setVisibility(VISIBLE);
            doubleleAvatarLayout.setVisibility(GONE);
            singleAvatarImageView.setUserInfo(mGlobalNoticeEntity.getUserInfo());
            CharSequence showtext = mGlobalNoticeEntity.getShowText();
            if (TextUtils.isEmpty(showtext)) {
                showTextView.setVisibility(GONE);
                // Clears text left from an earlier notice while the view stays hidden.
                showTextView.setText(showtext);
            } else {
                showTextView.setVisibility(VISIBLE);
                // Non-empty text goes through loadGiftData, which adds the gift image only when
                // giftUrl is non-empty.
                loadGiftData(showtext, giftUrl);
            }
        }
    }
}
