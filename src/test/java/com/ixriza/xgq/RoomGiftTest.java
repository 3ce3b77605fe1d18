package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * C5: the host gives a seated user a gift from their card; the roses balance falls by its price.
 * 送礼加好友's gift makes the friend request. The room's gift rank opens the user's rose rank.
 */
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
        app.until(() -> "499".equals(app.text("tv_my_rose_num")));
        assertEquals("499", app.text("tv_my_rose_num"));
        assertEquals(499, RoomToolSteps.call(RoomToolSteps.HOST, "self/assets", "{}").get("gem").getAsLong());

        // a rose asks nothing, so the card still offers 送礼加好友; its gift at the room's price of a
        // friend request reaches the user, whose card of the host then offers 通过好友
        app.back();
        RoomToolSteps.tapSeat(app, name);
        app.await("送礼加好友");
        app.tap("送礼加好友");
        app.await("爱心");
        app.tap("btn_send_gift");
        app.until(() -> app.text("tv_my_rose_num").equals("489"));
        assertEquals("489", app.text("tv_my_rose_num"));
        JsonObject card = RoomToolSteps.call("13900000032", "room/user/card/info",
                "{\"rmId\":" + rmId + ",\"uId\":" + RoomSteps.uid(RoomToolSteps.HOST) + "}");
        assertEquals(1, card.getAsJsonObject("userInfo").getAsJsonObject("relation").get("friendBeApplyNum").getAsInt());

        // a gift message from the room reads the seats' roses again: the user's seat shows the 11
        app.back();
        RoomSteps.sendRoomMessage("13900000032", "{\"event\":\"give_gift\",\"rmId\":" + rmId + ",\"sender\":{\"uId\":"
                + RoomSteps.uid("13900000032") + "},\"content\":{\"user\":{\"uId\":" + RoomSteps.uid(RoomToolSteps.HOST) + "},\"gift\":{\"gId\":1,\"count\":1}}}");
        android.view.View tile = app.await(name);
        while (tile.findViewById(R.id.gift_love_value) == null) tile = (android.view.View) tile.getParent();
        android.widget.TextView loveValue = tile.findViewById(R.id.gift_love_value);
        app.until(() -> "11".equals(loveValue.getText().toString()));
        assertEquals("11", loveValue.getText().toString());

        // the room's gift rank lists the user with their roses; their row opens who gave them roses
        app.tap("btnLiveGiftRank");
        app.await("right_text");
        app.tap(name);
        app.await(name + "的爱慕榜");
        app.until(() -> "总玫瑰：11".equals(app.text("total_rose_num")));
        assertEquals("总玫瑰：11", app.text("total_rose_num"));
    }
}
