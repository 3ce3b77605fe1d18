package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;

import com.bramelix.yingsi.ui.activitys.letter.LetterGroupDetailsActivity;
import com.bramelix.yingsi.ui.activitys.letter.LetterGroupMemberListActivity;
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity;
import com.google.gson.JsonObject;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * F5: a matchmaker's 退出群聊 in the chat of another's group takes her out of it and off her groups page; she
 * creates a group in an area for roses from the groups page, which then lists it;
 * a row of her groups on her page opens the group's details; another user pays to join; the owner sees
 * the members, removes the member, edits the group from the chat's menu (its intro and area kept) and deletes the chat on her phone.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void createsAndRunsAGroup() throws Exception {
        PeopleSteps.logIn(app, "13900000001");
        Phone me = new Phone("13900000001");
        new Phone("13900000003").call("group/create", "{\"money\":10,\"name\":\"周末爬山群\",\"desc\":\"\"}");
        me.call("group/join", "{\"grpId\":1}");
        app.tap("tab_news_layout");
        FriendsTest.turnTo(app, "群聊");
        app.await("我加入的群");
        app.tap("周末爬山群");
        app.tap("title_more_layout");
        app.tap("退出群聊");
        app.tap("ok");
        app.await("还没有群聊，点击这里创建");
        assertEquals(0, me.call("group/self/list", "{}").getAsJsonObject("data").get("total").getAsInt());
        app.tap("还没有群聊，点击这里创建");
        app.await("创建（20玫瑰）");
        app.tap("choice_area_layout");
        app.tap("confirm_btn");
        app.type("join_group_money_text_view", "10");
        app.tap("create_group_btn");
        app.await("title_more_layout");
        assertEquals(LetterSessionActivity.class, app.top().getClass());
        assertEquals(970, gem(me));
        // the Groups page lists the new group; its row opens the chat again
        app.back();
        app.await("红娘小雅的群");
        app.tap("红娘小雅的群");
        app.await("title_more_layout");
        // her page's groups list the group; its row opens the group's details
        app.link("xianggeqin://user?_json_={\"uId\":" + me.uid + "}");
        app.await("ll_groups");
        app.tap("ll_groups");
        app.await("红娘小雅的群");
        app.tap("红娘小雅的群");
        assertEquals(LetterGroupDetailsActivity.class, app.top().getClass());
        app.back();
        app.back();
        app.back();
        app.await("title_more_layout");

        Phone member = new Phone("13900000002");
        JsonObject joined = member.call("group/join", "{\"grpId\":2}").getAsJsonObject("data").getAsJsonObject("groupInfo");
        assertEquals("北京市", joined.get("areaName").getAsString());
        assertEquals(490, gem(member));

        app.tap("title_more_layout");
        app.tap("群详情");
        app.await("进入群聊");   // the group's info has loaded: the member row opens the list only for a member
        assertEquals(LetterGroupDetailsActivity.class, app.top().getClass());
        app.tap("group_member_layout");
        app.await("主播阿杰");
        assertEquals(LetterGroupMemberListActivity.class, app.top().getClass());
        app.tap("移除");
        app.tap("search_btn_view");
        app.tap("ok");
        app.waitFor(500);
        app.until(() -> member.call("group/self/list", "{}").getAsJsonObject("data").get("total").getAsInt() == 0);
        assertEquals(0, member.call("group/self/list", "{}").getAsJsonObject("data").get("total").getAsInt());
        app.back();
        app.back();

        // 群设置 from the chat's menu opens on the group's intro and area, and a save keeps the area
        String intro = groupInfo(me).get("desc").getAsString();
        app.tap("title_more_layout");
        app.tap("群设置");
        assertEquals(intro, app.text("group_desc_text_view"));
        assertEquals("北京市", app.text("area_text_view"));
        app.type("group_desc_text_view", "周末一起爬山");
        app.tap("save_group_info_btn");
        app.waitFor(500);
        app.until(() -> "周末一起爬山".equals(groupInfo(me).get("desc").getAsString()));
        assertEquals("周末一起爬山", groupInfo(me).get("desc").getAsString());
        assertEquals("北京市", groupInfo(me).get("areaName").getAsString());

        app.tap("title_more_layout");
        app.tap("删除本机聊天");
        assertEquals("已删除本机聊天", ShadowToast.getTextOfLatestToast());
    }

    private static JsonObject groupInfo(Phone phone) {
        return phone.call("group/info", "{\"grpId\":2}").getAsJsonObject("data").getAsJsonObject("groupInfo");
    }

    private static int gem(Phone phone) {
        return phone.call("self/assets", "{}").getAsJsonObject("data").get("gem").getAsInt();
    }
}
