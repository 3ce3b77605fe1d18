/*
 * Lifecycle listener whose main-thread start, pause and stop hooks default to no-ops.
 */
package unnamed

import androidx.annotation.MainThread

interface Startable : DefaultLifecycleListener {


    @MainThread
    fun start() {}

    @MainThread
    fun pause() {}


    @MainThread
    fun stop() {}

}
