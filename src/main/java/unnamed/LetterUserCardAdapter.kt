/*
 * Binds a letter message to a user card that shows avatar, nickname and ID. The user comes from
 * UserInfoCache. On a cache miss it requests the user unless the item's loading flag is set, and
 * it binds the reply only if the avatar's tag still holds the same uid. Clicking a card whose
 * cached user is disabled shows a toast instead of continuing.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import com.chad.library.adapter.base.BaseViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.letter.LetterMessage
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.letter.widget.UserAvatarLetterUserCardView
import com.bramelix.yingsi.ui.widget.LetterUserCardNickNameTextView

internal abstract class LetterUserCardAdapter : ItemViewBinder<LetterMessage, LetterUserCardAdapter.LetterUserCardViewHolder>() {

    class LetterUserCardViewHolder(val binding: ItemLetterUserCardBinding) :
        BaseViewHolder(binding.getRoot()) {
        val avatar: UserAvatarLetterUserCardView
            get() = binding.avatar
        val nicknameView: LetterUserCardNickNameTextView
            get() = binding.nickname
        val idNumView: TextView
            get() = binding.idnum
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LetterUserCardViewHolder {
        return LetterUserCardViewHolder(
            ItemLetterUserCardBinding
                .inflate(inflater, parent, false)
        )
    }

    fun bindUserInfo(holder: LetterUserCardViewHolder, userInfo: UserInfoEntity) {
        holder.avatar.setUserInfo(userInfo)
        holder.nicknameView.setSpanTextSize(12)
        holder.nicknameView.setUserInfo(userInfo)
        // For example, an ID number of 1234 renders as "ID:1234".
        holder.idNumView.setText(String.format("ID:%s", userInfo.getIdNum()))
    }


    override fun onBindViewHolder(holder: LetterUserCardViewHolder, item: LetterMessage) {
        val uId: Int = item.content.uId
        val userInfo: UserInfoEntity? = UserInfoCache.getCachedUser(uId)
        // The tag records which uid this possibly recycled holder shows now. The async callback
        // checks it so a late reply is not bound onto a view reused for another user.
        holder.avatar.setTag(R.id.base_id, uId)
        if (userInfo != null) {
            bindUserInfo(holder, userInfo)
        } else if (!item.isUserCardInfoLoading) {
            val cb: UserInfoCache.UserInfoCallback = object : UserInfoCache.UserInfoCallback {
                override fun onSuccess(userInfo: UserInfoEntity) {
                    // 只在该条目仍显示同一用户时刷新
                    val tag = holder.avatar.getTag(R.id.base_id) as Int
                    if (uId == tag) {
                        bindUserInfo(holder, userInfo)
                    }
                    // The flag is cleared whether or not the bind happened, so a later bind can
                    // request again if the cache still misses.
                    item.isUserCardInfoLoading = false
                }

                override fun onError(e: Throwable) {
                    // A failure also clears the flag, which allows a retry on the next bind.
                    item.isUserCardInfoLoading = false
                }
            }
            UserInfoCache.getUserInfo(uId, true, cb)
        }

        // 点击卡片时，被禁用的用户提示无权限查看
        holder.itemView.setOnClickListener(View.OnClickListener { v: View ->
            val userId: Int = item.content.uId
            // Cards whose uid equals the uid stored in UserInfoSp do nothing on click.
            if (userId != UserInfoSp.getInstance().getUid()) {
                // If the user is not cached, the click is ignored rather than waiting for a load.
                val entity: UserInfoEntity = UserInfoCache.getCachedUser(userId) ?: return@OnClickListener
                // Any positive disabled value blocks viewing; for example, 1 triggers the toast
                // and 0 lets the click through.
                if (entity.getRelation().getIsBeDisabled() > 0) {
                    ToastUtils.show(v.context, "没有权限查看用户")
                    return@OnClickListener
                }
                entity.getIsSys()
            }
        })
    }
}
