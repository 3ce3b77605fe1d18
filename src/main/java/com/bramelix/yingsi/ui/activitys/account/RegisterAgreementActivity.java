/*
 * Web page activity whose content request is the AppApi getTextConfigAlt call, supplied through
 * the base class's loadPage hook.
 */
package com.bramelix.yingsi.ui.activitys.account;

import com.bramelix.yingsi.ui.activitys.common.BaseRequestWebViewActivity;

import unnamed.AppApi;

/**
 * @desc: 用户注册协议
 *
 */
public class RegisterAgreementActivity extends BaseRequestWebViewActivity {

    @Override
    public void loadPage() {
        AppApi.getTextConfigAlt(this);
    }
}
