package unnamed

import android.app.Activity
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.home.RecentVisitorEntity
import com.bramelix.yingsi.ui.widget.AvatarLayout
import com.bramelix.yingsi.ui.widget.UserLabelTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Rows of RecentVisitorListActivity: the visitor's avatar, name and labels, and when the visit was.
 * The list is the activity's own, which it fills in place.
 */
class RecentVisitorAdapter(activity: Activity, data: MutableList<RecentVisitorEntity>) :
    BaseQuickAdapter<RecentVisitorEntity, BaseViewHolder>(R.layout.user_item, data) {

    override fun convert(helper: BaseViewHolder, item: RecentVisitorEntity) {
        val userInfo = item.userInfo
        helper.getView<AvatarLayout>(R.id.avatar_layout).setUserInfo(userInfo)
        helper.getView<UserLabelTextView>(R.id.user_label).setUserInfo(userInfo)
        helper.setText(R.id.name_text, userInfo?.showUserName)
        helper.setText(R.id.time_text, DateUtils.formatTimeAgo(item.firstTime))
    }
}
