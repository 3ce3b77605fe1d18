package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Job

/**
 * Observes the given Lifecycle and cancels the job once it is destroyed
 */
class JobCancelObserver(val lifecycle: Lifecycle, val job: Job) : Startable {

    override fun doOnStop() {
        lifecycle.removeObserver(this)
    }

    fun cancelJob() {
        job.cancel()
    }

    /**
     * implements Startable
     */
    override fun onDestroy(lifecycleProvider: LifecycleProvider) {
        cancelJob()
    }

    override fun start() {
        // Registration is undone only in doOnStop; onDestroy cancels the job without removing the
        // observer.
        lifecycle.addObserver(this)
    }
}
