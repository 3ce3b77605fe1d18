package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** H4: the daily sign-in dialog on the main screen signs the user in once a day. */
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

        app.tap("sign_btn");
        app.await("已 签 到");
        // the dialog reloads the days from the backend: one day in a row
        for (int i = 0; i < 50 && !app.text("sign_days_tv").contains("1"); i++) app.waitFor(200);
        assertTrue(app.text("sign_days_tv"), app.text("sign_days_tv").contains("1"));

        // a second tap the same day is refused in the dialog
        app.tap("sign_btn");
        assertEquals("今日已签到过了", ShadowToast.getTextOfLatestToast());
    }
}
