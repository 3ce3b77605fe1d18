/*
 * Serves random numbers from the calling thread's ThreadLocalRandom, fetched anew on each call.
 */
package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomAdapter : RandomBase() {
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override val random: Random
        get() = ThreadLocalRandom.current()
}
