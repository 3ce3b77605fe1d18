/*
 * Shows a full-screen welcome page, then starts SplashAdActivity and finishes. onCreate sets up
 * the window and layout, then does one of three things: closes at once, jumps at once, or leaves
 * the jump to jumpRunnable on a main-thread handler. That runnable waits 1000 ms by default. If a
 * grey-screen config is still valid, it waits the configured duration instead, whether the config
 * is found in onCreate or arrives later as an update event. greyApplied makes that swap happen
 * only once, and onDestroy clears the handler so no jump fires after the activity is gone.
 */
package com.bramelix.yingsi.ui.activitys

import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager

import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.events.SystemConfigUpdateEvent
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.ui.activitys.account.SplashAdActivity
import com.bramelix.yingsi.ui.activitys.home.MainActivity
import com.ixriza.app.lib.base.BaseActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppLinkHelper
import unnamed.CutoutModeHelper
import unnamed.CommDataCache

class WelcomeActivity : BaseActivity() {
    private val handler = Handler(Looper.getMainLooper())
    private var greyApplied = false
    private val jumpRunnable = Runnable { jumpToSplash() }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // 禁用返回按键
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //android 9以上设置刘海屏为全屏
            val lp = window.attributes
            CutoutModeHelper.setDisplayCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
            window.attributes = lp
        }

        // This runs before the default jump is scheduled. When it returns true it has already
        // posted jumpRunnable with the configured delay, so scheduleJump is skipped below.
        val hasGreyApplied = applyGreyFilterIfNeeded()

        val decorView = window.decorView
        decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
        setContentView(R.layout.activity_welcome)

        AppLinkHelper.init()

        CommDataCache.preload()

        window.setBackgroundDrawableResource(R.color.white)

        // A launch that only brings an existing task to the front should not restart the welcome
        // flow, so this instance just closes.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
            return
        }

        if (MainActivity.isRunning()) {
            jumpToSplash()
            return
        }

        if (!hasGreyApplied) {
            scheduleJump()
        }
    }

    override fun onDestroy() {
        // Drops a pending jumpRunnable so it cannot start the splash screen after this activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSystemConfigUpdateEvent(event: SystemConfigUpdateEvent) {
        // Config can arrive after onCreate; if it enables grey mode, the pending 1000 ms jump is
        // replaced, e.g. an event at 0.5 s with duration 3 moves the jump to 3.5 s.
        applyGreyFilterIfNeeded()
    }

    private fun applyGreyFilterIfNeeded(): Boolean {
        // expire is compared as seconds since the epoch and duration is in seconds. A null config,
        // or any failed check, returns false and leaves both screen and timer unchanged.
        val conf = SystemConfigSp.getInstance().openScreenConf ?: return false
        if (conf.isGrey == 1 &&
            conf.expire * 1000L > System.currentTimeMillis() &&
            !greyApplied
        ) {
            handler.removeCallbacks(jumpRunnable)
            handler.postDelayed(jumpRunnable, conf.duration * 1000L)

            val paint = Paint()
            val cm = ColorMatrix()
            // Zero saturation makes the colour matrix greyscale; the hardware layer applies that
            // paint to everything drawn under the decor view.
            cm.setSaturation(0f)
            paint.setColorFilter(ColorMatrixColorFilter(cm))
            window?.decorView?.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
            greyApplied = true
            return true
        }
        return false
    }

    private fun scheduleJump() {
        handler.postDelayed(jumpRunnable, 1000)
    }

    private fun jumpToSplash() {
        SplashAdActivity.start(this)
        finish()
    }

    companion object
}
