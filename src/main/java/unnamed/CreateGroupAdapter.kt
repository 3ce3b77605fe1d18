/*
 * Binds GroupItem rows in a multitype list. Each row shows the item's text, and only a selected
 * row shows the create-group button, which opens LetterCreateGroupActivity from the held activity.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.ui.activitys.letter.LetterCreateGroupActivity

class CreateGroupAdapter(val activity: Activity) :
    ItemViewBinder<GroupItem, CreateGroupAdapter.GroupViewHolder>() {

    /**
     *  打开创建组
     */
    private fun openCreateGroup(view: View?) {
        LetterCreateGroupActivity.start(activity)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, item: GroupItem) {
        holder.myGroupTextView.text = item.text
        // Reset to GONE before checking selected, because a recycled holder may still be VISIBLE
        // from its previous item.
        holder.createGroupTextView.visibility=View.GONE
        if (item.selected) {
            holder.createGroupTextView.visibility=View.VISIBLE
        }

        // A new listener is set on every bind and replaces the one left by the holder's previous
        // item.
        holder.createGroupTextView.setOnClickListener { openCreateGroup(it) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GroupViewHolder {
        val inflate = inflater.inflate(R.layout.group_item, parent, false)
        return GroupViewHolder(inflate)
    }


    class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Bound once per holder; the two getters below read their views from it.
         */
        val binding = GroupItemBinding.bind(view)

        val createGroupTextView:TextView
        get() = binding.createGroupTextView
        val myGroupTextView:TextView
            get() = binding.myGroupTextView

    }
}
