package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;

import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * C7: the host's game button lists the operator's games (game/type/list); tapping the undercover
 * game in the owner's room asks to start it, and with only the host in the room the start is
 * refused before it reaches the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RoomGameTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void hostListsAndStartsAGame() throws Exception {
        RoomToolSteps.openPartyRoom(app);
        app.tap("btnLiveGame");
        app.await("谁是卧底");
        app.tap("iv_icon");
        app.await("是否开始游戏");
        app.tap("确定");
        for (int i = 0; i < 25 && !"玩家人数不够~".equals(RoomSteps.lastToast()); i++) {
            app.waitFor(200);
        }
        assertEquals("玩家人数不够~", RoomSteps.lastToast());
    }
}
