package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Scopes that requests are launched in when the caller gives none.
 */
object RequestScopes {

    /**
     * Lives as long as the app and runs on the main thread; a failed request doesn't cancel the
     * others.
     */
    @JvmField
    val DEFAULT: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
