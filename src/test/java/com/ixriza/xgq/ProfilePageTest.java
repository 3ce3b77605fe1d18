package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;

import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.ui.activitys.home.GuardContributeListActivity;
import com.ixriza.xgq.features.personal.PersonalHomePageActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G1: another user's page (from the chat) with their details and groups, one's own page, and one's guards. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePageTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void showsProfilesAndGuards() throws Exception {
        app.logIn("13800000161");
        app.tap("close_btn");
        long me = UserInfoSp.getInstance().getUid();
        Phone host = new Phone("13900000002");
        host.call("group/create", "{\"money\":10,\"name\":\"阿杰的群\",\"desc\":\"周末相亲\",\"caCodePos\":310100}");
        host.call("user/give/gift", "{\"uIdList\":[" + me + "],\"gId\":2}");
        host.write(me, "你好呀");

        app.tap("tab_news_layout");
        app.await("主播阿杰");
        app.tap("主播阿杰");
        app.await("你好呀");
        app.tap("personalHomepage");
        app.await("阿杰的群");
        assertEquals(PersonalHomePageActivity.class, app.top().getClass());
        app.await("学历");
        app.back();
        app.back();

        app.tap("tab_mine_layout");
        app.tap("个人主页");
        app.await("详细资料");
        assertEquals(PersonalHomePageActivity.class, app.top().getClass());
        app.back();

        app.link("xianggeqin://user_guard?_json_={\"uId\":" + me + "}");
        app.await("主播阿杰");
        assertEquals(GuardContributeListActivity.class, app.top().getClass());
    }
}
