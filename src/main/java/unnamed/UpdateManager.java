/*
 * Starts update and download jobs through a service obtained from a factory, with one shared
 * instance created lazily by getInstance. Each enqueue wraps the request's callbacks and refuses
 * to start when the matching task already reports running. Otherwise it configures that task and
 * hands it to the service.
 */
package unnamed;

import android.util.Log;

import java.io.File;

public final class UpdateManager {
    public static UpdateManager instance;
    public UpdateService updateService;

    public UpdateManager() {
        updateService = UpdateManagerFactory.createService();
    }

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }

        return instance;
    }

    public void enqueueUpdate(UpdateTask2 task) {
        SafeCallbackWrapper callback = new SafeCallbackWrapper();
        callback.bind(task);
        // Start is reported before the running check, so a rejected request sees a start followed
        // by an error.
        callback.notifyStart();

        final UpdateTask updateTask = task.getUpdateTask();
        if (updateTask.isRunning()) {
            Log.e("Updater", "Already have a update task running");
            callback.notifyError(new RuntimeException("Already have a update task running"));
            return;
        }

        updateTask.bindRequest(task);
        updateTask.setCallback(callback);
        updateService.startUpdate(updateTask);
    }

    public void enqueueDownload(DownloadRequest request, UpdateTask2 task) {
        DownloadListenerWrapper wrapper = new DownloadListenerWrapper();
        wrapper.bind(task);
        wrapper.setRequest(request);

        final StringPredicate2 predicate = task.getPredicate();
        File targetFile = task.getFileProvider().getFile(request.getUrl());
        // If a file already exists for the URL and the predicate accepts it, the download
        // completes immediately without touching the download task or the service.
        if (targetFile != null && targetFile.exists() && predicate.isAllowed(request, targetFile.getAbsolutePath())) {
            wrapper.notifyComplete(targetFile);
            return;
        }

        DownloadTask downloadTask = task.getDownloadTask();
        if (downloadTask.isRunning()) {
            Log.e("Updater", "Already have a download task running");
            wrapper.notifyError(new RuntimeException("Already have a download task running"));
            return;
        }

        downloadTask.setRequest(request);
        downloadTask.setListener(wrapper);
        // The target file is looked up again from the provider instead of reusing the earlier
        // result.
        downloadTask.setTargetFile(task.getFileProvider().getFile(request.getUrl()));
        updateService.startDownload(downloadTask);
    }
}
