package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Sets a click listener that drops a click repeated on the same view within [interval] ms, the
 * rule of FastClickChecker. The click functions below are this one under their callers' names.
 */
fun <T : View> T.onThrottleClick(interval: Long, block: (T) -> Unit) {
    setOnClickListener {
        if (!FastClickChecker.isFastClick(this, interval)) {
            block(this)
        }
    }
}

fun <T : View> T.onThrottleClick(block: (T) -> Unit) = onThrottleClick(FastClickChecker.INTERVAL, block)

fun <T : View> T.throttleClick(block: (T) -> Unit) = onThrottleClick(block)

fun <T : View> T.setThrottleClick(block: (T) -> Unit) = onThrottleClick(block)

fun <T : View> T.singleClick(block: (T) -> Unit) = onThrottleClick(block)

@JvmName("singleClickOn")
fun <T : View> singleClick(view: T, block: (T) -> Unit) = view.onThrottleClick(block)

fun <T : View> T.onViewClick(block: (T) -> Unit) = onThrottleClick(block)

@JvmName("onViewClickOn")
fun <T : View> onViewClick(view: T, block: (T) -> Unit) = view.onThrottleClick(block)

fun <T : View> T.setOnViewClick(block: (T) -> Unit) = onThrottleClick(block)

fun <T : View> T.onSingleClick(block: (T) -> Unit) = onThrottleClick(block)

@JvmName("onSingleClickOn")
fun <T : View> onSingleClick(view: T, block: (T) -> Unit) = view.onThrottleClick(block)

fun <T : View> T.setOnSingleClick(block: (T) -> Unit) = onThrottleClick(block)

fun <T : View> T.setOnSingleClickListener(listener: (T) -> Unit) = onThrottleClick(listener)

fun <T : View> T.onClick(block: (T) -> Unit) = onThrottleClick(block)

fun <T : View> T.setClickListener(block: (T) -> Unit) = onThrottleClick(block)

fun <T : View> T.clickWithTrigger(block: (T) -> Unit) = onThrottleClick(block)

@JvmName("clickWithTriggerOn")
fun <T : View> clickWithTrigger(view: T, clickListener: (T) -> Unit) = view.onThrottleClick(clickListener)

fun <T : View> T.clickWithDebounce(block: (T) -> Unit) = onThrottleClick(block)

fun <T : View> T.clickWithDebounce(interval: Long, block: (T) -> Unit) = onThrottleClick(interval, block)

@JvmName("clickWithDebounceOn")
fun <T : View> clickWithDebounce(view: T, block: (T) -> Unit) = view.onThrottleClick(block)

fun <T : View> T.onDebouncedClick(action: (T) -> Unit) = onThrottleClick(action)

fun <T : View> T.onClickDebounced(action: (T) -> Unit) = onThrottleClick(action)

fun <T : View> T.setOnDebouncedClick(onClickListener: (T) -> Unit) = onThrottleClick(onClickListener)

fun <T : View> T.setOnDebouncedClickListener(listener: (T) -> Unit) = onThrottleClick(listener)

/**
 * Detaches the view from its parent, if it has one.
 */
fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

@JvmName("removeViewFromParent")
fun removeFromParent(view: View) = view.removeFromParent()

fun Context.getColorCompat(id: Int): Int = ContextCompat.getColor(this, id)

fun View.getColorCompat(id: Int): Int = context.getColorCompat(id)

fun Fragment.getColorCompat(id: Int): Int = requireContext().getColorCompat(id)

@JvmName("getViewColorCompat")
fun getColorCompat(view: View, id: Int): Int = view.getColorCompat(id)
