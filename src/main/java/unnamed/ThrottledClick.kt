package unnamed

import android.view.View

/**
 * A click listener that drops fast repeats: with isGlobal, a click within FastClickChecker's
 * interval of any other throttled click; otherwise one repeated on this same view.
 */
fun <T : View> T.setThrottledClick(isGlobal: Boolean = true, block: (T) -> Unit) {
    if (!isGlobal) {
        onThrottleClick(block)
        return
    }
    setOnClickListener {
        if (!FastClickChecker.isFastClick()) {
            block(this)
        }
    }
}
