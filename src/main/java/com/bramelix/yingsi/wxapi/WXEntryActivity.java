/*
 * Receives WeChat requests through the share library's handler activity. When WeChat asks to show
 * a message, it builds a deep link from the app's scheme string resource and the message's
 * extension text, then opens the main screen with that link. Every request, of any type, ends with
 * the activity closing.
 */
package com.bramelix.yingsi.wxapi;

import com.bramelix.yingsi.ui.activitys.home.MainActivity;
import com.liulishuo.share.activity.SL_WeiXinHandlerActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.ixriza.xgq.R;

import unnamed.LogUtils;

public class WXEntryActivity extends SL_WeiXinHandlerActivity implements IWXAPIEventHandler {

    @Override
    public void onReq(BaseReq req) {
        LogUtils.log("onReq: " + req.getType());
        if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
            WXMediaMessage msg = showReq.message;
            String messageExt = msg.messageExt;
            LogUtils.log("messageExt: " + messageExt + " - req.transaction: " + showReq.transaction);

            MainActivity.start(this,getResources().getString(R.string.scheme)+"://"+messageExt);

        }
        finish();
    }
}
