/*
 * Runs app update checks against the host's comm/version/check endpoint in three ways.
 * checkDefault starts one check through UpdateTask2, guarded by the checking and checked flags.
 * checkManually shows a loading dialog and reports each outcome. checkVersionSilently configures
 * UpdateConfig with a Wi-Fi-dependent filter, a dialog creator and an installer. Every path posts
 * the same JSON version body and turns the reply into a DownloadRequest through parseUpdateInfo.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.core.app.ActivityCompat;

import com.bramelix.yingsi.ActivityTracker;
import com.bramelix.yingsi.App;
import com.bramelix.yingsi.core.bo.UpdateEntity;
import com.bramelix.yingsi.core.bo.UpdateResult;
import com.bramelix.yingsi.core.http.OkHttpUtils;
import com.bramelix.yingsi.core.sp.InstallSp;
import com.bramelix.yingsi.ui.dialogs.VersionUpdateInfoDialog;
import com.google.gson.Gson;
import com.ixriza.xgq.data.events.app.AppUpdateEvent;

import java.io.File;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.lzh.framework.updatepluginlib.util.UpdateInstallProvider;

public class UpdateManager2 {

    /**
     * Main-looper handler that schedules the delayed retry of checkDefault after a failed check.
     */
    public static final Handler hdl = new Handler(Looper.getMainLooper());
    public static final Runnable checkRunnable = () -> checkDefault();
    /**
     * True from the moment checkDefault starts a check until one of its listener callbacks reports
     * an outcome.
     */
    public static volatile boolean checking = false;
    /**
     * Becomes true after an update or no-update answer, or once a forced update dialog is created.
     * After that, checkDefault does nothing.
     */
    public static volatile boolean checked = false;

    public static Runnable getCheckRunnable() {
        return checkRunnable;
    }

    public static Handler getHandler() {
        return hdl;
    }

    public static void setCheckedDefault(boolean value) {
        checked = value;
    }

    public static void setChecking(boolean value) {
        checking = value;
    }

    public static RequestBody buildRequestBody() {
        return getRequestBody();
    }

    public static String buildCheckUrl() {
        return getCheckUrl();
    }

    /**
     * Testing and setting checking under this lock lets concurrent callers start at most one
     * check. The flags are volatile because the callbacks reset them without taking the lock.
     */
    public static synchronized void checkDefault() {
        Logger3.log("checkDefault");
        if (checking || checked) {
            return;
        }
        checking = true;
        UpdateTask2
                .getInstance()
                .setUpdateListener(new UpdateCallback() {
                    @Override
                    public void onHasUpdate(DownloadRequest downloadRequest) {
                        super.onHasUpdate(downloadRequest);
                        setChecking(false);
                        setCheckedDefault(true);
                    }

                    @Override
                    public void onNoUpdate() {
                        super.onNoUpdate();
                        setChecking(false);
                        setCheckedDefault(true);
                    }

                    @Override
                    public void onUpdateIgnored(DownloadRequest downloadRequest) {
                        // An ignored update clears checking but leaves checked false, so a later
                        // checkDefault call checks again.
                        setChecking(false);
                    }

                    @Override
                    public void onCheckError(Throwable throwable) {
                        setChecking(false);
                        // A retry is scheduled only when a connection is reported; with no network
                        // the check stays failed until checkDefault is called again.
                        boolean hasInternetConnected = NetworkUtils.isConnected(App.getContext());
                        if (hasInternetConnected) {
                            // Retry the check after 30 seconds
                            getHandler().postDelayed(getCheckRunnable(), 30000L);
                        }
                    }

                    @Override
                    public void onCheckCanceled() {
                        setChecking(false);
                    }
                })
                .check();
    }


    /**
     * Runs a check through the same UpdateTask2.getInstance() that checkDefault uses, with a
     * filter that returns true for every decision. Every listener outcome dismisses the loading
     * dialog, and a no-update outcome also shows a toast.
     */
    public static void checkManually(Activity activity) {
        LoadingDialog.show(activity, "检查中...");
        final Handler handler = new Handler(Looper.getMainLooper());
        UpdateTask2 updateTask = UpdateTask2.getInstance();
        updateTask
                .setUpdateTask(new UpdateTask() {

                    private void showNetworkError(Activity activity) {
                        LoadingDialog.dismiss();
                        ToastUtils.showToast(activity, "网络错误");
                    }

                    @Override
                    public String fetchResponse(RequestConfig requestConfig) throws Exception {
                        try {
                            ResponseBody responseBody = OkHttpUtils
                                    .getClient()
                                    .newCall(
                                            new Request.Builder()
                                                    .url(buildCheckUrl())
                                                    .post(buildRequestBody())
                                                    .build()
                                    )
                                    .execute()
                                    .body();
                            // A response without a body throws NullPointerException, which the
                            // catch below treats like any other network error.
                            Objects.requireNonNull(responseBody);
                            return responseBody.string();
                        } catch (Exception e) {
                            // The error is shown through the main-thread handler, and the
                            // exception is rethrown so the update task still sees the failure.
                            handler.post(() -> showNetworkError(activity));
                            throw e;
                        }
                    }
                })
                .setUpdateFilter(new UpdateFilter() {
                    @Override
                    public boolean shouldAutoInstall() {
                        return true;
                    }

                    @Override
                    public boolean shouldShowUpdateDialog(DownloadRequest downloadRequest) {
                        return true;
                    }

                    @Override
                    public boolean shouldShowDownloadDialog() {
                        return true;
                    }
                })
                .setUpdateParser(json -> {
                    return parseCheckResult(json);
                })
                .setUpdateListener(new UpdateCallback() {
                    @Override
                    public void onHasUpdate(DownloadRequest downloadRequest) {
                        super.onHasUpdate(downloadRequest);
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onUpdateIgnored(DownloadRequest downloadRequest) {
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onCheckCanceled() {
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onCheckError(Throwable throwable) {
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onNoUpdate() {
                        super.onNoUpdate();
                        LoadingDialog.dismiss();
                        ToastUtils.showCachedToastSafely(activity, "已经是最新版本");
                    }
                });
        updateTask.check();
    }

    public static DownloadRequest parseCheckResult(String json) throws Exception {
        Logger3.log("parser: " + json);
        return parseUpdateInfo(json);
    }

    @NotNull
    public static DownloadRequest parseUpdateInfo(String json) {
        // Gson maps the JSON onto UpdateResult. If its data is null, the first getter below throws
        // NullPointerException.
        UpdateResult updateResult = new Gson().fromJson(json, UpdateResult.class);
        UpdateEntity entity = updateResult.getData();

        DownloadRequest downloadRequest = new DownloadRequest();
        // Level 0 reports getVersionNum(), the same number sent in the request, as the version
        // code. Any other level uses the server's versionNum.
        if (entity.getLevel() == 0) {
            downloadRequest.setVersionCode(getVersionNum());
        } else {
            downloadRequest.setVersionCode(entity.getVersionNum());
        }
        downloadRequest.setUpdateUrl(entity.getUrl());
        downloadRequest.setUpdateContent(entity.getDesc());
        downloadRequest.setVersionName(entity.getVersionString());

        downloadRequest.setUpdateTime(entity.getTime());

        // 强制更新
        downloadRequest.setForced(entity.getLevel() == 2);

        // Forced and ignorable are always opposites: level 2 gives forced true and ignorable
        // false, and every other level gives forced false and ignorable true.
        downloadRequest.setIgnorable(entity.getLevel() != 2);

        return downloadRequest;
    }


    public static int getVersionNum() {
        return 297;
    }

    public static String getCheckUrl() {
        // The path is appended directly, so the stored host URL must end with a slash for the
        // result to be a valid path.
        return InstallSp.getInstance().getHostUrl() + "comm/version/check";
    }

    public static RequestBody getRequestBody() {
        // With getVersionNum() returning 297, the body is {"versionNum":297}, sent with media type
        // text/json.
        return RequestBody.create(MediaType.parse("text/json"), "{\"versionNum\":" + getVersionNum() + "}");
    }

    /**
     * Base listener for all three check paths. The sticky AppUpdateEvent lets subscribers that
     * register after the check still receive the latest result. The other callbacks do nothing
     * unless overridden.
     */
    public static class UpdateCallback implements UpdateListener {

        @Override
        public void onCheckStart() {

        }

        @Override
        @CallSuper
        public void onHasUpdate(DownloadRequest downloadRequest) {
            EventBus.getDefault().postSticky(new AppUpdateEvent(true, downloadRequest));
        }

        @Override
        public void onUpdateIgnored(DownloadRequest downloadRequest) {

        }

        @Override
        @CallSuper
        public void onNoUpdate() {
            EventBus.getDefault().postSticky(new AppUpdateEvent(false, null));
        }

        @Override
        public void onCheckCanceled() {

        }

        @Override
        public void onCheckError(Throwable throwable) {

        }
    }

    /**
     * Configures the object from UpdateConfig.getInstance() and starts a check. setUrl and the
     * request both use getCheckUrl, so they name the same endpoint. Unlike checkManually,
     * fetchResponse here catches nothing and leaves failures to UpdateConfig and the plain
     * UpdateCallback.
     */
    public static void checkVersionSilently() {
        UpdateConfig
                .getInstance()
                .setUrl(getCheckUrl())
                .withUpdateTask(new UpdateTask() {
                    @Override
                    public String fetchResponse(RequestConfig requestConfig) throws Exception {
                        Logger3.log("check");
                        ResponseBody responseBody = OkHttpUtils
                                .getClient()
                                .newCall(
                                        new Request.Builder()
                                                .url(buildCheckUrl())
                                                .post(buildRequestBody())
                                                .build()
                                )
                                .execute()
                                .body();
                        Objects.requireNonNull(responseBody);
                        return responseBody.string();
                    }
                })
                .setUpdateFilter(new UpdateSkipPolicy())
                .setDialogCreator(new UpdateDialogCreator())
                .setApkInstaller(new ApkInstallerImpl())
                .setUpdateParser(json -> {
                    return parseUpdateResponse(json);
                })
                .checkWithListener(new UpdateCallback());
    }

    public static DownloadRequest parseUpdateResponse(String json) throws Exception {
        Logger3.log("parser: " + json);
        return parseUpdateInfo(json);
    }

    /**
     * Decisions come from Wi-Fi state and the forced flag. shouldShowUpdateDialog records both,
     * and the other two methods read those fields, so it must run first for them to reflect the
     * current update.
     */
    public static class UpdateSkipPolicy implements UpdateFilter {

        public boolean wifiConnected;
        public boolean forcedUpdate;

        @Override
        public boolean shouldAutoInstall() {
            // Example: a forced update gives false; a non-forced update on Wi-Fi gives false; a
            // non-forced update off Wi-Fi gives true.
            if (forcedUpdate) {
                return false;
            } else {
                return !wifiConnected;
            }
        }

        @Override
        public boolean shouldShowUpdateDialog(DownloadRequest update) {
            wifiConnected = MessageConfig2.isWifiConnected();
            forcedUpdate = update.isForced();
            // Dialogs are shown for forced updates, or when Wi-Fi is not connected; on Wi-Fi a
            // non-forced update shows none.
            return forcedUpdate || !wifiConnected;
        }

        @Override
        public boolean shouldShowDownloadDialog() {
            return forcedUpdate || !wifiConnected;
        }
    }

    /**
     * Builds a VersionUpdateInfoDialog and keeps the request, so that cancel can refuse to close a
     * forced update.
     */
    public static class UpdateDialogCreator extends DialogCreator {

        public DownloadRequest update;

        @Override
        public Dialog create(DownloadRequest request, String cacheFilePath, Activity activity) {
            if (activity == null || activity.isFinishing()) {
                Logger3.tag("DownDialogCreator--->").print("show install dialog failed:activity was recycled or finished");
                return null;
            }
            update = request;
            Dialog dialog = new VersionUpdateInfoDialog(activity, this, request, cacheFilePath);

            // For a forced update, the dialog reopens whenever it is dismissed, checkDefault is
            // blocked from running again, and startInstall is called at once with cacheFilePath.
            if (request.isForced()) {
                // A forced update dialog shows itself again when dismissed
                dialog.setOnDismissListener(dialog1 -> dialog.show());
                setCheckedDefault(true);
                startInstall(cacheFilePath);
            }

            return dialog;
        }

        @Override
        public void cancel() {
            // Cancel is ignored for a forced update, so only non-forced dialogs reach
            // DialogCreator's cancel.
            if (update != null && update.isForced()) {
                return;
            }
            super.cancel();
        }
    }

    /**
     * Installs through an ACTION_VIEW intent. On API 26 and above, it first asks for
     * REQUEST_INSTALL_PACKAGES when the app cannot request installs, but it starts the install
     * intent whatever the outcome of that request.
     */
    public static class ApkInstallerImpl implements ApkInstaller {

        public static String providerAuthority;

        @Override
        public void installApk(Context context, String filePath) {
            if (context == null) {
                return;
            }

            Logger3.log("install: %s", filePath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean canInstall = context.getPackageManager().canRequestPackageInstalls();
                Logger3.log("canRequestPackageInstalls: %s", canInstall);
                if (!canInstall) {
                    final Activity activity = ActivityTracker.getActiveActivity();
                    if (activity != null) {
                        Logger3.log("request install permissions");
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"}, 223);
                    } else {
                        Logger3.log("activity is null");
                    }
                }
            } else {
                Logger3.log("low version");
            }

            startInstallIntent(context, filePath);
        }

        public final void startInstallIntent(Context context, String filePath) {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                // The file is exposed as a content URI from UpdateInstallProvider under the
                // computed authority, and the grant flags let the receiving installer open it.
                Uri data = UpdateInstallProvider.a(new File(filePath), getProviderAuthority(context));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(data, "application/vnd.android.package-archive");
                context.startActivity(intent);
            } catch (Exception e) {
                // Any failure, such as no activity able to handle the intent, is only printed, and
                // the caller gets no signal.
                e.printStackTrace();
            }
        }

        public final String getProviderAuthority(Context context) {
            // Computed once and kept in a static field. For example, package com.example.app gives
            // update.plugin.com.example.app.UpdateInstallProvider.
            if (TextUtils.isEmpty(providerAuthority)) {
                providerAuthority = "update.plugin." + context.getPackageName() + ".UpdateInstallProvider";
            }
            return providerAuthority;
        }

    }
}
