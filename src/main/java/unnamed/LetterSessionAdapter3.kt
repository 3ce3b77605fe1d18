package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.letter.LetterSession
import com.bramelix.yingsi.core.events.letter.SystemUserInfoEvent
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity
import com.bramelix.yingsi.ui.widget.NickNameTextView

class LetterSessionAdapter3 :
    ItemViewBinder<LetterSession, LetterSessionAdapter3.LetterSessionViewHolder>() {

    class LetterSessionViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        private val binding = ItemLetterSessionBinding.bind(itemView)

        val avatarView: CustomImageView get() = binding.avatar
        val nicknameView: NickNameTextView get() = binding.nickname
        val iconView: CustomImageView get() = binding.iconV
        val contentView: TextView get() = binding.letterContent
        val timeView: TextView get() = binding.letterTime
        val unreadView: TextView get() = binding.letterUnreadCount
        val muteIcon: ImageView get() = binding.muteIcon
        val mutePoint: View get() = binding.mutePoint
        /**
         * Session the holder is currently bound to, so a finished async user-info load can tell
         * whether the holder was rebound in the meantime.
         */
        var sessionUid: Int = 0
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): LetterSessionViewHolder {
        return LetterSessionViewHolder(inflater.inflate(R.layout.item_letter_session, parent, false))
    }

    override fun onBindViewHolder(holder: LetterSessionViewHolder, item: LetterSession) {
        val sessionUid = item.sessionUid
        val userInfo = UserInfoCache.getCachedUser(sessionUid)
        // Set before any load starts, so the callback compares against the latest bind and not the
        // one that started the request.
        holder.sessionUid = sessionUid
        if (userInfo != null) {
            bindUserInfo(userInfo, holder)
        } else {
            // A recycled holder may still show another user's avatar and name, so clear them while
            // this user's info is missing.
            holder.avatarView.loadAvatar("")
            holder.nicknameView.text = ""
            holder.iconView.visibility = View.GONE

            // The flag lives on the item, so rebinding the same row during a load does not start a
            // second request; both callbacks reset it.
            if (!item.isUserInfoLoading) {
                item.isUserInfoLoading = true
                loadUserInfo(holder, item, sessionUid)
            }
        }
        holder.contentView.text = item.letterContent

        if (item.lastTime > 0L) {
            // formatTimeAgo is given lastTime divided by 1000, truncated, e.g. 90_500 becomes 90.
            // Zero or negative shows no time.
            holder.timeView.text = DateUtils.formatTimeAgo(item.lastTime / 1000L)
        } else {
            holder.timeView.text = ""
        }
        // Muted sessions show only a dot for unread messages, never the count.
        if (LetterDbHelper.isDisremind(item.sessionId)) {
            holder.unreadView.visibility = View.GONE
            holder.muteIcon.visibility = View.VISIBLE
            if (item.unreadCount > 0) {
                holder.mutePoint.visibility = View.VISIBLE
            } else {
                holder.mutePoint.visibility = View.GONE
            }
        } else {
            holder.mutePoint.visibility = View.GONE
            holder.muteIcon.visibility = View.GONE
            if (item.unreadCount > 0) {
                holder.unreadView.visibility = View.VISIBLE
                // Counts above 99 are capped, e.g. 99 shows "99" and 100 shows "99+".
                if (item.unreadCount > 99) {
                    holder.unreadView.text = "99+"
                } else {
                    holder.unreadView.text = item.unreadCount.toString()
                }
            } else {
                holder.unreadView.visibility = View.GONE
            }
        }

        // Reset on every bind so the click opens the session this holder shows now.
        holder.itemView.setOnClickListener {
            LetterSessionActivity.launcher.start(it.context, item.sessionUid)
        }
    }

    private fun bindUserInfo(userInfo: UserInfoEntity?, holder: LetterSessionViewHolder) {
        Logger.d("holder userId: ${holder.sessionUid}")
        if (userInfo != null) {
            Logger.d("bindUserInfo: uid=%d,  showname: %s,  nickname: %s", userInfo.uId, userInfo.showUserName, userInfo.nickName)
        }
        if (userInfo != null) {
            holder.avatarView.loadAvatar(userInfo.avatar)
        } else {
            holder.avatarView.loadAvatar("")
        }

        holder.nicknameView.isShowFaceTitle = false
        holder.nicknameView.setUserInfo(userInfo)
    }

    private fun loadUserInfo(holder: LetterSessionViewHolder, item: LetterSession, sessionUid: Int) {
        UserInfoCache.getUserInfo(sessionUid, true, object :
            UserInfoCache.UserInfoCallback {
            override fun onSuccess(userInfo: UserInfoEntity) {
                // The holder may have been rebound to another session while loading
                if (item.sessionUid == holder.sessionUid) {
                    bindUserInfo(userInfo, holder)
                } else {
                    // The holder now shows another session, so bind that session's cached user if
                    // there is one; otherwise it stays blank.
                    Logger.d("no same: $sessionUid, ${holder.sessionUid}")
                    val user = UserInfoCache.getCachedUser(holder.sessionUid)
                    if (user != null) {
                        bindUserInfo(user, holder)
                    }
                }
                // Posted for system users whether or not the holder still matched.
                if (userInfo.getIsSys() > 0) {
                    AppEventBus.getDefault().post(SystemUserInfoEvent())
                }
                item.isUserInfoLoading = false
            }

            override fun onError(e: Throwable) {
                item.isUserInfoLoading = false
            }
        })
    }
}
