package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;

import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** C5: the host gives a seated user a gift from their card; the roses balance falls by its price. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RoomGiftTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void hostGivesASeatedUserAGift() throws Exception {
        long rmId = RoomToolSteps.openPartyRoom(app);
        String name = RoomToolSteps.seat(rmId, "13900000032");
        RoomToolSteps.tapSeat(app, name);
        app.await("btn_up");
        app.tap("btn_up");
        app.await("btn_send_gift");
        app.tap("btn_send_gift");
        app.waitFor(2000);
        assertEquals("499", app.text("tv_my_rose_num"));
        assertEquals(499, RoomToolSteps.call(RoomToolSteps.HOST, "self/assets", "{}").get("gem").getAsLong());
    }
}
