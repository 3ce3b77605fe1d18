package unnamed

import android.app.Activity
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.home.UserFriendEntity
import com.bramelix.yingsi.ui.widget.AvatarLayout
import com.bramelix.yingsi.ui.widget.UserLabelTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Rows of WhoLoveMeActivity: the avatar, name and labels of each user who liked the current user.
 * The list is the activity's own, which it fills in place.
 */
class WhoLoveMeAdapter(activity: Activity, data: MutableList<UserFriendEntity>) :
    BaseQuickAdapter<UserFriendEntity, BaseViewHolder>(R.layout.user_item, data) {

    override fun convert(helper: BaseViewHolder, item: UserFriendEntity) {
        val userInfo = item.userInfo
        helper.getView<AvatarLayout>(R.id.avatar_layout).setUserInfo(userInfo)
        helper.getView<UserLabelTextView>(R.id.user_label).setUserInfo(userInfo)
        helper.setText(R.id.name_text, userInfo?.showUserName)
    }
}
