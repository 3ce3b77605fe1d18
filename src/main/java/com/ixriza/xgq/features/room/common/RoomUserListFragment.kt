/*
 * Shows everyone in one room as a single list: the host in position A under a title, the occupied
 * seats B to G, then onlookers from the view model with seat users filtered out. The room id
 * travels in the arguments, while the RoomController is set directly on the instance and supplies
 * roomStartInfo. onResume asks the view model for the room until a refresh has succeeded. Results
 * come back through RoomUserDataCallback, which builds the adapter rows and sets the shared loaded
 * flag. Pull to refresh and load more both call back into the base list class.
 */
package com.ixriza.xgq.features.room.common

import android.os.Bundle
import android.view.View

import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity
import com.bramelix.yingsi.core.bo.room.RoomUserInfoItemEntity
import com.ixriza.app.lib.base.list.BaseVMListFragment

import me.drakeet.multitype.Items

import unnamed.CollectionUtils
import unnamed.ListCallback
import unnamed.ListVMEventObserver
import unnamed.RoomController
import unnamed.roomStartInfo
import unnamed.RoomHelper
import unnamed.RoomStateUtils
import unnamed.RoomUserListAdapter
import unnamed.RoomUserListBinding
import unnamed.StringHolder

/**
 * 房间内的用户列表（主持人、相亲用户、围观用户）
 */
class RoomUserListFragment : BaseVMListFragment<RoomUserInfoItemEntity, ActiveMemberViewModel>() {

    companion object {
        /**
         * The room id goes into the Bundle under EXTRA_ROOM_ID, but roomStatus is only assigned to
         * this instance and is not in the arguments.
         */
        fun newInstance(rmId: Long, roomStatus: RoomController): RoomUserListFragment {
            val args = Bundle()
            args.putLong("EXTRA_ROOM_ID", rmId)

            val fragment = RoomUserListFragment()
            fragment.arguments = args
            fragment.roomStatus = roomStatus

            return fragment
        }
    }

    private lateinit var binding: RoomUserListBinding
    private var roomId = 0L
    private var roomStatus: RoomController? = null
    /**
     * Set true by a successful refresh and false by a failed one; while it is false, every
     * onResume calls setRoomId again.
     */
    private var loaded = false

    private fun addNonNull(list: MutableList<UserInfoEntity>, entity: UserInfoEntity?) {
        if (entity != null) list.add(entity)
    }

    /**
     * Seats are read in order B to G and empty seats are skipped, so a room with only C and F
     * taken returns [C, F].
     */
    private fun collectSeatUsers(roomInfo: RoomInfoEntity): List<UserInfoEntity> {
        val posB = roomInfo.posBInfo
        val posC = roomInfo.posCInfo
        val posD = roomInfo.posDInfo
        val posE = roomInfo.posEInfo
        val posF = roomInfo.posFInfo
        val posG = roomInfo.posGInfo
        val seats = ArrayList<UserInfoEntity>(6)

        addNonNull(seats, posB)
        addNonNull(seats, posC)
        addNonNull(seats, posD)
        addNonNull(seats, posE)
        addNonNull(seats, posF)
        addNonNull(seats, posG)

        return seats
    }

    /**
     * This is null whenever roomStatus is null, including after onDestroy; both success handlers
     * then return early and leave the list as it was.
     */
    val roomStart: RoomStartEntity?
        get() = roomStatus?.roomStartInfo

    override fun onCreateData(savedInstanceState: Bundle?) {
        // A missing argument gives room id 0.
        roomId = arguments?.getLong("EXTRA_ROOM_ID") ?: 0L
        super.onCreateData(savedInstanceState)
    }

