package unnamed

import android.content.Context
import cn.jpush.android.api.JPushInterface
import com.bramelix.yingsi.App
import com.bramelix.yingsi.core.bo.UserInfoEntity

/**
 * Ties push delivery to the signed-in user: the user id is the push alias while logged in.
 */
object JPushHelper {
    private const val ALIAS_SEQUENCE = 1

    @JvmStatic
    fun onUserLogin(userInfo: UserInfoEntity) {
        JPushInterface.setAlias(App.getContext(), ALIAS_SEQUENCE, userInfo.uId.toString())
    }

    @JvmStatic
    fun onUserLogout() {
        JPushInterface.deleteAlias(App.getContext(), ALIAS_SEQUENCE)
    }

    @JvmStatic
    fun getRegistrationId(context: Context): String = JPushInterface.getRegistrationID(context)
}
