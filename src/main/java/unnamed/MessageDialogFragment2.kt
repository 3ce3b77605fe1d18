/*
 * Shows a centred title and message in a transient dialog. create stores both strings as arguments
 * under fixed keys, attaches an optional dismiss listener and shows the dialog with auto-hide at
 * once. createContentView later reads those keys back and builds two text views stacked on a
 * padded card.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf

class MessageDialogFragment2(
    context: Context? = null
) : AutoHideDialog(context) {

    lateinit var tvTitle: TextView
    lateinit var tvContent: TextView

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Missing arguments or keys fall back to empty text, so the dialog still builds.
        val title = arguments?.getString("extra_title") ?: ""
        val content = arguments?.getString("extra_content") ?: ""

        // One params object serves as a template and each view gets its own copy, so resetting
        // bottomMargin for the content after the title's copy is taken leaves the title's space_8
        // margin intact.
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // title
        tvTitle = TextView(context).apply {
            text = title
            textSize = 16f
            setTextColor(getColorCompat(R.color.gray_color))
            gravity = Gravity.CENTER
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.space_8)
            layoutParams = ViewGroup.MarginLayoutParams(params)
        }
        // content
        tvContent = TextView(context).apply {
            text = content
            textSize = 20f
            setTextColor(getColorCompat(R.color.message_dialog_text))
            gravity = Gravity.CENTER
            params.bottomMargin = 0
            layoutParams = ViewGroup.MarginLayoutParams(params)
        }
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(tvTitle)
            addView(tvContent)
            // The minimum sizes keep the card from collapsing when both strings are empty.
            minimumWidth = resources.getDimensionPixelSize(R.dimen.space_100)
            minimumHeight = resources.getDimensionPixelSize(R.dimen.space_5)
            // The window is transparent: the texts sit on a card of their own.
            setBackgroundResource(R.drawable.white_radius)
            val padding = resources.getDimensionPixelSize(R.dimen.space_16)
            setPadding(padding, padding, padding, padding)
        }
        return container
    }

    companion object Factory {
        fun create(
            context: Context,
            title: String,
            content: String,
            autoHideDelayedMs: Long = 2000L,
            onDismissListener: DialogInterface.OnDismissListener? = null
        ): MessageDialogFragment2 {
            // These keys must match the ones read in createContentView.
            val fragment = MessageDialogFragment2(context).apply {
                arguments = bundleOf(
                    "extra_title" to title,
                    "extra_content" to content
                )
                onDismissListener?.let { addOnDismissListener(it) }
            }
            // create calls showWithAutoHide itself before returning, passing 2000 ms unless the
            // caller gives another delay.
            fragment.showWithAutoHide(autoHideDelayedMs)
            return fragment
        }
    }
}
