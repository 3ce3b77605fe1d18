package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Starts the page statistics once the privacy policy is agreed to: from then on every screen's
 * fragments report their pages through FragmentPageTracker.
 */
object StartupInitializer {
    private var started = false

    @JvmStatic
    fun init(context: Context) {
        if (started) {
            return
        }
        started = true
        val app = context.applicationContext as Application
        app.registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                track(activity)
            }
        })
        if (context is Activity) {
            track(context)
        }
    }

    private fun track(activity: Activity) {
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentPageTracker(), true)
        }
    }
}
