/*
 * Holds one global mutable index, starting at -1, exposed to Java as a static field.
 */
package unnamed

import kotlin.jvm.JvmField

/**
 * 全局单例对象
 */
object SharedState {
    @JvmField
    var selectedIndex: Int = -1
}
