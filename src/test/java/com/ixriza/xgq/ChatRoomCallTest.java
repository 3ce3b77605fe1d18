package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;

import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity;
import com.ixriza.xgq.features.call.CallActivity;
import com.ixriza.xgq.features.room.room.RoomLiveActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F2: from the chat a call opens on the partner and ends back in the chat; the partner's room is joined once they are live, refused before. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomCallTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void callsAndJoinsThePartnersRoom() throws Exception {
        PeopleSteps.logIn(app, "13800000151");
        Phone host = new Phone(RoomSteps.HOST);
        host.write(UserInfoSp.getInstance().getUid(), "来我房间看看");

        app.tap("tab_news_layout");
        app.await("主播阿杰");
        app.tap("主播阿杰");
        MeSteps.awaitText(app, "title_nickname", "主播阿杰");
        app.tap("btn_join_room");
        assertEquals("对方不在房间", RoomSteps.lastToast());

        app.tap("btn_chat_call");
        CallActivity call = (CallActivity) app.top();
        app.until(() -> call.getViewModel().getUserInfoThat().getData() != null);
        assertEquals("主播阿杰", call.getViewModel().getUserInfoThat().getData().getNickName());
        app.back();
        assertEquals(LetterSessionActivity.class, app.top().getClass());
        app.back();

        RoomSteps.openRoom(RoomSteps.HOST, 2, "阿杰的房间", "");
        app.tap("主播阿杰");
        MeSteps.awaitText(app, "title_nickname", "主播阿杰");
        app.tap("btn_join_room");
        app.await("roomInfoView");
        assertEquals(RoomLiveActivity.class, app.top().getClass());
    }
}
