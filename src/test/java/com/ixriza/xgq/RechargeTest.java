package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** I1: an order for roses stays unpaid by the payment stand-in; once paid, its roses are the user's; the pay way chosen last is the order's. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RechargeTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void paidOrderCreditsItsRoses() throws Exception {
        MeSteps.openMe(app, "13800000101");
        app.tap("充值中心");
        app.await("980");
        assertEquals("0", app.text("balance_text"));

        app.tap("300");
        app.tap("alipay_radio");
        app.tap("pay_button");
        app.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        assertTrue(StubServer.markPaid(MeSteps.orderCode(app)));
        MeSteps.leave(app);
        app.tap("我的钱包");
        MeSteps.awaitText(app, "gem_value", "300朵");
        app.await("充值300玫瑰");

        // 微信 chosen after 支付宝 unticks 支付宝, and the order goes out as WeChat's (4)
        MeSteps.leave(app);
        app.tap("充值中心");
        app.await("980");
        app.tap("alipay_radio");
        app.tap("wechat_radio");
        assertFalse(((CompoundButton) app.find("alipay_radio")).isChecked());
        assertTrue(((CompoundButton) app.find("wechat_radio")).isChecked());
        app.tap("pay_button");
        app.until(() -> ReflectionHelpers.getField(app.top(), "payEntity") != null);
        assertEquals(4, (int) ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(app.top(), "payEntity"), "getBusPayType"));
    }
}
