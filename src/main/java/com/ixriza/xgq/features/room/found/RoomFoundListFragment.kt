/*
 * Shows one page of rooms in a two-column grid, loaded through `RoomFoundViewModel`. The factory
 * methods choose the list type (0 with a room id, 1 without), which `onCreateData` reads before it
 * sets up the grid and starts the first load. `createDataSource` passes the adapter, refresh
 * layout, recycler view and state view to `ListCallbackDelegate`. Item taps are mapped back to
 * their `RoomFoundEntity` and forwarded to the listener that the host sets through
 * `setItemClickListener`.
 */
package com.ixriza.xgq.features.room.found

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixriza.app.lib.base.list.BaseVMListFragment
import com.ixriza.xgq.R
import com.ixriza.xgq.data.entity.room.RoomFoundEntity
import unnamed.BaseBindingViewHolder
import unnamed.ClickableQuickAdapter
import unnamed.ListCallbackDelegate
import unnamed.ListCallback
import unnamed.RefreshRecyclerBinding
import unnamed.RoomFoundItemBinding

class RoomFoundListFragment : BaseVMListFragment<RoomFoundEntity, RoomFoundViewModel>() {

    companion object {
        /**
         * Type 1 carries no room id, so `rmId` stays 0 when loading.
         */
        fun newInstance(): RoomFoundListFragment {
            val bundle = Bundle()
            bundle.putInt("extra_type", 1)
            val fragment = RoomFoundListFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Type 0 sends the given room id along with each page request.
         */
        fun newInstanceWithRoomId(rmId: Long): RoomFoundListFragment {
            val bundle = Bundle()
            bundle.putInt("extra_type", 0)
            bundle.putLong("extra_rmid", rmId)
            val fragment = RoomFoundListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    class RoomFoundAdapter : ClickableQuickAdapter<RoomFoundEntity, RoomFoundViewHolder>() {
        /**
         * Every branch below sets each bound view, so recycled rows never keep values from an
         * earlier item.
         */
        override fun convert(helper: RoomFoundViewHolder, item: RoomFoundEntity) {
            super.convert(helper, item)

            val userInfo = item.userInfo

            helper.binding.userInfoView.setUserInfoSimple(userInfo)

            helper.binding.titleView.text = item.title

            // A null announcement clears the text, an empty one shows the placeholder, and any
            // other text is shown as is.
            val content: CharSequence? = item.announcement?.let {
                if (it.isEmpty()) {
                    "暂无公告"
                } else {
                    it
                }
            }
            helper.binding.announcementView.text = content

            helper.binding.nickNameView.text = userInfo.nickName

            // Gender 1 shows the male icon and 2 the female icon; any other value hides the icon.
            when (userInfo.gender) {
                1 -> {
                    helper.binding.ivGender.visibility = View.VISIBLE
                    helper.binding.ivGender.setImageResource(R.drawable.ic_male)
                }
                2 -> {
                    helper.binding.ivGender.visibility = View.VISIBLE
                    helper.binding.ivGender.setImageResource(R.drawable.ic_female)
                }
                else -> helper.binding.ivGender.visibility = View.GONE
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomFoundViewHolder {
            val itemBinding = RoomFoundItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RoomFoundViewHolder(itemBinding)
        }

    }

    class RoomFoundViewHolder(binding: RoomFoundItemBinding) :
        BaseBindingViewHolder<RoomFoundItemBinding>(binding)

    private var roomType = 0
    private var rmId = 0L

    private val adapter = RoomFoundAdapter()

    private var itemClickListener: ClickableQuickAdapter.OnItemClickListener<RoomFoundEntity>? = null

    lateinit var binding: RefreshRecyclerBinding

    override fun inflateContentView(): View {
        binding = RefreshRecyclerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateData(savedInstanceState: Bundle?) {
        super.onCreateData(savedInstanceState)

        // `getInt` and `getLong` return 0 for a missing key, so the fallbacks apply only when
        // arguments are null.
        this.roomType = arguments?.getInt("extra_type") ?: roomType
        this.rmId = arguments?.getLong("extra_rmid") ?: 0L

        val columnCount = 2
        val layoutManager = GridLayoutManager(requireContext(), columnCount)
        // The divider is sized by the dp_5 dimension and is added before the two-column layout
        // manager is set.
        binding.recyclerView.addGridDivider(resources.getDimensionPixelSize(R.dimen.dp_5).toFloat(), 0)
        binding.recyclerView.layoutManager = layoutManager
        adapter.setOnItemClickListener { adapter, view, position ->
            onAdapterItemClick(adapter, view, position)
        }

        // Starts the first load as a refresh without forcing it.
        getListData(true, false)
    }

    /**
     * Both flags are ignored, so every refresh or page request reloads with the same type and room
     * id.
     */
    override fun getListData(isRefresh: Boolean, isForceRefresh: Boolean) {
        viewModel.loadRoomPage(roomType, rmId)
    }

    override fun getViewModelClass(): Class<RoomFoundViewModel> {
        return RoomFoundViewModel::class.java
    }

    override fun createDataSource(vm: RoomFoundViewModel?): ListCallback<RoomFoundEntity> {
        return ListCallbackDelegate(
            vm,
            adapter,
            binding.refreshLayout,
            binding.recyclerView,
            this,
            multiStateView,
            false,
            true
        )
    }

    /**
     * Takes effect on later taps. Passing null makes taps do nothing.
     */
    fun setItemClickListener(listener: ClickableQuickAdapter.OnItemClickListener<RoomFoundEntity>?) {
        this.itemClickListener = listener
    }

    private fun onAdapterItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Looks the item up in this fragment's own adapter rather than the callback's, and returns
        // without notifying when there is no item at that position.
        val item = this.adapter.getItem(position) ?: return

        itemClickListener?.onItemClick(item)
    }
}
