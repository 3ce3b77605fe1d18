package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.bramelix.yingsi.manager.RtmLoginManager;
import com.bramelix.yingsi.ui.dialogs.AppEnterAdDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixriza.xgq.data.events.app.AppUpdateEvent;
import com.ixriza.xgq.features.room.room.RoomLiveActivity;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * A1: after sign-in the main screen's start routine checks the version (the operator's newer one is
 * offered and put off), logs RTM in, shows the operator's start popup and, once the sign-in dialog
 * closes, the operator's placard; a host whose room is still live is offered it and goes back in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final AppDriver app = new AppDriver(System.out);

    /** The operator's data with an invite popup that may show once a day. */
    @Before
    public void operatorRunsAPopup() throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/operator.json"))).getAsJsonObject();
        JsonObject popup = new JsonObject();
        popup.addProperty("imgUrl", "");
        popup.addProperty("url", "");
        popup.addProperty("weight", 600);
        popup.addProperty("height", 800);
        popup.addProperty("dayLimit", 1);
        popup.addProperty("totalLimit", 3);
        data.getAsJsonObject("system").getAsJsonObject("enterPopups").add("invitePopup", popup);
        data.getAsJsonObject("system").getAsJsonObject("newestVersion").addProperty("versionNum", 298);
        // a user who gave her gender before: the start routine's dialogs come with nothing under them
        data.getAsJsonArray("accounts").add(JsonParser.parseString("{\"mobile\":\"13800000111\",\"profile\":{\"gender\":2},\"conf\":{}}"));
        Path file = Files.createTempFile("operator", ".json");
        Files.writeString(file, data.toString());
        System.setProperty(StubServer.DATA_SETTING, file.toString());
    }

    @After
    public void stop() {
        app.close();
        System.clearProperty(StubServer.DATA_SETTING);
    }

    @Test
    public void startRoutineRunsAfterSignIn() throws Exception {
        app.logIn("13800000111");
        app.await("ad_image");
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AppEnterAdDialog && d.isShowing()));
        assertTrue(RtmLoginManager.getManager().isRtmReady());
        app.await("update_btn");
        AppUpdateEvent update = EventBus.getDefault().getStickyEvent(AppUpdateEvent.class);
        assertTrue(update.getHasUpdate());

        app.tap("btn_cancel");         // the start popup, on top
        app.tap("close_btn");          // the sign-in dialog; the placard comes next
        app.await("平台告示");
        app.tap("close_view");
        assertEquals(null, app.find("平台告示"));
        app.tap("关闭");              // the newer version's dialog, under them: not now
        assertEquals(null, app.find("update_btn"));

        // the host left his room live: logged in again, he is offered it and goes back in
        long rmId = RoomSteps.openRoom(RoomSteps.HOST, 1, "阿杰的相亲房", "");
        LogoutTest.logOutAndIn(app, RoomSteps.HOST);
        LogoutTest.closeStartDialogs(app);
        app.tap("btn_enter");
        app.await("messageRecyclerView");
        assertEquals(RoomLiveActivity.class, app.top().getClass());
        assertTrue(RoomSteps.data(StubServer.call(RoomSteps.HOST, "room/uid/list", "{\"rmId\":" + rmId + "}"))
                .getAsJsonArray("uIdInList").contains(new JsonPrimitive(RoomSteps.uid(RoomSteps.HOST))));
    }
}
