/*
 * Offers pass-through helpers that build a platform BackEvent and read its touch position,
 * progress and swipe edge. Each method forwards straight to that API 34 class, so callers must
 * check the SDK level before calling.
 */
package unnamed

import android.window.BackEvent
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

@RequiresApi(34)
object BackEventHelper {
    @DoNotInline
    fun createBackEvent(touchX: Float, touchY: Float, progress: Float, swipeEdge: Int): BackEvent {
        return BackEvent(touchX, touchY, progress, swipeEdge)
    }

    @DoNotInline
    fun getProgress(backEvent: BackEvent): Float {
        return backEvent.progress
    }

    @DoNotInline
    fun getSwipeEdge(backEvent: BackEvent): Int {
        return backEvent.swipeEdge
    }

    @DoNotInline
    fun getTouchX(backEvent: BackEvent): Float {
        return backEvent.touchX
    }

    @DoNotInline
    fun getTouchY(backEvent: BackEvent): Float {
        return backEvent.touchY
    }
}
