/*
 * A ConstraintLayout that the user can drag inside a rectangle set by leftPoint, topPoint,
 * rightPoint and bottomPoint, given in the parent's coordinates. dispatchTouchEvent hands every
 * event to handlerDrag first. Once a move passes dragDistance, events are consumed and the
 * children get one CANCEL. Depending on locationMode, the view moves through
 * translationX/translationY or through layout(), and on release it can snap to the nearer
 * horizontal border. Clicks land on a full-size child added in init and are forwarded to the
 * stored listeners, with this group as the source.
 */
package com.ixriza.base.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.math.abs

open class DraggableViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var mDownY = 0f
    private var mDownX = 0f

    var isEnableDrag: Boolean = true
    var isDragging: Boolean = false
    var isAutoAdsorbEdge: Boolean = false
    /**
     * Threshold in pixels, compared against the finger's offset from the DOWN point on every MOVE,
     * not only the first.
     */
    var dragDistance: Int = 10

    /**
     * Has no IntDef, so nothing limits the value. Any value other than LOCAL_MODE_TRANSLATION
     * takes the layout() path.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class LocationMode

    @LocationMode
    var locationMode: Int = LOCAL_MODE_TRANSLATION

    /**
     * All four borders start at zero, which leaves no usable range, so set them with
     * setBorderPoint or setBorderView before dragging.
     */
    var leftPoint: Float = 0f
    var topPoint: Float = 0f
    var rightPoint: Float = 0f
    var bottomPoint: Float = 0f


    init {
        addTouchView()
    }

    private var mOnClickListener: View.OnClickListener? = null
    private var mOnLongClickListener: View.OnLongClickListener? = null

    // Adds a full-size child that receives clicks and forwards them with this group as the source.
    private fun addTouchView(){
        val touchView = View(context)
        touchView.id = View.generateViewId()
        touchView.setOnClickListener(View.OnClickListener {
            mOnClickListener?.onClick(this)
        })
        touchView.setOnLongClickListener(View.OnLongClickListener {
            mOnLongClickListener?.onLongClick(this) ?: false
        })
        // In ConstraintLayout a size of 0 means match-constraint, so with the four parent
        // connections below this view fills the group. It is added from the constructor, so
        // children inflated later sit above it and get touches first.
        addView(touchView, 0, 0)
        val set = ConstraintSet()
        set.clone(this)
        set.connect(touchView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(touchView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(touchView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        set.connect(touchView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        set.applyTo(this)
    }

    private fun isAdsorbedEdge():Boolean{
        return if (locationMode == LOCAL_MODE_TRANSLATION) {
            x == leftPoint || x == rightPoint - width
        } else {
            left == leftPoint.toInt() || right == rightPoint.toInt()
        }
    }

    private fun log(any: Any?){
        Log.d("DraggableViewGroup", any.toString())
    }

    /**
     * Final so that the call from init cannot reach a subclass override before that subclass is
     * constructed.
     */
    final override fun addView(child: View?, width: Int, height: Int) {
        super.addView(child, width, height)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Called on every event, even when dragging is disabled, so scrolling parents cannot take
        // over the gesture.
        parent?.requestDisallowInterceptTouchEvent(true)
        // Consumed drag events never reach the children; they get one CANCEL when the drag starts,
        // so the touch view gets no UP and no click after a drag.
        val wasDragging = isDragging
        if (handlerDrag(ev)) {
            if (!wasDragging) {
                // obtain copies the event so the real one keeps its action, and the copy is
                // recycled after use.
                val cancel = MotionEvent.obtain(ev)
                cancel.action = MotionEvent.ACTION_CANCEL
                super.dispatchTouchEvent(cancel)
                cancel.recycle()
            }
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    // Moves the view inside the border points; returns true while a drag is in progress.
    open fun handlerDrag(event: MotionEvent): Boolean {
        if (!isEnableDrag) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = event.x
                mDownY = event.y
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // event.x is local to this view, which moves with the finger, so dx is the step
                // since the view last moved, not the total travel since DOWN.
                val dx = event.x - mDownX
                val dy = event.y - mDownY
                if (abs(dx) > dragDistance || abs(dy) > dragDistance) {
                    isDragging = true
                    if (locationMode == LOCAL_MODE_TRANSLATION) {
                        var newX = x + dx
                        var newY = y + dy
                        // Example with leftPoint 0, rightPoint 1000, width 200 and x 750: a dx of
                        // 100 gives newX 850, which is past 800 and is clamped to 800.
                        newX = when {
                            newX < leftPoint -> leftPoint
                            newX > rightPoint - width -> rightPoint - width
                            else -> newX
                        }
                        newY = when {
                            newY < topPoint -> topPoint
                            newY > bottomPoint - height -> bottomPoint - height
                            else -> newY
                        }
                        // x already includes translationX, so subtracting left turns the clamped
                        // position back into a translation.
                        translationX = newX - left
                        translationY = newY - top
                    } else {
                        // Positions set with layout() hold only until the parent lays out its
                        // children again, while translation survives that pass.
                        var newLeft = left + dx
                        var newRight: Float = newLeft + width
                        var newTop = top + dy
                        var newBottom = newTop + height
                        if (newLeft < leftPoint) {
                            newLeft = leftPoint
                            newRight = newLeft + width
                        } else if (newRight > rightPoint) {
                            newRight = rightPoint
                            newLeft = newRight - width
                        }
                        if (newTop < topPoint) {
                            newTop = topPoint
                            newBottom = newTop + height
                        } else if (newBottom > bottomPoint) {
                            newBottom = bottomPoint
                            newTop = newBottom - height
                        }
                        layout(newLeft.toInt(), newTop.toInt(), newRight.toInt(), newBottom.toInt())
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    // Snap to the nearer horizontal edge
                    if (isAutoAdsorbEdge && !isAdsorbedEdge()) {
                        // Example with borders 0 and 1000: the middle is 500. A 200-wide view at x
                        // 300 has its centre at 400, so it snaps left, to leftPoint. Only the
                        // horizontal position changes, and it jumps without animation.
                        val middlePoint = (rightPoint + leftPoint)/2f
                        if (locationMode == LOCAL_MODE_TRANSLATION) {
                            if (x + width/2f < middlePoint) {
                                translationX = leftPoint - left
                            } else {
                                translationX = rightPoint - width - left
                            }
                        } else {
                            // right minus half the width is the view's horizontal centre, which is
                            // the same test as in translation mode.
                            if (right - width/2f < middlePoint) {
                                val l = leftPoint
                                val r = l + width
                                layout(l.toInt(), top, r.toInt(), bottom)
                            } else {
                                val r = rightPoint
                                val l = r - width
                                layout(l.toInt(), top, r.toInt(), bottom)
                            }
                        }
                    }
                    isDragging = false
                    // Consuming the UP after a drag keeps it from reaching the touch view, so no
                    // click fires.
                    return true
                }
                // Without a drag, UP and CANCEL go on to the children, so a plain tap still
                // clicks.
                return false
            }
        }
        // For DOWN this is false, because isDragging was just reset. For MOVE it becomes true once
        // the threshold is passed.
        return isDragging
    }

    fun setBorderPoint(leftPoint: Float, topPoint: Float, rightPoint: Float, bottomPoint: Float) {
        this.leftPoint = leftPoint
        this.topPoint = topPoint
        this.rightPoint = rightPoint
        this.bottomPoint = bottomPoint
    }

    /**
     * The edges are in v's parent's coordinates and are read once. They line up with this view's x
     * and left only when v has the same parent, and a later move of v is not picked up. Null
     * resets all four to zero.
     */
    fun setBorderView(v: View?) {
        if (v == null) {
            leftPoint = 0f
            topPoint = 0f
            rightPoint = 0f
            bottomPoint = 0f
        } else {
            leftPoint = v.left.toFloat()
            topPoint = v.top.toFloat()
            rightPoint = v.right.toFloat()
            bottomPoint = v.bottom.toFloat()
        }
    }

    /**
     * Only stores the listener, which the touch view calls with this group as the argument. The
     * group itself is not made clickable.
     */
    open override fun setOnClickListener(l: OnClickListener?) {
        mOnClickListener = l
    }

    /**
     * When no listener is stored, the touch view's long-press handler returns false, so the press
     * is not consumed.
     */
    open override fun setOnLongClickListener(l: OnLongClickListener?) {
        mOnLongClickListener = l
    }

    companion object {
        const val LOCAL_MODE_LAYOUT: Int = 1
        const val LOCAL_MODE_TRANSLATION: Int = 2
    }
}
