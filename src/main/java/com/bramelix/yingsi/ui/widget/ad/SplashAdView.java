/*
 * Shows a full-screen splash ad from a SplashAdEntity and reports when the ad closes. setData
 * decides whether the view is visible, starts a background bitmap load that setBitmap lays out by
 * show mode, and starts a countdown with one-second ticks that reveals the skip area and then
 * closes the ad. A skip tap, a tap on the ad, and the end of the countdown all go through onClose,
 * which cancels the timer before it calls the CloseCallback with a type and url. The pending image
 * load is kept in mSubscription so it can be dropped when the view leaves the window.
 */
package com.bramelix.yingsi.ui.widget.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.ad.SplashAdContentEntity;
import com.bramelix.yingsi.core.bo.ad.SplashAdEntity;
import com.bramelix.yingsi.ui.widget.RCFrameLayout;
import com.bramelix.yingsi.util.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.ixriza.app.lib.http.HttpRequestException;

import unnamed.SubscriptionUtils;
import unnamed.ImageEncoder;
import unnamed.ScreenUtils;
import rx.Subscription;
import rx.Observable;
import unnamed.Logger3;
import unnamed.RxSchedulers;
import unnamed.DataObserver;
import unnamed.ResourceUtils;

public class SplashAdView extends FrameLayout {

    /**
     * Screen size and its width-to-height ratio are read once, when the class loads, and every
     * instance shares them; modes 3 and 4 compare WH_RATIO with the bitmap's own ratio.
     */
    private static final int SCREEN_WIDTH = ScreenUtils.getScreenWidth();
    private static final int SCREEN_HEIGHT = ScreenUtils.getScreenHeight();
    private static final float WH_RATIO = SCREEN_WIDTH * 1.0f / SCREEN_HEIGHT;

    private AdCountDownTimer mAdCountDownTimer;

    private CustomImageView adImageView;
    private RCFrameLayout countDownTimeLayout;
    private TextView countDownTimeTv;
    private TextView skipAdBtn;
    private TextView showDebugTipsTv;

    private CloseCallback mOnCloseAdCallback;

    private Subscription mSubscription;

    private String mUrl;

    /**
     * Remaining seconds at or below which the skip area is shown; setData stores the entity's skip
     * time plus one.
     */
    private int mSkipTime;

    public SplashAdView(@NonNull Context context) {
        this(context, null);
    }

