/*
 * Runs one update check. run asks the subclass for the raw response text, turns it into a
 * DownloadRequest with the parser, and asks the filter whether it counts as an update. The outcome
 * reaches the callback through one of three notify methods, each posting to the handler from
 * HandlerHolder.getMainHandler and then calling reset. That clears the callback and the request
 * settings, so each binding delivers one result. bindRequest and setCallback must both be called
 * before run; a missing parser or filter throws inside run and goes to notifyError.
 */
package unnamed;

public abstract class UpdateTask extends BaseTask implements Runnable {

    public RequestConfig request;
    public ResponseParser parser;
    public UpdateTask2 callback;
    public TaskFilter checker;

    public static UpdateTask2 getCallback(UpdateTask task) {
        return task.callback;
    }

    public void reset() {
        this.callback = null;
        this.checker = null;
        this.parser = null;
        this.request = null;
    }

    public final void notifySuccess(final DownloadRequest response) {
        if (callback == null) {
            return;
        }
        // Checked again inside the posted runnable because an earlier posted result may already
        // have called reset; only the first result posted reaches the callback.
        HandlerHolder.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                callback.onUpdateAvailable(response);
                reset();
            }
        });
    }

    public final void notifyNoUpdate() {
        if (callback == null) {
            return;
        }
        HandlerHolder.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                callback.onNoUpdate();
                reset();
            }
        });
    }

    public final void notifyError(final Throwable error) {
        if (callback == null) {
            return;
        }
        HandlerHolder.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                callback.onError(error);
                reset();
            }
        });
    }

    /**
     * Copies config, filter and parser from the given object; the callback comes separately
     * through setCallback.
     */
    public void bindRequest(UpdateTask2 request) {
        this.request = request.getConfig();
        this.checker = request.getFilter();
        this.parser = request.getParser();
    }

    public void setCallback(UpdateTask2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            String responseText = fetchResponse(request);
            DownloadRequest response = parser.parse(responseText);
            if (response == null) {
                // A null parse is turned into an exception so it reaches the callback as an error
                // rather than as "no update".
                throw new IllegalArgumentException("parse response to update failed by " + parser.getClass().getCanonicalName());
            }
            if (checker.accept(response)) {
                notifySuccess(response);
            } else {
                notifyNoUpdate();
            }
        } catch (Throwable error) {
            notifyError(error);
        } finally {
            // In finally so the running flag is cleared on success, no update and error alike.
            setRunning(false);
        }
    }

    public abstract String fetchResponse(RequestConfig config) throws Exception;

}
