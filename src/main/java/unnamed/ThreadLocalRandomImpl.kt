/*
 * Serves each calling thread its own Random through RandomHolder, so threads never share one
 * generator.
 */
package unnamed

import java.util.Random

class ThreadLocalRandomImpl : RandomBase() {
    private val randomHolder = RandomHolder()
    override val impl: Random
        get() = randomHolder.get()
}
