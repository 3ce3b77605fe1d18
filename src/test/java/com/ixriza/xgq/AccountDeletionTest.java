package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bramelix.yingsi.core.sp.LoginSp;
import com.bramelix.yingsi.ui.activitys.account.PhoneWeiXinQuickActivity;
import com.ixriza.xgq.features.account.AccountLogOffActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A12: Settings' account deletion shows the notice, refuses a reason under 5 characters, sends a
 * valid one and, once confirmed, ends the session and goes back to the login hub.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDeletionTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void applicationIsSentAndTheSessionEnds() throws Exception {
        MeSteps.openMe(app, "13800000241");
        LogoutTest.openSettings(app);
        tap("item_account_log_off");
        app.await("content_text");
        assertEquals(AccountLogOffActivity.class, app.top().getClass());
        assertTrue(app.text("content_text").contains("账号注销须知"));
        tap("agree_check_box");
        app.type("reason_edit", "不想用");
        tap("submit_button");
        assertEquals("请填写注销理由（5-50字）", ShadowToast.getTextOfLatestToast());
        assertEquals(AccountLogOffActivity.class, app.top().getClass());

        app.type("reason_edit", "已经找到另一半了");
        tap("submit_button");
        tap("确定");                       // the risk warning
        app.await("注销账号申请提交成功，使用原账号重新登录可撤销申请。");
        tap("确定");                       // the success notice
        app.await("agree_check_box");
        assertEquals(PhoneWeiXinQuickActivity.class, app.top().getClass());
        assertFalse(LoginSp.getInstance().isLogin());
    }

    /** A tap, as far after the last as a person's: the app drops a click within 500 ms of one. */
    private void tap(String target) {
        app.waitFor(600);
        app.tap(target);
    }
}
