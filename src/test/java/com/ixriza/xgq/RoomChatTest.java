package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.core.bo.room.RoomMessagePlatformTipEntity;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.ui.dialogs.BlindDateRoomInputDialog;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * C2: in a room, a message sent shows in the room's message list, as does one the host's phone
 * puts in the room's chat channel, with the earlier one still in view; an empty message is not sent.
 * A viewer who enters after another joined the fan team reads 粉丝团 1人, and on joining (加团) is
 * told in the list as having joined, in light text on the dark room, and reads 粉丝团 2人.
 * When the host closes the room's chat the list tells so and the bar says only admins may speak; her
 * own line then is refused with a toast and not listed, the host's is, as is that of a user seated
 * meanwhile; entered again, her bar still says so; reopened, the list tells so and the bar asks for
 * a message again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RoomChatTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void messagesShowInTheRoom() throws Exception {
        long rmId = RoomSteps.openRoom(RoomSteps.HOST, 2, "阿杰的房间", "");
        StubServer.call(RoomSteps.MAKER, "fans/creator/status", "{\"uId\":" + RoomSteps.uid(RoomSteps.HOST) + "}");
        RoomSteps.enterHostRoom(app, "13800000107");
        app.await("粉丝团 1人");

        app.tap("说点什么吧…");
        assertEquals(false, app.find("btn_send_comment").isEnabled());
        assertEquals(BlindDateRoomInputDialog.class, ShadowDialog.getLatestDialog().getClass());
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing());

        app.waitFor(1000);
        app.type("edittext", "大家好");
        app.tap("btn_send_comment");
        assertNotNull(RoomSteps.awaitContaining(app, "大家好"));

        RoomSteps.sendRoomMessage(RoomSteps.HOST, "{\"event\":\"chat\",\"rmId\":" + rmId
                + ",\"sender\":{\"uId\":" + RoomSteps.uid(RoomSteps.HOST) + ",\"nickName\":\"主播阿杰\"},\"content\":{\"text\":\"欢迎来到阿杰的房间\"}}");
        assertNotNull(RoomSteps.awaitContaining(app, "欢迎来到阿杰的房间"));
        assertNotNull(RoomSteps.awaitContaining(app, "大家好"));

        app.tap("tv_join");
        TextView joined = RoomSteps.awaitContaining(app, "加入了粉丝团");
        assertEquals(UserInfoSp.getInstance().getNickname() + "加入了粉丝团", joined.getText().toString());
        assertTrue(Color.red(joined.getCurrentTextColor()) > 0x80);
        app.await("粉丝团 2人");

        String host = ",\"rmId\":" + rmId + ",\"sender\":{\"uId\":" + RoomSteps.uid(RoomSteps.HOST) + ",\"nickName\":\"主播阿杰\"}}";
        RoomToolSteps.call(RoomSteps.HOST, "room/msg/status/set", "{\"rmId\":" + rmId + ",\"status\":1}");
        RoomSteps.sendRoomMessage(RoomSteps.HOST, "{\"event\":\"all_chat_disable\"" + host);
        app.await("仅房间管理员可发言");
        assertNotNull(RoomSteps.awaitContaining(app, "此房间公屏已关闭，仅房间管理员可发言"));
        app.tap("仅房间管理员可发言");
        app.type("edittext", "还能说吗");
        app.tap("btn_send_comment");
        // an unseated viewer is told chat is closed, and her line stays in the bar
        assertEquals("公屏聊天已关闭", RoomSteps.lastToast());
        assertEquals("还能说吗", app.text("edittext"));
        app.back();
        // the host's invitation onto a seat, sent to the whole room, leaves the list working
        RoomSteps.sendRoomMessage(RoomSteps.HOST, "{\"event\":\"blinddate_invite\",\"content\":{\"inviteList\":[]}" + host);
        RoomSteps.sendRoomMessage(RoomSteps.HOST, "{\"event\":\"chat\",\"content\":{\"text\":\"管理员还能说\"}" + host);
        assertNotNull(RoomSteps.awaitContaining(app, "管理员还能说"));
        assertNull(app.find(UserInfoSp.getInstance().getNickname() + ":还能说吗"));
        // the maker takes a seat while chat is closed: the viewer's phone lists her next line
        RoomToolSteps.call(RoomSteps.MAKER, "room/join", "{\"rmId\":" + rmId + "}");
        int ruarId = RoomToolSteps.call(RoomSteps.MAKER, "room/apply/list", "{\"rmId\":" + rmId + "}").get("ruarId").getAsInt();
        RoomToolSteps.call(RoomSteps.HOST, "room/apply/up/handle", "{\"rmId\":" + rmId + ",\"ruarId\":" + ruarId + ",\"result\":1}");
        app.waitFor(3000);
        RoomSteps.sendRoomMessage(RoomSteps.MAKER, "{\"event\":\"chat\",\"rmId\":" + rmId + ",\"sender\":{\"uId\":"
                + RoomSteps.uid(RoomSteps.MAKER) + ",\"nickName\":\"红娘小雅\"},\"content\":{\"text\":\"麦上能说\"}}");
        assertNotNull(RoomSteps.awaitContaining(app, "麦上能说"));
        // the room read again on the seat change lists the closed chat's tip no second time
        RecyclerView chat = RoomSteps.currentPage(app).findViewById(R.id.messageRecyclerView);
        int tips = 0;
        for (Object item : ((MultiTypeAdapter) chat.getAdapter()).getItems()) {
            if (item instanceof RoomMessagePlatformTipEntity && ((RoomMessagePlatformTipEntity) item).getText().equals("此房间公屏已关闭，仅房间管理员可发言")) tips++;
        }
        assertEquals(1, tips);
        // she leaves and enters again while chat is closed: her bar says so from the start
        app.back();
        app.tap(app.await("主播阿杰"));
        app.await("roomInfoView");
        app.waitFor(3000);
        assertEquals("仅房间管理员可发言", app.text("secondLabel"));
        RoomToolSteps.call(RoomSteps.HOST, "room/msg/status/set", "{\"rmId\":" + rmId + ",\"status\":0}");
        RoomSteps.sendRoomMessage(RoomSteps.HOST, "{\"event\":\"all_chat_enable\"" + host);
        assertNotNull(RoomSteps.awaitContaining(app, "此房间公屏已开启，所有人均可发言"));
        app.until(() -> app.find("仅房间管理员可发言") == null);
        assertEquals("说点什么吧…", app.text("secondLabel"));
    }
}
