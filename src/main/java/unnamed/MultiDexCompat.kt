package unnamed

import android.content.Context

/**
 * MultiDex hook of LibApp.attachBaseContext. The platforms the app runs on (API 21 and later) load
 * every dex of the APK themselves, so there is nothing left to install.
 */
object MultiDexCompat {
    fun install(context: Context) {}
}
