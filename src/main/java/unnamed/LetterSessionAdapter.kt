package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.group.GroupInfoItemEntity
import com.bramelix.yingsi.core.bo.letter.LetterSession
import com.bramelix.yingsi.ui.activitys.letter.LetterGroupDetailsActivity
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity
import com.ixriza.xgq.features.room.manager.RoomManager

class LetterSessionAdapter(val activity: Activity) :
    ItemViewBinder<LetterSession, LetterSessionAdapter.LetterSessionViewHolder>() {

    /**
     * Holds the session and holder from bind time. The holder may show another session by the time
     * the load returns.
     */
    private class GroupInfoLoadCallback(
        private val session: LetterSession,
        private val holder: LetterSessionViewHolder,
        private val adapter: LetterSessionAdapter
    ) : ConversationNotifier.GroupInfoCallback {
        override fun onSuccess(groupInfoItemEntity: GroupInfoItemEntity) {
            Logger3.info("loadGroupInfo(4) - groupInfoItemEntity = $groupInfoItemEntity")
            ConversationNotifier.cacheGroupInfo(groupInfoItemEntity)
            Logger3.info(
                "loadGroupInfo(5) - item.sessionUid = ${session.sessionUid}" +
                        ", holder.groupId = ${holder.groupId}" +
                        ", groupInfoItemEntity.getGrpId() = ${groupInfoItemEntity.grpId}" +
                        ", groupInfoItemEntity.getGroupName() = ${groupInfoItemEntity.groupName}"
            )
            // Binds the loaded group only if the holder still shows this session. Otherwise it
            // binds the cached info for the holder's current group, if any.
            if (session.sessionUid == holder.groupId) {
                Logger3.info("loadGroupInfo(6)")
                adapter.bindGroupInfo(groupInfoItemEntity, holder)
            } else {
                Logger3.info("loadGroupInfo(7)")
                ConversationNotifier.getCachedGroupInfo(holder.groupId)?.let {
                    adapter.bindGroupInfo(it, holder)
                }
            }
            // Cleared on both success and error so a later bind can request the info again.
            session.isUserInfoLoading = false
        }

        override fun onError(e: Throwable) {
            session.isUserInfoLoading = false
        }
    }

    private fun bindGroupInfo(
        groupInfoItemEntity: GroupInfoItemEntity,
        holder: LetterSessionViewHolder
    ) {
        Logger3.debug("holder userId: " + holder.groupId)
        Logger3.debug("bindGroupInfo: grpId = " + groupInfoItemEntity.grpId)
        val groupInfo = groupInfoItemEntity.groupInfo
        Logger3.info("groupInfo = $groupInfo")
        if (groupInfo != null) {
            Logger3.info("groupInfo.getName() = ${groupInfo.name}")
        }

        // Without groupInfo both ids fall back to 0, and the item click still launches with them.
        val grpId = groupInfo?.grpId ?: 0
        val uid = groupInfo?.getuId() ?: 0
        if (groupInfo != null) {
            CircleImageLoader.loadCircle(holder.userAvatarView, groupInfo.avatar)
            holder.userNicknameView.text = groupInfo.name
        } else {
            CircleImageLoader.loadCircle(holder.userAvatarView, "")
            holder.userNicknameView.text = ""
        }

        // uid and grpId are captured when the listener is set, not when the click happens.
        holder.itemView.setOnClickListener {
            LetterSessionActivity.launcher.start(
                it.context,
                true,
                uid,
                grpId,
                RoomManager.getInstance().hasRoom()
            )
        }
        // Uses the entity's grpId, while the item click uses groupInfo's grpId.
        holder.userAvatarView.setOnClickListener {
            LetterGroupDetailsActivity.launcher.startWithAutoEntry(
                activity,
                groupInfoItemEntity.grpId
            )
        }
    }

    private fun loadGroupInfo(
        holder: LetterSessionViewHolder,
        item: LetterSession,
        sessionUid: Int
    ) {
        Logger3.info("loadGroupInfo(3)")
        ConversationNotifier.loadGroupInfo(
            sessionUid,
            true,
            GroupInfoLoadCallback(item, holder, this)
        )
    }

    override fun onBindViewHolder(holder: LetterSessionViewHolder, item: LetterSession) {
        val sessionUid = item.sessionUid
        val groupInfoItemEntity = ConversationNotifier.getCachedGroupInfo(sessionUid)
        // Set before any async load so the callback can tell whether this holder was rebound.
        holder.groupId = sessionUid

        val letterContent = item.letterContent
        Logger3.info("groupInfoItemEntity = $groupInfoItemEntity, item.letterContent = $letterContent, sessionUid = $sessionUid")
        if (groupInfoItemEntity != null) {
            bindGroupInfo(groupInfoItemEntity, holder)
        } else {
            // Blanks the avatar and name so a reused holder doesn't keep the previous group's look
            // while loading.
            CircleImageLoader.loadCircle(holder.userAvatarView, "")
            holder.userNicknameView.text = ""
            Logger3.info("loadGroupInfo(1)")
            // The per-item flag stops duplicate requests when the same item is bound again during
            // a load.
            if (!item.isUserInfoLoading) {
                item.isUserInfoLoading = true
                Logger3.info("loadGroupInfo(2)")
                loadGroupInfo(holder, item, sessionUid)
            }
        }
        holder.letterContentView.text = item.letterContent
        holder.letterContentLayout.visibility =
            if (TextUtils.isEmpty(item.letterContent)) View.GONE else View.VISIBLE
        if (item.lastTime > 0) {
            // lastTime is divided by 1000 with integer division before formatting, e.g. 90500
            // becomes 90.
            val timeAgo = DateUtils.formatTimeAgo(item.lastTime / 1000)
            holder.letterTimeView.text = timeAgo
        } else {
            holder.letterTimeView.text = ""
        }

        val isHelper = LetterDbHelper.isHelperSession(item.sessionId)
        // Helper sessions show a mute icon plus a dot for unread messages instead of a count.
        if (isHelper) {
            holder.unreadCountView.visibility = View.GONE
            holder.muteIconView.visibility = View.VISIBLE
            if (item.unreadCount > 0) {
                holder.mutePointView.visibility = View.VISIBLE
            } else {
                holder.mutePointView.visibility = View.GONE
            }
        } else {
            holder.mutePointView.visibility = View.GONE
            holder.muteIconView.visibility = View.GONE
            if (item.unreadCount > 0) {
                holder.unreadCountView.visibility = View.VISIBLE
                // Counts above 99 are capped in the text, e.g. 150 shows "99+" and 99 shows "99".
                if (item.unreadCount > 99) {
                    holder.unreadCountView.text = "99+"
                } else {
                    holder.unreadCountView.text = item.unreadCount.toString()
                }
            } else {
                holder.unreadCountView.visibility = View.GONE
            }
        }

        // Returning true consumes the long press so the click listener doesn't also fire.
        holder.itemView.setOnLongClickListener {
            val sessionId = item.sessionId
            deleteSession(sessionId)
            true
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LetterSessionViewHolder {
        val itemView: View = inflater.inflate(R.layout.letter_session, parent, false)
        return LetterSessionViewHolder(itemView)
    }

    private fun deleteSession(sessionId: String) {
        LetterDbHelper.deleteSession(sessionId)
    }

    /**
     * The view properties read through the binding on each access.
     */
    class LetterSessionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = LetterSessionBinding.bind(itemView)
        var groupId: Int = 0

        val letterContentView: TextView
            get() = binding.letterContent

        val letterTimeView: TextView
            get() = binding.letterTime

        val userAvatarView: CustomImageView
            get() = binding.userAvatarView

        val userNicknameView: TextView
            get() = binding.userNicknameView

        val unreadCountView: TextView
            get() = binding.letterUnreadCount

        val muteIconView: ImageView
            get() = binding.muteIcon

        val mutePointView: View
            get() = binding.mutePoint

        val letterContentLayout: LinearLayout
            get() = binding.letterContentLayout
    }
}
