package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * C3: the host's invitation onto a seat (room/invite/item) reaches the user on the home screen with
 * the heartbeat; closing it refuses (room/apply/join, result 2) and the invitation is gone; a new
 * invitation accepted (免费赴约) seats the user (room/apply/join, result 1) and opens the room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class InviteAnswerTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void invitationRefusedThenAccepted() throws Exception {
        // a user whose profile is finished: invitations wait until it is
        String user = "13900000004";
        RoomSteps.logIn(app, user);
        long uid = RoomSteps.uid(user);
        long rmId = RoomSteps.openRoom(RoomSteps.HOST, 2, "阿杰的房间", "");
        String invite = "{\"rmId\":" + rmId + ",\"uId\":" + uid + "}";

        RoomToolSteps.call(RoomSteps.HOST, "room/invite/item", invite);
        app.waitFor(31000);
        app.await("邀请您视频交友");
        app.tap("btn_close");
        app.waitFor(1000);
        assertFalse(RoomToolSteps.call(user, "xgq/heartbeat", "{}").has("inviteUpRoom"));

        RoomToolSteps.call(RoomSteps.HOST, "room/invite/item", invite);
        app.waitFor(31000);
        app.tap("免费赴约");
        app.await("roomInfoView");
        RoomSteps.closeSlideTip(app);
        assertEquals("阿杰的房间\n主播阿杰", app.text("roomInfoView"));
        JsonObject info = RoomToolSteps.call(user, "room/info", "{\"rmId\":" + rmId + "}");
        assertEquals(uid, info.getAsJsonObject("posBInfo").get("uId").getAsLong());
    }
}
