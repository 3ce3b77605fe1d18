package unnamed

import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * Hides the soft keyboard when a touch goes down outside the focused text field, unless it lands
 * on one of the views named by keepIds (such as the show and clear buttons beside a password).
 */
class TouchHelper(private val activity: Activity, private val keepIds: IntArray) {

    fun handleTouchEvent(ev: MotionEvent) {
        if (ev.action != MotionEvent.ACTION_DOWN) return
        val focused = activity.currentFocus as? EditText ?: return
        if (isInside(focused, ev)) return
        if (keepIds.any { id -> activity.findViewById<View>(id)?.let { isInside(it, ev) } == true }) return
        KeyboardUtils.hideKeyboard(focused)
    }

    private fun isInside(view: View, ev: MotionEvent): Boolean {
        val rect = Rect()
        return view.getGlobalVisibleRect(rect) && rect.contains(ev.rawX.toInt(), ev.rawY.toInt())
    }
}
