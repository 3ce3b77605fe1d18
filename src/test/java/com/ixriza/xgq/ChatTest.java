package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.ui.activitys.letter.LetterImageDetailActivity;
import com.github.chrisbanes.photoview.PhotoView;
import com.ixriza.xgq.features.call.CallActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * F2: the chat with another user opens from the messages page and shows their picture, full screen on a
 * tap; texts, a common phrase and a picture reach them; a call opens. Logged out and in again, the user's
 * texts still reach them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void chatsWithAnotherUser() throws Exception {
        PeopleSteps.logIn(app, "13800000121");
        Phone other = new Phone("13800000122");
        other.write(UserInfoSp.getInstance().getUid(), "你好呀");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        other.sendPicture(UserInfoSp.getInstance().getUid(), Files.readAllBytes(photo.toPath()));

        app.tap("tab_news_layout");
        app.await("用户" + other.uid);
        app.tap("用户" + other.uid);
        app.await("你好呀");
        assertEquals("用户" + other.uid, app.text("title_nickname"));
        // their picture shows, fetched from the bucket
        ImageView picture = (ImageView) app.await("image");
        app.until(() -> picture.getDrawable() != null);
        assertNotNull(picture.getDrawable());
        // a tap shows it full screen
        app.tap("image");
        assertEquals(LetterImageDetailActivity.class, app.top().getClass());
        PhotoView full = (PhotoView) app.await("image");
        app.until(() -> full.getDrawable() != null);
        assertNotNull(full.getDrawable());
        app.back();

        app.type("edt_input_text", "很高兴认识你");
        app.tap("btn_send_message");
        // one's own letter sits on the right
        View mine = app.await("很高兴认识你");
        int[] at = new int[2];
        mine.getLocationOnScreen(at);
        assertTrue(2 * at[0] + mine.getWidth() > mine.getRootView().getWidth());
        app.tap("btn_common_phrases");
        app.await("看了你的资料，想和你聊聊");
        app.tap("看了你的资料，想和你聊聊");
        app.tap("btn_send_message");

        // photos allowed in the settings, the album hands back the picture the person picked
        app.grant("READ_MEDIA_IMAGES");
        Activity chat = app.top();
        app.tap("btn_select_image");
        app.pick(photo);
        app.until(() -> other.received().size() >= 3);
        List<String> letters = other.received();

        assertEquals(List.of("很高兴认识你", "看了你的资料，想和你聊聊", "type 2"), letters);
        app.tap("btn_chat_call");
        assertEquals(CallActivity.class, app.top().getClass());

        // logged out and in again, the user's texts still reach the other user
        app.top().finish();
        app.settle();
        chat.finish();
        app.settle();
        LogoutTest.logOutAndIn(app, "13800000121");
        app.tap(app.await("close_btn"));
        app.tap(app.await("close_view"));
        app.tap("tab_news_layout");
        app.await("用户" + other.uid);
        app.tap("用户" + other.uid);
        app.await("看了你的资料，想和你聊聊");
        app.type("edt_input_text", "又见面了");
        app.tap("btn_send_message");
        app.type("edt_input_text", "周末有空吗");
        app.tap("btn_send_message");
        app.until(() -> other.received().size() >= 5);
        letters = other.received();
        assertEquals(List.of("又见面了", "周末有空吗"), letters.subList(3, letters.size()));
    }
}
