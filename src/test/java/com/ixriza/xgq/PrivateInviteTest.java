package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * C3: a maker's invitation onto a seat of her private room reaches the user on the home screen with
 * the heartbeat, in the private-date dialog; 接受 seats the user on the guest seat (room/apply/join)
 * and opens the room.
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
        String user = "13900000004";
        RoomSteps.logIn(app, user);
        long uid = RoomSteps.uid(user);
        JsonObject room = RoomSteps.data(StubServer.call(RoomSteps.MAKER, "room/start",
                "{\"type\":1,\"title\":\"小雅的私人房\",\"roomPass\":\"\",\"isPrivate\":1}"));
        long rmId = room.getAsJsonObject("roomInfo").get("rmId").getAsLong();

        RoomToolSteps.call(RoomSteps.MAKER, "room/invite/item", "{\"rmId\":" + rmId + ",\"uId\":" + uid + "}");
        app.waitFor(31000);
        app.await("邀请您来私人相亲");
        app.tap("接受");
        app.await("roomInfoView");
        assertEquals("小雅的私人房\n红娘小雅", app.text("roomInfoView"));
        JsonObject info = RoomToolSteps.call(user, "room/info", "{\"rmId\":" + rmId + "}");
        assertEquals(uid, info.getAsJsonObject("posXInfo").get("uId").getAsLong());
    }
}
