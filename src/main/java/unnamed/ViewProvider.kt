/*
 * Exposes the View it wraps, typed by the covariant T, on top of the DrawableCallback methods.
 */
package unnamed

import android.view.View

interface ViewProvider<out T : View> : DrawableCallback {

    fun getView(): T
}
