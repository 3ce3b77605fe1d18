/*
 * Declares DefaultLayoutAdapter as a LockFreeQueue of ItemHolder, constructed with false.
 */
package unnamed

class DefaultLayoutAdapter : LockFreeQueue<ItemHolder>(false)
