package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixriza.xgq.features.live.apply.ApplyLiveActivity;
import com.ixriza.xgq.features.room.open.OpenBlindDateRoomActivity;
import com.ixriza.xgq.run.AppDriver;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * B4: a verified user, refused a room, applies to host from the Me tab: the conditions show
 * (apply/anchor/conditions), 申请直播 stays disabled until the avatar row's picture is uploaded,
 * the application is sent once the agreement is ticked (apply/anchor), and the operator's data
 * grants it, so a room may be opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ApplyLiveTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void verifiedUserAppliesToHost() throws Exception {
        RoomSteps.logIn(app, "13900000007");
        app.tap("open_room_button");
        app.tap("知道了");

        app.tap("tab_mine_layout");
        app.await("iv_close");              // the tip that asks for a photo
        app.tap("iv_close");
        app.await("申请直播");
        app.tap("申请直播");
        assertEquals(ApplyLiveActivity.class, app.top().getClass());
        app.await("已完成");
        assertEquals("去完成", app.text("tv_avatar"));
        app.tap("cb_agreement");
        assertFalse(app.find("tv_apply").isEnabled());

        // the avatar row leaves for the Me tab's avatar choice: a picture from the album
        app.tap("tv_avatar");
        app.tap("tv_choose_album");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        app.pick(picture);
        app.until(() -> "头像已提交审核".equals(RoomSteps.lastToast()));
        app.tap("申请直播");
        app.await("tv_avatar");
        app.until(() -> "已完成".equals(app.text("tv_avatar")));
        for (String row : new String[] {"tv_phone", "tv_name_verify", "tv_avatar", "tv_nickname"}) {
            assertEquals("已完成", app.text(row));
        }
        assertFalse(app.find("tv_apply").isEnabled());
        app.tap("cb_agreement");
        assertTrue(app.find("tv_apply").isEnabled());
        app.tap("tv_apply");
        app.await("tab_main_layout");
        assertEquals("已申请，请等待审核", RoomSteps.lastToast());

        app.tap("tab_main_layout");
        app.waitFor(1000);
        app.tap("open_room_button");
        assertEquals(OpenBlindDateRoomActivity.class, app.top().getClass());
    }
}
