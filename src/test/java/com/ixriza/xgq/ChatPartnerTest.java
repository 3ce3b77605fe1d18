package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.ui.activitys.letter.LetterUserActivity;
import com.bramelix.yingsi.ui.activitys.letter.LetterUserReportImageDetailActivity;
import com.google.gson.JsonObject;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** F3: from the chat's 'more' the partner is followed, given a remark, blocked and unblocked, and reported with a picture. */
@RunWith(RobolectricTestRunner.class)
public class ChatPartnerTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void managesTheChatPartner() throws Exception {
        PeopleSteps.logIn(app, "13800000131");
        long me = UserInfoSp.getInstance().getUid();
        Phone other = new Phone("13800000132");
        other.write(me, "你好呀");
        app.tap("tab_news_layout");
        app.await("用户" + other.uid);
        app.tap("用户" + other.uid);
        app.await("你好呀");
        app.tap("title_more_layout");
        app.await("举报");
        assertEquals(LetterUserActivity.class, app.top().getClass());

        // once the page has loaded, and before it reloads on a return from another screen: each sets the switch
        app.await("用户" + other.uid);
        app.tap("sw_btn_black");
        awaitBlocked(other, me, 1);
        assertEquals("对方已拒收你的消息", other.write(me, "还在吗").get("errmsg").getAsString());
        app.tap("sw_btn_black");
        awaitBlocked(other, me, 0);
        assertEquals(0, other.write(me, "还在吗").get("errcode").getAsInt());

        app.tap("btn_tag_relation");
        app.waitFor(500);
        app.until(() -> relationTo(other, me).get("isFans").getAsInt() == 1);
        assertEquals(1, relationTo(other, me).get("isFans").getAsInt());

        app.tap("设置备注");
        app.type("edit_user_name_remark", "小B");
        app.tap("完成");
        // the remark screen closes once the remark is saved; then the partner page shows it
        app.until(() -> app.top() instanceof LetterUserActivity);
        app.await("小B");

        app.tap("举报");
        app.await("骚扰谩骂");
        app.tap("骚扰谩骂");
        // the report screen asks for its reason again
        app.await("骚扰谩骂");
        app.tap("骚扰谩骂");
        // the counters give the screen's limits; a picture added from the album opens full screen
        app.type("content", "他一直骚扰我");
        assertEquals("6/300", app.text("content_input_num"));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        app.grant("READ_EXTERNAL_STORAGE");
        app.grant("WRITE_EXTERNAL_STORAGE");
        app.tap("添加图片");
        app.pick(photo);
        assertEquals("1/3", app.text("image_num_view"));
        app.tap("image");
        assertEquals(LetterUserReportImageDetailActivity.class, app.top().getClass());
        app.tap("back_btn");
        app.tap("submit_view");
        app.waitFor(500);
        app.until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    /** Blocking and unblocking each take two calls of the app: waits until the second has landed. */
    private void awaitBlocked(Phone other, long uid, int blocked) {
        app.until(() -> relationTo(other, uid).get("isBeBlack").getAsInt() == blocked);
    }

    private static JsonObject relationTo(Phone other, long uid) {
        return other.call("user/info", "{\"uId\":" + uid + "}").getAsJsonObject("data").getAsJsonObject("relation");
    }
}
