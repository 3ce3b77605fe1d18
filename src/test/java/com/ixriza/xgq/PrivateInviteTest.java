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
 * C3: a maker opens her private room from the 开播 form with a seat price, taps the empty seat and
 * invites a recently active user from the invite dialog's list (付费邀请), steps out of the room and
 * logs out; the invitation reaches the user on the home screen with the heartbeat, in the
 * private-date dialog with the price; 接受 seats the user (room/apply/join) and opens the room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PrivateInviteTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void privateInvitationAccepted() throws Exception {
        RoomSteps.logIn(app, RoomSteps.MAKER);
        app.tap("open_room_button");
        app.await("私人相亲");
        app.tap("私人相亲");
        app.tap("10玫瑰/1分钟");
        app.type("et_room_title", "小雅的私人房");
        app.tap("创建房间");
        app.await("messageRecyclerView");
        // the user's phone is on, so the user is recently active; she taps the seat and invites the user
        String user = "13900000004";
        RoomToolSteps.call(user, "xgq/heartbeat", "{}");
        app.tap("tvRoomUserInviteBlindDate");
        app.await("建明");
        app.tap("付费邀请");
        app.until(() -> "已邀请".equals(RoomSteps.lastToast()));
        assertEquals("已邀请", RoomSteps.lastToast());
        // she steps out of her room, which stays open, and logs out; the user logs in on this phone
        app.back();
        app.back();
        LogoutTest.logOutAndIn(app, user);
        long uid = RoomSteps.uid(user);
        long rmId = RoomToolSteps.call(RoomSteps.MAKER, "room/last/info", "{}").getAsJsonObject("roomInfo").get("rmId").getAsLong();

        app.await("邀请您来私人相亲");
        app.await("10玫瑰/1分钟");
        app.tap("接受");
        app.await("roomInfoView");
        assertEquals("小雅的私人房\n红娘小雅", app.text("roomInfoView"));
        app.await("建明");
        JsonObject info = RoomToolSteps.call(user, "room/info", "{\"rmId\":" + rmId + "}");
        assertEquals(uid, info.getAsJsonObject("posBInfo").get("uId").getAsLong());
    }
}
