package unnamed

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

import coil.ImageLoader
import coil.util.removeAndAddObserver

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job

internal class ViewTargetDisposable(
    private val imageLoader: ImageLoader,
    private val initialRequest: ImageRequest,
    private val target: ViewProvider<*>,
    private val lifecycle: Lifecycle,
    private val job: Job,
) : Startable {

    /** Fails the request when the target's view is not attached to a window. */
    override fun pause() {
        val view = target.getView()
        if (!view.isAttachedToWindow) {
            // The request is registered on the view's manager before throwing, so the view still
            // holds it after the cancellation.
            target.getView().requestManager.setRequest(this)
            throw CancellationException("'ViewTarget.view' must be attached to a window.")
        }
    }

    /** Cancel the job and stop observing the lifecycle. */
    fun dispose() {
        job.cancel()
        // The target is removed only when it is a LifecycleObserver, matching how start() adds it.
        if (target is LifecycleObserver) lifecycle.removeObserver(target)
        lifecycle.removeObserver(this)
    }

    /** Enqueue [initialRequest]. */
    @MainThread
    fun executeRequest() {
        imageLoader.enqueue(initialRequest)
    }

    /** Dispose the request attached to the [target]'s view. */
    override fun onDestroy(owner: LifecycleProvider) {
        target.getView().requestManager.dispose()
    }

    /**
     * This observer is added first, then the target, and only then is the request bound to the
     * view.
     */
    override fun start() {
        lifecycle.addObserver(this)
        // Removing the target before adding it again keeps it registered only once, even if it was
        // already observing.
        if (target is LifecycleObserver) lifecycle.removeAndAddObserver(target)
        target.getView().requestManager.setRequest(this)
    }
}
