package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;

import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * F1: letters from another user show on the messages page, with the last letter and the unread count; the
 * last letter stays the preview after the chat was opened.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void lettersShowWithTheirUnreadCount() throws Exception {
        PeopleSteps.logIn(app, "13800000111");
        Phone other = new Phone("13800000112");
        other.write(UserInfoSp.getInstance().getUid(), "你好呀");
        other.write(UserInfoSp.getInstance().getUid(), "在吗");

        app.tap("tab_news_layout");
        app.await("在吗");
        assertEquals("在吗", app.text("letter_content"));
        assertEquals("2", app.text("letter_unread_count"));

        // a chat opened and opened again keeps the last letter as the preview
        for (int i = 0; i < 2; i++) {
            app.tap("用户" + other.uid);
            app.await("在吗");
            app.back();
            app.await("letter_content");
            assertEquals("在吗", app.text("letter_content"));
        }
    }
}
