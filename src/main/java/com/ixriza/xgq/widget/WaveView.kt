package com.ixriza.xgq.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * Rings that spread out from a circle of innerRadius while a seat's user speaks: start() sets
 * them moving, paused() stops them and clears the view.
 */
class WaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f
    }
    private var count = 3
    private var innerRadius = 0
    private var progress = 0f
    private var running = false

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1500L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setCount(count: Int) {
        this.count = count.coerceAtLeast(1)
        invalidate()
    }

    fun setStrokeWidth(width: Int) {
        paint.strokeWidth = width.toFloat()
        invalidate()
    }

    fun setInnerRadius(radius: Int) {
        innerRadius = radius
        invalidate()
    }

    fun setDuration(duration: Long) {
        animator.duration = duration
    }

    fun setStyle(style: Paint.Style) {
        paint.style = style
        invalidate()
    }

    fun start() {
        if (running) return
        running = true
        animator.start()
    }

    fun paused() {
        running = false
        animator.cancel()
        progress = 0f
        invalidate()
    }

    /** Stops the rings at once and clears the view, as paused() does. */
    fun stopImmediately() = paused()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        running = false
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!running) return
        val cx = width / 2f
        val cy = height / 2f
        val outer = minOf(cx, cy)
        val span = outer - innerRadius
        if (span <= 0) return
        // Each ring is a step of 1/count behind the one before it; a ring fades as it widens.
        for (i in 0 until count) {
            val phase = (progress + i.toFloat() / count) % 1f
            paint.alpha = (255 * (1f - phase)).toInt()
            canvas.drawCircle(cx, cy, innerRadius + span * phase, paint)
        }
    }
}
