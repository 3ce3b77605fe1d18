package unnamed

import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.group.GroupInfoItemEntity
import com.bramelix.yingsi.core.bo.home.UserInfoWholeDataEntity

/**
 * The personal home page as PersonalHomePagePresenter sees it.
 */
interface PersonalHomePageView {
    /** The uid whose page is shown. */
    fun getUid(): Int

    fun bindUserInfo(entity: UserInfoWholeDataEntity?)

    fun onUserInfoLoaded(entity: UserInfoEntity?)

    fun showGroups(list: List<GroupInfoItemEntity>?)

    fun onError()
}
