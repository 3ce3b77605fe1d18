/*
 * Shows one user's rose ranking in a dialog, loaded a page at a time. init binds the title,
 * registers RoseRankAdapter for rank items, sets up load-more and asks for the first page.
 * loadUserRoseRank replaces the whole list, pads it to three rows and switches between the
 * loading, error and content views. loadUserRoseRankNext appends later pages using the next cursor
 * from mUserRankList, which each successful response overwrites. onRetry repeats the first-page
 * load.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.room.RoomUserRankItemEntity
import com.bramelix.yingsi.core.bo.room.RoomUserRankList

import me.drakeet.multitype.Items

import unnamed.ApiCallback
import unnamed.CollectionUtils
import unnamed.MultiTypeBaseAdapter
import unnamed.RoomController
import unnamed.lastSyncTime
import unnamed.RoomHelper
import unnamed.RoomRequests
import unnamed.RoseRankAdapter
import unnamed.RoseRankBinding
import unnamed.RoseRankTitleBinding

class BlindDateUserRoseRankDialog(context: Context, private val mUserInfo: UserInfoEntity, private val mRoomStatus: RoomController) : BlindDateBaseDialog(context) {

    private val mAdapter: MultiTypeBaseAdapter
    private val titleBinding: RoseRankTitleBinding
    /**
     * Property initialisers run in declaration order before the init block, so this binding exists
     * by the time init reads mRecyclerView and mHeaderTextView.
     */
    private val binding = RoseRankBinding.bind(contentView)
    private var mUserRankList: RoomUserRankList? = null
    private val mNicknameTitleView: TextView get() = titleBinding.nicknameTitle
    private val mTotalRoseNumView: TextView get() = titleBinding.totalRoseNum

    private val mRecyclerView: CustomRecyclerView get() = binding.recyclerView
    private val mHeaderTextView: TextView get() = binding.headerText

    init {
        titleBinding = RoseRankTitleBinding.bind(titleView)
        mNicknameTitleView.text = String.format("%s的爱慕榜", mUserInfo.nickName)

        mAdapter = MultiTypeBaseAdapter()
        mAdapter.register(RoomUserRankItemEntity::class.java, RoseRankAdapter(mRoomStatus, false))

        mRecyclerView.adapter = mAdapter

        // Load-more always asks for the page after the most recently stored response.
        mAdapter.setOnLoadMoreListener(mRecyclerView) { loadUserRoseRankNext() }

        loadUserRoseRank()
    }

    override fun onRetry() {
        loadUserRoseRank()
    }

    /**
     * An empty cursor asks for the first page. Errors and null payloads show the error view, from
     * which onRetry calls this again.
     */
    private fun loadUserRoseRank() {

        showLoadingView()

        RoomRequests.getRoomUserRankList(mRoomStatus.lastSyncTime, mUserInfo.uId, "", object : ApiCallback<RoomUserRankList> {
            override fun onError(throwable: Throwable) {
                showErrorView()
            }

            override fun onSuccess(code: Int, message: String, data: RoomUserRankList?) {

                // A null payload shows the error view.
                if (null == data) {
                    showErrorView()
                    return
                }

                mUserRankList = data

                showContentView()

                // totalMoney goes through RoomHelper.formatRoseNum before it is placed in the
                // label.
                mTotalRoseNumView.text = String.format("总玫瑰：%s", RoomHelper.formatRoseNum(data.totalMoney))

                mHeaderTextView.text = data.topText

                val items = Items()
                val list = data.list
                if (CollectionUtils.isEmpty(list)) {
                    // keep at least three placeholder rows
                    items.add(RoomUserRankItemEntity())
                    items.add(RoomUserRankItemEntity())
                    items.add(RoomUserRankItemEntity())
                    mAdapter.setItems(items)
                    mAdapter.setLoadMoreEnabled(false)
                } else {
                    items.addAll(list)
                    // The list is padded with empty entries up to three rows. For example, one
                    // ranked user gets two empty rows after it.
                    if (list.size < 3) {
                        for (i in 0 until 3 - list.size) {
                            items.add(RoomUserRankItemEntity())
                        }
                    }
                    mAdapter.setItems(items)
                    // Load-more stays enabled only while the response carries a non-empty next
                    // cursor.
                    mAdapter.setLoadMoreEnabled(!TextUtils.isEmpty(data.next))
                }

            }
        })
    }

    /**
     * Reads the next cursor saved by the previous successful response, and sends the same sync
     * time and user id as the first load.
     */
    private fun loadUserRoseRankNext() {
        RoomRequests.getRoomUserRankList(mRoomStatus.lastSyncTime, mUserInfo.uId, mUserRankList!!.next, object : ApiCallback<RoomUserRankList> {
            override fun onError(throwable: Throwable) {
                // Load-more is re-enabled on failure so that the next scroll can ask for the same
                // page again.
                mAdapter.setLoadMoreEnabled(true)
            }

            override fun onSuccess(code: Int, message: String, data: RoomUserRankList?) {

                // A null payload changes neither the stored cursor nor the load-more state.
                if (null == data) return

                mUserRankList = data

                val items = Items()

                val list = data.list

                // Later pages are not padded, and an empty page ends paging.
                if (CollectionUtils.isEmpty(list)) {
                    mAdapter.setLoadMoreEnabled(false)
                } else {
                    items.addAll(list)
                    mAdapter.addItems(items)
                    mAdapter.setLoadMoreEnabled(!TextUtils.isEmpty(data.next))
                }
            }
        })
    }

    override fun getContentLayoutId(): Int {
        return R.layout.rose_rank
    }

    override fun getTitleLayoutId(): Int {
        return R.layout.view_gift_title_container
    }

    companion object {
        /**
         * If either argument is null, no dialog is created.
         */
        fun show(context: Context, userInfo: UserInfoEntity?, roomStatus: RoomController?) {
            if (null == userInfo || null == roomStatus) return

            BlindDateUserRoseRankDialog(context, userInfo, roomStatus).show()
        }
    }

}
