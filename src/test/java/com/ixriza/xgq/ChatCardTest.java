package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity;
import com.google.gson.JsonObject;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F2: a user card the other user sends shows in the chat; one picked among the users followed reaches them and shows too. */
@RunWith(RobolectricTestRunner.class)
public class ChatCardTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void sendsAndShowsUserCards() throws Exception {
        app.logIn("13800000141");
        app.tap("close_btn");
        long me = UserInfoSp.getInstance().getUid();
        Phone other = new Phone("13800000142");
        long xiaoqing = new Phone("13900000003").uid;
        long jianming = new Phone("13900000004").uid;
        new Phone("13800000141").call("user/follow/add", "{\"uId\":" + xiaoqing + "}");
        JsonObject card = new JsonObject();
        card.addProperty("uId", jianming);
        card.addProperty("idNum", String.valueOf(jianming));
        JsonObject letter = new JsonObject();
        letter.addProperty("skey", Math.min(me, other.uid) + "_" + Math.max(me, other.uid));
        letter.addProperty("type", 21);
        letter.addProperty("msgIdNum", 1);
        letter.add("body", card);
        other.call("msg/send", letter.toString());

        app.tap("tab_news_layout");
        app.await("用户" + other.uid);
        app.tap("用户" + other.uid);
        app.await("ID:" + jianming);

        Activity chat = app.top();
        app.tap("btn_select_user_card");
        Activity select = app.top();
        app.await("ID：" + xiaoqing);
        app.tap("ID：" + xiaoqing);
        app.tap("confirm_btn");
        // the picked user goes back to the chat as the system hands on a result
        shadowOf(chat).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        app.await("ID:" + xiaoqing);
        assertEquals(LetterSessionActivity.class, app.top().getClass());
        JsonObject received = null;
        for (int i = 0; i < 50 && received == null; i++) {
            var list = other.call("msg/recv/list", "{}").getAsJsonObject("data").getAsJsonArray("list");
            if (list.size() > 0) received = list.get(0).getAsJsonObject(); else app.waitFor(200);
        }
        assertEquals(21, received.get("type").getAsInt());
        assertEquals(xiaoqing, received.getAsJsonObject("body").get("uId").getAsLong());
    }
}
