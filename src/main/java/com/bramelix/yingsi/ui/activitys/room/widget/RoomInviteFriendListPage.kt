/*
 * Shows the user's friend list inside a room invite dialog, switching among loading, content,
 * empty and error views around one network request. loadData records the room id, shows the
 * loading view and asks UserApi for friends. The callback then picks the view to show and fills
 * the adapter with each friend's user info. Tapping the error view reruns loadData with the stored
 * id, and setInviteDialog hands the dialog to the adapter.
 */
package com.bramelix.yingsi.ui.activitys.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.home.UserFriendDataEntity
import com.bramelix.yingsi.core.bo.home.UserFriendEntity
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateRoomInviteDialog

import me.drakeet.multitype.Items

import unnamed.ApiCallback
import unnamed.BlindDateInviteUserAdapter
import unnamed.CollectionUtils
import unnamed.InviteListPage
import unnamed.RoomInviteUserListBinding
import unnamed.UserApi

class RoomInviteFriendListPage : FrameLayout, InviteListPage {

    /**
     * Initialised before the constructor body runs, so the layout accessors used there already
     * resolve.
     */
    private val binding = RoomInviteUserListBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigned once in the constructor, and the !! calls below rely on that.
     */
    private val mAdapter: BlindDateInviteUserAdapter?

    private var mRmid: Long = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Retries with the last stored id, which is 0 until loadData is first called.
        this.mErrorLayout.setOnClickListener(OnClickListener {
            loadData(mRmid)
        })
        mAdapter = BlindDateInviteUserAdapter()
        this.mRecyclerView.setAdapter(mAdapter)
    }

    val mRecyclerView: CustomRecyclerView
        get() = binding.recyclerView

    val mEmptyLayout: View
        get() = binding.emptyLayout

    val mErrorLayout: View
        get() = binding.errorLayout

    val mLoadingLayout: View
        get() = binding.loadingLayout

    /**
     * Each of the three show methods sets all four views, so exactly one is visible afterwards.
     */
    private fun showContentLayout() {
        mRecyclerView.setVisibility(VISIBLE)
        mErrorLayout.setVisibility(GONE)
        mLoadingLayout.setVisibility(GONE)
        mEmptyLayout.setVisibility(GONE)
    }

    private fun showErrorLayout() {
        mRecyclerView.setVisibility(GONE)
        mErrorLayout.setVisibility(VISIBLE)
        mEmptyLayout.setVisibility(GONE)
        mLoadingLayout.setVisibility(GONE)
    }

    private fun showLoadingView() {
        mRecyclerView.setVisibility(GONE)
        mErrorLayout.setVisibility(GONE)
        mEmptyLayout.setVisibility(GONE)
        mLoadingLayout.setVisibility(VISIBLE)
    }

    fun loadData(rmid: Long) {
        // Stored first so the error view's retry can reuse it; the friend request itself does not
        // take it.
        mRmid = rmid
        showLoadingView()
        UserApi.fetchFriendsByCursor("", object : ApiCallback<UserFriendDataEntity?> {
            override fun onSuccess(code: Int, message: String, data: UserFriendDataEntity?) {
                // A null payload shows the error view so the user can retry.
                if (data == null) {
                    showErrorLayout()
                    return
                }
                showContentLayout()
                // The empty view replaces the list, and the adapter's earlier items are left
                // untouched.
                if (CollectionUtils.isEmpty(data.list)) {
                    mRecyclerView.setVisibility(GONE)
                    mEmptyLayout.setVisibility(VISIBLE)
                } else {
                    val users: List<UserFriendEntity> = data.list
                    // Only each entry's userInfo goes into the adapter, in the order the response
                    // lists them.
                    val items = Items()
                    for (entity in users) {
                        items.add(entity.userInfo)
                    }
                    // Replaces the adapter's whole list rather than appending to it.
                    mAdapter!!.setItems(items)
                }
            }

            override fun onFailure(throwable: Throwable) {
                showErrorLayout()
            }
        })
    }

    /**
     * Redraws the current rows without reloading them from the network.
     */
    override fun notifyDataSetChanged() {
        mAdapter?.notifyDataSetChanged()
    }

    override fun setInviteDialog(inviteDialog: BlindDateRoomInviteDialog) {
        mAdapter!!.setDialog(inviteDialog)
    }
}
