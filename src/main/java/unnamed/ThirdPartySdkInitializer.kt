package unnamed

import android.content.Context

/**
 * Starts the third-party SDKs that may only run once the user has agreed to the privacy policy.
 */
object ThirdPartySdkInitializer {
    @JvmStatic
    fun init(appContext: Context) {
        UmengAnalytics.initUmeng(appContext)
    }
}
