/*
 * Main-thread callbacks for the success, error and placeholder of a drawable load, each defaulting
 * to a no-op.
 */
package unnamed

import android.graphics.drawable.Drawable

import androidx.annotation.MainThread

interface DrawableCallback {

    @MainThread
    fun onSuccess(result: Drawable) {}

    @MainThread
    fun onError(error: Drawable?) {}

    @MainThread
    fun onPlaceholder(placeholder: Drawable?) {}
}
