package unnamed

import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.sp.UserInfoSp

/**
 * Keeps the logged-in user's stored profile in step with what the server last returned.
 */
object UserInfoManager {

    fun updateUserInfo(userInfo: UserInfoEntity) {
        UserInfoSp.getInstance().saveUserInfo(userInfo)
    }
}
