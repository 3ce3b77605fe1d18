package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.bramelix.yingsi.core.sp.LoginSp;
import com.bramelix.yingsi.ui.activitys.account.PhoneWeiXinQuickActivity;
import com.bramelix.yingsi.ui.activitys.home.SettingActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A11: Settings, from the Me tab, logs out after a confirmation that speaks of logging out. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void logsOutFromSettings() throws Exception {
        MeSteps.openMe(app, "13800000221");
        openSettings(app);
        tap("item_logout");
        assertNotNull(app.find("确定退出登录吗？"));
        tap("确定");
        app.await("agree_check_box");
        assertEquals(PhoneWeiXinQuickActivity.class, app.top().getClass());
        assertFalse(LoginSp.getInstance().isLogin());
    }

    /** Closes the day's sign-in dialog unsigned and the operator's placard that comes after it, as a user does once logged in. */
    static void closeStartDialogs(AppDriver app) {
        app.await("sign_days_tv");
        app.tap("close_btn");
        app.tap(app.await("close_view"));
    }

    /** The Me tab, then its grid's settings entry. */
    static void openSettings(AppDriver app) {
        app.tap("tab_mine_layout");
        app.await("我的钱包");
        MeSteps.closeUploadTip(app);
        app.waitFor(600);
        MeSteps.closeUploadTip(app);
        app.tap("设置/帮助");
        assertEquals(SettingActivity.class, app.top().getClass());
    }

    /** Logs out from Settings, then logs this number in again on the login screen with its SMS code. */
    static void logOutAndIn(AppDriver app, String mobile) throws Exception {
        openSettings(app);
        app.waitFor(600);
        app.tap("item_logout");
        app.waitFor(600);
        app.tap("确定");
        app.await("agree_check_box");
        app.tap("agree_check_box");
        app.tap("phone_login_button");
        app.type("phone_edit_text_view", mobile);
        app.tap("submitButton");
        app.code("code_view", mobile);
        app.await("tab_main_layout");
    }

    /** A tap, as far after the last as a person's: the app drops a click within 500 ms of one. */
    private void tap(String target) {
        app.waitFor(600);
        app.tap(target);
    }
}
