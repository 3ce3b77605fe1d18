package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/** H3: a face-check order is made for the name and ID typed; the face check is refused and the user stays unverified. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class IdentityTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void faceCheckIsRefused() throws Exception {
        MeSteps.openMe(app, "13800000104");
        assertEquals("未认证", app.text("auth_phone_content_text_view"));
        app.link("xianggeqin://me_auth_idcard");
        app.type("contentEditText", "张三");
        app.type("nameEditText", "110101199003071234");
        app.tap("titleTextView");
        assertEquals("身份证号码校验位不正确", ShadowToast.getTextOfLatestToast());

        // The camera is allowed in the system's prompt, which the first ask opens.
        app.type("nameEditText", "110101199003071233");
        app.waitFor(600);
        app.tap("titleTextView");
        app.grant("CAMERA");
        app.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("登录刷脸sdk失败"));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("登录刷脸sdk失败"));
        MeSteps.leave(app);
        assertEquals("未认证", app.text("auth_phone_content_text_view"));
    }
}