    public SplashAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_splash_ad, this);

        init();
    }

    private void init() {
        logD("mScreenWidth = " + SCREEN_WIDTH + ", mScreenHeight = " + SCREEN_HEIGHT);

        countDownTimeLayout = findViewById(R.id.layout_count_down);

        adImageView = findViewById(R.id.ss_image_view);

        countDownTimeTv = findViewById(R.id.tv_count_down_time);
        skipAdBtn = findViewById(R.id.tv_skip_ad);

        showDebugTipsTv = findViewById(R.id.tv_tips);

        // Taps on the image and taps on the view itself both close with type 2, but only when an
        // ad url is set.
        skipAdBtn.setOnClickListener(v -> closeBySkip());

        adImageView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mUrl)) {
                closeByClick(mUrl);
            }
        });

        setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mUrl)) {
                closeByClick(mUrl);
            }
        });
    }

    public static void logD(Object msg) {
        Logger3.log("%s", msg);
    }

    /**
     * Each of three checks (null entity, isShowAd false, no content from getOneAdData) hides the
     * view and returns before any timer or image load starts, so this call then produces no close
     * callback.
     */
    public void setData(SplashAdEntity entity) {
        if (entity == null) {
            setVisibility(GONE);
            return;
        }

        if (!entity.isShowAd()) {
            setVisibility(GONE);
            return;
        }

        SplashAdContentEntity adContentEntity = entity.getOneAdData();

        if (adContentEntity == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        // Example: a skip time of 2 is stored as 3, so the skip area appears once 3000 ms or less
        // remain.
        mSkipTime = adContentEntity.getSkipTime() + 1;

        mUrl = adContentEntity.getUrl();

        showAdMediaData(adContentEntity);

        String completeBgColor = adContentEntity.getCompleteBgColor();

        if (!TextUtils.isEmpty(completeBgColor)) {
            // Color.parseColor throws on formats it does not know; the failure is printed and
            // reported to analytics, and the background stays as it was.
            try {
                setBackgroundColor(Color.parseColor(completeBgColor));
            } catch (Exception e) {
                e.printStackTrace();

                MobclickAgent.reportError(App.getContext(), new IllegalArgumentException("颜色值解析有误:" + completeBgColor, e));
            }
        }

        // The timer only starts for a positive show time; with zero or less no countdown runs, and
        // the ad closes only by skip or click.
        startAdCountDownTimer(adContentEntity.getShowTime());

        showDebugTipsData(entity, adContentEntity);
    }

    private void showAdMediaData(SplashAdContentEntity adContentEntity) {
        // The bitmap is decoded inside map on the schedulers RxSchedulers applies, and onSuccess
        // applies it with the entity's show mode and image background; a failure is only logged,
        // and the countdown keeps running.
        mSubscription = Observable.just(adContentEntity.getMediaUrl())
                .map(url -> ImageLoader.loadOriginalBitmap(ResourceUtils.getContext(), url, null))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new DataObserver<Bitmap>() {
                    @Override
                    public void onFailure(HttpRequestException error) {
                        logD(error);
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        setBitmap(bitmap, adContentEntity.getShowMode());
                        setBitmapBackground(adContentEntity.getBgColor());
                    }
                });
    }

    /**
     * Layout params are forced to MATCH_PARENT on every call, and adjust-view-bounds is turned on
     * before the switch, so only modes 3 and 4 leave it off.
     */
    private void setBitmap(Bitmap bitmap, int showMode) {
        logD("bitmap.getWidth() = " + bitmap.getWidth() + ", bitmap.getHeight() = " + bitmap.getHeight());

        FrameLayout.LayoutParams layoutParams = (LayoutParams) adImageView.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        adImageView.setLayoutParams(layoutParams);

        adImageView.setAdjustViewBounds(true);

        Matrix matrix = null;

        // showMode picks the scale type; modes 3 and 4 also apply an image matrix
        float srcWHRatio = bitmap.getWidth() * 1.0f / bitmap.getHeight();

        // Mode 3 example: with a 1080x1920 screen (ratio 0.5625) and a 1000x2000 bitmap (ratio
        // 0.5), the screen ratio is larger, so the scale type also becomes CENTER_CROP; mode 4
        // switches in the opposite case, and any other mode keeps the current scale type.
        switch (showMode) {
            case 0:
                adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case 1:
                adImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case 2:
                adImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case 3:
                matrix = ImageEncoder.getFitWidthMatrix(bitmap, SCREEN_WIDTH);

                if (WH_RATIO > srcWHRatio) {
                    adImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                adImageView.setAdjustViewBounds(false);

                break;
            case 4:
                matrix = ImageEncoder.getFitHeightMatrix(bitmap, SCREEN_HEIGHT);

                if (WH_RATIO < srcWHRatio) {
                    adImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                adImageView.setAdjustViewBounds(false);

                break;
        }

        // The matrix is null for every mode except 3 and 4.
        adImageView.setImageMatrix(matrix);
        adImageView.setImageBitmap(bitmap);
    }

    /**
     * Unlike the complete background color, this value is parsed with "#" put in front, so ff0000
     * becomes #ff0000; parse failures are reported the same way.
     */
    private void setBitmapBackground(String bgColor) {
        if (TextUtils.isEmpty(bgColor)){
            return;
        }

        try {
            int color = Color.parseColor("#" + bgColor);
            adImageView.setBackgroundColor(color);
        } catch (Exception e) {
            e.printStackTrace();

            MobclickAgent.reportError(App.getContext(), new IllegalArgumentException("颜色值解析有误:" + bgColor, e));
        }
    }

    private void showDebugTipsData(SplashAdEntity adEntity, SplashAdContentEntity adContentEntity) {
        if (adEntity != null && adContentEntity != null) {

            showDebugTipsTv.setVisibility(GONE);
        }
    }

    private void startAdCountDownTimer(int showTime) {
        if (showTime > 0) {
            // A running timer is cancelled first, so repeated setData calls never leave two
            // countdowns that could both close the ad.
            stopAdCountDownTimer();

            mAdCountDownTimer = new AdCountDownTimer(showTime * 1000L, 1000L);
            mAdCountDownTimer.start();
        }
    }

    public void stop() {
        stopAdCountDownTimer();
    }

    private void stopAdCountDownTimer() {
        if (mAdCountDownTimer != null) {
            mAdCountDownTimer.cancel();
        }
    }

    public class AdCountDownTimer extends CountDownTimer {

        public AdCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds: 4600 ms displays 4, and anything under 1000 ms
            // displays a blank instead of 0.
            long temp = millisUntilFinished / 1000;
            String time = temp > 0 ? (temp + "") : " ";
            countDownTimeTv.setText(time);

            // The skip area is only ever made visible here and is never hidden again.
            if (mSkipTime * 1000L >= millisUntilFinished) {
                countDownTimeLayout.setVisibility(VISIBLE);
            }
        }

        @Override
        public void onFinish() {
            // Closing with type 0 cancels this timer through stop, and then the label is blanked.
            closeByFinish();

            countDownTimeTv.setText(" ");
        }
    }

    public interface CloseCallback {
        void onAdClosed(int type, String url);
    }

    private void closeByFinish() {
        onClose(0, null);
    }

    private void closeBySkip() {
        onClose(1, null);
    }

    private void closeByClick(String url) {
        onClose(2, url);
    }

    // type: 0 = countdown finished, 1 = skipped, 2 = ad clicked
    private void onClose(int type, String url) {
        // Cancelling the countdown first stops a later onFinish from sending a second close after
        // a skip or click.
        stop();

        if (mOnCloseAdCallback != null) {
            mOnCloseAdCallback.onAdClosed(type, url);
        }
    }

    public CloseCallback getOnCloseAdCallback() {
        return mOnCloseAdCallback;
    }

    public void setOnCloseAdCallback(CloseCallback onCloseAdCallback) {
        this.mOnCloseAdCallback = onCloseAdCallback;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Builds a resized bitmap for a show mode; unknown modes fall through default into case 0
     * (fitXY), and data is passed only to fitHeight.
     */
    private Bitmap drawBitmap(Bitmap resource, int showMode, String data) {
        logD("showMode = " + showMode);

        /**
         * showMode = 0, 缩放铺满显示
         * showMode = 1, fitCenter 缩放居中显示
         * showMode = 2, centerCrop 缩放裁剪显示
         * showMode = 3, 宽度铺满显示
         * showMode = 4, 高度铺满显示
         */

        switch (showMode) {
            default:
            case 0:
                return ImageEncoder.fitXY(resource, SCREEN_WIDTH, SCREEN_HEIGHT);

            case 1:
                return ImageEncoder.fitCenter(resource, SCREEN_WIDTH, SCREEN_HEIGHT);

            case 2:
                return ImageEncoder.centerCrop(resource, SCREEN_WIDTH, SCREEN_HEIGHT);

            case 3:
                return ImageEncoder.fitWidth(resource, SCREEN_WIDTH);

            case 4:
                return ImageEncoder.fitHeight(resource, data, SCREEN_HEIGHT);
        }
    }

    /**
     * Skipping counts as allowed exactly when the countdown layout is visible, which onTick sets
     * once the remaining time reaches mSkipTime seconds.
     */
    public boolean isCanSkip() {
        return countDownTimeLayout.getVisibility() == VISIBLE;
    }

    @Override
    public void onDetachedFromWindow() {
        // Dropping the image subscription keeps a late onSuccess from setting a bitmap on a
        // detached view.
        if (SubscriptionUtils.isSubscribed(mSubscription)) {
            mSubscription.unsubscribe();
        }

        super.onDetachedFromWindow();
    }
}
