/*
 * Previews a store item as an SVGA animation, a looping video or a static image, choosing by the
 * URL's file extension. Each kind of view is created the first time it is needed and kept in its
 * property. Later calls hide the other two kinds and show the chosen one. The source URL is loaded
 * only when a view is created. As a lifecycle observer, the view pauses and resumes the video.
 * When detached from the window, it stops the video and the animation and removes those views from
 * the layout.
 */
package com.ixriza.xgq.features.store

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bramelix.yingsi.App
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomImageView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import androidx.lifecycle.DefaultLifecycleObserver
import unnamed.FileUtils
import androidx.lifecycle.LifecycleOwner
import unnamed.createShape
import unnamed.VideoCacheProxy
import unnamed.dimenPx
import unnamed.dp2px
import unnamed.removeFromParent
import java.net.URL

class StorePreviewGoodsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), DefaultLifecycleObserver {

    /**
     * These three properties are set only by previewGoods, and each stays null until that kind of
     * preview is first shown.
     */
    var previewImage: CustomImageView? = null
        private set
    var previewVideo: VideoView? = null
        private set
    var previewSVGA: SVGAImageView? = null
        private set

    override fun onPause(owner: LifecycleOwner) {
        previewVideo?.pause()
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        previewVideo?.resume()
        super.onResume(owner)
    }

    /**
     * The properties keep their references after this runs, so a later previewGoods call finds a
     * view with no parent and adds the same instance again.
     */
    override fun onDetachedFromWindow() {
        previewVideo?.let {
            it.stopPlayback()
            it.removeFromParent()
        }
        previewSVGA?.let {
            it.stopAnimation()
            it.removeFromParent()
        }
        super.onDetachedFromWindow()
    }

    fun previewGoods(previewUrl: String, previewWidth: Int, previewHeight: Int) {
        // With no extension, the call returns before anything is hidden or shown. Lowercasing
        // makes "MP4" match as well.
        val ext = FileUtils.getExtension(previewUrl)?.lowercase() ?: return

        val isSVGA = ext == "svga"
        val isVideo = ext == "mp4"

        val previewView: View?
        if (isSVGA) {
            previewImage?.visibility = View.GONE
            previewVideo?.visibility = View.GONE

            // Decoding runs asynchronously, and SvgaLoadCallback sets the decoded item and starts
            // the animation when it completes.
            previewView = previewSVGA ?: SVGAImageView(context).also {
                previewSVGA = it
                SVGAParser(App.getContext()).decodeFromURL(URL(previewUrl), SvgaLoadCallback(it))
            }
        } else if (isVideo) {
            previewSVGA?.visibility = View.GONE
            previewImage?.visibility = View.GONE

            // The video plays from the path that VideoCacheProxy returns, has no media controller,
            // and starts looping once prepared.
            previewView = previewVideo ?: VideoView(context).also {
                previewVideo = it
                it.setMediaController(null)
                it.setVideoPath(VideoCacheProxy.getInstance().getProxyUrl(previewUrl))
                it.setOnPreparedListener { mp ->
                    mp.isLooping = true
                    mp.start()
                }
            }
        } else {
            previewSVGA?.visibility = View.GONE
            previewVideo?.visibility = View.GONE

            // Any extension other than svga or mp4 is treated as an image.
            previewView = previewImage ?: CustomImageView(context).also {
                previewImage = it
                it.load(previewUrl)
                it.setAdjustViewBounds(true)
                it.setScaleType(ImageView.ScaleType.FIT_CENTER)
            }
        }

        // Without a given size the preview fills the width and wraps its height
        val previewViewWidth = if (previewWidth > 0) dp2px(previewWidth) else -1
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. For example, a width of 0 gives -1, and a
        // height of 120 gives dp2px(120).
        val previewViewHeight = if (previewHeight > 0) dp2px(previewHeight) else -2
        val layoutParams = LayoutParams(previewViewWidth, previewViewHeight).apply {
            // Constraining all four edges to the parent centres the preview.
            topToTop = 0
            startToStart = 0
            endToEnd = 0
            bottomToBottom = 0

            // The same margin is applied on all four sides.
            val horizontalMargin = dimenPx(R.dimen.store_preview_margin)
            setMargins(horizontalMargin, horizontalMargin, horizontalMargin, horizontalMargin)
            matchConstraintMinHeight = dp2px(100)
        }
        previewView?.visibility = View.VISIBLE
        // A view is added only once, so a view that is already attached keeps its first layout
        // params and later sizes do not reach it.
        if (previewView != null && previewView.parent == null) {
            addView(previewView, layoutParams)
            (previewView as? SVGAImageView)?.startAnimation()
        }
    }

    /**
     * If parsing fails, finalColor stays at -1, which as an ARGB int is opaque white. A string
     * such as "FF0000" gets a "#" prefix before parsing. Only the top corners are rounded.
     */
    fun setBackground(colorString: String) {
        var finalColor = -1
        try {
            val colorRes =
                if (colorString.startsWith("#")) colorString else "#${colorString}"
            finalColor = Color.parseColor(colorRes)
        } catch (_: Exception) {
        }
        val radius = dimenPx(R.dimen.spy_press_corner)
        val drawable = createShape(
            fillColor = finalColor,
            topLeft = radius.toFloat(),
            topRight = radius.toFloat()
        )
        background = drawable
    }

    /**
     * onError does nothing, so the SVGA view stays empty when decoding fails.
     */
    class SvgaLoadCallback(private val view: SVGAImageView) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            view.setVideoItem(videoItem)
            view.startAnimation()
        }

        override fun onError() {}
    }
}
