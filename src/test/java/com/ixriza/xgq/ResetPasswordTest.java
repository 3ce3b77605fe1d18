package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bramelix.yingsi.ui.activitys.account.ForgetPasswordActivity;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.Md5Utils;


/** A6: the me_password link sends a code to the signed-in user's number; the new password then signs in. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void newPasswordSignsIn() throws Exception {
        app.logIn("13800000161");
        AppSchemeActivity.Companion.openSchemeUrl(app.top(), "xianggeqin://me_password");
        app.settle();
        assertEquals(ForgetPasswordActivity.class, app.top().getClass());
        assertTrue(app.text("error_view").contains("13800000161"));

        app.type("mobile_code", StubServer.smsCode("13800000161"));
        app.type("password_input", "abc");
        tap("title_view");
        assertEquals("请输入6-16位密码", ShadowToast.getTextOfLatestToast());
        app.type("password_input", "abc12345");
        tap("title_view");
        app.waitFor(1000);
        assertEquals(0, signIn("abc12345"));
        assertEquals(-1, signIn("abc123456"));
    }

    /** The errcode of a password sign-in as the app sends it (the password's MD5). */
    private static int signIn(String password) {
        return StubServer.call("13800000169", "user/login/password",
                "{\"mobile\":\"13800000161\",\"password\":\"" + Md5Utils.md5(password) + "\"}").get("errcode").getAsInt();
    }

    /** A tap, as far after the last as a person's: the app drops a click within 500 ms of one. */
    private void tap(String target) {
        app.waitFor(600);
        app.tap(target);
    }
}
