package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bramelix.yingsi.ActivityTracker;
import com.bramelix.yingsi.core.bo.SystemConfigEntity;
import com.bramelix.yingsi.core.bo.UserConfigEntity;
import com.bramelix.yingsi.core.events.SelfConfigUpdateEvent;
import com.bramelix.yingsi.core.events.SystemConfigUpdateEvent;
import com.bramelix.yingsi.core.sp.SelfConfigSp;
import com.bramelix.yingsi.core.sp.SystemConfigSp;
import com.bramelix.yingsi.ui.activitys.h5.BrowserActivity;
import com.ixriza.xgq.AppSchemeActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Opens the links the server hands out (app scheme "xianggeqin://...", web pages, other apps)
 * through AppSchemeActivity, and keeps the server's system and user configuration that the
 * links and agreements come from up to date.
 */
public class AppLinkHelper {
    private static final String APP_SCHEME = "xianggeqin";

    /**
     * Off from logout until the next login; user configuration is not fetched meanwhile.
     */
    private static boolean enabled = true;
    /**
     * A link that came without a context to open it from; opened at the next login.
     */
    private static String pendingLink;
    private static boolean handled;
    private static boolean downloadRetry;

    public static boolean isAppLink(String url) {
        String scheme = TextUtils.isEmpty(url) ? null : Uri.parse(url).getScheme();
        return scheme != null && scheme.regionMatches(true, 0, APP_SCHEME, 0, APP_SCHEME.length());
    }

    public static boolean isSupportedLink(String url) {
        return isAppLink(url);
    }

    public static boolean canOpen(String url) {
        return isAppLink(url);
    }

    public static void open(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (context == null) {
            pendingLink = url;
            return;
        }
        handled = true;
        AppSchemeActivity.openSchemeUrl(context, url);
    }

    public static void openLink(Context context, String url) {
        open(context, url);
    }

    public static void openUrl(Context context, String url) {
        open(context, url);
    }

    public static void openAppLink(Context context, String url) {
        open(context, url);
    }

    public static void openUserAgreement(Context context) {
        BrowserActivity.start(context, SystemConfigSp.getInstance().getUrlRegAgreement());
    }

    public static void openAgreement(Context context) {
        openUserAgreement(context);
    }

    public static void openUserProtocol(Context context) {
        openUserAgreement(context);
    }

    public static void openPrivacyPolicy(Context context) {
        BrowserActivity.start(context, SystemConfigSp.getInstance().getUrlPrivacy());
    }

    /**
     * Fetches the system configuration (agreement links, prices, switches) into SystemConfigSp
     * and posts SystemConfigUpdateEvent.
     */
    public static void init() {
        AppApi.getSystemConfig(new ApiCallback<SystemConfigEntity>() {
            @Override
            public void onSuccess(int code, String msg, SystemConfigEntity data) {
                if (data != null) {
                    SystemConfigSp.getInstance().updateSystemConfig(data);
                    EventBus.getDefault().post(new SystemConfigUpdateEvent());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Logger3.error(e);
            }
        });
    }

    public static void preload() {
        init();
    }

    public static void initialize() {
        init();
    }

    public static void checkAgreementUrls() {
        init();
    }

    public static void syncLoginData() {
        init();
    }

    /**
     * Fetches the logged-in user's configuration into SelfConfigSp and posts
     * SelfConfigUpdateEvent.
     */
    public static void syncLoginConfig() {
        if (!enabled || !AccountApi.isLogin()) {
            return;
        }
        AppApi.getUserConfig(new ApiCallback<UserConfigEntity>() {
            @Override
            public void onSuccess(int code, String msg, UserConfigEntity data) {
                if (data != null) {
                    SelfConfigSp.getInstance().updateSelfConfig(data);
                    EventBus.getDefault().post(new SelfConfigUpdateEvent());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Logger3.error(e);
            }
        });
    }

    public static void refresh() {
        syncLoginConfig();
    }

    /**
     * Enables the helper after login and opens a link that was kept for it.
     */
    public static void syncLoginState() {
        enabled = true;
        Activity activity = ActivityTracker.getTopActivity();
        if (pendingLink != null && activity != null) {
            String link = pendingLink;
            pendingLink = null;
            open(activity, link);
        }
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void setHandled(boolean value) {
        handled = value;
    }

    public static void setDownloadRetry(boolean retry) {
        downloadRetry = retry;
    }

    public static void clearPendingLink() {
        pendingLink = null;
    }

    public static void clear() {
        pendingLink = null;
        handled = false;
        downloadRetry = false;
    }

    /**
     * Deletes the files in the app's cache folders.
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        ToastUtils.showToastSafely(context, "缓存已清除");
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
