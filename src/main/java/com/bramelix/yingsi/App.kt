package com.bramelix.yingsi

import android.app.Activity
import android.content.Context
import com.ixriza.app.lib.LibApp
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import unnamed.EventBusIndex
import unnamed.LoginStateSubscriber
import unnamed.UpdateManager2
import unnamed.SubscriberIndex

/**
 * The application: LibApp's start-up, then the app's own trackers and caches.
 */
class App : LibApp() {

    override fun onCreate() {
        super.onCreate()
        sApp = this
        // The default bus exists once per process; a host that creates the app again keeps it.
        if (!eventBusInstalled) {
            EventBus.builder().addIndex(SubscriberIndex()).addIndex(EventBusIndex()).installDefaultEventBus()
            LoginStateSubscriber.register()
            eventBusInstalled = true
        }
        ActivityTracker.register(this)
        com.bramelix.yingsi.util.ImageLoader.initialize(this)
        // The version check's defaults (task, parser, update dialog); MainActivity's start runs it.
        UpdateManager2.checkVersionSilently()
    }

    /** The activity in front, or null when none is resumed. */
    fun getFrontActivity(): Activity? =
        if (ActivityTracker.hasResumedActivity()) ActivityTracker.getTopActivity() else null

    /** True while none of the app's activities is resumed. */
    fun isAppBackground(): Boolean = !ActivityTracker.hasResumedActivity()

    companion object {
        private lateinit var sApp: App
        private var eventBusInstalled = false

        @JvmStatic
        fun getInstance(): App = sApp

        @JvmStatic
        fun getContext(): Context = sApp.applicationContext

        /** Registers the app with WeChat for sharing and sign-in, under the id ShareHelper uses. */
        @JvmStatic
        fun initShareConfig(app: App) {
            WXAPIFactory.createWXAPI(app, "YOUR_WECHAT_APP_ID", true).registerApp("YOUR_WECHAT_APP_ID")
        }

        /** Requests that outlive any screen run here. */
        @JvmStatic
        val appScope: CoroutineScope
            get() = LibApp.requestScope()
    }
}
