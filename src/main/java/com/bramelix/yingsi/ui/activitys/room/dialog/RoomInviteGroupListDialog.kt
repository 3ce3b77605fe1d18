/*
 * Shows a centered dialog that lists groups for room mRmid. It starts from an already fetched
 * first page and appends further pages as the list scrolls. The page cursor mNext is shared state:
 * init seeds it from roomGroupList.next, each successful loadMoreGroupList replaces it, and
 * hasMore turns it into the adapter's load-more state, where an empty cursor ends paging. Tapping
 * a row's invite button calls joinRoomGroup and, on success, marks that entity invited and redraws
 * the list. Tapping elsewhere on the row dismisses the dialog and opens that group's details
 * screen.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.BaseCenterDialog
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.room.RoomGroupEntity
import com.bramelix.yingsi.core.bo.room.RoomGroupList
import com.bramelix.yingsi.ui.activitys.letter.LetterGroupDetailsActivity
import com.chad.library.adapter.base.BaseViewHolder

import unnamed.ApiCallback
import unnamed.BaseItemAdapter
import unnamed.CollectionUtils
import unnamed.Logger3
import unnamed.RoomInviteGroupBinding
import unnamed.RoomRequests
import unnamed.ToastUtils
import unnamed.ViewClickListener

class RoomInviteGroupListDialog(
    context: Context,
    roomGroupList: RoomGroupList,
    private val mRmid: Long,
) : BaseCenterDialog(context) {

    private lateinit var binding: RoomInviteGroupBinding

    /**
     * The adapter is built over the same mGroupList instance, so new pages appear by appending to
     * mGroupList and notifying the adapter.
     */
    private val mInviteGroupAdater: InviteGroupAdapter
    /**
     * A mutable copy of the first page, so later pages can be appended in place.
     */
    private val mGroupList: MutableList<RoomGroupEntity>
    /**
     * Cursor for the next page; an empty value means there are no more pages.
     */
    private var mNext: String

    private val mRecyclerView: CustomRecyclerView
        get() = binding.recyclerView

    private val mTitleTextView: TextView
        get() = binding.titleTextView

    private val mBtnClose: ImageView
        get() = binding.btnClose

    /**
     * This block reads views through binding, so provideContentView must already have assigned it,
     * or the lateinit access throws.
     */
    init {
        mTitleTextView.text = "其他群组"
        mGroupList = ArrayList(roomGroupList.list)
        mNext = roomGroupList.next


        mBtnClose.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                dismiss()
            }
        })

        mInviteGroupAdater = InviteGroupAdapter(mRmid, this, mGroupList)
        mRecyclerView.adapter = mInviteGroupAdater
        mInviteGroupAdater.setOnLoadMoreListener {
            loadMoreGroupList()
        }

        // Sets the initial load-more state from the first page's cursor; for example, an empty
        // next stops further loading at once.
        hasMore()
    }


    /**
     * Calls loadMoreEnd(true) when mNext is empty, otherwise loadMoreComplete so that a later
     * scroll can request another page.
     */
    private fun hasMore() {
        if (TextUtils.isEmpty(mNext)) {
            mInviteGroupAdater.loadMoreEnd(true)
        } else {
            mInviteGroupAdater.loadMoreComplete()
        }
    }


    private fun loadMoreGroupList() {
        RoomRequests.getRoomGroupsNext(mRmid, mNext, object : ApiCallback<RoomGroupList> {
            override fun onSuccess(code: Int, message: String, data: RoomGroupList?) {
                // A null body leaves the cursor, the list and the load-more state untouched.
                if (data == null) {
                    return
                }

                Logger3.log("更新邀请群组列表 成功")

                // An empty page clears the cursor, so hasMore ends paging instead of the same
                // cursor being requested again.
                if (CollectionUtils.isEmpty(data)) {
                    mNext = ""
                    hasMore()
                    return
                }

                // The cursor is updated before hasMore runs, so the load-more state reflects the
                // page just received.
                mNext = data.next
                mGroupList.addAll(data.list)
                mInviteGroupAdater.notifyDataSetChanged()
                hasMore()
            }

            override fun onError(throwable: Throwable) {
                Logger3.log("updateRoomInviteGroupList error: ${throwable.message}")
                // mNext is left unchanged, so a retry asks for the same page.
                mInviteGroupAdater.loadMoreFail()
            }
        })
    }

    override fun provideContentView(): View {
        binding = RoomInviteGroupBinding.inflate(layoutInflater)
        return binding.root
    }


    /**
     * Binds one group per row and keeps the dialog so that a row tap can dismiss it.
     */
    class InviteGroupAdapter(
        private val mRmid: Long,
        private val mDialog: RoomInviteGroupListDialog,
        data: List<RoomGroupEntity>
    ) : BaseItemAdapter<RoomGroupEntity>(R.layout.base_adapter_room_select_group_item, data) {

        private fun inviteGroup(entity: RoomGroupEntity) {
            // The callback gets the entity itself, so a success can set that entity's isInvited
            // flag.
            RoomRequests.joinRoomGroup(mRmid, entity.groupInfo.grpId, InviteGroupCallback(entity, this))
        }

        override fun convert(helper: BaseViewHolder, entity: RoomGroupEntity) {
            val groupInfo = entity.groupInfo

            val avatar: CustomImageView = helper.getView(R.id.avatarImageView)
            val nameTextView: TextView = helper.getView(R.id.nameTextView)
            val countTextView: TextView = helper.getView(R.id.countTextView)
            val btnInvite: TextView = helper.getView(R.id.btnInvite)

            avatar.loadImage(groupInfo.avatar, R.drawable.custom_default_icon, R.drawable.custom_default_icon, 0)
            nameTextView.text = groupInfo.name
            countTextView.setText(String.format("群人数: %d人", groupInfo.num))

            // Enabled is reset on every bind because a reused row may previously have shown an
            // invited group.
            btnInvite.isEnabled = true
            if (entity.isInvited) {
                // 已邀请
                btnInvite.isEnabled = false
                btnInvite.setText(R.string.room_invite_group_btn_invited)
            } else {
                // 未邀请
                btnInvite.setText(R.string.room_invite_group_btn_invite)
            }

            btnInvite.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View) {
                    inviteGroup(entity)
                }
            })

            // The dialog is dismissed first, then the details screen is started for this group's
            // grpId with the clicked view's context.
            helper.itemView.setOnClickListener(object: ViewClickListener() {
                override fun onViewClick(v: View) {
                    mDialog.dismiss()
                    LetterGroupDetailsActivity.launcher.start(v.context, entity.groupInfo.grpId)
                }
            })
        }


        /**
         * On success it marks the entity invited and redraws the whole adapter, so that row's
         * button shows the invited text and is disabled. On error it only shows a toast with the
         * throwable's message, and the button stays enabled.
         */
        class InviteGroupCallback(
            private val entity: RoomGroupEntity,
            private val adapter: InviteGroupAdapter
        ) : ApiCallback<Any> {

            override fun onError(throwable: Throwable) {
                ToastUtils.showAppToast(throwable.message)
            }

            override fun onSuccess(code: Int, message: String, data: Any?) {
                // success
                entity.isInvited = true
                adapter.notifyDataSetChanged()

                ToastUtils.showAppToast("已将你开播的消息发送到群组啦")
            }
        }
    }
}
