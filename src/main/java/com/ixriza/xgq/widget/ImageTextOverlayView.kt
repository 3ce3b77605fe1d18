/*
 * Stacks a full-size centred image layer and a full-size centred white text layer; the text is
 * added last, so it draws on top. addToParent moves the overlay into any ViewGroup so that it
 * covers it, hidden by default. showImage and showText make the whole overlay visible and give
 * their layer a background. hideImage and hideText only make their layer invisible and drop its
 * background, leaving the overlay itself visible until hide is called. setImage and setText let
 * callers adjust the child view through a callback after the content is set.
 */
package com.ixriza.xgq.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import com.bramelix.yingsi.common.widget.CustomImageView
import com.megvii.meglive_sdk.R
import unnamed.removeFromParent

//使用图片和文字重叠显示的view
class ImageTextOverlayView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val imageOverlay: CustomImageView
    val textOverlay: CustomTextView

    init {
        imageOverlay = CustomImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }

        textOverlay = CustomTextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            gravity = Gravity.CENTER
            setTextColorRes(R.color.white)
            // This goes through CustomTextView's setTextSize override, so the value is 14dp.
            textSize = 14f
        }

        addView(imageOverlay)
        // Added after the image so the text layer draws above it.
        addView(textOverlay)
    }


    fun addToParent(parent: ViewGroup, isHide: Boolean = true) {
        // The view is detached first because adding a view that already has a parent throws.
        removeFromParent()
        parent.addView(this, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // The default isHide of true means the overlay is inserted hidden until show, showImage or
        // showText is called.
        if (isHide) hide() else show()
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun showImage() {
        visibility = View.VISIBLE
        imageOverlay.visibility = View.VISIBLE
        imageOverlay.setBackgroundResource(R.color.image_text_overlay_bg)
    }

    fun hideImage() {
        imageOverlay.visibility = View.INVISIBLE
        // Drops the background that showImage set, so an invisible layer keeps no tinted backdrop.
        imageOverlay.background = null
    }

    fun showText() {
        visibility = View.VISIBLE
        textOverlay.visibility = View.VISIBLE
        textOverlay.setBackgroundResource(R.color.image_text_overlay_bg)
    }

    fun hideText() {
        textOverlay.visibility = View.INVISIBLE
        textOverlay.background = null
    }

    fun setImage(src: Any?, block: ((CustomImageView) -> Unit)? = null) {
        imageOverlay.load(src)
        block?.invoke(imageOverlay)
    }

    fun setText(text: CharSequence?, block: ((CustomTextView) -> Unit)? = null) {
        textOverlay.text = text
        block?.invoke(textOverlay)
    }
}
