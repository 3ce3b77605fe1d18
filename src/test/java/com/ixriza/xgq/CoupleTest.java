package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bramelix.yingsi.ui.activitys.home.CertifiedCouplesActivity;
import com.ixriza.xgq.features.personal.PersonalHomePageActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** G1: the operator's certified couple shows in the Me tab and on its page, the partner's profile knows it, and removing it ends it for both. */
@RunWith(RobolectricTestRunner.class)
public class CoupleTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void showsAndRemovesTheCouple() throws Exception {
        MeSteps.openMe(app, "13900000005");
        app.tap("certified_couples_layout");
        MeSteps.awaitText(app, "coupleMNicknameView", "志强");
        assertEquals(CertifiedCouplesActivity.class, app.top().getClass());
        assertEquals("雅琳", app.text("coupleWNicknameView"));
        assertEquals("红娘小雅", app.text("certified_maker_nickname_text_view"));
        assertTrue(app.text("certified_couple_date_text_view").contains("2025.10.09"));

        // the partner's page: paired users show no friend conditions
        app.tap("coupleMAvatarImageView");
        app.await("详细资料");
        assertEquals(PersonalHomePageActivity.class, app.top().getClass());
        Object page = ((PersonalHomePageActivity) app.top()).getSupportFragmentManager().getFragments().get(0);
        assertTrue(ReflectionHelpers.<Boolean>getField(page, "hasCouple"));
        app.back();

        app.tap("解除情侣");
        app.await("解除后双方的情侣认证将被取消，确定解除吗？");
        app.tap("解除");
        app.await("我的钱包");
        app.until(() -> app.find("certified_couples_layout") == null);
        assertNull(app.find("certified_couples_layout"));
        assertFalse(new Phone("13900000006").call("self/info", "{}").getAsJsonObject("data").get("uIdCouple").getAsInt() > 0);
    }
}
