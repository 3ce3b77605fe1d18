package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Dispatcher bound to the main thread, with an [immediate] variant.
 */
public abstract class MainDispatcher : CoroutineDispatcher() {

    public abstract val immediate: MainDispatcher

    /**
     * Parallelism is checked by requireMainThreadAffinity, and this same dispatcher is returned
     * instead of a limited view.
     */
    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        requireMainThreadAffinity(parallelism)
        return this
    }

    /**
     * Name of this dispatcher if it is the main or the immediate main dispatcher, else `null`.
     */
    @InternalCoroutinesApi
    public fun toStringInternalImpl(): String? {
        val main = Dispatchers.Main
        if (this === main) {
            return "Dispatchers.Main"
        }
        // An UnsupportedOperationException from immediate is treated as having no immediate
        // variant.
        val immediate = try {
            main.immediate
        } catch (e: UnsupportedOperationException) {
            null
        }
        if (this === immediate) {
            return "Dispatchers.Main.immediate"
        }
        return null
    }

    /**
     * Falls back to the simple class name and hexAddress.
     */
    override fun toString(): String = toStringInternalImpl() ?: "$classSimpleName@$hexAddress"
}
