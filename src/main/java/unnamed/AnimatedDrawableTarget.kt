/*
 * Keeps an animatable drawable shown in a view in step with a lifecycle: loaded, error and
 * placeholder drawables all pass through replaceDrawable, and onStart and onStop flip isStarted.
 * Subclasses supply getDrawable and setDrawable, and after either the drawable or the state
 * changes, syncAnimation starts or stops the current drawable if it is Animatable.
 */
package unnamed

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View

internal abstract class AnimatedDrawableTarget<T : View> : ViewProvider<T>, MarkerListener,
    DefaultLifecycleListener {

    var isStarted = false

    abstract fun getDrawable(): Drawable?

    abstract fun setDrawable(drawable: Drawable?)

    override fun onSuccess(result: Drawable) = replaceDrawable(result)

    override fun onError(error: Drawable?) = replaceDrawable(error)

    override fun onPlaceholder(placeholder: Drawable?) = replaceDrawable(placeholder)

    fun syncAnimation() {
        // A null or non-animatable drawable is left alone.
        val animatable = getDrawable() as? Animatable ?: return
        if (isStarted) animatable.start() else animatable.stop()
    }

    /**
     * The outgoing drawable is stopped before it is swapped out, and the new one then starts only
     * if isStarted is true.
     */
    fun replaceDrawable(drawable: Drawable?) {
        (getDrawable() as? Animatable)?.stop()
        setDrawable(drawable)
        syncAnimation()
    }

    override fun onStart(owner: LifecycleProvider) {
        isStarted = true
        syncAnimation()
    }

    override fun onStop(owner: LifecycleProvider) {
        isStarted = false
        syncAnimation()
    }

}
