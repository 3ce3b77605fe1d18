package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.bramelix.yingsi.ui.activitys.mine.MakerScoreActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** I6: a user who is no matchmaker is turned away from the score page and has no room income to list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MakerOnlyTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void nonMakerIsTurnedAway() throws Exception {
        MeSteps.openMe(app, "13800000106");
        app.link("xianggeqin://me_integral");
        assertEquals("仅允许媒人查看积分", ShadowToast.getTextOfLatestToast());
        assertNotEquals(MakerScoreActivity.class, app.top().getClass());

        app.tap("我的钱包");
        app.tap("income_details_button");
        app.await("error_reload_btn");
    }
}
