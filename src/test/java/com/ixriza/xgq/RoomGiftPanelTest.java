package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * C9: a viewer's card of a seated woman who is no friend offers no 私信.
 * C5: a viewer gives everyone on the seats a gift, in a count picked from the panel's count list,
 * from the option bar's gift panel and the roses fall, and the gift's row and its friend request's are one line each in the room's messages, so
 * the room's first row stays in view; a gift beyond the roses left opens the recharge dialog with
 * items to buy; the panel's backpack tab lists the viewer's backpack, and gifts given from it cost
 * no roses. What a viewer gives
 * from the panel counts on the host's 守护榜.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RoomGiftPanelTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void viewerGivesEveryoneOnTheSeats() throws Exception {
        long rmId = RoomSteps.openRoom(RoomSteps.HOST, 2, "阿杰的房间", "");
        // the host invites 晓晴 onto a seat and her phone agrees
        long seated = RoomSteps.uid("13900000003");
        JsonObject invite = RoomSteps.data(StubServer.call(RoomSteps.HOST, "room/invite/item", "{\"rmId\":" + rmId + ",\"uId\":" + seated + "}"));
        RoomSteps.data(StubServer.call("13900000003", "room/apply/join", "{\"ruarId\":" + invite.get("ruarId") + ",\"result\":1}"));
        String viewer = "13900000031";      // the operator gave 小鹿 100 roses and gifts in the backpack
        RoomSteps.enterHostRoom(app, viewer);
        RoomToolSteps.tapSeat(app, "晓晴");
        app.until(() -> app.find("nickname") != null && "晓晴".equals(app.text("nickname")));
        assertEquals("晓晴", app.text("nickname"));
        assertNull(app.find("btn_chat"));
        app.back();

        app.tap("fourthIcon");
        app.await("爱心");
        assertEquals("全麦", app.text("tv_user_nick_name"));
        app.tap("爱心");
        // the count list pops up over the panel: 3 of the 爱心 to each
        app.tap("fl_btn_count");
        app.tap("3");
        assertEquals("3", app.text("tv_count"));
        app.tap("btn_send_gift");
        app.until(() -> app.text("tv_my_rose_num").equals("40"));
        assertEquals("40", app.text("tv_my_rose_num"));     // 3 × 10 roses to each of the host and 晓晴
        assertEquals(40, RoomSteps.data(StubServer.call(viewer, "self/assets", "{}")).get("gem").getAsLong());
        RoomSteps.awaitContaining(app, "请求加为好友");
        RoomSteps.awaitContaining(app, "小鹿送出了爱心x3全麦");
        app.waitFor(1000);      // both copies of the gift of 3 are back from the channel by now
        RecyclerView chat = RoomSteps.currentPage(app).findViewById(R.id.messageRecyclerView);
        int shown = 0;
        for (int i = 0; i < chat.getChildCount(); i++) if (RoomSteps.withText(chat.getChildAt(i), "小鹿送出了爱心x3全麦") != null) shown++;
        assertEquals(1, shown);
        View first = RoomSteps.withText(RoomSteps.currentPage(app), "请文明聊天，共同营造友好的房间氛围。");
        assertNotNull(first);
        assertTrue(first.getGlobalVisibleRect(new Rect()));

        // 3 more of the 爱心 to each would cost 60 of the 40 roses left: the recharge dialog opens
        assertEquals("3", app.text("tv_count"));
        app.tap("btn_send_gift");
        app.await("6元");
        assertEquals("40朵", app.text("tvMyRoseNum"));
        app.back();

        app.tap("钻戒");
        app.tap("btn_send_gift");
        app.await("6元");        // the operator's first price: 60 roses for 6 yuan
        assertEquals("40朵", app.text("tvMyRoseNum"));
        app.back();

        app.tap("背包");
        app.await("giftCount");
        RecyclerView backpack = (RecyclerView) app.find("backpack_recycler_view");
        assertEquals(2, backpack.getChildCount());      // 爱心 ×3, 玫瑰 ×20
        // the first, 爱心, is chosen: two from the backpack, one to each on the seats, and the roses stay
        app.tap("btn_send_gift");
        app.waitFor(2000);
        JsonObject held = RoomSteps.data(StubServer.call(viewer, "user/backpack/list", "{}")).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(1, held.get("num").getAsInt());
        assertEquals(40, RoomSteps.data(StubServer.call(viewer, "self/assets", "{}")).get("gem").getAsLong());

        // the host's 守护榜 lists 小鹿 first, with the 10 roses of each 爱心 she gave the host
        app.link("xianggeqin://user_guard?_json_={\"uId\":" + RoomSteps.uid(RoomSteps.HOST) + "}");
        MeSteps.awaitText(app, "bottom_tops_text_view", "40玫瑰");
        assertEquals("1", app.text("bottom_ranking_text_view"));
    }
}
