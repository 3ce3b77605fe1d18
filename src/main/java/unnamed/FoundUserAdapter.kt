/*
 * Binds recommended-user rows in a multi-type list and drives follow and unfollow from each row's
 * button. A click first checks login; toggleFollow then either asks for confirmation before
 * unfollowing or follows directly. Each successful request shows a toast and calls
 * updateFollowState, which posts a FollowUserEvent, sets isFollow on the matching user among the
 * shared MultiTypeAdapter's items and refreshes the whole list so onBindViewHolder redraws the
 * button.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.core.bo.FoundRecommendUserEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.home.FollowResultDataEntity
import com.bramelix.yingsi.core.events.user.FollowUserEvent
import com.bramelix.yingsi.ui.activitys.account.NewLoginActivity
import com.bramelix.yingsi.ui.widget.NickNameTextView
import com.bramelix.yingsi.ui.widget.UserAvatarView
import com.megvii.meglive_sdk.R

class FoundUserAdapter(private val activity: Activity,private val adapter: MultiTypeAdapter) :
    ItemViewBinder<FoundRecommendUserEntity, FoundUserAdapter.FoundUserViewHolder>() {
    /**
     * Only the value 1 counts as followed and goes through the confirmation dialog; any other
     * value, such as 0, follows right away.
     */
    fun toggleFollow(isFollow: Int, uId: Long) {
        if (isFollow == 1) {
            showUnfollowDialog(uId)
        } else {
            follow(uId)
        }
    }

    /**
     * The state change happens inside onSuccess, so the row keeps its old look until the server
     * answers.
     */
    fun follow(uId: Long) {
        UserApi.followUser(uId, object : ApiCallback2<FollowResultDataEntity?>() {
            public override fun onSuccess(
                httpStatus: Int,
                message: String,
                data: FollowResultDataEntity?
            ) {
                ToastUtils.showAppToast(AppContext.getString(R.string.toast_follow_success))
                updateFollowState(1, uId)
            }
        })
    }

    fun unfollow(uId: Long) {
        UserApi.unfollowUser(uId, object : ApiCallback2<FollowResultDataEntity?>() {
            public override fun onSuccess(
                httpStatus: Int,
                message: String,
                data: FollowResultDataEntity?
            ) {
                ToastUtils.showAppToast(AppContext.getString(R.string.toast_unfollow_success))
                updateFollowState(0, uId)
            }
        })
    }

    /**
     * follow is 1 after following and 0 after unfollowing, matching the checks in toggleFollow and
     * onBindViewHolder.
     */
    fun updateFollowState(follow: Int, uId: Long) {
        EventBus.getDefault().post(FollowUserEvent(10, follow, uId))
        for (item in adapter.getItems()) {
            if (item is FoundRecommendUserEntity) {
                val userInfo = item.getUserInfo()
                // Item ids are Int and are widened to Long for the comparison; the loop stops at
                // the first matching user.
                if (uId == userInfo.uId.toLong()) {
                    userInfo.isFollow = follow
                    break
                }
            }
        }
        // Runs even when no item matched, redrawing every row.
        adapter.notifyDataSetChanged()
    }

    /**
     * unfollow runs only when the dialog reports confirmation.
     */
    fun showUnfollowDialog(uId: Long) {
        val dialog = ConfirmDialog2(activity)
        dialog.setConfirmListener(object : ConfirmDialog2.ConfirmListener {
            override fun onConfirm() {
                unfollow(uId)
            }
        })
        dialog.show()
    }

    public override fun onBindViewHolder(holder: FoundUserViewHolder, item: FoundRecommendUserEntity) {
        val userInfo = item.getUserInfo()
        val avatarView: UserAvatarView = holder.avatarView
        avatarView.setUserInfo(userInfo)
        val nameView: NickNameTextView = holder.nickNameView
        nameView.setUserInfo(userInfo)
        holder.tipView.text = item.getText()
        val followBtn: TextView = holder.followButton
        // The button look follows the stored flag: 1 shows the gray followed style, anything else
        // the primary follow style.
        if (userInfo.isFollow == 1) {
            followBtn.setBackgroundResource(R.drawable.round_gray_bg)
            followBtn.setText(R.string.text_followed)
            followBtn.setTextColor(AppContext.getColor(R.color.gray_text_color))
        } else {
            followBtn.setBackgroundResource(R.drawable.round_primary_bg)
            followBtn.setText(R.string.text_follow)
            followBtn.setTextColor(AppContext.getColor(R.color.white))
        }
        followBtn.setOnClickListener {
            // Logged-out users are sent to the login screen and no follow request is made.
            if (!AccountApi.isLogin()) {
                NewLoginActivity.launch(it.context)
                return@setOnClickListener
            }
            Analytics.onEvent("search_user_follow")
            toggleFollow(userInfo.isFollow, userInfo.uId.toLong())
        }
        holder.itemView.setOnClickListener { }
    }

    public override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FoundUserViewHolder {
        return FoundUserViewHolder(FoundUserItemBinding.inflate(inflater, parent, false))
    }

    /**
     * Exposes the binding's views under row-specific names for onBindViewHolder.
     */
    class FoundUserViewHolder(val binding: FoundUserItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val avatarView: UserAvatarView get() = binding.headImageView
        val nickNameView: NickNameTextView get() = binding.userNameView
        val tipView: TextView get() = binding.tipText
        val followButton: TextView get() = binding.followBtn

    }
}
