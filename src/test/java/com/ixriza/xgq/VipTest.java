package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** I2: the VIP screen lists its items and tips; a paid membership order makes the user VIP until its end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class VipTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void paidMembershipMakesTheUserVip() throws Exception {
        MeSteps.openMe(app, "13800000102");
        app.tap("ivVipBanner");
        app.await("查看谁喜欢了我");
        assertEquals("", app.text("viewVipEndTime"));

        app.tap("btnBuyVip");
        app.tap("支付宝支付");
        app.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        assertTrue(StubServer.markPaid(MeSteps.orderCode(app)));
        MeSteps.leave(app);
        // the Me tab is back and has reloaded the user's assets
        app.await("ivVipBanner");
        app.waitFor(1000);
        app.tap("ivVipBanner");
        app.await("VIP会员1个月");
        assertTrue(app.text("viewVipEndTime"), !app.text("viewVipEndTime").isEmpty());
    }
}
