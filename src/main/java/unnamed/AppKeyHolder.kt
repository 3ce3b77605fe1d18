/*
 * Exposes a compile-time app key constant, with a static getter for Java callers.
 */
package unnamed

object AppKeyHolder {
    const val appKey = "YOUR_APP_KEY"

    @JvmStatic
    fun getAppKey(): String = appKey
}
