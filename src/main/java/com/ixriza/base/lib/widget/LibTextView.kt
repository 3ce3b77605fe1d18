/*
 * A text view with the same circle, rounded-corner, border and width-to-height ratio options as
 * LibImageView, read from XML attributes in the constructor or set through the public properties.
 * isCircle and a positive round switch on outline clipping through TextOutlineProvider, onMeasure
 * squares a circle or applies ratioWH, onSizeChanged stores the final size for the path and border
 * math, and dispatchDraw strokes the border after the text is drawn.
 */
package com.ixriza.base.lib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatTextView

import unnamed.Styleable

open class LibTextView : AppCompatTextView {

    companion object {
        //attrs 未设置时的默认值
        const val UN_SET = -1

        //为 true 时通过 outline 裁剪, 否则在 onDraw 中裁剪路径
        private fun supportsOutline(): Boolean {
            // Decides whether shape clipping comes from the view outline or from the canvas path
            // in onDraw.
            return true
        }
    }


    /**
     * Each set re-runs checkClipToOutline after storing the value; invalidate only queues a
     * redraw, so the stored value is what the next draw sees.
     */
    var isCircle: Boolean = false
        set(value) {
            if (value != field) {
                invalidate()
            }
            field = value
            checkClipToOutline()
        }

    /**
     * Width divided by height, applied in onMeasure only when above 0 and the view is not a
     * circle; 2.0 with an exact width of 200 gives a height of 100.
     */
    var ratioWH: Float = 0F
        set(value) {
            if (value != field) {
                invalidate()
            }
            field = value
        }

    @Px
    var round: Int = UN_SET
        set(value) {
            if (value != field) {
                invalidate()
            }
            field = value
            checkClipToOutline()
        }

    @Px
    var borderWith: Float = UN_SET.toFloat()
        set(value) {
            if (value != field) {
                invalidate()
            }
            field = value
        }

    /**
     * 0 means no border, which is also this class's unset default from XML.
     */
    @ColorInt
    var borderColor: Int = UN_SET
        set(value) {
            if (value != field) {
                invalidate()
            }
            field = value
        }

    //基本paint
    private val mPaint = Paint()

    //圆角矩形size
    private val mRoundRectF = RectF()

    //Border矩形size
    private val mBorderRectF = RectF()

    //圆角半径数组
    private val mRoundRadii = FloatArray(8)

    //路径
    private val mPath = Path()

    //按照圆圈的大小
    private var mSize = 0

    /**
     * Filled in onSizeChanged and read by setRoundToPath to size the rounded path.
     */
    private var mWidth = 0

    private var mHeight = 0

    /**
     * 初始化outline
     */
    private val mOutlineProvider by lazy {
        // Made once and reused whenever clipping is turned back on.
        if (supportsOutline()) TextOutlineProvider() else null
    }

    /**
     * 检查outline, 修改裁剪
     */
    private fun checkClipToOutline() {
        if (supportsOutline()) {
            // The clip flag and provider change only when the clip-or-not decision flips;
            // otherwise the method returns without touching them.
            val clip = isCircle || hasRound()
            if (clip == clipToOutline) {
                return
            }
            clipToOutline = clip
            outlineProvider = if (clipToOutline) mOutlineProvider else null
        }
    }

    /**
     * 裁剪
     */

    private fun drawCircle(canvas: Canvas) {
        mPath.reset()
        // A circle of radius mSize / 2 centered in the measured square.
        val radius = mSize / 2f
        mPath.addCircle(radius, radius, radius, Path.Direction.CW)
        canvas.clipPath(mPath)
    }

    private fun drawRound(canvas: Canvas) {
        // Rebuilt here because the path built in the constructor used a 0 x 0 size.
        setRoundToPath()
        canvas.clipPath(mPath)
        background = null
    }

    //是否设置了圆角
    private fun hasRound(): Boolean {
        return round > 0
    }

