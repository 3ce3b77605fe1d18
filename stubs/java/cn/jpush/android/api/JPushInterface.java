// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface). There is no push server here:
// init registers nothing, so pushes reach the app only as the broadcasts JPushMessageReceiver
// reads; deliver plays the SDK's part when a message reaches the device.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    /** The broadcast the app's JPushMessageReceiver is declared for; EXTRA_KIND names what it carries. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "cn.jpush.android.KIND";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** Nothing is registered here, so there is no registration id. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** Binds the alias locally only; no push server is reached. */
    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    /**
     * What the SDK does with a push that reached the device: hands it to the app's receiver declared
     * for RECEIVE_MESSAGE (in the app's category), as a message of the given kind (one of the
     * ACTION_ names above) with its extras (EXTRA_TITLE, EXTRA_MESSAGE, EXTRA_EXTRA, ...).
     */
    public static void deliver(Context context, String kind, Bundle extras) {
        String app = context.getPackageName();
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE).setPackage(app).addCategory(app)
                .putExtras(extras).putExtra(EXTRA_KIND, kind));
    }
}
