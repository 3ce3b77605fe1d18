/*
 * Shows a stored splash ad and then routes onward. Entry goes through startWithProtection: when
 * the ad preference says to show an ad, this activity starts with an "is_protected_ad" extra;
 * otherwise unprotected starts go straight to the main or login screen. The extra is read into
 * isProtectedAd on create and on each new intent. When the ad closes, an unprotected start opens
 * main or login and then the ad link, while a protected start only follows the link. jumpToAdUrl
 * opens links only for a logged-in user, from the tracked top activity.
 */
package com.bramelix.yingsi.ui.activitys.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.ActivityTracker;
import com.bramelix.yingsi.core.bo.ad.SplashAdEntity;
import com.bramelix.yingsi.core.sp.SplashAdSp;
import com.bramelix.yingsi.ui.activitys.home.MainActivity;
import com.bramelix.yingsi.ui.widget.ad.SplashAdView;
import com.ixriza.app.lib.base.BaseLayoutActivity;

import unnamed.AccountApi;
import unnamed.AppLinkHelper;
import unnamed.Logger3;
import unnamed.SplashAdBinding;

public class SplashAdActivity extends BaseLayoutActivity {

    public static void start(Context context) {
        startWithProtection(context, false);
    }

    /**
     * When there is no ad to show and protection is on, nothing is started and the caller stays
     * where it is.
     */
    public static void startWithProtection(Context context, boolean isProtectedAd) {
        boolean isShowAd = SplashAdSp.getInstance().isShowAd();
        if (isShowAd) {
            Intent intent = new Intent(context, SplashAdActivity.class);
            intent.putExtra("is_protected_ad", isProtectedAd);
            context.startActivity(intent);
        } else if (!isProtectedAd) {
            openMainOrLogin(context, null);
        }
    }

    public SplashAdBinding mBinding;
    public boolean isProtectedAd = false;

    @Override
    public boolean useToolbar() {
        return false;
    }

    @Override
    @Nullable
    public View createLayoutView() {
        mBinding = SplashAdBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initProtectedFlag();

        loadSplashAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.splashAdView.stop();
    }

    /**
     * where is only a log tag (1 from onCreate, 2 from onNewIntent); a null intent keeps the
     * previous flag value.
     */
    public final void readProtectedFlag(int where, Intent intent) {
        if (intent != null) {
            isProtectedAd = intent.getBooleanExtra("is_protected_ad", false);
        }
        Logger3.log("where = " + where + "，isProtectedAd = " + isProtectedAd);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger3.log("onNewIntent()");
        readProtectedFlag(2, intent);
    }

    public void loadSplashAd() {
        showAd(SplashAdSp.getInstance().getSplashAdData());
    }

    public void initProtectedFlag() {
        readProtectedFlag(1, getIntent());
    }

    /**
     * The where argument from the ad view is only passed through, not used. Every close finishes
     * this activity after routing. For example, an unprotected close with a URL launches
     * MainActivity when logged in, then opens the link from the top activity.
     */
    public final void onAdClosed(int where, String adUrl) {
        if (!isProtectedAd) {
            openMainOrLogin(this, adUrl);
        } else {
            jumpToAdUrl(adUrl);
        }
        finish();
    }

    public final void showAd(SplashAdEntity entity) {
        // With no stored ad data the activity finishes at once and routes nowhere, whether or not
        // the start was protected.
        if (entity == null) {
            finish();
            return;
        }

        mBinding.splashAdView.setData(entity);
        mBinding.splashAdView.setOnCloseAdCallback((where, url) -> {
            onAdClosed(where, url);
        });
    }

    /**
     * Starts the next screen first and then tries the link from the activity that ActivityTracker
     * reports as top; a null adUrl, as when start() finds no ad, just skips the link.
     */
    public static void openMainOrLogin(Context context, String adUrl) {

        // 登录了直接进入主界面
        if (AccountApi.isLogin()) {
            MainActivity.launch(context);
        } else {
            // 否则进入登录界面
            NewLoginActivity.launch(context);
        }

        jumpToAdUrl(adUrl);
    }

    public static void jumpToAdUrl(String adUrl) {
        // Empty or null links, and logged-out users, stop here, so a user sent to the login screen
        // never gets the ad link.
        if (TextUtils.isEmpty(adUrl)) {
            SplashAdView.logD("地址为空，不进行跳转");
            return;
        }

        if (!AccountApi.isLogin()) {
            SplashAdView.logD("未登录，不进行跳转");
            return;
        }
        // If no top activity is tracked, the link is dropped without notice.
        Activity topActivity = getTopActivity();
        if (topActivity != null) {
            AppLinkHelper.open(topActivity, adUrl);
        }
    }

    public static Activity getTopActivity() {
        return ActivityTracker.getTopActivity();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the ad cannot be skipped. Once it can be skipped, an unprotected
        // start routes onward with the view's current URL before the activity closes.
        boolean canSkip = mBinding.splashAdView.isCanSkip();
        if (canSkip) {
            if (!isProtectedAd) {
                openMainOrLogin(this, mBinding.splashAdView.getUrl());
            }
            super.onBackPressed();
        }
    }
}
