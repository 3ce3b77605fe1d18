/*
 * Builds a draggable status card that stacks a timer label, a message label and an optional action
 * button, all created in code and placed by one ConstraintSet while the card is constructed.
 * Because ConstraintSet.clone and applyTo accept this view, DraggableViewGroup must be a
 * ConstraintLayout. A caller attaches the card with addToParent, which waits until the parent is
 * laid out before setting the drag bounds and starting position. After that, setTimeS, setContent
 * and setBottom update the card, and the button stays hidden until setBottom gets non-empty text.
 */
package com.ixriza.xgq.features.game.spy.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.megvii.meglive_sdk.R
import com.ixriza.base.lib.widget.DraggableViewGroup
import com.ixriza.xgq.widget.CustomTextView
import unnamed.colorOf
import unnamed.createShape
import unnamed.dimenPx
import unnamed.onDebouncedClick

class SpyGameDragStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DraggableViewGroup(context, attrs, defStyleAttr) {

    /**
     * Countdown label that setTimeS rewrites, starting on the placeholder. Its own text color is
     * also passed to createShape for the background. A single line with an end ellipsis stops long
     * values from widening the card.
     */
    private val tvTime = CustomTextView(context).apply {
        id = View.generateViewId()
        setMinWidth(
            resources.getDimensionPixelSize(R.dimen.spy_status_padding)
        )
        setMinimumWidth(
            resources.getDimensionPixelSize(R.dimen.spy_status_padding)
        )
        setMinHeight(
            resources.getDimensionPixelSize(R.dimen.text_size_small)
        )
        setMinimumHeight(
            resources.getDimensionPixelSize(R.dimen.text_size_small)
        )
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        val textColor = colorOf(R.color.spy_game_status_text)
        setTextColor(textColor)
        background = createShape(
            resources.getDimensionPixelSize(R.dimen.spy_status_padding)
                .toFloat() / 2, dimenPx(R.dimen.spy_status_corner),
            textColor
        )
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.END
        text = "--"
    }

    /**
     * Message label, added with MATCH_CONSTRAINT width and tied to both sides of the parent. It
     * therefore spans the card's width, and long text is cut with an ellipsis instead of widening
     * the card.
     */
    private val tvContent = CustomTextView(context).apply {
        id = View.generateViewId()
        setMinWidth(
            resources.getDimensionPixelSize(R.dimen.spy_status_padding)
        )
        setMinimumWidth(
            resources.getDimensionPixelSize(R.dimen.spy_status_padding)
        )
        setMinHeight(
            resources.getDimensionPixelSize(R.dimen.text_size_small)
        )
        setMinimumHeight(
            resources.getDimensionPixelSize(R.dimen.text_size_small)
        )
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        setTextColor(colorOf(R.color.accent_pink))
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        text = "谁是卧底"
    }
    /**
     * Action button, hidden from the start so a new card shows only the two labels. setBottom is
     * the only method here that changes its visibility, text or click handler.
     */
    private val tvBottom = CustomTextView(context).apply {
        id = View.generateViewId()
        isVisible = false
        setTextSize(14F)
        setTextColorRes(R.color.white)
        setPadding(
            dimenPx(R.dimen.spy_item_padding),
            dimenPx(R.dimen.spy_item_gap),
            dimenPx(R.dimen.spy_item_padding),
            dimenPx(R.dimen.spy_item_gap)
        )
        maxLines = 1
        gravity = Gravity.CENTER
        text = "说完了"
        background = createShape(
            dimenPx(R.dimen.spy_press_corner).toFloat(), fillColor = colorOf(R.color.spy_game_status_text)
        )
    }

