package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;

import com.bramelix.yingsi.ui.activitys.home.MainActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B3: only a matchmaker or a host may open a room; a plain user is told so and stays on the home tab. */
@RunWith(RobolectricTestRunner.class)
public class OpenRoomTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void plainUserMayNotOpenARoom() throws Exception {
        RoomSteps.logIn(app, "13800000002");
        app.tap("open_room_button");
        app.await("只有红娘或主播可以开通交友直播间");
        app.tap("知道了");
        assertEquals(MainActivity.class, app.top().getClass());
    }
}