    override fun inflateContentView(): View {
        binding = RoomUserListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        binding.refreshLayout.setOnRefreshListener {
            loadListData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // After this, roomStart reads null, so any later success callback returns before it
        // touches the adapter.
        roomStatus = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The room is loaded only until a first page has been shown; onRefreshFail clears loaded so
        // the next resume retries.
        if (!loaded) {
            viewModel.setRoomId(roomId)
        }
    }

    override fun getViewModelClass(): Class<ActiveMemberViewModel> {
        return ActiveMemberViewModel::class.java
    }

    override fun createDataSource(vm: ActiveMemberViewModel?): ListCallback<RoomUserInfoItemEntity> {
        return RoomUserDataCallback(vm)
    }

    inner class RoomUserDataCallback(vm: ActiveMemberViewModel?) :
        ListVMEventObserver<RoomUserInfoItemEntity>(vm, this@RoomUserListFragment) {
        /**
         * The adapter gets the roomStatus value that is current when this observer is built.
         */
        private val adapter: RoomUserListAdapter = RoomUserListAdapter(roomStatus)

        init {
            binding.recyclerView.setAdapter(adapter)
            adapter.setUserClickListener { entity: UserInfoEntity? ->
                onUserClick(
                    entity
                )
            }
            adapter.setOnLoadMoreListener(
                binding.recyclerView
            ) { reloadList() }
        }

        private fun onUserClick(entity: UserInfoEntity?) {
            RoomHelper.showUserInfoDialog(context, roomStatus, entity)
        }

        /**
         * Stops the pull-to-refresh spinner and turns load more off once isEnd is true.
         */
        override fun onLoadMoreEnd(isEnd: Boolean) {
            binding.refreshLayout.isRefreshing = false
            adapter.setLoadMoreEnabled(!isEnd)
        }

        override fun onLoadStart(isRefresh: Boolean) {
            if (isRefresh) showLoadingState()
        }

        override fun onLoadMoreSuccess(data: List<RoomUserInfoItemEntity>) {
            binding.refreshLayout.isRefreshing = false
            // The spinner is stopped before this early return, so it never stays on when there is
            // no room state.
            val roomStart = roomStart ?: return

            val items = Items()
            val waitUsers: MutableList<RoomUserInfoItemEntity> = ArrayList<RoomUserInfoItemEntity>()

            // Users who hold a seat are dropped from appended pages, so they appear only in the
            // seat section that onRefreshSuccess builds.
            for (entity in data) {
                if (!RoomStateUtils.isSeatUser(
                        roomStart,
                        entity.userInfo.uId
                    )
                ) {
                    waitUsers.add(entity)
                }
            }

            // If every user on the page is seated, nothing is appended.
            if (!CollectionUtils.isEmpty<RoomUserInfoItemEntity>(waitUsers)) {
                items.addAll(waitUsers)
                adapter.addItems(items)
            }
        }

        override fun onRefreshSuccess(data: List<RoomUserInfoItemEntity>) {
            binding.refreshLayout.isRefreshing = false
            val roomStart = roomStart ?: return

            val items = Items()
            val roomInfo = roomStart.roomInfo ?: return

            val posA: UserInfoSimpleEntity = roomInfo.posAInfo
            // Gender 2 gives the 红娘 title, and any other value gives 月老.
            val professionName =
                if (posA.gender == 2) "当前红娘" else "当前月老"
            items.add(StringHolder(professionName))
            items.add(roomInfo.posAInfo)

            // 相亲用户
            val seatUsers =
                collectSeatUsers(roomInfo)
            // The seat title is added only when at least one of seats B to G is taken.
            if (!seatUsers.isEmpty()) {
                items.add(StringHolder("当前相亲用户"))
                items.addAll(seatUsers)
            }

            // 围观用户
            val waitUsers: MutableList<RoomUserInfoItemEntity> = ArrayList<RoomUserInfoItemEntity>()
            for (entity in data) {
                if (!RoomStateUtils.isSeatUser(
                        roomStart,
                        entity.userInfo.uId
                    )
                ) {
                    waitUsers.add(entity)
                }
            }

            if (!CollectionUtils.isEmpty<RoomUserInfoItemEntity>(waitUsers)) {
                items.add(StringHolder("围观用户"))
                items.addAll(waitUsers)
            }

            // The whole list is replaced here, while onLoadMoreSuccess only appends.
            adapter.setItems(items)
            showContentState()

            // Stops later onResume calls from asking the view model for the room again.
            loaded = true
        }

        override fun onRefreshFail(throwable: Throwable?) {
            binding.refreshLayout.isRefreshing = false
            showErrorState()

            loaded = false
        }
    }
}
