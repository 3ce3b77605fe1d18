/*
 * A Material TabLayout whose tabs use AppCompatTextView custom views styled from textConfig.
 * Selecting a tab applies the selected size and color, plus bold when isSelectBold is set, and
 * unselecting restores the normal values. The view listens to its own tab selection: it registers
 * in init, again on attach, and removes itself on detach. setupViewPager binds tabs to a
 * ViewPager2 with one text view per title and installs an IndicatorDrawable. That drawable takes
 * its color from the tabIndicatorColor attribute and its width from the custom tabIndicatorWidth
 * attribute. A tab whose custom view is non-null but not an AppCompatTextView fails the cast in
 * the selection callbacks.
 */
package com.ixriza.app.lib.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.jvm.JvmOverloads
import unnamed.AttrRes2
import unnamed.ColorRes2
import unnamed.StyleRes2
import unnamed.Styleable

@SuppressLint("CustomViewStyleable")
class AppTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AttrRes2.tabStyle
) : TabLayout(context, attrs, defStyleAttr), TabLayout.OnTabSelectedListener {
    companion object {
        private val DEF_STYLE_RES: Int = StyleRes2.Widget_Design_TabLayout
    }

    data class TextConfig(
        val unit: Int = TypedValue.COMPLEX_UNIT_DIP,
        val selectedSize: Float = 20f,
        val normalSize: Float = 18f,
        @ColorInt var normalColor: Int = Color.BLACK,
        @ColorInt var selectedColor: Int = Color.BLACK,
        /**
         * tab被选中时文字是否加粗
         */
        val isSelectBold: Boolean = true
    )

    /**
     * Assigning a new TextConfig brings back its black default colors, replacing the text_title
     * color set in init.
     */
    var textConfig = TextConfig()

    private val tabIndicatorColor: Int
    private val tabIndicatorWidth: Int


    init {
        // Both colors start as the text_title color, replacing TextConfig's black defaults.
        val defNormalTextColor: Int =
            Color.BLACK.run { ResourcesCompat.getColor(resources, ColorRes2.text_title, null) }
        this.textConfig.normalColor = defNormalTextColor
        this.textConfig.selectedColor = defNormalTextColor
        // Reads the indicator color using the same defStyleAttr and the Widget_Design_TabLayout
        // default style, falling back to transparent.
        val tabAttrs = context.obtainStyledAttributes(
            attrs, Styleable.TabLayout, defStyleAttr, DEF_STYLE_RES
        )
        tabIndicatorColor = tabAttrs.getColor(Styleable.TabLayout_tabIndicatorColor, Color.TRANSPARENT)
        tabAttrs.recycle()
        val appTabAttrs = context.obtainStyledAttributes(attrs, Styleable.AppTabLayout)
        // 0 when the attribute is unset, which makes IndicatorDrawable span the full tab width.
        tabIndicatorWidth = appTabAttrs.getDimensionPixelSize(Styleable.AppTabLayout_tabIndicatorWidth, 0)
        appTabAttrs.recycle()

        // TabLayout skips a listener that is already registered, so the second add in
        // onAttachedToWindow creates no duplicate. That second add restores the listener after a
        // detach and reattach.
        addOnTabSelectedListener(this)
    }

    /**
     * A null view is skipped. Bold applies only when a tab is selected and isSelectBold is true,
     * and unselected tabs always get the normal typeface.
     */
    private fun setTextStyle(tv: AppCompatTextView?, isSelected: Boolean) {
        tv ?: return
        if (isSelected) {
            if (textConfig.isSelectBold) {
                tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            tv.setTextSize(textConfig.unit, textConfig.selectedSize)
            tv.setTextColor(textConfig.selectedColor)
        } else {
            tv.setTextSize(textConfig.unit, textConfig.normalSize)
            tv.setTextColor(textConfig.normalColor)
            tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addOnTabSelectedListener(this)
    }

    override fun onDetachedFromWindow() {
        removeOnTabSelectedListener(this)
        super.onDetachedFromWindow()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        setTextStyle(tab?.customView as AppCompatTextView?, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        setTextStyle(tab?.customView as AppCompatTextView?, false)
    }

    /**
     * Keeps textConfig in step, so custom text views use the same colors that super applies to the
     * standard tab views.
     */
    override fun setTabTextColors(normalColor: Int, selectedColor: Int) {
        textConfig.normalColor = normalColor
        textConfig.selectedColor = selectedColor
        super.setTabTextColors(normalColor, selectedColor)
    }

    /**
     * Draws a pill centered in its bounds, with corner radius half the height. For example, with
     * bounds 100..300, height 6 and indicatorWidth 40, the center is 200, the rectangle spans
     * 180..220 and the radius is 3.
     */
    class IndicatorDrawable @JvmOverloads constructor(var indicatorWidth: Int) : Drawable() {
        var left: Float = 0f
        var right: Float = 0f
        var height: Float = 0f
        val paint: Paint = Paint()

        override fun draw(canvas: Canvas) {
            left = bounds.left.toFloat()
            right = bounds.right.toFloat()
            height = (bounds.bottom - bounds.top).toFloat()
            val radius = height / 2
            // When indicatorWidth is 0, each draw uses the width of the current tab.
            val width = if (indicatorWidth == 0) {
                // 未配置indicatorWidth，以TabView的宽度为准
                (right - left).toInt()
            } else indicatorWidth

            val center = (right + left) / 2
            // Nothing is drawn when the bounds start left of 0, are empty, or are narrower than
            // width; with bounds 100..300, an indicatorWidth of 240 is skipped.
            if (left < 0 || right <= left || width > right - left) {
                // 容错
            } else {
                canvas.drawRoundRect(
                    RectF(
                        center - width / 2f,
                        bounds.top.toFloat(), center + width / 2f, bounds.bottom.toFloat()
                    ), radius, radius, paint
                )
            }
        }

        override fun setAlpha(alpha: Int) {
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        /**
         * Sets the paint color, though a color filter installed by setupViewPager decides the
         * drawn pixels.
         */
        override fun setTint(tintColor: Int) {
            super.setTint(tintColor)
            paint.color = tintColor
        }

        @Deprecated(
            "Deprecated in Java",
            ReplaceWith("PixelFormat.UNKNOWN", "android.graphics.PixelFormat")
        )
        override fun getOpacity(): Int = PixelFormat.UNKNOWN
    }

    /**
     * 使用ViewPager2配置tabLayout
     */
    fun setupViewPager(viewPager2: ViewPager2, titles: Array<String>) {
        // titles[position] is indexed by adapter position, so the adapter must not report more
        // items than titles has. attach also requires the ViewPager2 to already have an adapter.
        removeAllTabs()
        repeat(titles.size) {
            val tab = newTab()
            addTab(tab)
        }
        TabLayoutMediator(this, viewPager2) { tab, position ->
            tab.setCustomView(AppCompatTextView(context).apply {
                text = titles[position]
                setTextSize(this@AppTabLayout.textConfig.unit, this@AppTabLayout.textConfig.normalSize)
                setTextColor(this@AppTabLayout.textConfig.normalColor)
            })
        }.attach()
        this.setSelectedTabIndicator(IndicatorDrawable(tabIndicatorWidth).apply {
            // SRC mode replaces every drawn pixel with tabIndicatorColor, whatever color the paint
            // holds.
            colorFilter = PorterDuffColorFilter(tabIndicatorColor, PorterDuff.Mode.SRC)
        })
    }
}
