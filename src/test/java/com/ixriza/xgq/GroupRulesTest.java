package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;

import com.bramelix.yingsi.ui.activitys.letter.LetterCreateGroupActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** F5's rules: the entry fee must lie in the operator's range, and a user short of roses is offered a recharge. */
@RunWith(RobolectricTestRunner.class)
public class GroupRulesTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void refusesAFeeOutOfRangeAndOffersARecharge() throws Exception {
        app.logIn("13800000191");
        app.tap("close_btn");
        app.tap("tab_news_layout");
        app.tap("Groups");
        app.await("No group chats yet. Tap here to create one");
        app.tap("No group chats yet. Tap here to create one");
        app.await("Create (20 roses)");

        app.type("join_group_money_text_view", "500");
        app.tap("create_group_btn");
        assertEquals("Entry fee from 1 to 100 roses", ShadowToast.getTextOfLatestToast());

        app.waitFor(1000);
        app.type("join_group_money_text_view", "10");
        app.tap("create_group_btn");
        app.await("Not enough roses. Recharge now?");
        assertEquals(LetterCreateGroupActivity.class, app.top().getClass());
    }
}
