/*
 * Lock-free linked list node whose p() override always returns false.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal open class PermanentListNode : LockFreeLinkedListNode() {
    override fun p(): Boolean = false
}
