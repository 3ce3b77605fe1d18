package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixriza.xgq.features.live.apply.ApplyLiveActivity;
import com.ixriza.xgq.features.room.open.OpenBlindDateRoomActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * B4: a verified user, refused a room, applies to host from the Me tab: the conditions show
 * (apply/anchor/conditions), the application is sent once the agreement is ticked (apply/anchor),
 * and the operator's data grants it, so a room may be opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ApplyLiveTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void verifiedUserAppliesToHost() throws Exception {
        RoomSteps.logIn(app, "13900000007");
        app.tap("open_room_button");
        app.tap("知道了");

        app.tap("tab_mine_layout");
        app.await("申请直播");
        app.tap("申请直播");
        assertEquals(ApplyLiveActivity.class, app.top().getClass());
        app.await("已完成");
        for (String row : new String[] {"tv_phone", "tv_name_verify", "tv_avatar", "tv_nickname"}) {
            assertEquals("已完成", app.text(row));
        }
        assertFalse(app.find("tv_apply").isEnabled());
        app.tap("cb_agreement");
        assertTrue(app.find("tv_apply").isEnabled());
        app.tap("tv_apply");
        app.await("tab_main_layout");
        assertEquals("已申请，请等待审核", RoomSteps.lastToast());

        app.tap("tab_main_layout");
        app.waitFor(1000);
        app.tap("open_room_button");
        assertEquals(OpenBlindDateRoomActivity.class, app.top().getClass());
    }
}
