package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** H4: the daily sign-in, from the Me tab's icon, signs the user in once a day with the operator's reward and rules. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void signsInOnceADay() throws Exception {
        app.logIn("13800000001");
        app.await("签 到");

        // the day's dialog is closed unsigned; the Me tab's icon signs in and shows the operator's reward
        app.tap("close_btn");
        app.tap(app.await("close_view"));   // the operator's placard comes next
        app.tap("tab_mine_layout");
        app.await("我的钱包");
        MeSteps.closeUploadTip(app);
        app.tap("signInBtn");
        app.await("玫瑰x1");
        app.tap("知道了");

        // a second tap the same day opens the dialog, signed for one day, without signing in again
        app.waitFor(600);
        app.tap("signInBtn");
        app.await("已 签 到");
        app.until(() -> app.text("sign_days_tv").contains("1"));
        assertTrue(app.text("sign_days_tv"), app.text("sign_days_tv").contains("1"));

        // a tap on the dialog's button the same day is refused
        app.tap("sign_btn");
        assertEquals("今日已签到过了", ShadowToast.getTextOfLatestToast());

        // the rules are the operator's
        app.tap("rule_btn");
        app.await("每天可签到一次，断签后从第1天重新计算");
    }
}