    /**
     * ConstraintSet.clone needs every child to have an id. The three children get theirs in their
     * initializers, and the card gets its own here.
     */
    init {
        id = View.generateViewId()
        resources.getDimensionPixelSize(R.dimen.spy_status_margin)
            .let {
                minWidth = it
                minimumWidth = it
            }
        dimenPx(R.dimen.spy_status_item_height)
            .let {
                setMinHeight(it)
                minimumHeight = it
            }
        // Width is capped at a third of the screen, for example 360 px on a 1080 px wide display.
        maxWidth = (resources.displayMetrics.widthPixels / 3)
        maxHeight = (dimenPx(R.dimen.spy_status_max_height))
        setBackgroundResource(R.drawable.spy_status_bg)
        resources.getDimensionPixelSize(R.dimen.spy_status_bottom_margin).let {
            setPadding(it, it, it, it)
        }
        // Children are added before the ConstraintSet is cloned, because clone copies constraints
        // only for views already attached.
        addView(
            tvTime, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        addView(
            tvContent, ConstraintSet.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT
        )
        addView(
            tvBottom, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )

        // Every view is tied to both parent sides, and the reciprocal top and bottom links turn
        // the three views into a vertical chain. The chain runs from the parent top through time
        // and content to the button, and the button is held spy_title_top_margin above the parent
        // bottom.
        ConstraintSet().apply {
            clone(this@SpyGameDragStatusView)
            connect(
                tvTime.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            connect(
                tvTime.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            connect(tvTime.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(
                tvContent.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            connect(tvContent.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(
                tvBottom.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            connect(tvBottom.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(
                tvBottom.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                dimenPx(R.dimen.spy_title_top_margin)
            )
            connect(
                tvTime.id,
                ConstraintSet.BOTTOM,
                tvContent.id,
                ConstraintSet.TOP
            )
            connect(
                tvContent.id,
                ConstraintSet.TOP,
                tvTime.id,
                ConstraintSet.BOTTOM
            )
            connect(
                tvContent.id,
                ConstraintSet.BOTTOM,
                tvBottom.id,
                ConstraintSet.TOP
            )
            connect(
                tvBottom.id,
                ConstraintSet.TOP,
                tvContent.id,
                ConstraintSet.BOTTOM,
                dimenPx(R.dimen.spy_title_top_margin)
            )
            // centerHorizontally rewrites the content's start and end links to the parent with
            // zero margins, replacing the links set above.
            centerHorizontally(
                tvContent.id,
                0
            )
            applyTo(this@SpyGameDragStatusView)
        }
    }

    /**
     * Wraps the card to its content and uses translationZ 1 to lift it above siblings. Call this
     * only once: addView throws if this view already has a parent.
     */
    fun addToParent(parent: ViewGroup) {
        parent.addView(
            this, ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        translationZ = 1F
        // Once laid out, limit dragging to the parent and center horizontally
        parent.post {
            setBorderView(parent)
            // Position comes from translation, not layout params, and is measured from the
            // parent's top-left using the screen width. With a 1080 px screen and a 300 px card,
            // translationX is (1080 - 300) / 2 = 390.
            translationX = (resources.displayMetrics.widthPixels - width) / 2F
            translationY = (dimenPx(R.dimen.spy_status_max_height)).toFloat()
        }
    }

    /**
     * Non-empty text shows the button with that text, and a null click keeps it visible but clears
     * any earlier listener. Null or empty text hides the button and drops its listener, so a later
     * call must pass the click again.
     */
    fun setBottom(text: String? = "说完了", click: ((CustomTextView) -> Unit)? = null) {
        if (!text.isNullOrEmpty()) {
            tvBottom.isVisible = true
            tvBottom.text = text
            if (click != null) {
                tvBottom.onDebouncedClick(action = click)
            } else {
                tvBottom.setOnClickListener(null)
            }
        } else {
            tvBottom.isVisible = false
            tvBottom.text = ""
            tvBottom.setOnClickListener(null)
        }
    }

    fun setContent(content: String?) {
        tvContent.text = content
    }

    override fun setOnDragListener(l: OnDragListener?) {
        super.setOnDragListener(l)
    }

    /**
     * Zero or negative values show the placeholder; 15 becomes "15s".
     */
    fun setTimeS(second: Int) {
        if (second <= 0) {
            tvTime.text = ("--")
        } else {
            tvTime.text = "${second}s"
        }
    }
}
