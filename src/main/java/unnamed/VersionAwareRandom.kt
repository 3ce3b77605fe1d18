/*
 * Picks ThreadLocalRandomAdapter on SDK 34 or newer, and BaseRandom's default otherwise.
 */
package unnamed

import kotlin.random.Random

open class VersionAwareRandom : BaseRandom() {
    override fun createRandom(): Random {
        return when {
            isAtLeastSdk(34) -> ThreadLocalRandomAdapter()
            else -> super.createRandom()
        }
    }

    fun isAtLeastSdk(version: Int): Boolean {
        // Reflection yields null off Android or for a nonpositive value. An unknown SDK counts as
        // new enough, so the adapter is used.
        val sdk = SdkVersionHolder.SDK_INT ?: return true
        return sdk >= version
    }

    object SdkVersionHolder {
        @JvmField
        val SDK_INT: Int? = runCatching {
            val clazz = Class.forName("android.os.Build\$VERSION")
            val field = clazz.getField("SDK_INT")
            val value = field.get(null)
            value as? Int
        }.getOrNull().takeIf { it != null && it > 0 }
    }
}
