package unnamed

import android.content.Context
import com.bramelix.yingsi.core.events.LoginSuccessEvent
import com.bramelix.yingsi.core.events.LogoutEvent
import com.bramelix.yingsi.manager.RtmLoginManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Keeps the real-time services in step with the signed-in user: RTM logs in after a sign-in, the
 * RTC engines go at sign-out, and new RTC app ids from the server replace engines made with old
 * ones. The app registers it at its start, so the first sign-in reaches it.
 */
object LoginStateSubscriber {
    @JvmStatic
    fun register() {
        AppEventBus.getDefault().register(this)
    }

    @JvmStatic
    fun onRtcConfigChanged(context: Context) {
        RtcManager.onConfigChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        RtmLoginManager.manager.loadRtmInfoAndLogin()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        RtcManager.release()
    }
}
