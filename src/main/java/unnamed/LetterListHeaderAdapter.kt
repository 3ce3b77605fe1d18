package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder

/**
 * Draws the blank first row of the session lists.
 */
class LetterListHeaderAdapter : ItemViewBinder<LetterListHeader, LetterListHeaderAdapter.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_letter_list_header, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: LetterListHeader) {
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
