/*
 * Lists the members of a fan group on a room screen, with a blank header, an empty-state layout
 * and a text button for joining or leaving the group. newInstance puts the id into the arguments
 * and sets the RoomController on the instance, and onCreateData reads both back and builds the
 * adapter. FansMembersLoader fills the adapter and flips dataLoaded, and onResume checks that flag
 * to decide whether to ask the view model for a fresh list. The button follows the view model's
 * join status unless the lock check taken in onCreateData hides it.
 */
package com.ixriza.xgq.features.fans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.ixriza.app.lib.base.list.BaseVMListFragment
import com.ixriza.xgq.R
import com.ixriza.xgq.data.entity.fans.FansEntity
import com.ixriza.xgq.features.room.manager.RoomManager
import unnamed.BaseBindingViewHolder
import unnamed.ClickableQuickAdapter
import unnamed.FansMembersItemBinding
import unnamed.RefreshListBinding
import unnamed.ListCallback
import unnamed.RoomController
import unnamed.roomStartInfo
import unnamed.RoomHelper
import unnamed.throttleClick

/**
 * 成员列表
 */
class FansMembersListFragment() : BaseVMListFragment<FansEntity, FansViewModel>() {
    companion object {
        fun newInstance(creatorUid: Long, roomStatus: RoomController): FansMembersListFragment {
            return FansMembersListFragment().apply {
                arguments = Bundle().apply {
                    putLong("extra_room_id", creatorUid)
                }
                // The controller is not put in the Bundle, so it exists only on the instance built
                // here; onCreateData fails its check if it is missing.
                this.roomStatus = roomStatus
            }
        }
    }

    private lateinit var binding: RefreshListBinding

    private var roomId: Long = 0L

    private lateinit var mAdapter: Adapter

    private var roomStatus: RoomController? = null

    /**
     * FansMembersLoader sets this to true after a refresh succeeds and back to false after one
     * fails.
     */
    internal var dataLoaded = false

    /**
     * Starts as true until onCreateData replaces it with the room's lock state; while it is true,
     * the join button stays hidden.
     */
    private var useLocalJoinStatus = true

    private fun openUserProfile(user: FansEntity) {
        RoomHelper.showUserInfoDialog(context, roomStatus, user.userInfo)
    }


    override fun createDataSource(viewModel: FansViewModel?): ListCallback<FansEntity> {
        return FansMembersLoader(
            viewModel, this, mAdapter, binding.refreshLayout, binding.recyclerView, multiStateView
        )
    }

    override fun onCreateData(savedInstanceState: Bundle?) {
        roomId = arguments?.getLong("extra_room_id") ?: 0L
        // Throws IllegalStateException when roomStatus was never set, as happens when the fragment
        // is created without newInstance.
        checkNotNull(roomStatus) { "参数有误" }

        // mAdapter is lateinit and is read by createDataSource, initListeners and initArgs, so it
        // is created here, ahead of super.onCreateData.
        mAdapter = Adapter(roomStatus!!)
        // Read once here. Later lock changes do not affect the join button.
        useLocalJoinStatus = RoomManager.getInstance().isLocked()
        super.onCreateData(savedInstanceState)
    }

    override fun inflateContentView(): View {
        binding = RefreshListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListeners() {
        super.initListeners()
        // A row tap opens that user's profile dialog through RoomHelper, using this fragment's
        // roomStatus.
        mAdapter.setOnItemClickListener(this::openUserProfile)
    }

    override fun initArgs() {
        super.initArgs()
        mAdapter.setEmptyView(R.layout.view_empty_fans_group_members, binding.recyclerView)
        // A plain View with match-parent width and the R.dimen.dp_60 height, added as a header so
        // that the first row starts below that gap.
        val headerView = View(requireContext())
        headerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.dp_60))
        mAdapter.addHeaderView(headerView)

        if (useLocalJoinStatus) {
            binding.emptyText.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        roomStatus = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Each resume retries the load until a refresh has succeeded, because the loader clears
        // the flag again after a failure.
        if (!dataLoaded) {
            viewModel.refreshList()
        }
    }

    override fun observeData() {
        super.observeData()

        // Every emission rewrites the button. With useLocalJoinStatus true, the button is hidden
        // and its click listener removed. Otherwise the label and alpha switch between the leave
        // state and the join state, and a tap toggles membership for roomId.
        viewModel.getJoinStatus().observe(this) { join ->
            if (useLocalJoinStatus) {
                binding.emptyText.visibility = View.GONE
                binding.emptyText.setOnClickListener(null)
            } else {
                binding.emptyText.visibility = View.VISIBLE
                if (join) {
                    binding.emptyText.setText("退出粉丝团")
                    binding.emptyText.alpha = 0.6f
                } else {
                    binding.emptyText.setText("免费加入粉丝团")
                    binding.emptyText.alpha = 1f
                }

                binding.emptyText.throttleClick {
                    viewModel.toggleFansTeam(roomId)
                }
            }
        }
    }

    override fun getViewModelClass(): Class<FansViewModel> {
        return FansViewModel::class.java
    }

    class Adapter(
        val roomStatus: RoomController
    ) : ClickableQuickAdapter<FansEntity, FansMembersViewHolder>() {
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): FansMembersViewHolder {
            val binding = FansMembersItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FansMembersViewHolder(binding)
        }

        override fun convert(holder: FansMembersViewHolder, item: FansEntity) {
            super.convert(holder, item)

            val userInfo: UserInfoEntity = item.userInfo
            holder.binding.avatarView.setUserInfo(userInfo)
            holder.binding.nameView.setUserInfo(userInfo)
            holder.binding.levelView.setUserInfo(userInfo)

            // Only the room host (seat A) gets the tag. Other rows are hidden and reset with null
            // so a recycled row never keeps a stale tag.
            if (roomStatus.roomStartInfo?.roomInfo?.posAInfo?.uId == userInfo.uId) {
                holder.binding.tagView.visibility = View.VISIBLE
                holder.binding.tagView.setUserInfoData(userInfo)
            } else {
                holder.binding.tagView.visibility = View.GONE
                holder.binding.tagView.setUserInfoData(null)
            }

            holder.itemView.throttleClick {
                getOnItemClickListener()?.onItemClick(item)
            }
        }
    }

    class FansMembersViewHolder(binding: FansMembersItemBinding) :
        BaseBindingViewHolder<FansMembersItemBinding>(binding)
}
