/*
 * Forwards update events to the listener of a bound UpdateTask2 and clears both references when a
 * flow ends. bind must run first, because onResult reads request without a null check. Any
 * throwable from forwarding or handling goes to onError, which forwards it, prints a second
 * failure and always resets.
 */
package unnamed;

import android.app.Activity;

public final class SafeCallbackWrapper implements UpdateListener {

    public UpdateTask2 request;
    public UpdateListener callback;

    @Override
    public void onResult(DownloadRequest result) {
        try {

            if (callback != null) {
                callback.onResult(result);
            }

            // The callback hears about the result before validation. A rejected result is handed
            // to the update manager with the request, and the method returns without reset, so
            // request and callback stay bound.
            if (!request.getValidator().isValid(result)) {

                // not accepted: handed over to the update manager
                UpdateManager.getInstance().enqueueDownload(result, request);
                return;
            }

            Activity topActivity = AppContext.getInstance().getTopActivity();

            // The task and its listener are set on the request's UpdateResult before build, and
            // the dialog it builds is shown over the current top activity.
            UpdateResult newResult = request.getUpdateResult();
            newResult.setTask(request);
            newResult.setListener(request.getListener());

            DialogHelper.show(newResult.build(result, topActivity));

            reset();

        } catch (final Throwable e) {
            onError(e);
        }
    }

    @Override
    public void onCancel() {
        try {

            if (callback != null) {
                callback.onCancel();
            }

            reset();

        } catch (final Throwable e) {
            onError(e);
        }
    }

    @Override
    public void onSkip(DownloadRequest result) {
        try {

            if (callback != null) {
                callback.onSkip(result);
            }

            reset();

        } catch (final Throwable e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        try {

            if (callback != null) {
                callback.onError(throwable);
            }

        } catch (Throwable e2) {
            e2.printStackTrace();
        } finally {
            reset();
        }
    }

    @Override
    public void onComplete() {
        try {

            if (callback != null) {
                callback.onComplete();
            }

            reset();
        } catch (final Throwable e) {
            onError(e);
        }
    }

    @Override
    public void onStart() {
        // onStart does not reset, so the binding stays in place for the later events.
        try {

            if (callback != null) {
                callback.onStart();
            }

        } catch (final Throwable e) {
            onError(e);
        }
    }

    public void reset() {
        this.request = null;
        this.callback = null;
    }

    public void bind(UpdateTask2 request) {
        this.request = request;
        this.callback = request.getListener();
    }

}
