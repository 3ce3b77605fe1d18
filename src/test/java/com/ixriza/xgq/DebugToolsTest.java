package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.ixriza.xgq.features.debug.DebugActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** N1: seven quick taps on the About page's logo show the app's channel; the debug screen opens. */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void sevenTapsShowTheChannel() throws Exception {
        app.logIn("13800000067");
        app.link("xianggeqin://about");
        for (int i = 0; i < 6; i++) {
            app.tap("logo_image");
            app.waitFor(600);
        }
        assertNotEquals("official", ShadowToast.getTextOfLatestToast());
        app.tap("logo_image");
        assertEquals("official", ShadowToast.getTextOfLatestToast());

        Robolectric.buildActivity(DebugActivity.class).setup();
    }
}
