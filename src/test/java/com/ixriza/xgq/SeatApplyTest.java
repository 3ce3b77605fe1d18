package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramelix.yingsi.ui.activitys.room.widget.MultiVideoLayout;
import com.google.gson.JsonObject;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * C3: a viewer without roses who asks for the paid seat of a maker's private room is asked to apply,
 * then sent to recharge. In the host's room the viewer taps an empty seat and applies
 * (room/apply/list); they see the queue with themselves in it; the host's phone sees the application
 * (room/apply/up/list) and agrees (room/apply/up/handle), and the agreement in the room's chat channel
 * seats the viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class SeatApplyTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void viewerAppliesAndIsSeated() throws Exception {
        long rmId = RoomSteps.openRoom(RoomSteps.HOST, 2, "阿杰的房间", "");
        RoomSteps.data(StubServer.call(RoomSteps.MAKER, "room/start",
                "{\"type\":1,\"title\":\"小雅的私人房\",\"roomPass\":\"\",\"isPrivate\":1,\"upMoney\":10}"));
        String viewer = "13800000108";
        // the maker's private room asks to apply for its paid seat; a viewer without roses is sent to recharge
        RoomSteps.logIn(app, viewer);
        app.tap("一对一相亲");
        app.await("红娘小雅");
        app.tap("红娘小雅");
        app.await("10玫瑰/1分钟");
        app.tap("知道了");
        app.await("玫瑰数量不足");
        app.tap("立即充值");
        app.await("tvMyRoseNum");
        assertEquals("0朵", app.text("tvMyRoseNum"));
        app.tap("ivClose");

        app.tap("多人相亲");
        app.await("主播阿杰");
        app.tap("主播阿杰");
        app.await("roomInfoView");
        RoomSteps.closeSlideTip(app);

        // another user already holds the first seat beside the owner's
        String first = "13800000109";
        RoomSteps.data(StubServer.call(first, "room/join", "{\"rmId\":" + rmId + "}"));
        int firstRuarId = RoomSteps.data(StubServer.call(first, "room/apply/list", "{\"rmId\":" + rmId + "}")).get("ruarId").getAsInt();
        RoomSteps.data(StubServer.call(RoomSteps.HOST, "room/apply/up/handle", "{\"rmId\":" + rmId + ",\"ruarId\":" + firstRuarId + ",\"result\":1}"));
        app.tap("tvRoomUserInviteBlindDate");
        app.await("当前等待1人");
        app.await("已申请");
        app.back();

        JsonObject application = RoomSteps.data(StubServer.call(RoomSteps.HOST, "room/apply/up/list", "{\"rmId\":" + rmId + "}"))
                .getAsJsonArray("list").get(0).getAsJsonObject();
        long uid = RoomSteps.uid(viewer);
        assertEquals(uid, application.getAsJsonObject("userInfo").get("uId").getAsLong());
        int ruarId = application.get("ruarId").getAsInt();
        RoomSteps.data(StubServer.call(RoomSteps.HOST, "room/apply/up/handle",
                "{\"rmId\":" + rmId + ",\"ruarId\":" + ruarId + ",\"result\":1,\"uId\":" + uid + "}"));
        RoomSteps.sendRoomMessage(RoomSteps.HOST, "{\"event\":\"blinddate_accept\",\"rmId\":" + rmId + ",\"targetUId\":" + uid
                + ",\"sender\":{\"uId\":" + RoomSteps.uid(RoomSteps.HOST) + ",\"nickName\":\"主播阿杰\"},\"content\":{\"ruarId\":" + ruarId + "}}");
        // the viewer's name on a seat
        app.await("用户" + uid);
        assertEquals(R.id.room_item_nickname, RoomSteps.withText(app.top().getWindow().getDecorView(), "用户" + uid).getId());
        // on her own screen the owner keeps the owner's tile and her name shows on one tile only
        ViewGroup seats = (ViewGroup) RoomSteps.byClass(app.top().getWindow().getDecorView(), MultiVideoLayout.class);
        assertNotNull(RoomSteps.withText(seats.getChildAt(0), "主播阿杰"));
        int shown = 0;
        for (int i = 0; i < seats.getChildCount(); i++) if (RoomSteps.withText(seats.getChildAt(i), "用户" + uid) != null) shown++;
        assertEquals(1, shown);
        // her bar's mic: her tap closes it (her seat's voiceList entry, as the host reads the room, with it), the next opens it
        ImageView mic = (ImageView) app.find("firstImage");
        Drawable.ConstantState open = app.top().getDrawable(R.drawable.ic_room_mic_open).getConstantState();
        assertEquals(open, mic.getDrawable().getConstantState());
        app.tap("firstContainer");
        app.waitFor(1000);
        assertEquals(app.top().getDrawable(R.drawable.ic_room_mic_close).getConstantState(), mic.getDrawable().getConstantState());
        assertEquals(1, RoomSteps.data(StubServer.call(RoomSteps.HOST, "room/info", "{\"rmId\":" + rmId + "}")).getAsJsonArray("voiceList").get(2).getAsInt());
        assertNotNull(RoomSteps.awaitContaining(app, "2号座位当前已闭麦"));
        app.tap("firstContainer");
        app.until(() -> mic.getDrawable().getConstantState() == open);
        assertEquals(open, mic.getDrawable().getConstantState());
    }
}
