/*
 * Gives every Application.ActivityLifecycleCallbacks method an empty body, so an open subclass
 * overrides only the callbacks it needs and inherits no-ops for the rest, including the
 * save-instance-state callback.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class ActivityLifecycleAdapter2 : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

}
