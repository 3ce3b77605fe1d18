/*
 * An image view that can be shown as a circle or a rounded rectangle, with an optional stroked
 * border and optional sizing by a width-to-height ratio, all set from XML attributes or the public
 * properties. Shape clipping goes through the view outline: checkClipToOutline turns clipToOutline
 * on and installs ImageOutlineProvider whenever isCircle or a positive round is set, and the
 * provider reads those same properties each time the outline is rebuilt. onMeasure forces a square
 * for circles or derives one side from ratioWH, onSizeChanged stores the final size for the path
 * and border math, and dispatchDraw strokes the border over the drawn image. An optional pressed
 * effect lowers alpha while a touch stays inside the view.
 */
package com.ixriza.base.lib.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider

import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageView

import unnamed.Styleable

@SuppressLint("CustomViewStyleable")
open class LibImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        //attrs 未设置时的默认值
        const val UN_SET = -1

        //为 true 时通过 outline 裁剪, 否则在 onDraw 中裁剪路径
        private fun supportsOutline(): Boolean {
            // The value decides, in checkClipToOutline, mOutlineProvider and onDraw, whether the
            // shape is clipped by the view outline or by a canvas path.
            return true
        }
    }

    /**
     * When true, onTouchEvent drives updatePressed so the view dims while touched; it is not read
     * from XML and has no setter side effects.
     */
    var hasPressedEffect: Boolean = false

    /**
     * Makes onMeasure produce a square and the outline an oval; each set re-runs
     * checkClipToOutline, so clipping switches on or off at once.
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
     * Width divided by height, used by onMeasure only when above 0 and isCircle is false; for
     * example 1.5 with an exact width of 300 gives a height of 200. Changing it invalidates but
     * requests no new layout, so the size follows only at the next measure pass.
     */
    var ratioWH: Float = 0F
        set(value) {
            if (value != field) {
                invalidate()
            }
            field = value
        }

    /**
     * Corner radius in pixels, applied to all four corners; only values above 0 count, and
     * isCircle wins when both are set.
     */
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
     * 0 means no border; the unset value -1 is opaque white as a color int, so a border width
     * given without a color draws white.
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

    private var mWidth = 0

    private var mHeight = 0

    /**
     * 初始化outline
     */
    private val mOutlineProvider by lazy {
        // Lazy, so one provider is made and reused each time clipping is switched back on; it must
        // stay declared before init, because the setters called there reach it through
        // checkClipToOutline.
        if (supportsOutline()) ImageOutlineProvider() else null
    }

    /**
     * 检查outline, 修改裁剪
     */
    private fun checkClipToOutline() {
        // When clipping is already in the wanted state, only the outline is rebuilt, so a new
        // circle or round takes effect. The provider is set and cleared together with
        // clipToOutline, so getOutline always has a circle or round to report.
        if (supportsOutline()) {
            val clip = isCircle || hasRound()
            if (clip == clipToOutline) {
                invalidateOutline()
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
        // mSize is the side of the square measured for a circle; a size of 120 gives radius 60
        // centered at (60, 60).
        val radius = mSize / 2f
        mPath.addCircle(radius, radius, radius, Path.Direction.CW)
        canvas.clipPath(mPath)
    }

    private fun drawRound(canvas: Canvas) {
        // The path is rebuilt from the current mWidth and mHeight, because the one made in init
        // was built before any size was known.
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
        // The eight entries are x and y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so every corner gets the same circular radius.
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
        // Drawing after super puts the stroke on top of the image; with outline clipping on, the
        // stroke is clipped to the same shape.
        super.dispatchDraw(canvas)
        if (borderColor != 0 && borderWith > 0) {
            mPaint.color = borderColor
            mPaint.strokeWidth = borderWith
            mPaint.style = Paint.Style.STROKE
            val halfBorderSize = borderWith / 2f
            // Insetting by half the stroke keeps the whole stroke inside the view: a width of 4 on
            // a 100-pixel view spans 2 to 98.
            mBorderRectF.set(halfBorderSize, halfBorderSize, width - halfBorderSize, height - halfBorderSize)
            // The radius shrinks by the same half stroke to stay concentric with the clip: a
            // 100-pixel circle with a 4-pixel border gets 50 - 2 = 48, round 16 gets 14, and a
            // plain view gets square corners.
            val radiusF = when {
                isCircle -> mSize / 2f - halfBorderSize
                hasRound() -> round - halfBorderSize
                else -> 0F
            }
            canvas.drawRoundRect(mBorderRectF, radiusF, radiusF, mPaint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Path clipping must happen before super.onDraw so the image is drawn inside the clip.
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
        // The branches below replace super's measured size; a non-circle view without a positive
        // ratioWH keeps it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        var widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        // Both exact gives the smaller size, only height exact gives the height, neither exact
        // gives the smaller bound, and only width exact keeps the width; width EXACTLY 80 with
        // height AT_MOST 200 measures 80 x 80.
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
                // An exact width wins over an exact height; when neither is exact the spec sizes
                // are used unchanged.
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

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        // Recomputed from the laid-out size, which can differ from the measured square when the
        // parent imposes another size, so the circle and border radius fit the smaller side.
        if (isCircle) {
            mSize = minOf(w, h)
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (hasPressedEffect) {
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    updatePressed(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    val tx = event.x
                    val ty = event.y
                    // Dragging outside the bounds restores full alpha and moving back in dims it
                    // again.
                    if (tx > width || ty > height || tx < 0 || ty < 0) {
                        updatePressed(false)
                    } else {
                        updatePressed(true)
                    }
                }

                MotionEvent.ACTION_OUTSIDE, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    updatePressed(false)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    fun updatePressed(pressed: Boolean) {
        // A disabled view always shows full alpha, so it never looks pressed.
        alpha = if (isEnabled) {
            if (pressed) {
                0.8f
            } else {
                1.0f
            }
        } else {
            1.0f
        }
    }

    init {
        // Every assignment goes through the setters, so invalidation and clipping are set up as
        // each value is read; -1 defaults count as unset.
        val attributeSet = context.obtainStyledAttributes(attrs, Styleable.LibImageView)
        isCircle = attributeSet.getBoolean(Styleable.LibImageView_lib_isCircle, false)
        round = attributeSet.getDimensionPixelSize(Styleable.LibImageView_lib_round, -1)
        borderWith = attributeSet.getDimensionPixelSize(Styleable.LibImageView_lib_borderWidth, -1).toFloat()
        borderColor = attributeSet.getColor(Styleable.LibImageView_lib_borderColor, -1)
        ratioWH = attributeSet.getFloat(Styleable.LibImageView_lib_ratioWH, -1f)
        attributeSet.recycle()

        setRoundToPath()
        checkClipToOutline()
        // FIT_CENTER is ImageView's default, so a circle left at the default switches to
        // CENTER_CROP and the image fills the square instead of leaving empty bands inside the
        // circle.
        if (scaleType == ScaleType.FIT_CENTER && isCircle) {
            scaleType = ScaleType.CENTER_CROP
        }
    }

    /**
     * 按圆形或圆角设置 outline
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    inner class ImageOutlineProvider : ViewOutlineProvider() {
        /**
         * The framework calls this when rebuilding the outline; the oval is a true circle when the
         * view is square, as onMeasure makes it, and otherwise fills the bounds.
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
