package unnamed

import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.letter.LetterSession
import com.bramelix.yingsi.core.events.letter.SystemUserInfoEvent
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity
import com.bramelix.yingsi.ui.widget.AvatarLayout
import com.bramelix.yingsi.ui.widget.UserNickNameLayout
import com.ixriza.xgq.features.personal.PersonalHomePageActivity
import com.ixriza.xgq.features.room.manager.RoomManager

class LetterSessionAdapter2(private val context: Activity) :
    ItemViewBinder<LetterSession, LetterSessionAdapter2.SessionViewHolder>() {

    override fun onBindViewHolder(
        holder: SessionViewHolder,
        session: LetterSession
    ) {
        val sessionUid = session.sessionUid
        val cachedUserInfo = UserInfoCache.getCachedUser(sessionUid)
        // boundUid is set before any async load so a late callback can tell whether this holder
        // now shows another session.
        holder.boundUid = sessionUid
        if (cachedUserInfo != null) {
            bindUserInfo(cachedUserInfo, holder)
        } else {
            // The old user's avatar and name are cleared so a recycled holder shows nothing until
            // info arrives.
            holder.userAvatarLayout.setUserInfo(null)
            holder.userNicknameLayout.setUserInfoData(null)
            // The flag lives on the session, so rebinding it during a load sends no second
            // request. Both callbacks clear it.
            if (!session.isUserInfoLoading) {
                // Load user info if not already loading
                session.isUserInfoLoading = true
                loadUserInfo(holder, session, sessionUid)
            }
        }

        holder.letterContent.text = session.letterContent
        if (TextUtils.isEmpty(session.letterContent)) {
            holder.letterContentLayout.visibility = View.GONE
        } else {
            holder.letterContentLayout.visibility = View.VISIBLE
        }
        val time = session.lastTime
        // A lastTime of 0 or less shows no time. Otherwise it is divided by 1000 first, e.g. 90000
        // gives 90.
        if (time > 0) {
            val text = DateUtils.formatTimeAgo(time / 1000)
            holder.letterTime.text = text
        } else {
            holder.letterTime.text = ""
        }
        val isMute = LetterDbHelper.isDisremind(session.sessionId)
        // Muted sessions hide the count and show only a dot when anything is unread.
        if (isMute) {
            holder.unreadCountView.visibility = View.GONE
            holder.muteIcon.visibility = View.VISIBLE
            if (session.unreadCount > 0) {
                holder.mutePoint.visibility = View.VISIBLE
            } else {
                holder.mutePoint.visibility = View.GONE
            }
        } else {
            holder.mutePoint.visibility = View.GONE
            holder.muteIcon.visibility = View.GONE
            if (session.unreadCount > 0) {
                holder.unreadCountView.visibility = View.VISIBLE
                // Counts over 99 are capped in the text, e.g. 150 shows "99+" and 42 shows "42".
                if (session.unreadCount > 99) {
                    holder.unreadCountView.text = "99+"
                } else {
                    holder.unreadCountView.text = "" + session.unreadCount
                }
            } else {
                holder.unreadCountView.visibility = View.GONE
            }
        }
        holder.itemView.setOnClickListener { v: View? -> onSessionClick(session, v!!) }
        holder.itemView.setOnLongClickListener { v: View? ->
            onSessionLongClick(
                sessionUid,
                this@LetterSessionAdapter2,
                session,
                v
            )
        }
    }

    fun bindUserInfo(
        info: UserInfoEntity?,
        holder: SessionViewHolder
    ) {
        Logger3.info("holder userId: " + holder.boundUid)
        if (info != null) {
            Logger3.info(
                "bindUserInfo: uid=%d,  showname: %s,  nickname: %s",
                info.uId,
                info.showUserName,
                info.nickName
            )
        }
        holder.userAvatarLayout.setUserInfo(info)
        holder.userNicknameLayout.setUserInfoData(info, false, true)
        // The listener is replaced on each bind so it opens the current user. info may be null and
        // is passed on as is.
        holder.userAvatarLayout.setOnClickListener { v: View? ->
            onAvatarClick(
                this@LetterSessionAdapter2,
                info,
                v
            )
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SessionViewHolder {
        val view: View = inflater.inflate(R.layout.item_letter_session, parent, false)
        return SessionViewHolder(view)
    }

    private fun loadUserInfo(
        holder: SessionViewHolder,
        session: LetterSession,
        sessionUid: Int
    ) {
        UserInfoCache.getUserInfo(
            sessionUid,
            true,
            object : UserInfoCache.UserInfoCallback {
                override fun onSuccess(info: UserInfoEntity) {
                    // If the holder was rebound, this info belongs to another row. The row's new
                    // user is bound from cache, or it stays blank if not yet cached.
                    if (session.sessionUid == holder.boundUid) {
                        bindUserInfo(info, holder)
                    } else {
                        Logger3.info(
                            "no same: " + sessionUid + ", " + holder.boundUid
                        )
                        val cachedUserInfo: UserInfoEntity? =
                            UserInfoCache.getCachedUser(holder.boundUid)
                        cachedUserInfo?.let { info ->
                            bindUserInfo(info, holder)
                        }
                    }
                    // A system user also posts a SystemUserInfoEvent, whichever row got bound.
                    if (info.getIsSys() > 0) {
                        val event = SystemUserInfoEvent()
                        EventBus.getDefault().post(event)
                    }
                    session.isUserInfoLoading = false
                }

                override fun onError(e: Throwable) {
                    // Clearing the flag on error lets the next bind of this session retry the
                    // load.
                    session.isUserInfoLoading = false
                }
            })
    }

    private fun deleteSession(sessionId: String) {
        LetterDbHelper.deleteSession(sessionId)
    }

    class SessionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding = ItemLetterSessionBinding.bind(itemView)

        val userNicknameLayout: UserNickNameLayout
            get() = binding.userNicknameLayout
        val userAvatarLayout: AvatarLayout
            get() = binding.userAvatarLayout
        val letterTime: TextView
            get() = binding.letterTime
        val letterContent: TextView
            get() = binding.letterContent
        val letterContentLayout: LinearLayout
            get() = binding.letterContentLayout
        val unreadCountView: TextView
            get() = binding.letterUnreadCount
        val muteIcon: ImageView
            get() = binding.muteIcon

        val mutePoint: View
            get() = binding.mutePoint
        /**
         * 0 until the first bind.
         */
        var boundUid: Int = 0
    }

    companion object {
        /**
         * Handles clicking on user avatar to view their home page
         */
        private fun onAvatarClick(
            adapter: LetterSessionAdapter2,
            info: UserInfoEntity?,
            v: View?
        ) {
            PersonalHomePageActivity.start(adapter.context, info)
        }

        /**
         * Handles clicking on a session to open the chat activity
         */
        private fun onSessionClick(session: LetterSession, v: View) {

            LetterSessionActivity.launcher.start(
                v.context,
                session.sessionUid,
                RoomManager.getInstance().hasRoom()
            )
        }

        /**
         * Handles long-clicking on a session, except for the helper session
         */
        private fun onSessionLongClick(
            sessionUid: Int,
            adapter: LetterSessionAdapter2,
            session: LetterSession,
            v: View?
        ): Boolean {
            // The helper session swallows the long click without deleting.
            if (sessionUid == SystemConfigSp.getInstance().getHelperSessionUid()) {
                return true
            }
            val sessionId = session.sessionId
            // Any other session is deleted at once, with no confirmation here. The click counts as
            // handled.
            adapter.deleteSession(sessionId)
            return true
        }
    }
}
