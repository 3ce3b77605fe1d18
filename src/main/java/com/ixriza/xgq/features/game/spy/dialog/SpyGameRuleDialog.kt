/*
 * A centered rules dialog that shows an H5 page in a WebView built in code. It covers 75% of the
 * screen width and 60% of its height, with no background dim. show() passes the URL under
 * "extra_h5_url" and does nothing for an empty string. createContentView styles the base
 * multiStateView and builds a ConstraintLayout with the WebView filling it and a close icon at the
 * top-right corner. createWebView returns that same instance, so it must run after
 * createContentView.
 */
package com.ixriza.xgq.features.game.spy.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import com.bramelix.yingsi.R
import com.ixriza.xgq.widget.FixWebView
import unnamed.H5Dialog
import unnamed.ScreenUtils
import androidx.core.os.bundleOf
import unnamed.setClickListener

class SpyGameRuleDialog(context: Context? = null) : H5Dialog(context) {

    /**
     * Assigned only in createContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webView: FixWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onWindowCreated(window: Window, decorView: View) {
        super.onWindowCreated(window, decorView)
        window.setDimAmount(0f) // 背景不变暗
        // On a 1080×2340 px screen this gives 810×1404 px.
        window.attributes = window.attributes.apply {
            width = maxDialogWidth
            height = maxDialogHeight
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val padding = resources.getDimensionPixelSize(R.dimen.spy_rule_padding)
        // The rounded white background and equal padding on all four sides wrap the whole content,
        // including the close icon.
        multiStateView.setBackgroundResource(R.drawable.bg_radius_16_white_shape)
        multiStateView.setPadding(padding, padding, padding, padding)

        val constraintLayout = ConstraintLayout(requireContext())

        val ivClose = ImageView(requireContext()).also {
            // ConstraintSet links views by id, so both children need generated ids.
            it.id = View.generateViewId()
            it.setImageResource(R.drawable.pub_ic_close_black)
            it.setClickListener { dismiss() }
        }

        webView = FixWebView(requireContext()).also {
            it.id = View.generateViewId()
        }
        constraintLayout.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // It is added after the WebView, so the close icon is drawn on top of the page.
        constraintLayout.addView(ivClose)

        ConstraintSet().also { set ->
            set.clone(constraintLayout)
            set.connect(ivClose.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(
                ivClose.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END
            )
            set.connect(
                webView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP
            )
            set.connect(
                webView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START
            )
            set.connect(
                webView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
            )
            set.connect(
                webView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END
            )
            set.applyTo(constraintLayout)
        }
        return constraintLayout
    }

    override fun createWebView(): FixWebView {
        return webView
    }

    companion object {

        /**
         * Both sizes are computed once, when the companion object is first initialized. Later
         * changes in screen size are not picked up.
         */
        private val maxDialogWidth: Int = (ScreenUtils.getScreenWidth() * 0.75f).toInt()

        private val maxDialogHeight: Int = (ScreenUtils.getScreenHeight() * 0.6f).toInt()

        fun show(context: Context, url: String) {
            if (url.isEmpty()) {
                return
            }
            val dialog = SpyGameRuleDialog(context)
            dialog.arguments = bundleOf("extra_h5_url" to url)
            dialog.show()
        }
    }
}
