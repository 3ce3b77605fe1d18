/*
 * Declares a main-thread suspending fetch that yields a Size2 or null.
 */
package unnamed

import androidx.annotation.MainThread

interface ResultProvider {

    @MainThread
    suspend fun fetch():Size2?

}
