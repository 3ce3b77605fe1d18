package com.ixriza.xgq.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.service.AppService
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.core.sp.UserSettingsSp
import org.json.JSONException
import org.json.JSONObject
import unnamed.LetterDbHelper
import unnamed.LetterIdParser
import unnamed.Logger3
import unnamed.Md5Utils
import unnamed.ResourceUtils
import unnamed.UmengAnalytics

/**
 * 极光通知广播体
 */
class PushMessageReceiver : JPushMessageReceiver() {
    companion object {
        private const val KEY_URL = "url"
    }

    override fun onRegister(context: Context?, registrationId: String?) {
        if (context == null) {
            return
        }
        super.onRegister(context, registrationId)
        Logger3.debug(("[onRegister]: $registrationId").toString())
    }

    override fun onConnected(context: Context?, isConnected: Boolean) {
        Logger3.debug(("[onConnected] $isConnected").toString())
    }

    override fun onCheckTagOperatorResult(context: Context?, message: JPushMessage?) {
        super.onCheckTagOperatorResult(context, message)
        Logger3.debug(("[onCheckTagOperatorResult] $message").toString())
    }

    override fun onAliasOperatorResult(context: Context?, message: JPushMessage?) {
        super.onAliasOperatorResult(context, message)
        Logger3.debug(("[onAliasOperatorResult] $message").toString())
    }

    override fun onMobileNumberOperatorResult(context: Context?, message: JPushMessage?) {
        super.onMobileNumberOperatorResult(context, message)
        Logger3.debug(("[onMobileNumberOperatorResult] $message").toString())
    }

    override fun onTagOperatorResult(context: Context?, message: JPushMessage?) {
        super.onTagOperatorResult(context, message)
        Logger3.debug(("[onTagOperatorResult] $message").toString())
    }

