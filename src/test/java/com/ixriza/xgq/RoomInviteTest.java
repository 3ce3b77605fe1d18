package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * C3: in the host's party room a viewer writes in the chat; the host taps the message, and on the
 * viewer's card 邀请上麦 (room/invite/item) invites them: the viewer's next heartbeat carries the
 * invitation onto a seat of this room. The host's tap on an empty seat opens the invite dialog, whose 群组 tab
 * invites the host's group (room/group/join): its member gets the room's invitation in the group's chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RoomInviteTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void hostInvitesAViewerAndAGroup() throws Exception {
        long rmId = RoomToolSteps.openPartyRoom(app);
        String viewer = "13800000141";
        long uid = RoomSteps.uid(viewer);
        RoomToolSteps.call(viewer, "room/join", "{\"rmId\":" + rmId + "}");
        RoomSteps.sendRoomMessage(viewer, "{\"event\":\"chat\",\"rmId\":" + rmId + ",\"sender\":{\"uId\":" + uid
                + ",\"nickName\":\"用户" + uid + "\"},\"content\":{\"text\":\"能上麦吗\"}}");
        tapText(RoomSteps.awaitContaining(app, "能上麦吗"));

        app.await("邀请上麦");
        app.tap("邀请上麦");
        app.waitFor(1000);
        app.until(() -> "已邀请".equals(RoomSteps.lastToast()));
        assertEquals("已邀请", RoomSteps.lastToast());

        JsonObject invite = RoomToolSteps.call(viewer, "xgq/heartbeat", "{}").getAsJsonObject("inviteUpRoom");
        assertEquals(rmId, invite.getAsJsonObject("roomInfo").get("rmId").getAsLong());

        // with no application waiting, a tap on an empty seat opens the invite dialog: 群组 invites the host's group
        int grpId = RoomToolSteps.call(RoomToolSteps.HOST, "group/create", "{\"money\":10,\"name\":\"周末爬山群\",\"desc\":\"\"}").get("grpId").getAsInt();
        String member = "13900000004";
        RoomToolSteps.call(member, "group/join", "{\"grpId\":" + grpId + "}");
        app.back();
        app.tap("tvRoomUserInviteBlindDate");
        app.await("群组");
        FriendsTest.turnTo(app, "群组");
        app.await("周末爬山群");
        app.tap("invite_tv");
        app.until(() -> "已发送".equals(app.text("invite_tv")));
        assertEquals("已发送", app.text("invite_tv"));

        JsonObject letter = RoomToolSteps.call(member, "msg/recv/list", "{}").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("g_" + grpId, letter.get("skey").getAsString());
        assertEquals(28, letter.get("type").getAsInt());
        assertEquals(rmId, letter.getAsJsonObject("body").get("rmId").getAsLong());
    }

    /** A finger lifted on the text outside any name: the message's text hands the click to its row. */
    private void tapText(TextView text) {
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        app.waitFor(1000);
    }
}
