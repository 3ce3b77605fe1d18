/*
 * Runs as an unbound started service that is driven by action strings. The actions open a push
 * URL, fetch offline private letters for a logged-in account, update the gift-package template, or
 * set the heartbeat's active flag. Each start with a non-empty action goes through handleIntent
 * and is then followed by one heartbeat, even when handling threw an Exception. The companion's
 * start helpers catch any failure of startService and only log it.
 */
package com.bramelix.yingsi.core.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import com.bramelix.yingsi.ActivityTracker
import com.ixriza.xgq.AppSchemeActivity
import unnamed.AccountApi
import unnamed.GiftPackageManager
import unnamed.HeartbeatManager
import unnamed.Logger3
import unnamed.PushLetterManager
import unnamed.UmengAnalytics

/**
 * 该Service负责处理推送点击、拉取私信、更新礼包模板以及发送心跳。
 */
class AppService : Service() {

    /**
     * The action strings built here must match those compared in handleIntent. Changing only one
     * side makes the service ignore the request.
     */
    companion object {
        @JvmStatic
        fun createRecvIntent(context: Context): Intent {
            return Intent(context, AppService::class.java).apply {
                action = "com.ixriza.xgq.recv_letter"
            }
        }

        @JvmStatic
        fun createHeartbeatIntent(context: Context): Intent {
            return Intent(context, AppService::class.java).apply {
                action = "com.ixriza.xgq.heart_beat"
            }
        }

        @JvmStatic
        fun createPushIntent(context: Context?, url: String?): Intent {
            return Intent(context, AppService::class.java).apply {
                action = "com.ixriza.xgq.pushmessage"
                putExtra("url", url)
            }
        }

        /**
         * startService can throw, for example when the platform refuses a start from the
         * background. Such failures are only logged.
         */
        @JvmStatic
        fun startHeartbeatWithState(context: Context, isActive: Boolean) {
            try {
                Logger3.d("start heartbeat service")
                val intent = createHeartbeatIntent(context).apply {
                    putExtra("isActive", isActive)
                }
                context.startService(intent)
            } catch (e: Throwable) {
                Logger3.d("start heartbeat service exception")
            }
        }

        /**
         * No isActive extra is sent, so handleIntent reads the default false and marks the
         * heartbeat inactive.
         */
        @JvmStatic
        fun startHeartbeatService(context: Context) {
            try {
                Logger3.d("start heartbeat service")
                context.startService(createHeartbeatIntent(context))
            } catch (e: Throwable) {
                Logger3.d("start heartbeat service exception")
            }
        }

        @JvmStatic
        fun startRecvService(context: Context) {
            try {
                Logger3.d("start recv service")
                context.startService(createRecvIntent(context))
            } catch (e: Throwable) {
                Logger3.d("start recv letter service exception")
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(
        intent: Intent?, flags: Int, startId: Int
    ): Int {
        // 处理Intent后发送心跳
        if (intent != null && !TextUtils.isEmpty(intent.action)) {
            // Only Exception is caught and reported, so the heartbeat below is still sent when
            // handling fails.
            try {
                handleIntent(intent)
            } catch (e: Exception) {
                UmengAnalytics.reportThrowable(e)
            }

            HeartbeatManager.instance().sendHeartbeat()
        }
        // Keeps Service's default start mode. A null intent, which is possible on a restart, skips
        // all the handling above.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * 处理Intent
     */
    private fun handleIntent(intent: Intent) {
        val action = intent.action

        if (TextUtils.equals("com.ixriza.xgq.pushmessage", action)) {
            handlePushClick(intent)
        } else if (TextUtils.equals("com.ixriza.xgq.recv_letter", action)) {
            //拉取离线私信
            if (AccountApi.isLogin()) {
                PushLetterManager.instance().fetchLetters()
            }
        } else if (TextUtils.equals("com.ixriza.xgq.update_gift_pkg", action)) {
            //更新礼包模板
            val tplUrl = intent.getStringExtra("tpl_url")
            // A missing version extra becomes 0, and a missing URL skips the update entirely.
            val tplVersion = intent.getIntExtra("tpl_version", 0)
            if (tplUrl != null) {
                updateGiftTemplate(tplUrl, tplVersion)
            }
        } else if (TextUtils.equals("com.ixriza.xgq.heart_beat", action)) {
            val isActive = intent.getBooleanExtra("isActive", false)
            // The flag is set before onStartCommand calls sendHeartbeat, so it is already updated
            // when that heartbeat is sent.
            HeartbeatManager.instance().active = isActive
        }
    }

    private fun handlePushClick(intent: Intent) {
        Logger3.d("onPushMessageNotificationClick")
        var url = intent.getStringExtra("url")
        if (TextUtils.isEmpty(url)) {
            url = "xianggeqin://home"
        }

        // Opens the URL from the current tracked activity when there is one. Otherwise the service
        // itself is used as the context.
        val activity = ActivityTracker.helper.current
        if (activity == null) {
            AppSchemeActivity.openSchemeUrl(this, url)
        } else {
            AppSchemeActivity.openSchemeUrl(activity, url)
        }
    }

    /**
     * 更新礼包模板
     */
    @Synchronized
    private fun updateGiftTemplate(tplUrl: String, tplVersion: Int) {
        // @Synchronized holds this service instance's monitor, so concurrent calls run one at a
        // time.
        GiftPackageManager.instance.updateTemplate(tplVersion, tplUrl)
    }

}
