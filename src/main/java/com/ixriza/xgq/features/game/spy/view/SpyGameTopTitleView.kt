/*
 * Builds a title bar with a centered single-line title and a rule icon in the top-right corner,
 * laid out in code by one ConstraintSet. addToParent inserts the bar at full parent height, and
 * when the parent is a ConstraintLayout it pins all four edges to it. It then sets the starting
 * title text and wires both click handlers. setTitle chooses between the default label and a
 * prefixed word based on what GameState.sendMessageToRoom returns.
 */
package com.ixriza.xgq.features.game.spy.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import com.megvii.meglive_sdk.R
import unnamed.GameState
import unnamed.dimenPx
import unnamed.onDebouncedClick

class SpyGameTopTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val tvTitle = TextView(context).apply {
        id = View.generateViewId()
        text = "谁是卧底"
        setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
        isSingleLine = true
        // Truncating at START drops the beginning of long text, so the end of the word stays
        // visible.
        ellipsize = TextUtils.TruncateAt.START
        gravity = Gravity.CENTER
    }
    /**
     * Public, so code outside the class can reach the icon.
     */
    val ivRule = ImageView(context).apply {
        id = View.generateViewId()
        setImageResource(R.drawable.spy_title_icon)
    }

    init {

        minimumWidth = (resources.getDimensionPixelSize(R.dimen.spy_title_min_width))
        minimumHeight = (resources.getDimensionPixelSize(R.dimen.spy_title_min_height))
        minWidth = minimumWidth
        minHeight = minimumHeight
        // Sizes of 0 by 0 mean match-constraint in ConstraintLayout. The title therefore fills the
        // area between the links set below, shifted down by spy_item_gap.
        addView(
            tvTitle,
            ConstraintLayout.LayoutParams(
                0, 0
            ).apply {
                topMargin = (
                    resources.getDimensionPixelSize(R.dimen.spy_item_gap)
                    )
            }
        )
        // The same spy_title_top_margin value becomes the bar's padding on all four sides, and it
        // is read again for the icon's top margin.
        resources.getDimensionPixelSize(R.dimen.spy_title_top_margin).let {
            addView(
                ivRule, ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = resources.getDimensionPixelSize(R.dimen.spy_title_top_margin)
                }
            )
            setPadding(it, it, it, it)
        }
        setBackgroundResource(R.drawable.spy_title_bg)
        // The title is stretched between both sides and between top and bottom, with side margins.
        // The icon has only end and top links, so it sits in the top-right corner over the title.
        ConstraintSet().apply {
            clone(this@SpyGameTopTitleView)
            connect(
                tvTitle.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                dimenPx(R.dimen.spy_title_top_margin)
            )
            connect(
                tvTitle.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                dimenPx(R.dimen.spy_title_top_margin)
            )
            connect(
                tvTitle.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            connect(
                tvTitle.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            connect(
                ivRule.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            connect(
                ivRule.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            applyTo(this@SpyGameTopTitleView)
        }
    }

    /**
     * Call this only once, because addView throws if this view already has a parent. The id is
     * assigned after insertion, and the constraints below are applied only when the parent is a
     * ConstraintLayout; otherwise the plain params stay in place.
     */
    fun addToParent(parent: ViewGroup) {
        parent.addView(
            this, ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        val id = View.generateViewId()
        setId(id)
        if (parent is ConstraintLayout) {
            ConstraintSet().apply {
                // clone requires every child of the parent to carry an id, including views added
                // by other code.
                clone(parent)
                connect(
                    id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                connect(
                    id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                connect(
                    id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                connect(
                    id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                applyTo(parent)
            }
        }
        // title always returns an empty string, so the title text stays empty until setTitle runs.
        tvTitle.text = title
        // Tapping the title calls GameState.sendMessageToRoom and discards its result.
        tvTitle.onDebouncedClick(action = { GameState.sendMessageToRoom() })
        ivRule.onDebouncedClick(action = { })
    }

    /**
     * The return value of GameState.sendMessageToRoom picks the branch. When it is false, the
     * default label is always shown. When it is true, a null or empty title also gets the default,
     * and any other title is shown after a fixed prefix.
     */
    fun setTitle(title: String?) {
        if (GameState.sendMessageToRoom()) {
            if (title.isNullOrEmpty()) {
                tvTitle.text = "谁是卧底"
            } else {
                tvTitle.text = "我的词汇：$title"
            }
        } else {
            tvTitle.text = "谁是卧底"
        }
    }

    private val title: String
        get() = ""
}
