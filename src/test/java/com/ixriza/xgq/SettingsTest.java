package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixriza.xgq.run.AppDriver;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** H5: Settings opens from the Me tab and clears the cache; a privacy switch is kept by the backend. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void settingsAndPrivacy() throws Exception {
        MeSteps.openMe(app, "13800000105");
        app.tap("设置/帮助");
        app.tap("item_clear_cache");
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        app.back();

        app.link("xianggeqin://me_privacy");
        app.tap("second_switch");
        app.waitFor(1000);
        app.back();
        app.link("xianggeqin://me_privacy");
        app.waitFor(1000);
        assertFalse(((SwitchButton) app.find("second_switch")).isChecked());
    }
}
