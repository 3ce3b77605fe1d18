/*
 * Broadcast receiver that, whenever it receives any intent, creates a WeChat OpenSDK API object
 * for the context and registers the app ID literal with it. It does not read the intent's action
 * or extras.
 */
package com.bramelix.yingsi.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WX_APP_ID");
    }
}
