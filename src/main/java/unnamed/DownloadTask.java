/*
 * Runs one download on the calling thread and reports its stages to a listener by posting to the
 * handler from MessageConfig2, not by calling the listener inline. Subclasses supply the transfer
 * in download(); run() creates the parent directories, posts start, downloads, then posts success
 * or error, and clears the running flag whatever happens. Success and error callbacks call reset()
 * after firing, so progress or start posts still queued for this task find no listener and are
 * dropped.
 */
package unnamed;

import java.io.File;

public abstract class DownloadTask extends BaseTask implements Runnable{

    public File targetFile;

    public String url;

    public DownloadListener listener;
    public DownloadRequest request;

    /**
     * Called after a success or error callback, so that any later posted callback for this task
     * finds a null listener and does nothing.
     */
    public void reset() {
        listener = null;
        request = null;
    }

    public abstract void download(String url, File file) throws Exception;

    public final void notifySuccess(final File file) {
        if (listener == null) return;

        MessageConfig2.getHandler()
            .post(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the handler's thread because an earlier success or error
                    // post may have called reset() before this one ran.
                    if (listener == null) return;
                    listener.onSuccess(file);
                    reset();
                }
            });
    }

    public final void notifyError(final Throwable error) {
        if (listener == null) return;

        MessageConfig2.getHandler()
            .post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) return;
                    listener.onError(error);
                    reset();
                }
            });
    }

    public void notifyProgress(final long current, final long total) {
        if (listener == null) return;

        MessageConfig2.getHandler()
            .post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) return;
                    listener.onProgress(current, total);
                }
            });
    }

    public final void notifyStart() {
        if (listener == null) return;

        MessageConfig2.getHandler()
            .post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) return;
                    listener.onStart();
                }
            });
    }

    public void setTargetFile(File targetFile) {
        this.targetFile = targetFile;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void setRequest(DownloadRequest request) {
        this.request = request;
        // run() downloads from this copied url, so the request must be set before the task runs.
        this.url = this.request.getUrl();
    }

    @Override
    public void run() {
        try {
            targetFile.getParentFile().mkdirs();
            notifyStart();
            this.download(url, targetFile);
            notifySuccess(targetFile);
        } catch (Throwable e) {
            notifyError(e);
        } finally {
            setRunning(false);
        }
    }
}
