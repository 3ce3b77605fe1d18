/*
 * A centered dialog that lists the groups from a RoomGroupList. Each row offers one action, chosen
 * by the user's role in that group: send a room invite through RoomRequests, open the group chat,
 * or open the group details to join. The adapter keeps a reference back to the dialog so it can
 * dismiss it before starting another screen. Invite state is stored in each entity's isInvited
 * flag. The flag is cleared when the adapter is built and set after a successful request, and then
 * the rows are bound again.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.BaseCenterDialog
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.room.RoomGroupEntity
import com.bramelix.yingsi.core.bo.room.RoomGroupList
import com.bramelix.yingsi.ui.activitys.letter.LetterGroupDetailsActivity
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity
import unnamed.ApiCallback
import unnamed.ItemMediaBinding
import unnamed.RoomGroupListBinding
import unnamed.RoomRequests
import unnamed.ToastUtils
import unnamed.ViewClickListener

class RoomGroupListDialog @JvmOverloads constructor(
    context: Context,
    roomGroupList: RoomGroupList,
    rmid: Long,
    isInviteGroup: Boolean = false
) : BaseCenterDialog(context) {

    private lateinit var binding: RoomGroupListBinding

    private val mBtnClose: ImageView get() = binding.btnClose
    private val mTitleTextView: TextView get() = binding.titleTextView
    private val mRecyclerView: CustomRecyclerView get() = binding.recyclerView

    override fun provideContentView(): View {
        binding = RoomGroupListBinding.inflate(layoutInflater)
        return binding.root
    }

    init {
        if(isInviteGroup){
            mTitleTextView.text = "其他群组"
        }
        mBtnClose.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v:View) {
                dismiss()
            }
        })

        // The dialog passes itself so rows can dismiss it, and rmid is the room used in invite
        // requests.
        mRecyclerView.adapter = GroupAdapter(this, roomGroupList.getList(), rmid)
    }

    class GroupAdapter(mDialog: RoomGroupListDialog, mGroupList: List<RoomGroupEntity>, mRmid: Long) :
        RecyclerView.Adapter<GroupAdapter.GroupViewHolder>() {

        internal val groupList: List<RoomGroupEntity> = mGroupList
        internal val dialog: RoomGroupListDialog = mDialog
        private val rmid: Long = mRmid

        /**
         * Clears the flag on every entity in the passed list, so a new adapter always starts with
         * send-invite buttons, even for entities that were marked in an earlier dialog.
         */
        init {
            for (entity in mGroupList) {
                entity.isInvited = false
            }
        }

        /**
         * Links room rmid to the entity's group. On success it marks the entity and rebinds every
         * row, so this row's button shows invited and is disabled. On error only the message is
         * shown and the flag stays false, so the button can be tapped again.
         */
        fun sendInvite(entity: RoomGroupEntity) {
            RoomRequests.setRoomGroup(rmid, entity.groupInfo.grpId, object : ApiCallback<Any> {
                override fun onSuccess(code: Int, message: String, data: Any?) {
                    entity.isInvited = true
                    notifyDataSetChanged()
                    ToastUtils.showAppToast("已将你开播的消息发送到群组啦")
                }

                override fun onError(throwable: Throwable) {
                    ToastUtils.showAppToast(throwable.message)
                }
            })
        }

        override fun getItemCount(): Int {
            return groupList.size
        }

        override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
            val entity = groupList[position]
            val groupInfo = entity.groupInfo
            val relation = groupInfo.relation

            holder.getGroupAvatar().loadImage(groupInfo.avatar, R.mipmap.ic_default_avatar, R.mipmap.ic_default_avatar, 0)
            holder.getGroupName().text = groupInfo.name
            // For example, num 25 is shown as "群人数: 25人".
            holder.getGroupPersonNum().text = String.format("群人数: %d人", groupInfo.num)
            val role = relation.role
            // Views are recycled, so this reset stops a button that was disabled for an invited
            // group from staying disabled when the view is reused for another row.
            holder.getBtnGroup().isEnabled = true
            // Roles 1 and 2 may send invites, role 3 may message the group, others can join it
            if (role == 1 || role == 2) {
                if (entity.isInvited) {
                    holder.getBtnGroup().isEnabled = false
                    holder.getBtnGroup().setText(R.string.invited)
                } else {
                    holder.getBtnGroup().setText(R.string.send_invite)
                }
            } else if (role == 3){
                holder.getBtnGroup().text = "发消息"
            }else{
                holder.getBtnGroup().text = "加群"
            }
            // This replaces the listener from the row the holder showed before. An invited row's
            // button is disabled, so taps on it do not start another request.
            holder.getBtnGroup().setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View) {
                    if (role == 1 || role == 2) {
                        sendInvite(entity)
                    } else if (role == 3){
                        dialog.dismiss()
                        // Opens a group message session, with the entity's user id as the session
                        // id and the group id.
                        LetterSessionActivity.launcher.start(v.context, groupMsg = true, sessionId = entity.userInfo.uId , grpId = groupInfo.grpId)
                    }else{
                        dialog.dismiss()
                        // This is the same as the row tap below except for the explicit false
                        // argument.
                        LetterGroupDetailsActivity.launcher.startWithAutoEntry(v.context, groupInfo.grpId, false)
                    }
                }
            })
            // A tap anywhere else on the row opens the group details whatever the role.
            holder.itemView.setOnClickListener(object: ViewClickListener(){
                override fun onViewClick(v: View) {
                    dialog.dismiss()
                    LetterGroupDetailsActivity.launcher.startWithAutoEntry(v.context, entity.groupInfo.grpId)
                }

            })
        }

        /**
         * The row is inflated with the parent for layout params but is not attached, since
         * RecyclerView adds it itself.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): GroupViewHolder {
            val mIconView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_media, viewGroup, false)
            return GroupViewHolder(mIconView)
        }

        /**
         * In item_media, describeView is the action button, iconBtn the avatar, titleView the name
         * and countView the member count.
         */
        class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val binding = ItemMediaBinding.bind(itemView)

            fun getBtnGroup(): TextView {
                return binding.describeView
            }

            fun getGroupAvatar(): CustomImageView {
                return binding.iconBtn
            }

            fun getGroupName(): TextView {
                return binding.titleView
            }

            fun getGroupPersonNum(): TextView {
                return binding.countView
            }

        }
    }
}
