/*
 * Holds up to n saved thread-context values together with their elements. save fills the slots in
 * order. restore hands each value back to its element, from the last slot to the first.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField

class ThreadContextValues(
    @JvmField val context : CoroutineContext,
    n : Int,
) {
    private val values : Array<Any?> = Array<Any?>(n, { _ -> null })
    private val elements : Array<StateContextElement<Any?>?> = arrayOfNulls<StateContextElement<Any?>>(n)
    private var savedCount : Int = 0
    fun save(element : StateContextElement<*>, value : Any?) {
        values[savedCount] = value
        elements[savedCount] = element as StateContextElement<Any?>
        savedCount++
    }

    fun restore(context : CoroutineContext) {
        var i = elements.size - 1
        // Every slot must have been filled by save, since each element is dereferenced with !!.
        if (i >= 0) while (true) {
            val i1 = i - 1
            elements[i]!!.restoreThreadContext(context, values[i])
            when (i1) {
                -1 -> break
                else -> i = i1
            }
        }
    }
}
