package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.bramelix.yingsi.ui.activitys.room.dialog.GiftDialog;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * C6: a user who wishes for three hearts takes seat 1; a viewer sees the wish in the room's banner,
 * taps it, and the wish list's give button opens the gift dialog for that user with the heart chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RoomWishTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void viewerOpensTheGiftDialogFromASeatedUsersWish() throws Exception {
        long rmId = RoomSteps.openRoom(RoomSteps.HOST, 2, "阿杰的房间", "");
        String mobile = "13900000034";
        long uid = RoomToolSteps.call(mobile, "self/info", "{}").get("uId").getAsLong();
        StubServer.call(mobile, "gift/wish/set", "{\"uId\":" + uid + ",\"gIdOne\":2,\"gIdOneNum\":3}");
        String name = RoomToolSteps.seat(rmId, mobile);
        RoomSteps.enterHostRoom(app, "13800000134");

        app.await("爱心 0/3");
        app.tap("爱心 0/3");
        app.await(name + " 的心愿单");
        app.await("送礼");
        app.tap("送礼");
        app.await("btn_send_gift");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GiftDialog);
        assertEquals(name, app.text("tv_user_nick_name"));
        Field chosen = GiftDialog.class.getDeclaredField("mCurGiftItemId");
        chosen.setAccessible(true);
        assertEquals(2L, chosen.getLong(dialog));
    }
}
