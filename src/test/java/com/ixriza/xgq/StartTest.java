package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;

import com.bramelix.yingsi.ui.activitys.WelcomeActivity;
import com.bramelix.yingsi.ui.activitys.account.PhoneWeiXinQuickActivity;
import com.ixriza.xgq.run.AppDriver;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A1: the app starts from its manifest at the welcome screen, which hands on after its wait. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void welcomeHandsOnToSplashThenToLoginOnAFirstRun() throws Exception {
        app.launch();
        assertEquals(WelcomeActivity.class, app.top().getClass());
        app.waitFor(1000);
        // SplashAdActivity.start with no ad cached and nobody logged in opens the login screen
        assertEquals(Arrays.asList(WelcomeActivity.class, PhoneWeiXinQuickActivity.class), app.shown);
        assertEquals(PhoneWeiXinQuickActivity.class, app.top().getClass());
    }
}
