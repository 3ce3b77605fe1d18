package com.ixriza.xgq;

import static com.ixriza.xgq.PeopleSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bramelix.yingsi.ui.activitys.mine.PublishDynamicsActivity;
import com.google.gson.JsonObject;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;

/** E3: a verified user publishes text, a topic and a picture from the album; the picture is uploaded and served. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishTest {
    /** A 1x1 PNG, the picture the album hands back. */
    private static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void publishesTextTopicAndPicture() throws Exception {
        PeopleSteps.logIn(app, "13900000003");
        app.tap("tab_dynamic_layout");
        click(app, "releaseDynamicsLayout");
        app.await("content_edit_text_view");
        assertEquals(PublishDynamicsActivity.class, app.top().getClass());
        app.type("content_edit_text_view", "海边的日落");
        click(app, "#晒晒日常");

        // text alone is refused
        click(app, "发布");
        assertEquals("请先添加照片或视频", ShadowToast.getTextOfLatestToast());

        // the album hands back the picture the user picks
        click(app, "iv");
        app.tap(app.await("从相册选择"));
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sunset.png");
        Files.write(picture.toPath(), PICTURE);
        app.pick(picture);

        click(app, "发布");
        app.until(() -> !(app.top() instanceof PublishDynamicsActivity));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        JsonObject post = StubServer.call("13900000003", "circle/self/list", "{}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonObject("circleInfo");
        assertEquals("海边的日落", post.get("text").getAsString());
        assertEquals(1, post.getAsJsonArray("topicList").get(0).getAsJsonObject().get("tprsId").getAsInt());
        String url = post.getAsJsonArray("mediaList").get(0).getAsJsonObject().get("url").getAsString();
        // the upload (the picture as the app compressed it) is served from the bucket
        try (InputStream served = new URL(url).openStream()) {
            assertTrue(served.readAllBytes().length > 0);
        }
    }
}
