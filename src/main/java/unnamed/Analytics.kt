package unnamed

import com.bramelix.yingsi.App
import com.umeng.analytics.MobclickAgent

/**
 * Counts user actions, such as a button tapped, under an event id in Umeng analytics.
 */
object Analytics {
    @JvmStatic
    fun onEvent(eventId: String) {
        MobclickAgent.onEvent(App.getContext(), eventId)
    }
}
