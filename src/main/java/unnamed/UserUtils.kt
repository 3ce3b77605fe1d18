/*
 * Reads login state and the stored user from LoginSp and UserInfoSp. When logged out, getLoginUid
 * returns 0 and getCurrentUser returns null.
 */
package unnamed

import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity
import com.bramelix.yingsi.core.sp.LoginSp
import com.bramelix.yingsi.core.sp.UserInfoSp

object UserUtils {
    @JvmStatic
    fun getLoginUid(): Long =
        if (LoginSp.getInstance().isLogin) UserInfoSp.getInstance().uid.toLong() else 0

    @JvmStatic
    val loginUserId: Long
        get() = getLoginUid()


    @JvmStatic
    fun getCurrentUser() =
        if (LoginSp.getInstance().isLogin) UserInfoSp.getInstance().userInfo else null

    @JvmStatic
    fun isSelf(uId: Long): Boolean {
        return UserInfoSp.getInstance().isSelf(uId)
    }

    @JvmStatic
    fun isSelf(user: UserInfoSimpleEntity?): Boolean {
        // A null user is never self; otherwise the user's uId is widened to Long and checked just
        // as isSelf(Long) does.
        return user?.let { UserInfoSp.getInstance().isSelf(it.uId.toLong()) } ?: false
    }
}
