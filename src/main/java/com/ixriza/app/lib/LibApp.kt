/*
 * Application base that exposes itself through instance once onCreate has run, sets up storage,
 * resources and activity tracking in that order, and owns an app-wide coroutine scope.
 */
package com.ixriza.app.lib

import android.app.Application
import android.content.Context
import com.ixriza.app.lib.storage.BaseSp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import unnamed.ActivityTracker
import unnamed.MultiDexCompat
import unnamed.ResourceUtils
import unnamed.SharedConfig

open class LibApp : Application() {

    companion object {
        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var instance: LibApp
        private val sharedConfig: SharedConfig = SharedConfig.DEFAULT

        fun getSharedConfig(): SharedConfig {
            return sharedConfig
        }

        /**
         * SupervisorJob keeps one failed child from cancelling the others; this scope is never
         * cancelled here, so work launched in it is not tied to any screen.
         */
        private val requestScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        /** The scope that requests not tied to a screen run in. */
        fun requestScope(): CoroutineScope = requestScope
    }

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDexCompat.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        instance = this

        BaseSp.Companion.initialize(this)
        ResourceUtils.init(this)
        registerActivityLifecycleCallbacks(ActivityTracker())
    }
}
