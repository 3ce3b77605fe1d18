package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * C1: a viewer applies to the maker's private room from the 一对一相亲 list (room/apply/list); the
 * maker agrees (room/apply/up/handle), the viewer's heartbeat brings the news in the private-date
 * dialog, and 接受 seats the viewer (room/apply/handle) and opens the room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PrivateApplyTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void privateApplicationAgreed() throws Exception {
        long rmId = RoomToolSteps.call(RoomSteps.MAKER, "room/start", "{\"type\":1,\"title\":\"小雅的私人房\",\"roomPass\":\"\",\"isPrivate\":1,\"upMoney\":10}")
                .getAsJsonObject("roomInfo").get("rmId").getAsLong();
        String viewer = "13900000004";
        RoomSteps.logIn(app, viewer);
        app.tap("一对一相亲");
        app.tap(app.await("红娘小雅"));
        app.await("10玫瑰/1分钟");
        app.tap("知道了");
        app.until(() -> "已申请".equals(RoomSteps.lastToast()));
        int ruarId = RoomToolSteps.call(RoomSteps.MAKER, "room/apply/up/list", "{\"rmId\":" + rmId + "}")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("ruarId").getAsInt();
        RoomToolSteps.call(RoomSteps.MAKER, "room/apply/up/handle", "{\"rmId\":" + rmId + ",\"ruarId\":" + ruarId + ",\"result\":1}");

        app.await("您的私人相亲申请已通过");
        app.tap("接受");
        app.await("roomInfoView");
        assertEquals("小雅的私人房\n红娘小雅", app.text("roomInfoView"));
        JsonObject info = RoomToolSteps.call(viewer, "room/info", "{\"rmId\":" + rmId + "}");
        assertEquals(RoomSteps.uid(viewer), info.getAsJsonObject("posBInfo").get("uId").getAsLong());
    }
}
