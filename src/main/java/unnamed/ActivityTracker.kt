/*
 * Tracks the activity most recently resumed in a static field and clears it when that activity
 * pauses, so peekActivity returns it or null.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity

import kotlin.jvm.JvmStatic

/**
 * 记录当前处于 resumed 状态的 Activity。
 */
class ActivityTracker : ActivityLifecycleAdapter() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var currentActivity: Activity? = null

        @JvmStatic
        fun peekActivity(): Activity? {
            return currentActivity
        }
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        // A pause from any other activity leaves the tracked one in place.
        if (currentActivity == activity) {
            currentActivity = null
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        currentActivity = activity
    }
}
