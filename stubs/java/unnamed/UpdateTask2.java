// Stand-in for UpdatePlugin (renamed internals): one version check. It runs the UpdateTask off the
// main thread, gets its result back on the main thread, offers a newer version through the
// DialogCreator, downloads the apk and hands it to the ApkInstaller.
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.bramelix.yingsi.ActivityTracker;
import com.bramelix.yingsi.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateTask2 {

    private final RequestConfig config = new RequestConfig();
    private final TaskFilter checker = update -> update.getVersionCode() > installedVersionCode();
    private UpdateTask task;
    private UpdateFilter filter;
    private ResponseParser parser;
    private DialogCreator dialogCreator;
    private ApkInstaller installer;
    private UpdateListener listener;
    private DownloadRequest update;
    private volatile boolean downloading;

    /** A new check with the defaults of UpdateConfig. */
    public static UpdateTask2 getInstance() {
        UpdateConfig defaults = UpdateConfig.getInstance();
        UpdateTask2 check = new UpdateTask2();
        check.config.setUrl(defaults.url);
        check.task = defaults.task;
        check.filter = defaults.filter;
        check.parser = defaults.parser;
        check.dialogCreator = defaults.dialogCreator;
        check.installer = defaults.installer;
        check.listener = defaults.listener;
        return check;
    }

    public UpdateTask2 setUpdateTask(UpdateTask task) {
        this.task = task;
        return this;
    }

    public UpdateTask2 setUpdateFilter(UpdateFilter filter) {
        this.filter = filter;
        return this;
    }

    public UpdateTask2 setUpdateParser(ResponseParser parser) {
        this.parser = parser;
        return this;
    }

    public UpdateTask2 setUpdateListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public RequestConfig getConfig() {
        return config;
    }

    public TaskFilter getFilter() {
        return checker;
    }

    public ResponseParser getParser() {
        return parser;
    }

    public void check() {
        if (listener != null) {
            listener.onCheckStart();
        }
        if (task == null || parser == null) {
            onError(new IllegalStateException("No update task or parser set"));
            return;
        }
        if (task.isRunning()) {
            onError(new IllegalStateException("Already have a update task running"));
            return;
        }
        task.bindRequest(this);
        task.setCallback(this);
        task.setRunning(true);
        new Thread(task, "update-check").start();
    }

    void onUpdateAvailable(DownloadRequest update) {
        this.update = update;
        if (update.isIgnorable() && prefs().getInt("ignored_version", -1) == update.getVersionCode()) {
            if (listener != null) {
                listener.onUpdateIgnored(update);
            }
            return;
        }
        if (listener != null) {
            listener.onHasUpdate(update);
        }
        String path = new File(App.getContext().getCacheDir(), "update_" + update.getVersionCode() + ".apk").getAbsolutePath();
        Activity activity = ActivityTracker.getActiveActivity();
        if (dialogCreator != null && activity != null && (filter == null || filter.shouldShowUpdateDialog(update))) {
            dialogCreator.bind(this);
            Dialog dialog = dialogCreator.create(update, path, activity);
            if (dialog != null) {
                dialog.show();
            }
        } else if (filter != null && filter.shouldAutoInstall()) {
            install(path);
        }
    }

    void onNoUpdate() {
        if (listener != null) {
            listener.onNoUpdate();
        }
    }

    void onError(Throwable error) {
        if (listener != null) {
            listener.onCheckError(error);
        }
    }

    void ignore(DownloadRequest update) {
        prefs().edit().putInt("ignored_version", update.getVersionCode()).apply();
        if (listener != null) {
            listener.onUpdateIgnored(update);
        }
    }

    void cancel() {
        if (listener != null) {
            listener.onCheckCanceled();
        }
    }

    /** Installs the apk at path, downloading it from the update's address first when missing. */
    void install(String path) {
        File file = new File(path);
        if (file.exists()) {
            installApk(path);
            return;
        }
        if (downloading || update == null) {
            return;
        }
        downloading = true;
        String url = update.getUpdateUrl();
        new Thread(() -> {
            try {
                download(url, file);
                HandlerHolder.getMainHandler().post(() -> installApk(path));
            } catch (Exception e) {
                HandlerHolder.getMainHandler().post(() -> onError(e));
            } finally {
                downloading = false;
            }
        }, "update-download").start();
    }

    private void installApk(String path) {
        if (installer != null) {
            installer.installApk(App.getContext(), path);
        }
    }

    private static void download(String url, File file) throws Exception {
        File part = new File(file.getPath() + ".part");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10 * 1000);
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            conn.disconnect();
        }
        if (!part.renameTo(file)) {
            throw new IllegalStateException("Cannot move the download to " + file);
        }
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("update_plugin", Context.MODE_PRIVATE);
    }

    private static int installedVersionCode() {
        Context context = App.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
