package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;

import com.bramelix.yingsi.ui.activitys.home.MainActivity;
import com.ixriza.xgq.features.room.room.RoomLiveActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** C1: a room with a password asks for it; a wrong one is refused (room/pass/verify), the right one lets in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RoomPasswordTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void passwordRoomAsksForItsPassword() throws Exception {
        RoomSteps.openRoom(RoomSteps.MAKER, 1, "小雅的一对一", "5678");
        RoomSteps.logIn(app, "13800000105");
        app.tap("一对一相亲");
        app.await("红娘小雅");
        app.tap("红娘小雅");

        app.type("et_pwd", "1234");
        app.tap("btn_ok");
        app.waitFor(1000);
        app.until(() -> "房间密码错误".equals(RoomSteps.lastToast()));
        assertEquals("房间密码错误", RoomSteps.lastToast());
        assertEquals(MainActivity.class, app.top().getClass());

        app.waitFor(1000);
        app.type("et_pwd", "5678");
        app.tap("btn_ok");
        app.await("roomInfoView");
        assertEquals(RoomLiveActivity.class, app.top().getClass());
        RoomSteps.awaitContaining(app, "小雅的一对一");
    }
}
