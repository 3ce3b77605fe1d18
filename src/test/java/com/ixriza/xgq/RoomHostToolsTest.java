package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * C4: in the host's party room the manager bar's tools open: the seat manager counts from the room's
 * start, the gift rank lists the room's users, the fans team lists its fan and a friend is made a
 * manager from it, an announcement is published and shown in the editor again, and the gift button
 * opens the gift dialog with the host's roses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RoomHostToolsTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    /** Taps the view once it shows on top: on a busy machine another window may lie over it for a while. */
    private void awaitAndTap(String target) {
        app.await(target);
        if (!app.until(() -> {
            try {
                app.tap(target);
                return true;
            } catch (IllegalArgumentException e) {
                return false;
            }
        })) {
            app.tap(target);
        }
    }

    @Test
    public void hostOpensTheTools() throws Exception {
        long rmId = RoomToolSteps.openPartyRoom(app);

        app.tap("btnLiveManager");
        app.await("blind_date_time");
        assertTrue(app.text("blind_date_time"), app.text("blind_date_time").matches("已连麦\\d\\d秒"));
        app.back();

        app.tap("btnLiveGiftRank");
        app.await("right_text");
        app.back();

        String viewer = "13900000031";
        JsonObject fan = RoomToolSteps.call(viewer, "self/info", "{}");
        long host = RoomSteps.uid(RoomToolSteps.HOST);
        RoomToolSteps.call(viewer, "fans/creator/status", "{\"uId\":" + host + "}");
        RoomToolSteps.call(viewer, "user/friend/apply", "{\"uId\":" + host + "}");
        RoomToolSteps.call(RoomToolSteps.HOST, "user/friend/access", "{\"uId\":" + fan.get("uId") + "}");
        app.tap("tv_join");
        app.await(fan.get("nickName").getAsString());
        app.tap("房间活跃人员");
        awaitAndTap("管理员");
        awaitAndTap("添加管理员");
        awaitAndTap("添加");
        // the new manager's row now reads as added; once removed again, their chat still shows
        app.await("已添加");
        app.await("移除");
        app.back();
        awaitAndTap("移除");
        awaitAndTap("确定");
        app.until(() -> app.find("移除") == null);
        app.back();
        app.back();
        RoomToolSteps.call(viewer, "room/join", "{\"rmId\":" + rmId + "}");
        RoomSteps.sendRoomMessage(viewer, "{\"event\":\"chat\",\"rmId\":" + rmId + ",\"sender\":{\"uId\":" + fan.get("uId")
                + ",\"nickName\":" + fan.get("nickName") + "},\"content\":{\"text\":\"还能说话吗\"}}");
        RoomSteps.awaitContaining(app, "还能说话吗");

        app.tap("公告");
        awaitAndTap("开始编辑");
        app.await("input");
        app.type("input", "今晚八点相亲");
        app.tap("发布");
        // The editor closes once the announcement is published.
        app.until(() -> app.find("input") == null);
        // A second tap on the button within half a second of the first is dropped.
        app.waitFor(1000);
        app.tap("公告");
        awaitAndTap("开始编辑");
        app.await("input");
        assertEquals("今晚八点相亲", app.text("input"));
        app.tap("close_button");

        app.tap("btnLiveSendGift");
        app.await("btn_send_gift");
        assertEquals("500", app.text("tv_my_rose_num"));
    }
}
