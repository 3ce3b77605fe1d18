/*
 * Web page activity whose loadPage hook requests its content through AppApi getTextConfig.
 */
package com.bramelix.yingsi.ui.activitys.common;

import unnamed.AppApi;

/**
 * @desc: 隐私协议
 *
 */
public class PrivateProtocolActivity extends BaseRequestWebViewActivity {

    @Override
    public void loadPage() {
        AppApi.getTextConfig(this);
    }
}
