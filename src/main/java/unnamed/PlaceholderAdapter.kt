package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder

/**
 * An empty row of the room user list: the size of a user row, with nothing shown.
 */
class PlaceholderAdapter : ItemViewBinder<PlaceholderEntity, PlaceholderAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: PlaceholderEntity) {
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_room_party_audience_user, parent, false)
        view.visibility = View.INVISIBLE
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
