/*
 * Wraps a LockFreeLinkedListNode as a removed marker, printed as Removed[node].
 */
package unnamed

import kotlin.jvm.JvmField

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal class RemovedNode(@JvmField val node: LockFreeLinkedListNode) {
    override fun toString(): String = "Removed[$node]"
}
