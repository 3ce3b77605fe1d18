package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bramelix.yingsi.ui.activitys.room.widget.SoundRoomLayout;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** B1: the hosts' live rooms show in their kinds' tabs with the card's text; the voice tab's guide shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RoomListTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void liveRoomsShowInTheirTabs() throws Exception {
        RoomSteps.openRoom(RoomSteps.HOST, 2, "阿杰的房间", "");
        RoomSteps.openRoom(RoomSteps.MAKER, 3, "夜聊语音房", "");
        RoomSteps.logIn(app, "13800000101");

        // the multi-person tab (room/recommend/list): the host's card with age and place
        app.tap("多人相亲");
        app.await("主播阿杰");
        assertEquals("31岁·杭州", app.text("tvAgeLocation"));

        // the voice tab (pop/blinddate/room/list): the room's title, and the first-visit guide over it
        app.tap("语音房");
        app.await("夜聊语音房");
        app.await("image_view");

        // a tap puts the guide away; in the voice room its owner's seat shows her name, an empty
        // seat 等待连线, each with room to show
        app.touch(180, 750);
        app.tap("夜聊语音房");
        app.await("roomInfoView");
        RoomSteps.closeSlideTip(app);
        View seats = RoomSteps.byClass(RoomSteps.currentPage(app), SoundRoomLayout.class);
        assertTrue(RoomSteps.withText(seats, "红娘小雅").getHeight() > 0);
        assertTrue(RoomSteps.withText(seats, "等待连线").getHeight() > 0);
    }
}
