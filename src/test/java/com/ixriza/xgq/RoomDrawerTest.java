package com.ixriza.xgq;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonPrimitive;
import com.ixriza.xgq.features.room.recommend.RecommendRoomButton;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.RecommendRoomListFragment;

/** B5: in a room, the recommend button opens the room drawer, which lists the live rooms; a tap enters one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RoomDrawerTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void drawerListsRoomsAndEntersOne() throws Exception {
        RoomSteps.openRoom(RoomSteps.HOST, 2, "阿杰的房间", "");
        long party = RoomSteps.openRoom(RoomSteps.MAKER, 5, "小雅的派对", "");
        String viewer = "13800000106";
        RoomSteps.enterHostRoom(app, viewer);
        app.waitFor(1000);

        app.tap(RoomSteps.byClass(RoomSteps.currentPage(app), RecommendRoomButton.class));
        // the drawer slides in frame by frame, as the screen is drawn
        View screen = app.top().getWindow().getDecorView();
        for (int i = 0; i < 20; i++) {
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            app.waitFor(50);
        }
        app.waitFor(2000);
        Fragment drawer = ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentByTag("RecommendRoomListFragment");
        assertTrue(drawer instanceof RecommendRoomListFragment);
        View card = RoomSteps.withText(drawer.getView(), "红娘小雅");
        assertNotNull(card);
        app.tap(card);
        app.waitFor(2000);
        assertTrue(RoomSteps.data(StubServer.call(RoomSteps.MAKER, "room/uid/list", "{\"rmId\":" + party + "}"))
                .getAsJsonArray("uIdInList").contains(new JsonPrimitive(RoomSteps.uid(viewer))));
    }
}
