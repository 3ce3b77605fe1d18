package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.ixriza.xgq.run.AppDriver;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** H5: Settings opens from the Me tab, clears the cache, opens the helper's chat and the personalization switch; a privacy switch is kept by the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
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
        app.await("设置");
        app.tap("item_clear_cache");
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        app.tap("联系小助手");
        MeSteps.awaitText(app, "title_nickname", "官方小助手");
        app.back();
        app.tap("隐私设置");
        app.tap("个性化推荐");
        assertTrue(((CompoundButton) app.find("switch_personalization")).isChecked());
        app.back();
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
