/*
 * Binds the EmptyItem placeholder row of a multitype RecyclerView list. The view holder inflates
 * item_empty and caches its binding, and each bind sets a fixed no-data string and resizes the
 * content area so the row fills the screen below the action bar and status bar.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * 空白适配器
 */
class EmptyAdapter(val context: Activity) : ItemViewBinder<EmptyItem, EmptyAdapter.EmptyViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EmptyViewHolder {
        return EmptyViewHolder(inflater.inflate(R.layout.item_empty, parent, false))
    }

    override fun onBindViewHolder(holder: EmptyViewHolder, item: EmptyItem) {
        holder.emptyTitleTextView.setText(R.string.yingsi_notify_nodata)

        // 计算空白位置的高
        val layoutParams = holder.emptyContentLayout.layoutParams as LinearLayout.LayoutParams
        // The height is screen height minus the action bar dimension and the status bar height;
        // for example, a 2000 px screen with a 150 px action bar and an 80 px status bar gives
        // 1770 px.
        layoutParams.height = ScreenUtils.getScreenHeight() - (ResourceUtils.getResources()
            .getDimensionPixelSize(R.dimen.yingsi_layout_actionbar_height) + StatusBarUtils.getStatusBarHeight(
            context
        ))
        // Mutating the params object alone does not request a new layout, so assigning it back is
        // what applies the new height.
        holder.emptyContentLayout.layoutParams = layoutParams
    }

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = ItemEmptyBinding.bind(itemView)

        val emptyContentLayout: LinearLayout
            get() = binding.emptyContentLayout

        val emptyTitleTextView: TextView
            get() = binding.emptyTitleTextView

    }

}
