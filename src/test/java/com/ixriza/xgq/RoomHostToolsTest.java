package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * C4: in the host's party room the manager bar's tools open: the seat manager counts from the room's
 * start, the gift rank opens, and the gift button opens the gift dialog with the host's roses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RoomHostToolsTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void hostOpensTheTools() throws Exception {
        RoomToolSteps.openPartyRoom(app);

        app.tap("btnLiveManager");
        app.await("blind_date_time");
        assertTrue(app.text("blind_date_time"), app.text("blind_date_time").matches("已连麦\\d\\d秒"));
        app.back();

        app.tap("btnLiveGiftRank");
        app.waitFor(1000);
        app.back();

        app.tap("btnLiveSendGift");
        app.await("btn_send_gift");
        assertEquals("500", app.text("tv_my_rose_num"));
    }
}