    /**
     * 接收通知查看回调
     */
    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        if (context == null || message == null) {
            return
        }
        Logger3.debug("[onNotifyMessageOpened]用户点击打开了通知: $message")
    }

    /**
     * 接收通知回调
     */
    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageArrived(context, message)
        if (context == null) {
            return
        }
        Logger3.debug("[onNotifyMessageArrived] 接收到推送下来的通知: $message")
    }

    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        if (context == null || customMessage == null) {
            return
        }
        val settingManager = UserSettingsSp.getInstance(UserInfoSp.getInstance().idnum)
        Logger3.debug("[onMessage] 接收到推送下来的自定义消息: %s", customMessage)
        // Notices are a per-user setting keyed by the current idnum. When they are off, custom
        // messages are dropped without a notification.
        if (!settingManager.isOpenNotice) {
            Logger3.debug("[MyReceiver] 没有开启消息通知: ")
            return
        }
        Logger3.debug("[MyReceiver] 开启了消息通知: ")
        // Failures are logged and reported instead of propagating out of the receiver.
        try {
            processCustomMessage(context, customMessage)
        } catch (e: Exception) {
            Logger3.exception(e)
            UmengAnalytics.reportThrowable(e)
        }
    }

    /**
     * Builds and posts a notification from the message's JSON extras. The url's authority picks
     * the channel, the ignore rule, the tag and the id.
     */
    private fun processCustomMessage(context: Context, message: CustomMessage?) {
        message ?: return
        Logger3.debug("processCustomMessage")
        val extras = message.extra

        if (TextUtils.isEmpty(extras)) {
            Logger3.debug("extras is empty")
            return
        }
        try {
            val json = JSONObject(extras)
                var uId = 0
                if (json.has("uId")) {
                    uId = json.getInt("uId")
                }
                val myUid: Int = UserInfoSp.getInstance().uid
                Logger3.debug("uid=%d, myUid=%d", uId, myUid)
                // A missing or non-positive uId means the message is for every user. Only a
                // positive uId that differs from the signed-in uid is dropped.
                if (uId > 0 && myUid != uId) {
                    // 发给别人的，不处理
                    return
                }
                // The default covers a missing key. An empty value is replaced below, so url is
                // never empty after this.
                var url = json.optString(KEY_URL, "xianggeqin://home")
                if (url.isEmpty()) {
                    url = "xianggeqin://home"
                }
                Logger3.debug("url：%s", url)
                // Skips a private-message notification for the conversation that is currently
                // open.
                if (isIgnoreNotify(url)) {
                    // 私信的会话页面需要忽略本页面
                    Logger3.debug("ignore url: $url")
                    return
                }

                val intent = AppService.createPushIntent(context, url)
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                        ?: return
                var channelId = ""
                // There is one channel per URL authority, with id "com.ixriza.xgq:" plus the
                // authority. A URL without an authority uses "default_channel". Creating an
                // existing id again only updates its name and description. Below O the empty
                // channel id is not used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // 适配8.0(Android O)
                    val authority: String? = url.toUri().authority ?: "default_channel"
                    val channelName = getChannelName(authority)
                    channelId = "com.ixriza.xgq:" + authority
                    val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                    channel.description = channelName
                    notificationManager.createNotificationChannel(channel)
                }

                // This is the current millis truncated to Int, so it may be negative. A distinct
                // request code keeps each PendingIntent separate, so FLAG_UPDATE_CURRENT does not
                // overwrite the intent of a notification already shown.
                val requestCode = System.currentTimeMillis().toInt()
                Logger3.debug("requestCode: $requestCode")
                val builder = NotificationCompat.Builder(context, channelId)
                    .setContentTitle(message.title)
                    .setContentText(message.message)
                    .setTicker(message.title)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
                    .setSmallIcon(R.drawable.ic_launcher_foreground)
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                    .setContentIntent(
                        PendingIntent.getService(
                            context,
                            requestCode,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                val notification = builder.build()
                val notifyTag = getUrlNotifyTag(url)
                // Tag and id together identify the notification. For an im_session URL with an
                // skey, both come from the skey, so a newer message in that conversation replaces
                // the earlier one. Other URLs get a time-based id, so each one posts separately.
                notificationManager.notify(notifyTag, getNotifyRequestCode(url), notification)
        } catch (e: Exception) {
            Logger3.error(e, "Get message extra JSON error!")
            UmengAnalytics.reportThrowable(e)
        }
    }

    /**
     * This is the channel name shown to the user. Unknown or null authorities fall back to the app
     * name plus 通知.
     */
    private fun getChannelName(authority: String?): String {
        try {
            when (authority) {
                "im_session" -> return "聊天消息"
                "im_system" -> return "系统消息"
                "be_friend_apply" -> return "加好友通知"
                "be_showread" -> return "有人查看我的资料"
                "be_like" -> return "被喜欢通知"
                "room" -> return "开播通知"
                else ->
                    return ResourceUtils.getAppName() + "通知"
            }
        } catch (e: Exception) {
        }
        return ResourceUtils.getAppName() + "通知"
    }

    /**
     * True only for an im_session URL whose _json_ query parameter holds an skey equal to the
     * current session key. A JSONException counts as not ignored.
     */
    private fun isIgnoreNotify(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        val uri = url!!.toUri()
        if (TextUtils.equals("im_session", uri.authority) ) {
            try {
                val json = JSONObject(uri.getQueryParameter("_json_"))
                if (json.has("skey")) {
                    val uid: String? = LetterDbHelper.getCurrentSessionKey()
                    // 当前所在会话的私信就不需要提示通知了
                    return TextUtils.equals(json.getString("skey"), uid)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * For im_session with an skey, this is the id parsed from the skey unless parseUserId gives -99.
     * Otherwise it is the current millis as Int.
     */
    private fun getNotifyRequestCode(url: String): Int {
        val defaultCode = System.currentTimeMillis().toInt()
        if (TextUtils.isEmpty(url)) {
            return defaultCode
        }
        val uri = url.toUri()
        if (TextUtils.equals("im_session", uri.authority)) {
            try {
                val json = JSONObject(uri.getQueryParameter("_json_"))
                if (json.has("skey")) {
                    // skey -> 用户id
                    val code: Int = LetterIdParser.parseUserId(json.getString("skey"))
                    if (code != -99) {
                        return code
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return defaultCode
    }

    /**
     * This is the skey for im_session URLs, else the URL's MD5, so equal URLs share a tag.
     */
    private fun getUrlNotifyTag(url: String?): String {
        if (TextUtils.isEmpty(url)) {
            return "xianggeqin://home"
        }

        val uri = url!!.toUri()
        var tag: String = ""
        if (TextUtils.equals("im_session", uri.authority)) {
            try {
                val json = JSONObject(uri.getQueryParameter("_json_"))
                if (json.has("skey")) {
                    tag = json.getString("skey")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        if (TextUtils.isEmpty(tag)) {
            tag = Md5Utils.md5(url)
        }
        return tag
    }
}
