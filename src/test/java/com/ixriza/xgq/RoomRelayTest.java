package com.ixriza.xgq;

import static org.junit.Assert.assertNotNull;

import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.Relay;
import com.ixriza.xgq.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * C2: a phone whose RTC and RTM stand-ins reach the stand-in backend's relay, as a phone in another
 * process does, shows the line another user's phone puts in the room's chat channel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RoomRelayTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void hostsLineComesThroughTheRelay() throws Exception {
        System.setProperty(Relay.SETTING, StubServer.start());
        long rmId = RoomSteps.openRoom(RoomSteps.HOST, 2, "阿杰的房间", "");
        RoomSteps.enterHostRoom(app, "13800000111");
        RoomSteps.sendRoomMessage(RoomSteps.HOST, "{\"event\":\"chat\",\"rmId\":" + rmId
                + ",\"sender\":{\"uId\":" + RoomSteps.uid(RoomSteps.HOST) + ",\"nickName\":\"主播阿杰\"},\"content\":{\"text\":\"新朋友你好\"}}");
        assertNotNull(RoomSteps.awaitContaining(app, "新朋友你好"));
    }
}
