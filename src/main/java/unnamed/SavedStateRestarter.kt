/*
 * Ties a saved-state registry to an owner's lifecycle and drives its restore and save steps.
 * attach() must run while the owner is still INITIALIZED, and restore() attaches on demand. Both
 * must happen before the owner reaches STARTED, and saveState hands the bundle to the registry.
 */
package unnamed

import android.os.Bundle
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle

/**
 * savedState 恢复控制器。
 */
class SavedStateRestarter private constructor(private val owner: ih3) {
    /**
     * 对外提供的统一注册入口。
     */
    val registry: gh3 = gh3()
    private var restored = false

    /**
     * 绑定生命周期。
     */
    @MainThread
    fun attach() {
        val lifecycle = owner.lifecycle
        // The check is done first, so a late call throws before anything is registered.
        if (lifecycle.currentState !== Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }
        lifecycle.addObserver(r23(owner))
        registry.e(lifecycle)
        // Only attach sets this flag, so a later restore skips attaching again.
        restored = true
    }

    /**
     * 执行所有内容的恢复流程。
     */
    @MainThread
    fun restore(savedState: Bundle?) {
        // When attach was not called earlier, restore itself must also run during the INITIALIZED
        // state, or attach throws.
        if (!restored) {
            attach()
        }
        val lifecycle = owner.lifecycle
        // Restoring is allowed only in the CREATED or INITIALIZED states.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            throw IllegalStateException("performRestore cannot be called when owner is ${lifecycle.currentState}")
        }

        registry.f(savedState)
    }

    /**
     * 触发保存状态。
     */
    @MainThread
    fun saveState(outBundle: Bundle) {
        registry.g(outBundle)
    }

    companion object {
        /**
         * 获取[SavedStateRestarter]对象。
         *
         * @param owner 拥有生命周期。
         */
        @JvmStatic
        fun create(owner: ih3): SavedStateRestarter {
            return SavedStateRestarter(owner)
        }
    }
}
