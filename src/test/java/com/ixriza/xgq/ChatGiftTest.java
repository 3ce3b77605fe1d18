package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * F2, F4: in a chat with another user the gift button lists the gifts; one sent to them costs its
 * roses. A friend request goes with a gift; 同意 shows once the other user asked, and accepts their request.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGiftTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void sendsAGiftInAChat() throws Exception {
        app.logIn("13900000004");      // 建明, with 300 roses
        Phone other = new Phone("13800000141");
        String name = "用户" + other.uid;
        other.write(UserInfoSp.getInstance().getUid(), "你好呀");
        app.tap("close_btn");
        app.tap(app.await("close_view"));
        app.tap("tab_news_layout");
        app.await(name);
        app.tap(name);
        app.await("你好呀");
        // before the other user asks, the chat offers 加好友 and no 同意
        app.await("加好友");
        assertNull(app.find("同意"));

        app.tap("btn_chat_gift");
        app.await("爱心");
        assertEquals(name, app.text("tv_user_nick_name"));
        app.tap("爱心");
        app.tap("btn_send_gift");
        app.until(() -> app.text("tv_my_rose_num").equals("290"));
        assertEquals("290", app.text("tv_my_rose_num"));
        assertEquals("送礼成功", ShadowToast.getTextOfLatestToast());

        // 同意 accepts the other user's request; once they end the friendship, 加好友 asks with a gift
        app.back();
        long me = UserInfoSp.getInstance().getUid();
        other.call("user/friend/apply", "{\"uId\":" + me + "}");
        app.back();
        app.tap(name);
        app.await("同意");
        app.tap("同意");
        app.until(() -> isFriend(other, me) == 1);
        assertEquals(1, isFriend(other, me));
        other.call("user/friend/del", "{\"uId\":" + me + "}");
        app.back();
        app.tap(name);
        app.await("加好友");
        app.tap("加好友");
        app.await("爱心");
        app.tap("btn_send_gift");
        app.until(() -> app.text("tv_my_rose_num").equals("280"));
        assertEquals(me, other.call("user/be/friend/apply/list", "{}").getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().getAsJsonObject("userInfo").get("uId").getAsLong());
    }

    private static int isFriend(Phone other, long me) {
        return other.call("user/info", "{\"uId\":" + me + "}").getAsJsonObject("data").getAsJsonObject("relation")
                .get("isFriend").getAsInt();
    }
}
