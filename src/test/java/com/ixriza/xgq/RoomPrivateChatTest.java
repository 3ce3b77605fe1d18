package com.ixriza.xgq;

import static org.junit.Assert.assertTrue;

import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** C10: 私信 on a seated user's card opens the room's letters list and a chat with that user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RoomPrivateChatTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void hostWritesToASeatedUser() throws Exception {
        long rmId = RoomToolSteps.openPartyRoom(app);
        String name = RoomToolSteps.seat(rmId, "13900000035");
        RoomToolSteps.tapSeat(app, name);
        app.await("btn_chat");
        app.tap("btn_chat");
        app.waitFor(1000);
        app.until(() -> app.top() instanceof LetterSessionActivity);
        assertTrue(String.valueOf(app.top()), app.top() instanceof LetterSessionActivity);
        app.await(name);
    }
}
