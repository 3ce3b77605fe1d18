package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.ui.activitys.home.GuardContributeListActivity;
import com.google.gson.JsonObject;
import com.ixriza.xgq.features.personal.PersonalHomePageActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G1: another user's page (from the chat) with their name, album, posts, details, groups, follow and letter controls and its 拉黑 menu, one's own page, and one's guards. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePageTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void showsProfilesAndGuards() throws Exception {
        PeopleSteps.logIn(app, "13800000161");
        long me = UserInfoSp.getInstance().getUid();
        Phone host = new Phone("13900000002");
        host.call("group/create", "{\"money\":10,\"name\":\"阿杰的群\",\"desc\":\"周末相亲\",\"caCodePos\":310100}");
        host.call("user/give/gift", "{\"uIdList\":[" + me + "],\"gId\":2}");
        host.write(me, "你好呀");
        // a life photo, and a post with a picture
        JsonObject upload = host.call("self/storage/url", "{\"type\":1,\"extList\":[\"png\"]}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        host.call("self/album/add", "{\"key\":\"" + upload.get("key").getAsString() + "\"}");
        host.call("circle/release", "{\"text\":\"周末去爬山\",\"media\":[{\"urlKey\":\"" + upload.get("key").getAsString() + "\",\"type\":1}]}");

        app.tap("tab_news_layout");
        app.await("主播阿杰");
        app.tap("主播阿杰");
        app.await("你好呀");
        app.tap("personalHomepage");
        app.await("阿杰的群");
        assertEquals(PersonalHomePageActivity.class, app.top().getClass());
        app.await("学历");
        // the profile: name, album, posts, following, and the like or letter control, which opens the letters
        app.await("关注");
        assertEquals("主播阿杰", app.text("user_nickname_text_view"));
        assertEquals(1, ((ViewPager) app.find("view_pager")).getAdapter().getCount());
        app.await("周末去爬山");
        app.tap("关注");
        app.await("已关注");
        app.tap(app.find("like_btn_layout") != null ? "like_btn_layout" : "apply_add_friends_btn");
        assertEquals("LetterSessionActivity", app.top().getClass().getSimpleName());
        app.back();
        // the page's menu pops up 拉黑 and 举报: 拉黑, confirmed, puts 阿杰 in the blacklist
        app.tap("menu_btn");
        app.tap("拉黑");
        app.tap("ok");
        app.waitFor(500);
        app.until(() -> host.call("user/info", "{\"uId\":" + me + "}").getAsJsonObject("data").getAsJsonObject("relation").get("isBeBlack").getAsInt() == 1);
        assertEquals(1, host.call("user/info", "{\"uId\":" + me + "}").getAsJsonObject("data").getAsJsonObject("relation").get("isBeBlack").getAsInt());
        app.back();
        app.back();

        app.tap("tab_mine_layout");
        app.await("我的钱包");
        MeSteps.closeUploadTip(app);
        app.tap("个人主页");
        app.await("详细资料");
        assertEquals(PersonalHomePageActivity.class, app.top().getClass());
        app.back();

        app.link("xianggeqin://user_guard?_json_={\"uId\":" + me + "}");
        app.await("主播阿杰");
        assertEquals(GuardContributeListActivity.class, app.top().getClass());
    }
}
