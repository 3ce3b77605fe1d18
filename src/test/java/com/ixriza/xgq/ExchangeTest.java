package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;

import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** I5: gold is exchanged for roses; both balances change, the gold received in all stays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ExchangeTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void goldBuysRoses() throws Exception {
        MeSteps.openMe(app, "13900000002");
        app.tap("我的钱包");
        app.await("gem_value");
        app.tap("exchange_button");
        app.await("50玫瑰");
        assertEquals("100", app.text("cur_gold"));

        app.tap("50玫瑰");
        app.tap("ok");
        MeSteps.awaitText(app, "cur_gold", "50");
        assertEquals("100", app.text("total_gold"));   // 累计金币: all the gold received, spent or not
        MeSteps.leave(app);
        MeSteps.awaitText(app, "gem_value", "550朵");
        assertEquals("50", app.text("voucher_value"));
    }
}
