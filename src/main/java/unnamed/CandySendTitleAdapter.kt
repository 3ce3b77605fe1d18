/*
 * Binds CandySendTitle items into a list row and colours the sender's nickname inside the title.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.App

class CandySendTitleAdapter :
    ItemViewBinder<CandySendTitle, CandySendTitleAdapter.CandySendTitleViewHolder>(), CandyTitleItem {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): CandySendTitleViewHolder {
        val view: View = inflater.inflate(R.layout.candy_send_title, parent, false)
        return CandySendTitleViewHolder(view)
    }

    /**
     * Example: title "Gift from {NICKNAME}" with nickname "Ann" gives "Gift from Ann", with
     * characters 10 to 13 coloured.
     */
    override fun onBindViewHolder(holder: CandySendTitleViewHolder, candySendTitle: CandySendTitle) {
        val nickName = candySendTitle.nickname
        val title = candySendTitle.title
        // When the nickname is null or empty, the raw title is shown, and any placeholder stays
        // visible.
        if (nickName.isNullOrEmpty()) {
            holder.titleView.text = title
        } else {
            val nickPlaceholder = "{NICKNAME}"
            // The index is taken from the title before replacement, and it stays correct because
            // the nickname starts exactly where the first placeholder stood.
            val indexOfNick = title!!.indexOf(nickPlaceholder)
            if (indexOfNick >= 0) {
                // replace substitutes every occurrence, but only the first occurrence gets the
                // colour span.
                val handledText = title.replace(nickPlaceholder, nickName)
                val stringBuilder = SpannableStringBuilder(handledText)
                val nickColor = App.getContext().resources.getColor(R.color.appThemeColor)
                // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the nickname takes the
                // colour and text appended after it does not.
                stringBuilder.setSpan(ForegroundColorSpan(nickColor), indexOfNick, indexOfNick + nickName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                holder.titleView.text = stringBuilder
            } else {
                holder.titleView.text = title
            }
        }

    }

    /**
     * Reads the title view through view binding on each access.
     */
    class CandySendTitleViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val binding = CandySendTitleBinding.bind(itemView)

        val titleView: TextView
            get() = binding.candySendTitleText
    }

    companion object {
    }
}
