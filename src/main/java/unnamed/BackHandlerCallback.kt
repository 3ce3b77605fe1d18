/*
 * Base class for a back-navigation handler. Subclasses implement handleBack and may override the
 * started, progressed and cancelled hooks. The class also holds an enabled flag, whose setter
 * notifies enabledChangedCallback, and a list of cancel handles that cancelAll cancels together.
 */
package unnamed

import androidx.activity.BackEventCompat
import androidx.annotation.MainThread
import java.util.concurrent.CopyOnWriteArrayList

abstract class BackHandlerCallback(enabled: Boolean) {

    /**
     * 是否启用，变化时通知 [enabledChangedCallback]
     */
    @get:MainThread
    @set:MainThread
    var isEnabled: Boolean = enabled
        set(value) {
            field = value
            // The callback runs on every assignment, including one that leaves the value
            // unchanged.
            enabledChangedCallback?.invoke()
        }

    /**
     * A copy-on-write list lets cancelAll iterate while handles are added or removed during the
     * loop.
     */
    private val cancellables = CopyOnWriteArrayList<CancelHandle>()

    var enabledChangedCallback: Invokable<NoValue>? = null

    @JvmName("addCancellable")
    fun addCancellable(cancellable: CancelHandle) {
        cancellables.add(cancellable)
    }

    @MainThread
    open fun handleBackCancelled() {}

    @MainThread
    open fun handleBackProgressed(backEvent: BackEventCompat) {}

    @MainThread
    open fun handleBackStarted(backEvent: BackEventCompat) {}

    /**
     * 取消所有已登记的 [CancelHandle]
     */
    @MainThread
    fun cancelAll() {
        for (cancellable in cancellables) {
            cancellable.cancel()
        }
    }

    @JvmName("removeCancellable")
    fun removeCancellable(cancellable: CancelHandle) {
        cancellables.remove(cancellable)
    }

    @MainThread
    abstract fun handleBack()
}
