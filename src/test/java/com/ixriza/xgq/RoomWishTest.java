package com.ixriza.xgq;

import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** C6: a user who wishes for three hearts takes seat 1; the host's room shows the wish in its banner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RoomWishTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void hostSeesASeatedUsersWish() throws Exception {
        long rmId = RoomToolSteps.openPartyRoom(app);
        String mobile = "13900000034";
        long uid = RoomToolSteps.call(mobile, "self/info", "{}").get("uId").getAsLong();
        StubServer.call(mobile, "gift/wish/set", "{\"uId\":" + uid + ",\"gIdOne\":2,\"gIdOneNum\":3}");
        RoomToolSteps.seat(rmId, mobile);

        app.await("爱心 0/3");
    }
}
