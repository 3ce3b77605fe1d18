/*
 * Contract for a component that sets itself up from an Android Context.
 */
package unnamed

import android.content.Context

interface ContextInitializer {
    fun initialize(context: Context)
}
