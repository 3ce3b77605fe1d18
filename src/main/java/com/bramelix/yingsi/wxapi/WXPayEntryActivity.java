/*
 * Receives WeChat pay results. On creation, and on each new intent, it hands the intent to the
 * WeChat API, which calls back onReq or onResp. Pay responses become WeiXinPayEvent statuses
 * posted on the app's event bus, and then the activity finishes. Requests are only logged.
 */
package com.bramelix.yingsi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bramelix.yingsi.core.events.WeiXinPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.EventBusHelper;
import unnamed.LogUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.log("回调页面weixinPayAppid=" + "YOUR_WEIXIN_APP_ID");

        // onNewIntent reuses this field, so onCreate must have run before any later intent is
        // dispatched.
        wxApi = WXAPIFactory.createWXAPI(WXPayEntryActivity.this, "YOUR_WEIXIN_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means later getIntent calls return this latest WeChat
        // callback rather than the launching one.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.log("onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.log("微信支付>>resp=" + resp + " type=" + resp.getType() + " resp.errCode=" + resp.errCode + " string:" + resp.errStr);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Map WeChat's result code to the app's pay event status: 1 succeeded, -1 failed, 0 cancelled
            switch (resp.errCode) {
                case 0:
                    EventBusHelper.getInstance().post(new WeiXinPayEvent(1));
                    break;
                case -1:
                    EventBusHelper.getInstance().post(new WeiXinPayEvent(-1));
                    break;
                case -2:
                    EventBusHelper.getInstance().post(new WeiXinPayEvent(0));
                    break;
            }
            // Finishing happens for every pay response, including error codes other than 0, -1 and
            // -2, which post no event.
            finish();
        }
    }
}
