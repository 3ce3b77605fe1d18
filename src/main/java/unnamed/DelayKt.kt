package unnamed

import kotlinx.coroutines.DefaultExecutor

/**
 * Read from system property kotlinx.coroutines.main.delay, false when unset.
 */
@JvmField
internal val mainDelayEnabled: Boolean = getBooleanOr("kotlinx.coroutines.main.delay", false)

/**
 * Chosen once at initialization; later property changes are not seen.
 */
@get:JvmName("getDefaultDelay")
internal val DefaultDelay: Delay = createDefaultDelay()

// Falls back to DefaultExecutor unless the main dispatcher is enabled, present and able to delay
private fun createDefaultDelay(): Delay {
    if (!mainDelayEnabled) return DefaultExecutor
    val main = CoroutineDispatchers.getMain()
    return if (isMissingDispatcher(main) || main !is Delay) DefaultExecutor else main
}
