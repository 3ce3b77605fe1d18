package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.bramelix.yingsi.ui.activitys.home.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.ixriza.xgq.features.room.room.RoomLiveActivity;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * C1: a viewer enters the host's live room from the list and lands in that room (the swipe list
 * starts with it) with its seated user on their seat, swipes on to the next live room, and leaves,
 * which takes them out of the room; back in the first room, its ✕ leaves it as well.
 * C4: in the host's room the viewer joins the host's fans team (加团) and leaves it from its list
 * (退出粉丝团): the bar's count drops, and 加团 and the list's 免费加入粉丝团 show again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class EnterRoomTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void viewerEntersSwipesAndLeaves() throws Exception {
        long hostRoom = RoomSteps.openRoom(RoomSteps.HOST, 2, "阿杰的房间", "");
        long makerRoom = RoomSteps.openRoom(RoomSteps.MAKER, 2, "小雅的房间", "");
        String seated = RoomToolSteps.seat(hostRoom, "13900000033");
        String viewer = "13800000104";
        RoomSteps.enterHostRoom(app, viewer);
        JsonPrimitive me = new JsonPrimitive(RoomSteps.uid(viewer));
        assertEquals(RoomLiveActivity.class, app.top().getClass());
        RoomSteps.awaitContaining(app, "阿杰的房间");
        // the user seated before the viewer came shows on their seat
        app.await(seated);
        assertEquals(R.id.room_item_nickname, RoomSteps.withText(app.top().getWindow().getDecorView(), seated).getId());
        assertTrue(members(hostRoom).contains(me));

        // joined to the host's fans team (加团), the viewer leaves it from its list: the bar's count drops, 加团 shows again
        View page = RoomSteps.currentPage(app);
        app.tap(page.findViewById(R.id.tv_join));
        app.await("粉丝团 1人");
        // a second tap on the button within half a second of the first is dropped
        app.waitFor(1000);
        app.tap(page.findViewById(R.id.tv_join));
        app.await("退出粉丝团");
        app.tap("退出粉丝团");
        app.await("免费加入粉丝团");
        assertEquals("粉丝团", ((TextView) page.findViewById(R.id.tv_fans_count)).getText().toString());
        assertEquals("加团", ((TextView) page.findViewById(R.id.tv_join)).getText().toString());
        app.back();

        ViewPager2 pager = (ViewPager2) app.find("pager");
        assertEquals(2, pager.getAdapter().getItemCount());
        app.swipe("pager", "up");
        assertEquals(1, pager.getCurrentItem());
        app.waitFor(2000);
        app.until(() -> members(makerRoom).contains(me));
        assertTrue(members(makerRoom).contains(me));

        // the exit button of the page shown
        app.tap(RoomSteps.currentPage(app).findViewById(R.id.fifthIcon));
        app.await("tab_main_layout");
        assertEquals(MainActivity.class, app.top().getClass());
        app.waitFor(1000);
        assertFalse(members(makerRoom).contains(me));

        // back in the host's room, the ✕ beside the fans bar leaves it too (room/quit)
        app.tap("主播阿杰");
        app.await("roomInfoView");
        app.tap(RoomSteps.currentPage(app).findViewById(R.id.btnClose));
        app.await("tab_main_layout");
        app.waitFor(1000);
        assertFalse(members(hostRoom).contains(me));
    }

    private static JsonArray members(long rmId) {
        return RoomSteps.data(StubServer.call(RoomSteps.HOST, "room/uid/list", "{\"rmId\":" + rmId + "}")).getAsJsonArray("uIdInList");
    }
}
