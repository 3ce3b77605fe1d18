package com.bramelix.yingsi.ui.widget.guideview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import unnamed.ItemBinder

/**
 * Builds a guide: a dimmed overlay over the whole window with a clear, optionally rounded hole
 * around the target view, and component views placed next to the hole. A tap anywhere closes it.
 */
class GuideBuilder {

    interface OnVisibilityChangedListener {
        fun onShown()
        fun onDismiss()
    }

    interface OnGuideListener : OnVisibilityChangedListener

    private var targetView: View? = null
    private var alpha = 150
    private var padding = 0
    private var corner = 0
    private var listener: OnVisibilityChangedListener? = null
    private val components = mutableListOf<ItemBinder>()

    fun setTargetView(view: View) = apply { targetView = view }

    /** Dimming of the overlay, 0..255. */
    fun setAlpha(alpha: Int) = apply { this.alpha = alpha.coerceIn(0, 255) }

    /** Space in pixels between the target and the edge of the hole. */
    fun setHighTargetPadding(padding: Int) = apply { this.padding = padding }

    fun setHighlightPadding(padding: Int) = setHighTargetPadding(padding)

    /** Corner radius of the hole in pixels. */
    fun setHighTargetCorner(corner: Int) = apply { this.corner = corner }

    fun setOnVisibilityChangedListener(listener: OnVisibilityChangedListener?) = apply { this.listener = listener }

    fun setOnGuideListener(listener: OnGuideListener?) = setOnVisibilityChangedListener(listener)

    fun addComponent(component: ItemBinder) = apply { components.add(component) }

    fun createGuide(): Guide = Guide(targetView, alpha, padding, corner, listener, components.toList())

    class Guide internal constructor(
        private val targetView: View?,
        private val alpha: Int,
        private val padding: Int,
        private val corner: Int,
        private val listener: OnVisibilityChangedListener?,
        private val components: List<ItemBinder>,
    ) {
        private var shouldCheckLocInWindow = true
        private var overlay: MaskView? = null

        /** With false, the target's place is taken on the screen rather than in the window. */
        fun setShouldCheckLocInWindow(check: Boolean) {
            shouldCheckLocInWindow = check
        }

        fun show(context: Context) {
            findActivity(context)?.let { show(it, null) }
        }

        fun show(activity: Activity) = show(activity, null)

        /**
         * Covers the given parent, or the activity's whole window when it is null.
         */
        @SuppressLint("ClickableViewAccessibility")
        fun show(activity: Activity, parent: ViewGroup?) {
            if (overlay != null || activity.isFinishing) {
                return
            }
            val host = parent ?: activity.window.decorView as ViewGroup
            val hole = RectF(targetRect(host))
            hole.inset(-padding.toFloat(), -padding.toFloat())
            val mask = MaskView(activity, hole, corner.toFloat(), alpha)
            val inflater = LayoutInflater.from(activity)
            for (component in components) {
                val view = component.createView(inflater)
                mask.addView(view)
                view.post { place(view, component, hole, activity) }
            }
            mask.setOnClickListener { dismiss() }
            host.addView(mask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            overlay = mask
            listener?.onShown()
        }

        fun dismiss() {
            val mask = overlay ?: return
            (mask.parent as? ViewGroup)?.removeView(mask)
            overlay = null
            listener?.onDismiss()
        }

        private fun targetRect(host: ViewGroup): Rect {
            val view = targetView ?: return Rect()
            val target = IntArray(2)
            val origin = IntArray(2)
            if (shouldCheckLocInWindow) {
                view.getLocationInWindow(target)
                host.getLocationInWindow(origin)
            } else {
                view.getLocationOnScreen(target)
                host.getLocationOnScreen(origin)
            }
            val left = target[0] - origin[0]
            val top = target[1] - origin[1]
            return Rect(left, top, left + view.width, top + view.height)
        }

        /**
         * Anchor (getViewType): 1 left of, 2 above, 3 right of, 4 below, 5 over the hole; fit
         * (getLayoutResId): 16 centred on it, 32 aligned with its start, 48 with its end. Offsets
         * are getSpanSize (x) and getPriority (y), in dp.
         */
        private fun place(view: View, component: ItemBinder, hole: RectF, context: Context) {
            val density = context.resources.displayMetrics.density
            val width = view.width.toFloat()
            val height = view.height.toFloat()
            val alongX = when (component.layoutResId) {
                FIT_START -> hole.left
                FIT_END -> hole.right - width
                else -> hole.centerX() - width / 2
            }
            val alongY = when (component.layoutResId) {
                FIT_START -> hole.top
                FIT_END -> hole.bottom - height
                else -> hole.centerY() - height / 2
            }
            val (x, y) = when (component.viewType) {
                ANCHOR_LEFT -> hole.left - width to alongY
                ANCHOR_TOP -> alongX to hole.top - height
                ANCHOR_RIGHT -> hole.right to alongY
                ANCHOR_OVER -> alongX to alongY
                else -> alongX to hole.bottom
            }
            view.x = x + component.spanSize * density
            view.y = y + component.priority * density
        }

        private fun findActivity(context: Context): Activity? {
            var current: Context? = context
            while (current is ContextWrapper) {
                if (current is Activity) return current
                current = current.baseContext
            }
            return null
        }
    }

    private class MaskView(context: Context, private val hole: RectF, private val corner: Float, alpha: Int) :
        FrameLayout(context) {
        private val dim = Paint().apply { color = Color.argb(alpha, 0, 0, 0) }
        private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

        init {
            setWillNotDraw(false)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dim)
            canvas.drawRoundRect(hole, corner, corner, clear)
        }
    }

    companion object {
        const val ANCHOR_LEFT = 1
        const val ANCHOR_TOP = 2
        const val ANCHOR_RIGHT = 3
        const val ANCHOR_BOTTOM = 4
        const val ANCHOR_OVER = 5
        const val FIT_CENTER = 16
        const val FIT_START = 32
        const val FIT_END = 48
    }
}
