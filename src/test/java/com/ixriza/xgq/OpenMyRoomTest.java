package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ixriza.xgq.features.room.layout.RoomManagerUserOptionLayout;
import com.ixriza.xgq.features.room.open.OpenBlindDateRoomActivity;
import com.ixriza.xgq.features.room.room.RoomLiveActivity;
import com.bramelix.yingsi.ui.activitys.home.MainActivity;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

import java.io.File;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * B3: a host fills the form and enters their own room as its owner (room/start); a 2-digit or
 * 13-digit password is refused; leaving ends the room; the party room kind brings the manager bar.
 * 房间封面 uploads a cover from the album and sets it; opened again, 确定 keeps it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OpenMyRoomTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void hostOpensTheirRoom() throws Exception {
        RoomSteps.logIn(app, RoomSteps.HOST);
        app.tap("open_room_button");
        app.await("派对房");
        app.type("et_room_title", "阿杰的相亲房");
        app.type("et_room_pwd", "12");
        app.tap("创建房间");
        assertEquals("口令应为4-12位数字", RoomSteps.lastToast());
        assertEquals(OpenBlindDateRoomActivity.class, app.top().getClass());
        // 13 digits are more than 12: refused too
        app.waitFor(1000);
        app.type("et_room_pwd", "1234567890123");
        app.tap("创建房间");
        assertEquals("口令应为4-12位数字", RoomSteps.lastToast());
        app.waitFor(1000);
        assertEquals(OpenBlindDateRoomActivity.class, app.top().getClass());

        // the first kind (one-to-one) with a 4-digit password: in the room as its owner
        app.waitFor(1000);
        app.type("et_room_pwd", "1234");
        app.tap("创建房间");
        app.await("messageRecyclerView");
        assertEquals(RoomLiveActivity.class, app.top().getClass());
        assertEquals("1", RoomSteps.data(StubServer.call("13800000103", "room/recommend/list", "{\"type\":1}"))
                .getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonObject("roomInfo").getAsJsonObject("roomPass").get("isSetPass").getAsString());

        // leaving ends the room: no longer listed
        app.tap("fifthIcon");
        app.await("open_room_button");
        assertEquals(MainActivity.class, app.top().getClass());
        assertEquals(0, RoomSteps.data(StubServer.call("13800000103", "room/recommend/list", "{}")).getAsJsonArray("list").size());

        app.waitFor(1000);
        app.tap("open_room_button");
        // 房间封面: a cover uploaded from the album (the stand-in passes it at once) is set
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        app.await("封面管理");
        app.tap("封面管理");
        app.await("iv_cover");                 // the add tile, alone in the list
        app.tap("iv_cover");
        app.tap("从相册选择");
        app.pick(picture);
        app.await("cb_status");
        assertEquals("上传成功", RoomSteps.lastToast());
        app.tap("cb_status");
        app.waitFor(600);
        app.tap("确定");
        app.until(() -> app.top() instanceof OpenBlindDateRoomActivity);
        assertEquals("设置封面成功", RoomSteps.lastToast());
        assertEquals(1, RoomSteps.data(StubServer.call(RoomSteps.HOST, "room/cover/list", "{}"))
                .getAsJsonArray("list").get(0).getAsJsonObject().get("isEnable").getAsInt());
        // opened again, the cover in use is the selection: 确定 keeps it
        app.tap("封面管理");
        app.await("cb_status");
        app.waitFor(600);
        app.tap("确定");
        app.until(() -> app.top() instanceof OpenBlindDateRoomActivity);
        assertEquals("设置封面成功", RoomSteps.lastToast());
        assertEquals(1, RoomSteps.data(StubServer.call(RoomSteps.HOST, "room/cover/list", "{}"))
                .getAsJsonArray("list").get(0).getAsJsonObject().get("isEnable").getAsInt());
        app.await("派对房");
        // the form refuses a room without a title: the suggested one comes from the backend
        app.until(() -> !app.text("et_room_title").isEmpty());
        app.tap("派对房");
        app.tap("创建房间");
        app.await("btnCloseRoom");
        assertNotNull(RoomSteps.byClass(RoomSteps.currentPage(app), RoomManagerUserOptionLayout.class));
    }
}
