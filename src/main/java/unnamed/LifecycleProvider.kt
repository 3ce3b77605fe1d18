/*
 * Exposes one Android Lifecycle that callers can observe or scope work to.
 */
package unnamed

import androidx.lifecycle.Lifecycle

interface LifecycleProvider {

    val lifecycle: Lifecycle
}
