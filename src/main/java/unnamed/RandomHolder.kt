/*
 * Gives each thread its own java.util.Random, created the first time that thread calls get().
 */
package unnamed

import java.util.Random

class RandomHolder : ThreadLocal<Random>() {
    override fun initialValue(): Random {
        return Random()
    }
}
