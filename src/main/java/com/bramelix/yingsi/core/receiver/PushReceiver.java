/*
 * Handles JPush broadcasts and turns custom messages into system notifications. onReceive only
 * logs most actions. For MESSAGE_RECEIVED it checks the user's notice setting and then calls
 * processCustomMessage. That method reads the JSON extras, drops messages addressed to another
 * user or to the chat session that is already current, and builds a service PendingIntent for the
 * target URL. It then posts the notification under a tag and id taken from the URL. The three
 * static URL helpers share one parsing path: they match an im_session authority, read the _json_
 * query parameter and look up its skey.
 */
package com.bramelix.yingsi.core.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.service.AppService;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.core.sp.UserSettingsSp;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LetterIdParser;
import unnamed.LetterDbHelper;
import unnamed.Logger3;
import unnamed.Md5Utils;

@Deprecated
public class PushReceiver extends BroadcastReceiver {

    /**
     * Picks the notification id. It defaults to the current time, so unrelated pushes do not
     * overwrite each other. For an im_session URL it uses the user id parsed from skey instead, so
     * a new message for the same session reuses the id and replaces the earlier notification that
     * carries the same tag.
     */
    public static int getNotificationId(String url) {
        // The cast keeps only the low 32 bits of the millisecond time, so the result can be
        // negative, and two calls in the same millisecond give the same value.
        int notificationId = (int)System.currentTimeMillis();
        if (TextUtils.isEmpty(url)) {
            return notificationId;
        }

        Uri uri = Uri.parse(url);
        if (TextUtils.equals("im_session", uri.getAuthority())) {
            try {
                String json = uri.getQueryParameter("_json_");
                JSONObject jsonObj = new JSONObject(json);
                if (jsonObj.has("skey")) {
                    String skey = jsonObj.getString("skey");
                    int rid = LetterIdParser.parseUserId(skey);
                    // -99 marks a session key that could not be parsed
                    if (rid != -99) {
                        notificationId = rid;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return notificationId;
    }

    /**
     * Picks the notification tag. An empty URL gets a fixed default tag, a session URL with a
     * non-empty skey uses that skey, and anything else uses the MD5 of the full URL. Identical
     * URLs therefore share a tag and replace each other when their ids also match.
     */
    public static String getNotificationTag(String url) {
        if (TextUtils.isEmpty(url)) {
            return "xianggeqin";
        }

        Uri uri = Uri.parse(url);
        if (TextUtils.equals("im_session", uri.getAuthority())) {
            try {
                String json = uri.getQueryParameter("_json_");
                JSONObject jsonObj = new JSONObject(json);
                if (jsonObj.has("skey")) {
                    String skey = jsonObj.getString("skey");
                    if (!TextUtils.isEmpty(skey)) {
                        return skey;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return Md5Utils.md5(url);
    }

    /**
     * Returns true only when the URL is an im_session URL whose skey equals
     * LetterDbHelper.getCurrentSessionKey(). Any other URL, or a JSON parse error, gives false.
     */
    public static boolean isSelfSessionUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        if (TextUtils.equals("im_session", uri.getAuthority())) {
            try {
                String json = uri.getQueryParameter("_json_");
                JSONObject jsonObj = new JSONObject(json);
                if (jsonObj.has("skey")) {
                    String skey = jsonObj.getString("skey");
                    String selfSkey = LetterDbHelper.getCurrentSessionKey();
                    return TextUtils.equals(skey, selfSkey);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Dispatches on the intent action. Only MESSAGE_RECEIVED has an effect beyond logging. Every
     * exception, including the one thrown for a missing bundle, is caught and printed, so a bad
     * broadcast does not crash the receiver.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                // Throwing here skips straight to the catch below, so a broadcast without extras
                // is only logged as a stack trace.
                throw new NullPointerException("Bundle 为空");
            }
            Logger3.log("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + dumpExtras(bundle));

            // The settings are looked up per user, keyed by the stored idnum, so the notice switch
            // checked below belongs to the signed-in user.
            UserSettingsSp userSettingsSp = UserSettingsSp.getInstance(UserInfoSp.getInstance().getIdnum());

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger3.log("[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger3.log("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // When the user has turned notices off, the custom message is dropped before any
                // parsing or notification work is done.
                if (!userSettingsSp.isOpenNotice())  {
                    Logger3.log("[MyReceiver] 没有开启消息通知: ");
                    return;
                }

                Logger3.log("[MyReceiver] 开启了消息通知: ");
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger3.log("[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger3.log("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger3.log("[MyReceiver] 用户点击打开了通知");
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger3.log("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger3.log("[MyReceiver]" + intent.getAction() + " connected state change to "+connected);
            } else {
                Logger3.log("[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Parses the extras JSON and applies, in order, the user filter, the URL default and the
     * current-session filter. It then creates the channel, builds the notification and posts it.
     * Any failure along the way, including bad JSON, is logged and no notification is shown.
     */
    public final void processCustomMessage(Context context, Bundle bundle) {
        Logger3.log("processCustomMessage");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        if (TextUtils.isEmpty(extras)) {
            Logger3.log("extras is empty");
            return;
        }
        try {
            JSONObject extrasJson = new JSONObject(extras);

            int uid = 0;
            if (extrasJson.has("uId")) {
                uid = extrasJson.getInt("uId");
            }
            int myuid = UserInfoSp.getInstance().getUid();
            Logger3.log("uid=%d, myuid=%d", uid, myuid);
            // A missing or zero uId counts as a message for everyone. For example, uid 42 with
            // myuid 7 is dropped, uid 42 with myuid 42 is shown, and uid 0 is shown for any user.
            if (uid > 0 && myuid != uid) {
                return;
            }

            // This default target is used when the extras have no url or an empty one.
            String url = "xianggeqin://home";
            if (extrasJson.has("url")) {
                String tempUrl = extrasJson.getString("url");
                if (!TextUtils.isEmpty(tempUrl)) {
                    url = tempUrl;
                }
            }

            Logger3.log("url：%s", url);

            // A message for the session that is already current is skipped, so no notification
            // appears for a conversation that is open.
            if (isSelfSessionUrl(url)) {
                Logger3.log("ignore url: %s", url);
                return;
            }

            Intent intent = AppService.createPushIntent(context, url);

            // The channel id stays empty below API 26, where NotificationCompat ignores channels.
            String category = "";
            NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= 26) {
                // Create the NotificationChannel
                category = "channel_push_" + Md5Utils.md5(url);
                NotificationChannel channel = new NotificationChannel(category, "push message", NotificationManager.IMPORTANCE_DEFAULT);
                mNotificationManager.createNotificationChannel(channel);
            }

            // A time-based request code keeps each PendingIntent distinct. With
            // FLAG_UPDATE_CURRENT, a repeated code would overwrite the intent extras of an earlier
            // notification's PendingIntent.
            int requestCode = (int)System.currentTimeMillis();
            Logger3.log("requestCode: "+requestCode);
            Notification notification = new NotificationCompat.Builder(context, category)
                    .setContentTitle(bundle.getString("cn.jpush.android.TITLE"))
                    .setContentText(bundle.getString("cn.jpush.android.MESSAGE"))
                    .setTicker(bundle.getString("cn.jpush.android.TITLE"))
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setSmallIcon(R.drawable.notification_small_icon)
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setContentIntent(PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                    .build();

            // Tag and id are derived from the same URL, so pushes for one chat session collapse
            // into one notification, while other pushes each get a new time-based id.
            mNotificationManager.notify(getNotificationTag(url), getNotificationId(url), notification);

        }catch (Exception e){
            Logger3.log("Get message extra JSON error!");
        }

    }

    /**
     * Builds a multi-line log string of the bundle. The notification id and the connection flag
     * are read with getInt and getBoolean, because getString would give null for those non-string
     * values. EXTRA is expanded into one line for each JSON field, and every other key is read as
     * a string.
     */
    public static String dumpExtras(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
            }else if(key.equals("cn.jpush.android.EXTRA")){
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger3.log("This message has no Extra data");
                    // An empty EXTRA is logged and left out of the dump instead of being parsed.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:").append(key).append(", value: [").append(myKey).append(" - ").append(json.optString(myKey)).append("]");
                    }
                } catch (JSONException e) {
                    // When EXTRA is not valid JSON, the lines already appended stay in the dump
                    // and the loop goes on to the next key.
                    Logger3.log("Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getString(key));
            }
        }
        return sb.toString();
    }


}
