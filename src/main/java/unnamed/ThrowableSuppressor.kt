/*
 * Adds suppressed exceptions through Throwable.addSuppressed, found by reflection, and does
 * nothing when that method is absent. It also hands out per-thread random generators.
 */
package unnamed

import java.lang.reflect.Method
import kotlin.random.Random

open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createRandom(): Random {
        return ThreadLocalRandomImpl()
    }

    object ThrowableMethods {
        /**
         * Looked up once, when ThrowableMethods is first used; it is null if Throwable has no
         * public addSuppressed(Throwable).
         */
        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }

        @JvmField
        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }
}
