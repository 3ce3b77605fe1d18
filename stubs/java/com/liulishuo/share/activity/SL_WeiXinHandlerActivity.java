// Stand-in for ShareLoginLib (com.liulishuo.share.activity): the activity WeChat returns to. It
// passes the returned intent to the WeChat SDK, which calls onReq / onResp; an answer to a share
// goes on to the share's listener. It closes itself.
package com.liulishuo.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.liulishuo.share.SsoShareManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class SL_WeiXinHandlerActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (!WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    /** WeChat's answer: the share waiting for it (in SsoShareManager) hears how it ended. */
    @Override
    public void onResp(BaseResp resp) {
        SsoShareManager.ShareStateListener listener = SsoShareManager.pendingListener;
        SsoShareManager.pendingListener = null;
        if (listener != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                listener.onSuccess();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                listener.onCancel();
            } else {
                listener.onError(resp.errStr);
            }
        }
        finish();
    }
}
