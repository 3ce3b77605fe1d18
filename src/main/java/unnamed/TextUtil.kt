package unnamed

import android.text.Spanned
import androidx.core.text.HtmlCompat

object TextUtil {
    /**
     * Html text with the given HtmlCompat flags.
     */
    @JvmStatic
    fun fromHtml(html: String, flags: Int): Spanned = HtmlCompat.fromHtml(html, flags)
}
