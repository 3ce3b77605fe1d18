package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bramelix.yingsi.ui.activitys.home.GuardContributeListActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * C9: a viewer takes a seat on another phone; the host's room shows them, and a tap on their name
 * shows their card with its buttons' words: 送礼加好友, 通过好友 once they asked (which accepts), and
 * no friend request once they are friends; its 守护榜 opens the user's guard list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RoomUserCardTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void hostTapsASeatedUser() throws Exception {
        long rmId = RoomToolSteps.openPartyRoom(app);
        String name = RoomToolSteps.seat(rmId, "13900000031");

        // the name shows on the seat, and a finger on it opens the card
        app.await(name);
        assertTrue(app.until(() -> app.find(name) != null && app.find(name).getHeight() > 0));
        app.tap(name);
        app.await("btn_chat");
        app.until(() -> name.equals(app.text("nickname")));
        assertEquals(name, app.text("nickname"));
        assertEquals("私信 送礼 举报", app.text("btn_chat") + " " + app.text("btn_up") + " " + app.text("btn_report"));
        assertEquals("送礼加好友", app.text("btn_add_friend"));

        // the user asks the host in the room: the card offers 通过好友, which makes them friends, and
        // a friend's card offers no friend request
        long user = RoomSteps.uid("13900000031");
        RoomToolSteps.call("13900000031", "user/friend/apply", "{\"uId\":" + RoomSteps.uid(RoomToolSteps.HOST) + ",\"rmId\":" + rmId + "}");
        app.back();
        app.waitFor(1000); // the app drops a second tap on the same seat within half a second
        app.tap(name);
        app.await("通过好友");
        app.tap("通过好友");
        app.until(() -> app.find("btn_add_friend") == null);
        assertEquals(1, RoomToolSteps.call(RoomToolSteps.HOST, "user/info", "{\"uId\":" + user + "}").getAsJsonObject("relation").get("isFriend").getAsInt());
        app.back();
        app.waitFor(1000);
        app.tap(name);
        app.until(() -> name.equals(app.text("nickname")));
        assertNull(app.find("btn_add_friend"));

        // the card's 守护榜 opens the user's guard list
        app.tap("guard_layout");
        app.until(() -> app.top() instanceof GuardContributeListActivity);
        assertEquals(GuardContributeListActivity.class, app.top().getClass());
    }
}
