package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;

import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** I6: a matchmaker sees the rooms' income, a day's statistics and the score. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MakerIncomeTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void makerSeesIncomeAndScore() throws Exception {
        MeSteps.openMe(app, "13900000001");
        app.tap("我的钱包");
        app.tap("income_details_button");
        app.await("+265金币");

        app.tap("statisticsDetailsTv");
        app.await("房间号 901");
        assertEquals("265", app.text("tvColTwo"));
        MeSteps.leave(app);

        app.link("xianggeqin://me_integral");
        MeSteps.awaitText(app, "integral_tv", "65");
        app.tap("积分说明");
        app.await("主持房间、撮合成功可得积分");
    }
}
