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
 * C3: in the host's own room, a viewer's phone applies for the seat (room/apply/list); the host taps
 * the empty seat, sees the application and agrees (room/apply/up/handle), which seats the viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HostSeatTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void hostAgreesToAnApplication() throws Exception {
        RoomSteps.logIn(app, RoomSteps.HOST);
        app.tap("open_room_button");
        app.await("派对房");
        // the form fills in its kinds after it shows
        app.waitFor(1000);
        app.tap("fl_confirm");
        app.await("messageRecyclerView");
        RoomSteps.closeSlideTip(app);

        String viewer = "13800000109";
        JsonObject start = RoomSteps.data(StubServer.call(RoomSteps.HOST, "room/last/info", "{}"));
        long rmId = start.getAsJsonObject("roomInfo").get("rmId").getAsLong();
        RoomSteps.data(StubServer.call(viewer, "room/join", "{\"rmId\":" + rmId + "}"));
        RoomSteps.data(StubServer.call(viewer, "room/apply/list", "{\"rmId\":" + rmId + ",\"pos\":2,\"isAuto\":0}"));
        long uid = RoomSteps.uid(viewer);

        app.tap("tvRoomUserInviteBlindDate");
        app.await("上麦申请");
        app.await("用户" + uid);
        app.tap("同意");
        app.await("已同意");
        JsonObject info = RoomSteps.data(StubServer.call(viewer, "room/info", "{\"rmId\":" + rmId + "}"));
        assertEquals(uid, info.getAsJsonObject("posBInfo").get("uId").getAsLong());
    }
}
