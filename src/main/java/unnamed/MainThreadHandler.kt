/*
 * Builds a handler bound to the main looper that is asynchronous where the platform allows, and
 * exposes it wrapped in LooperHandlerContext as mainHandler. If building it throws anything,
 * mainHandler is null rather than failing class initialization.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import androidx.annotation.VisibleForTesting

object MainThreadHandler {


    @JvmField
    val mainHandler: AbstractBase? = try {
        val mainLooper = Looper.getMainLooper()
        LooperHandlerContext(createHandler(mainLooper, true))
    } catch (t: Throwable) {
        null
    }

    @Volatile
    private var choreographer: Choreographer? = null

    @VisibleForTesting
    fun createHandler(looper: Looper, async: Boolean) = when {
        // From API 28, Handler.createAsync is called by reflection. On older versions, the
        // constructor taking an async flag is looked up, and if it is absent a plain synchronous
        // Handler is used. Reflection errors on the API 28 path are not caught here; the
        // mainHandler initializer catches them.
        async && Build.VERSION.SDK_INT >= 28 -> Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        ).invoke(null, looper) as Handler
        async -> try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.java
            ).newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // Fall back to a plain Handler.
            Handler(looper)
        }
        else -> Handler(looper)
    }


}