    private fun setRoundToPath() {
        mPath.reset()
        mRoundRectF.set(0F, 0F, mWidth.toFloat(), mHeight.toFloat())
        val roundF = round.toFloat()
        // Each corner takes an x and a y radius, in the order top-left, top-right, bottom-right,
        // bottom-left.
        mRoundRadii[0] = roundF
        mRoundRadii[1] = roundF
        mRoundRadii[2] = roundF
        mRoundRadii[3] = roundF
        mRoundRadii[4] = roundF
        mRoundRadii[5] = roundF
        mRoundRadii[6] = roundF
        mRoundRadii[7] = roundF
        mPath.addRoundRect(mRoundRectF, mRoundRadii, Path.Direction.CW)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The border is stroked after the text so it sits on top.
        super.dispatchDraw(canvas)
        if (borderColor != 0 && borderWith > 0) {
            mPaint.color = borderColor
            mPaint.strokeWidth = borderWith
            mPaint.style = Paint.Style.STROKE
            val halfBorderSize = borderWith / 2f
            // Inset by half the stroke so the stroke stays inside the bounds; a 6-pixel border on
            // a 60-pixel view spans 3 to 57.
            mBorderRectF.set(halfBorderSize, halfBorderSize, width - halfBorderSize, height - halfBorderSize)
            // A 60-pixel circle with a 6-pixel border uses 30 - 3 = 27; round 12 uses 9; otherwise
            // corners are square.
            val radiusF = when {
                isCircle -> mSize / 2f - halfBorderSize
                hasRound() -> round - halfBorderSize
                else -> 0F
            }
            canvas.drawRoundRect(mBorderRectF, radiusF, radiusF, mPaint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Clipping before super.onDraw keeps the text inside the shape.
        if (!supportsOutline()) {
            when {
                isCircle -> {
                    drawCircle(canvas)
                }
                hasRound() -> {
                    drawRound(canvas)
                }
            }
        }
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super's text-based size stays unless a circle or positive ratioWH replaces it below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        var widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        // Squares the view: both exact gives the smaller side, only height exact gives the height,
        // only width exact keeps the width, and neither exact gives the smaller bound.
        if (isCircle) {
            when {
                widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY -> widthSpecSize = minOf(widthSpecSize, heightSpecSize)
                widthSpecMode != MeasureSpec.EXACTLY -> widthSpecSize = when {
                    heightSpecMode == MeasureSpec.EXACTLY -> heightSpecSize
                    else -> minOf(widthSpecSize, heightSpecSize)
                }
            }
            mSize = widthSpecSize
            setMeasuredDimension(widthSpecSize, widthSpecSize)
        } else {
            if (ratioWH > 0) {
                // An exact width wins; an exact height sets the width only when the width is not
                // exact.
                when {
                    widthSpecMode == MeasureSpec.EXACTLY -> {
                        heightSpecSize = (widthSpecSize / ratioWH).toInt()
                    }
                    heightSpecMode == MeasureSpec.EXACTLY -> {
                        widthSpecSize = (heightSpecSize * ratioWH).toInt()
                    }
                }
                setMeasuredDimension(widthSpecSize, heightSpecSize)
            }
        }
    }

    /**
     * The body runs after every property initializer, so mOutlineProvider and the other fields
     * exist before the setters below use them.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val attributeSet = context.obtainStyledAttributes(attrs, Styleable.LibTextView)
        isCircle = attributeSet.getBoolean(Styleable.LibTextView_lib_isCircle, false)
        round = attributeSet.getDimensionPixelSize(Styleable.LibTextView_lib_round, -1)
        borderWith = attributeSet.getDimensionPixelSize(Styleable.LibTextView_lib_borderWidth, -1).toFloat()
        // An unset color reads as 0, so a border width alone draws no border.
        borderColor = attributeSet.getColor(Styleable.LibTextView_lib_borderColor, 0)
        ratioWH = attributeSet.getFloat(Styleable.LibTextView_lib_ratioWH, -1f)
        attributeSet.recycle()

        // checkClipToOutline runs again once every attribute is in, so clipping matches the final
        // isCircle and round.
        setRoundToPath()
        checkClipToOutline()
    }

    /**
     * 按圆形或圆角设置 outline
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    inner class TextOutlineProvider : ViewOutlineProvider() {
        /**
         * Reads isCircle and round at rebuild time; the oval is a circle only when the view is
         * square.
         */
        override fun getOutline(view: View?, outline: Outline?) {
            if (view != null && outline != null) {
                when {
                    isCircle -> {
                        outline.setOval(0, 0, view.width, view.height)
                    }
                    hasRound() -> {
                        outline.setRoundRect(0, 0, view.width, view.height, round.toFloat())
                    }
                }
            }
        }
    }
}
