// Stand-in for UpdatePlugin (renamed internals): makes the dialog that offers a found update and
// passes the user's answer (install, ignore this version, close) back to the running check.
package unnamed;

import android.app.Activity;
import android.app.Dialog;

public abstract class DialogCreator implements VersionUpdateListener {

    private UpdateTask2 task;

    void bind(UpdateTask2 task) {
        this.task = task;
    }

    public abstract Dialog create(DownloadRequest request, String cacheFilePath, Activity activity);

    /** Downloads the apk to cacheFilePath unless it is there already, then installs it. */
    public void startInstall(String cacheFilePath) {
        if (task != null) {
            task.install(cacheFilePath);
        }
    }

    public void cancel() {
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public void onIgnore(DownloadRequest request) {
        if (task != null) {
            task.ignore(request);
        }
    }

    @Override
    public void onUpdate(String apkUrl) {
        startInstall(apkUrl);
    }

    @Override
    public void onCancel() {
        cancel();
    }
}
