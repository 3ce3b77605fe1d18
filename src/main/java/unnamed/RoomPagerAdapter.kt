/*
 * Feeds a ViewPager2 with one fragment per room entry and picks the fragment class from the room's
 * type. The constructor installs this object as the pager's adapter. setItems replaces the list
 * and addItems appends to it. Both methods write each entry's index into its position field before
 * they notify the pager. Item ids come from each entry's hashCode, and containsItem checks ids
 * against that same hash, so FragmentStateAdapter can tell which fragments still match an entry.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter.RoomStartData
import com.ixriza.xgq.features.room.room.RoomLiveBaseFragment

class RoomPagerAdapter(activity: FragmentActivity, viewPager2: ViewPager2) :
    FragmentStateAdapter(activity) {

    private val roomItems = ArrayList<RoomStartData>(10)

    init {
        viewPager2.adapter = this
        // 设置预加载数量
        viewPager2.offscreenPageLimit = 1
    }

    override fun createFragment(position: Int): RoomLiveBaseFragment {
        val item = roomItems[position]
        // A room with no info is treated as type 2.
        return createFragmentForType(item.roomInfo?.type ?: 2, item)
    }

    fun getItem(position: Int): RoomStartData? {
        return roomItems.getOrNull(position)
    }

    private fun createFragmentForType(
        roomType: Int,
        item: RoomStartData
    ): RoomLiveBaseFragment =
        when (roomType) {
            1 -> BlindDateRoomFragment2.newInstance(item)
            2 -> BlindDateRoomFragment3.newInstance(item)
            3 -> BlindDateRoomFragment.newInstance(item)
            4, 5, 6 -> BlindDateRoomFragment4.create(item)
            else -> BlindDateRoomFragment3.newInstance(item)
        }


    fun setItems(items: List<RoomStartData>) {
        items.forEachIndexed { index, data ->
            data.position = index
        }
        roomItems.clear()
        roomItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun containsItem(itemId: Long): Boolean {
        if (roomItems.isEmpty()) {
            return false
        } else return roomItems.any {
            // The check must use the same hash that getItemId returns, or live fragments would be
            // treated as stale.
            it.hashCode().toLong() == itemId
        }
    }

    override fun getItemCount() = roomItems.size

    override fun getItemId(position: Int): Long {
        if (roomItems.isEmpty()) {
            return -1L
        } else {
            return roomItems[position].hashCode().toLong()
        }
    }

    fun addItems(items: List<RoomStartData>) {
        val start = roomItems.size
        // Positions continue from the current size. For example, with 3 entries already held, the
        // new entries get positions 3, 4 and so on.
        items.forEachIndexed { index, data ->
            data.position = index + start
        }
        roomItems.addAll(items)
        notifyItemRangeInserted(start, items.size)

    }

    fun clearItems() {
        roomItems.clear()
        notifyDataSetChanged()
    }
}
