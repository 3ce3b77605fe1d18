/*
 * Extends RecyclerView with a default vertical LinearLayoutManager, helpers that attach grid or
 * linear item decorations, and opt-in handling of touch conflicts with a scrolling parent. After
 * setHandleScrollConflict(true), dispatchTouchEvent records the down point and, on each move, lets
 * the parent intercept only when this list cannot scroll further along the drag's dominant axis.
 * startX, startY and the flag are the only state, and they are shared between those two methods.
 */
package com.bramelix.yingsi.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.DensityUtils
import unnamed.GridDividerDecoration
import unnamed.LinearItemDecoration
import unnamed.Logger3

open class CustomRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private var startX = 0
    private var startY = 0
    private var isHandleScrollConflict = false

    init {
        // initRecyclerView is open and runs during construction, before a subclass's own property
        // initializers, so an override must not rely on them.
        doInit(context)
    }

    private fun doInit(context: Context) {
        initRecyclerView(context)
    }

    open fun initRecyclerView(context: Context) {
        layoutManager = LinearLayoutManager(context)
    }

    fun addGridDivider(@Px size: Float, @ColorInt color: Int) {
        // The same size is used for divider width and height, and edges are excluded.
        addItemDecoration(GridDividerDecoration.Builder(context)
            .setDividerWidth(size)
            .setDividerHeight(size)
            .setColor(color)
            .setIncludeEdge(false)
            .build())
    }

    fun addGridDivider(@Px size: Float, @ColorInt color: Int, isShowLastLine: Boolean) {
        addItemDecoration(GridDividerDecoration.Builder(context)
            .setDividerWidth(size)
            .setDividerHeight(size)
            .setColor(color)
            .setIncludeEdge(isShowLastLine)
            .build())
    }

    fun addLinearDivider(divider: LinearItemDecoration?) {
        // divider must be non-null; a null argument throws NullPointerException.
        addItemDecoration(divider!!)
    }

    fun addLinearDivider(orientation: Int, dp: Float, color: Int) {
        // dp is converted to pixels for the decoration's spacing.
        val space = DensityUtils.dpToPx(context, dp)
        val div = LinearItemDecoration(context, orientation, space, color)
        div.setDrawFirst(false)
        div.setDrawLast(false)
        addItemDecoration(div)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isHandleScrollConflict) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = ev.x.toInt()
                    startY = ev.y.toInt()
                    // Claims the gesture at its start, so the parent cannot intercept before a
                    // direction is known.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val endX = ev.x.toInt()
                    val endY = ev.y.toInt()
                    // Total displacement since ACTION_DOWN is compared: from (100,100) to
                    // (40,110), 60 beats 10, so the drag counts as horizontal.
                    val isLeftRight = Math.abs(endX - startX) > Math.abs(endY - startY)
                    if (isLeftRight) { // 左右滑动
                        // Start minus end gives canScrollHorizontally(60) for that drag, asking
                        // whether content can still move toward its end; if it cannot, the parent
                        // may intercept.
                        val canScrollHorizontally = canScrollHorizontally(startX - endX)
                        Logger3.log("左右滑动，canScrollHorizontally=$canScrollHorizontally")
                        parent.requestDisallowInterceptTouchEvent(canScrollHorizontally)
                    } else { // 上下滑动
                        val canScrollVertically = canScrollVertically(startY  - endY)
                        Logger3.log("上下滑动，canScrollVertically=$canScrollVertically")
                        parent.requestDisallowInterceptTouchEvent(canScrollVertically)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // Releases the claim, so the next gesture begins with the parent free to
                    // intercept.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                MotionEvent.ACTION_CANCEL -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Always forwards to super, so this view still handles the event whatever the parent was
        // told.
        return super.dispatchTouchEvent(ev)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        Logger3.log("onScrolled (%d,%d) , scrollY=%d", dx, dy, scrollY)
    }

    fun setHandleScrollConflict(handleScrollConflict: Boolean): CustomRecyclerView {
        // Off by default; returns this for chaining.
        isHandleScrollConflict = handleScrollConflict
        return this
    }

}
