package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.telephony.TelephonyManager;

import com.bramelix.yingsi.ui.activitys.account.PhoneQuickLoginCodeActivity;

import com.bramelix.yingsi.core.sp.InstallSp;
import com.bramelix.yingsi.core.sp.LoginSp;
import com.bramelix.yingsi.ui.activitys.home.MainActivity;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

/**
 * A3, A8: a first-time user logs in with a phone number and the SMS code, lands on the main screen, is
 * asked for the gender (an unknown inviter's code is refused; a real one the inviter's 邀请有礼 page then counts) and
 * greets the users recommended; logged in again, the user isn't asked again.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String GREETED = "已向心怡的人打了招呼，可前往私聊列表查看";
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void phoneAndSmsCodeLogInAndOpenTheMainScreen() throws Exception {
        app.launch();
        app.waitFor(1000);
        app.tap("btn_ok");          // the under-18 tip
        app.tap("button1");         // the agreement dialog: agree
        app.tap("agree_check_box");
        app.tap("phone_login_button");
        app.type("phone_edit_text_view", "13800000000");
        app.tap("submitButton");
        String code = StubServer.smsCode("13800000000");
        // a wrong code is refused by the backend: still on the code screen, nobody logged in
        app.type("code_view", code.startsWith("0") ? "111111" : "000000");
        app.waitFor(2000);
        assertEquals(PhoneQuickLoginCodeActivity.class, app.top().getClass());
        assertFalse(LoginSp.getInstance().isLogin());

        // a dual-SIM phone that allows reading the phone state: each slot's IMEI is kept for the
        // device report sent after login
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager phone = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
        phone.setPhoneCount(2);
        phone.setImei("860000000000011");
        phone.setImei(0, "860000000000011");
        phone.setImei(1, "860000000000022");
        app.type("code_view", code);
        app.await("tab_main_layout");
        assertEquals(MainActivity.class, app.top().getClass());
        assertTrue(LoginSp.getInstance().isLogin());
        app.until(() -> InstallSp.getInstance().isReadImei());
        assertEquals("860000000000011", InstallSp.getInstance().getImei1());
        assertEquals("860000000000022", InstallSp.getInstance().getImei2());

        // the profile step: the gender is asked first, with the code of the user who invited her; a
        // woman is then shown recommended users and greets them all at once; the sign-in dialog
        // comes once the gender is saved
        String inviter = "13900000004";
        String inviteCode = StubServer.call(inviter, "self/info", "{}").getAsJsonObject("data").get("inviteCode").getAsString();
        app.await("sexGirlLayout");
        app.tap("sexGirlLayout");
        // a code nobody holds is refused: the dialog stays for another try
        app.type("inviteCodeEditTextView", "ZZ99");
        app.tap("confirmTextView");
        app.until(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        app.waitFor(600);                    // the dialog drops a click within 500 ms of one
        app.type("inviteCodeEditTextView", inviteCode);
        app.tap("confirmTextView");
        LogoutTest.closeStartDialogs(app);
        app.await("点上方按钮，一键向他们打招呼");
        app.await("content_tv");
        app.tap("recommend_btn");
        app.until(() -> GREETED.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(GREETED, ShadowToast.getTextOfLatestToast());
        assertEquals(2, StubServer.call("13800000000", "self/info", "{}").getAsJsonObject("data").get("gender").getAsInt());

        // logged in again, she is not asked again: the sign-in dialog comes first
        LogoutTest.logOutAndIn(app, "13800000000");
        app.await("sign_days_tv");
        assertNull(app.find("sexGirlLayout"));
        // the inviter's 邀请有礼 page counts her
        LogoutTest.closeStartDialogs(app);
        LogoutTest.logOutAndIn(app, inviter);
        LogoutTest.closeStartDialogs(app);
        app.tap("tab_mine_layout");
        app.await("邀请有礼");
        MeSteps.closeUploadTip(app);
        app.tap("邀请有礼");
        MeSteps.awaitText(app, "text_number_invite", "1");
    }
}
