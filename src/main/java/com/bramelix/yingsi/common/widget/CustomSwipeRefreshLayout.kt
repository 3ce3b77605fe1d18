/*
 * Gives SwipeRefreshLayout the colorPrimary spinner colour and the same opt-in scroll-conflict
 * handling as CustomRecyclerView. When enabled, dispatchTouchEvent claims each gesture on down
 * and, on move, hands it back to the parent only if this layout cannot scroll along the drag's
 * dominant axis.
 */
package com.bramelix.yingsi.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bramelix.yingsi.R
import unnamed.Logger3

class CustomSwipeRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : SwipeRefreshLayout(context, attrs) {

    private var startX = 0
    private var startY = 0
    private var isHandleScrollConflict = false

    init {
        setColorSchemeResources(R.color.colorPrimary)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isHandleScrollConflict) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = ev.x.toInt()
                    startY = ev.y.toInt()
                    // The parent is barred from intercepting until the first move shows a
                    // direction.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val endX = ev.x.toInt()
                    val endY = ev.y.toInt()
                    val isLeftRight = Math.abs(endX - startX) > Math.abs(endY - startY)
                    if (isLeftRight) { // 左右滑动
                        // The check is this layout's own: a drag from x=100 to x=40 asks
                        // canScrollHorizontally(60), and a false result lets the parent take over.
                        val canScrollHorizontally = canScrollHorizontally(startX - endX)
                        Logger3.log("左右滑动，canScrollHorizontally=$canScrollHorizontally")
                        parent.requestDisallowInterceptTouchEvent(canScrollHorizontally)
                    } else { // 上下滑动
                        val canScrollVertically = canScrollVertically(startY - endY)
                        Logger3.log("上下滑动，canScrollVertically=$canScrollVertically")
                        parent.requestDisallowInterceptTouchEvent(canScrollVertically)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // Up and cancel both release the claim, so the parent starts the next gesture
                    // free to intercept.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                MotionEvent.ACTION_CANCEL -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun setHandleScrollConflict(handleScrollConflict: Boolean): CustomSwipeRefreshLayout {
        // Handling stays off until this is called with true; returns this for chaining.
        isHandleScrollConflict = handleScrollConflict
        return this
    }
}
