package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bramelix.yingsi.core.sp.LoginSp;
import com.bramelix.yingsi.ui.activitys.account.PhoneWeiXinQuickActivity;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A2: when the same number signs in on another phone, the app's next call ends the session and opens the login hub. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiredTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void signingInElsewhereEndsTheSession() throws Exception {
        app.logIn("13800000121");
        LogoutTest.closeStartDialogs(app);

        String mobile = "{\"mobile\":\"13800000121\"}";
        StubServer.call("13800000121", "comm/sms/login", mobile);
        String code = StubServer.smsCode("13800000121");
        StubServer.call("13800000121", "user/login/verify", "{\"mobile\":\"13800000121\",\"verify\":\"" + code + "\"}");

        app.tap("tab_mine_layout");    // the Me tab asks for the user's info with the old token
        app.await("agree_check_box");
        assertEquals(PhoneWeiXinQuickActivity.class, app.top().getClass());
        assertFalse(LoginSp.getInstance().isLogin());
        assertEquals("登录失效,请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
