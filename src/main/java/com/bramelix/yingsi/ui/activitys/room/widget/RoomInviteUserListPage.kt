/*
 * Shows the users currently in a room as invite candidates, leaving out anyone already seated on
 * one of the room's seven positions. loadData stores the room id, shows the loading view and
 * requests the room's user list. On success, the callback collects each entry's user info and
 * strips seated users with removeBroadcaster using roomStart. It then shows either the list or the
 * empty view. roomStart must be set, with its room info, before a non-empty list arrives, and
 * tapping the error view reloads with the stored id.
 */
package com.bramelix.yingsi.ui.activitys.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.room.RoomUserInfoItemEntity
import com.bramelix.yingsi.core.bo.room.RoomUserListEntity
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateRoomInviteDialog

import me.drakeet.multitype.Items

import unnamed.ApiCallback
import unnamed.BlindDateInviteUserAdapter
import unnamed.CollectionUtils
import unnamed.InviteListPage
import unnamed.RoomInviteUserListBinding
import unnamed.RoomRequests

class RoomInviteUserListPage : FrameLayout, InviteListPage {
    private val binding = RoomInviteUserListBinding.inflate(LayoutInflater.from(context), this, true)
    private val mAdapter: BlindDateInviteUserAdapter?

    private var mRmid: Long = 0

    /**
     * Read only when a non-empty user list comes back; removeBroadcaster needs both this and its
     * roomInfo to be non-null.
     */
    var roomStart: RoomStartEntity? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Retries with the last room id, which is 0 until loadData is first called.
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


    // Drops the users already seated on one of the room's positions from the invite list.
    private fun removeBroadcaster(items: Items, startEntity: RoomStartEntity?) {
        // Throws if roomStart or its roomInfo is null; this method is reached only with a
        // non-empty list.
        val roomInfo = startEntity!!.roomInfo!!

        val posAInfo: UserInfoEntity? = roomInfo.posAInfo
        val posBInfo: UserInfoEntity? = roomInfo.posBInfo
        val posCInfo: UserInfoEntity? = roomInfo.posCInfo
        val posDInfo: UserInfoEntity? = roomInfo.posDInfo
        val posEInfo: UserInfoEntity? = roomInfo.posEInfo
        val posFInfo: UserInfoEntity? = roomInfo.posFInfo
        val posGInfo: UserInfoEntity? = roomInfo.posGInfo

        // Positions A to G are checked in turn, and empty seats arrive as null and are skipped by
        // removeUserFromList.
        removeUserFromList(items, posAInfo)
        removeUserFromList(items, posBInfo)
        removeUserFromList(items, posCInfo)
        removeUserFromList(items, posDInfo)
        removeUserFromList(items, posEInfo)
        removeUserFromList(items, posFInfo)
        removeUserFromList(items, posGInfo)
    }

    private fun removeUserFromList(items: Items, userInfo: UserInfoEntity?) {
        if (userInfo != null) {
            // Matching uses equals between the seat's user info and the listed items, and only the
            // first matching item is removed. For example, a list of five with two seated users
            // leaves three.
            items.remove(userInfo)
        }
    }

    /**
     * Each of the three show methods sets all four views, leaving exactly one of them visible.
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
        mRmid = rmid
        showLoadingView()

        // The result decides the view: null data or a failure gives the error view, and otherwise
        // the content or empty view is shown.
        RoomRequests.getRoomUserList(rmid, "", object : ApiCallback<RoomUserListEntity?> {
            override fun onSuccess(code: Int, message: String, data: RoomUserListEntity?) {
                // A null payload shows the error view so the user can retry.
                if (data == null) {
                    showErrorLayout()
                    return
                }
                showContentLayout()
                if (CollectionUtils.isEmpty(data.list)) {
                    mEmptyLayout.setVisibility(VISIBLE)
                    // Clears the adapter so rows from an earlier load do not remain behind the
                    // empty view.
                    mAdapter!!.setItems(Items())
                } else {
                    mEmptyLayout.setVisibility(GONE)
                    val users: List<RoomUserInfoItemEntity> = data.list
                    val items = Items()
                    for (entity in users) {
                        // Takes each entry's fourth destructured component, which is the user info
                        // object compared against the seats below.
                        items.add(entity.component4())
                    }

                    removeBroadcaster(items, roomStart)
                    // If every listed user is seated, the empty view is shown and the adapter
                    // is cleared.
                    if (CollectionUtils.isEmpty(items)) {
                        mEmptyLayout.setVisibility(VISIBLE)
                        mAdapter!!.setItems(Items())
                    } else {
                        mEmptyLayout.setVisibility(GONE)
                        mAdapter!!.setItems(items)
                    }
                }
            }

            override fun onFailure(throwable: Throwable) {
                showErrorLayout()
            }
        })
    }

    override fun notifyDataSetChanged() {
        // Redraws the current rows from the adapter without making a new request.
        mAdapter?.notifyDataSetChanged()
    }

    override fun setInviteDialog(inviteDialog: BlindDateRoomInviteDialog) {
        // Passes the dialog through to the adapter, which the constructor must already have
        // created.
        mAdapter!!.setDialog(inviteDialog)
    }
}
