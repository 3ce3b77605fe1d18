package unnamed

import android.content.Context
import com.baidu.mobstat.StatService
import com.umeng.commonsdk.UMConfigure

/**
 * Passes the user's consent to the privacy policy on to the analytics SDKs that wait for it
 * before collecting anything.
 */
object PrivacyInitializer {
    @JvmStatic
    fun init(context: Context) {
        val appContext = context.applicationContext
        UMConfigure.submitPolicyGrantResult(appContext, true)
        StatService.setAuthorizedState(appContext, true)
    }
}
