package com.ixriza.xgq;

import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.google.gson.JsonObject;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F2: a user card the other user sends shows in the chat as its card row. */
@RunWith(RobolectricTestRunner.class)
public class ChatCardTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void showsAUserCardReceived() throws Exception {
        PeopleSteps.logIn(app, "13800000141");
        long me = UserInfoSp.getInstance().getUid();
        Phone other = new Phone("13800000142");
        long jianming = new Phone("13900000004").uid;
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
    }
}
