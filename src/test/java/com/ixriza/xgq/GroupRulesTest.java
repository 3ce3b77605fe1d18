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
        PeopleSteps.logIn(app, "13800000191");
        app.tap("tab_news_layout");
        FriendsTest.turnTo(app, "群聊");
        app.await("还没有群聊，点击这里创建");
        app.tap("还没有群聊，点击这里创建");
        app.await("创建（20玫瑰）");

        app.type("join_group_money_text_view", "500");
        app.tap("create_group_btn");
        assertEquals("入群玫瑰需在1到100之间", ShadowToast.getTextOfLatestToast());

        app.waitFor(1000);
        app.type("join_group_money_text_view", "10");
        app.tap("create_group_btn");
        app.await("玫瑰不足，是否去充值？");
        assertEquals(LetterCreateGroupActivity.class, app.top().getClass());
    }
}
