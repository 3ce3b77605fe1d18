/*
 * Shows server-loaded room entries in a two-column grid, either for one room or with no room
 * filter. The companion factories write "extra_type" (and, for one room, "extra_rmid") into the
 * arguments. onViewCreated copies them into listType and roomId before the first load, and
 * requestList picks its source from those fields on each request. Results are passed unchanged to
 * the base list callback. After every load or refresh, load-more is ended, so only one page is
 * shown. RoomFoundAdapter binds each entity into an ItemRoomFoundBinding held by
 * RoomFoundViewHolder.
 */
package com.ixriza.xgq.features.room.found

import rx.Subscription
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.bramelix.yingsi.core.bo.ListEntity
import com.bramelix.yingsi.core.http.HttpParam
import com.bramelix.yingsi.core.http.HttpRequestException
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixriza.xgq.R
import com.ixriza.xgq.data.entity.room.RoomFoundEntity

import unnamed.BaseListAdapter
import unnamed.BaseListFragment
import unnamed.BaseViewHolder as AppViewHolder
import unnamed.FragmentRoomFoundBinding
import unnamed.HttpCallback
import unnamed.ItemRoomFoundBinding
import unnamed.ListView
import unnamed.ListViewDelegate
import unnamed.RoomApi
import unnamed.HttpRequests

class RoomFoundFragment : BaseListFragment<RoomFoundEntity>() {
    private lateinit var binding: FragmentRoomFoundBinding
    private val adapter = RoomFoundAdapter()

    /**
     * 0: 按房间 id 获取列表
     * 1: 获取不限定房间的列表
     */
    private var listType: Int = 0
    /**
     * Read only when listType is 0; it stays 0 if the arguments carry no "extra_rmid".
     */
    private var roomId: Long = 0

    override fun createDelegate(): ListView<RoomFoundEntity> {
        // Reads the lateinit binding, so it must not run before createView has assigned it.
        return ListViewDelegate.create(adapter, binding.swipeRefreshLayout, binding.recyclerView, this)
    }

    override fun createView(): View {
        binding = FragmentRoomFoundBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun requestList(
        builder: HttpParam.Builder, callback: HttpCallback<ListEntity<RoomFoundEntity>>
    ): Subscription {
        // listType 0 requests byRoomId(roomId); any other value, such as the 1 set by newInstance,
        // requests all().
        return HttpRequests.request(if (listType == 0) {
            RoomApi.Source.byRoomId(roomId)
        } else RoomApi.Source.all()) {
            onSuccess { code: Int, message: String?, data: ListEntity<RoomFoundEntity>? ->
                callback.onResponse(
                    code,
                    message,
                    data
                )
            }
            onFailure { error: HttpRequestException ->
                callback.onError(
                    error
                )
            }
        }
    }

    /**
     * 获取列表的点击事件回调
     */
    /**
     * 设置列表的点击事件回调
     */
    var itemClickListener: BaseListAdapter.OnItemClickListener<RoomFoundEntity>? = null

    override fun onDataLoaded(t: MutableList<RoomFoundEntity>?, isFromTheEnd: Boolean) {
        super.onDataLoaded(t, isFromTheEnd)

        // Ends load-more after every appended page, so scrolling to the bottom never asks for
        // another page.
        adapter.loadMoreEnd(true)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        super.onViewCreated(savedInstanceState)

        // Without arguments, listType keeps its default of 0 and roomId becomes 0, so the fragment
        // requests by room id 0.
        listType = arguments?.getInt("extra_type") ?: listType
        roomId = arguments?.getLong("extra_rmid") ?: 0

        val layoutManager: GridLayoutManager =
            GridLayoutManager(requireContext(), 2)
        binding.recyclerView.addGridDivider((resources.getDimensionPixelSize(R.dimen.space_8)), 0)
        binding.recyclerView.setLayoutManager(layoutManager)
        // The listener field is read at click time, so it can be set after the view is created; a
        // click does nothing if the position has no item or no listener is set.
        adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position: Int ->
            val item = adapter.getItem(position)
            if (item == null) {
                return@OnItemClickListener
            }

            val listener = itemClickListener
            if (listener != null) {
                listener.onItemClick(position, item)
            }
        })

        // Runs only after listType and roomId are assigned above, because requestList reads them.
        delegate.load(
            showLoading = false,
            loadFromServerAtOnce = false
        )
    }

    override fun onDataRefreshed(t: List<RoomFoundEntity>?, isHeadEnd: Boolean) {
        super.onDataRefreshed(t, isHeadEnd)

        // Same as after a page load: a refresh also leaves load-more ended.
        adapter.loadMoreEnd(true)
    }

    class RoomFoundAdapter : BaseListAdapter<RoomFoundEntity, RoomFoundViewHolder>() {
        override fun b0(
            parent: ViewGroup, viewType: Int
        ): RoomFoundViewHolder {
            val binding: ItemRoomFoundBinding = ItemRoomFoundBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            return RoomFoundViewHolder(binding)
        }

        override fun convert(helper: RoomFoundViewHolder, item: RoomFoundEntity) {
            super.convert(helper, item)

            val userInfo = item.userInfo
            helper.binding.ivAvatar.userInfoSimple = userInfo
            helper.binding.tvRoomTitle.text = item.title
            // An empty announcement shows the placeholder text; a null announcement is passed
            // through as null.
            helper.binding.tvRoomAnnounce.text = item.announcement?.ifEmpty { "暂无公告" }
            helper.binding.tvUserNickname.text = userInfo.nickName

            // Every branch sets visibility because holders are reused: gender 1 shows the man
            // label, 2 the woman label, and any other value hides an icon left over from an
            // earlier item.
            when (userInfo.gender) {
                1 -> {
                    helper.binding.ivGender.visibility = View.VISIBLE
                    helper.binding.ivGender.setImageResource(R.drawable.mine_label_man)
                }

                2 -> {
                    helper.binding.ivGender.visibility = View.VISIBLE
                    helper.binding.ivGender.setImageResource(R.drawable.mine_label_woman)
                }

                else -> {
                    helper.binding.ivGender.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Keeps the item binding so convert can reach its views.
     */
    class RoomFoundViewHolder(binding: ItemRoomFoundBinding) : AppViewHolder<ItemRoomFoundBinding>(
        binding
    )

    companion object {
        /**
         * 获取不限定房间的列表的 Fragment 对象
         */
        fun newInstance(): RoomFoundFragment {
            val fragment = RoomFoundFragment()
            val bundle = Bundle()
            // Type 1 selects the unfiltered source in requestList.
            bundle.putInt("extra_type", 1)
            fragment.setArguments(bundle)
            return fragment
        }

        /**
         * 获取与指定房间相关的列表的 Fragment 对象
         */
        fun newInstanceForRoom(roomId: Long): RoomFoundFragment {
            val fragment = RoomFoundFragment()
            val bundle = Bundle()
            bundle.putInt("extra_type", 0)
            // Type 0 plus the room id selects the per-room source.
            bundle.putLong("extra_rmid", roomId)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
