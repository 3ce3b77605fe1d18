package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;

import com.bramelix.yingsi.ui.activitys.mine.PublishDynamicsActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** H2: the basic info opens from the Me tab; a nickname another user holds is refused, a free one confirmed and saved; E3: the Me tab then offers to post the changed profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class EditProfileTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void nicknameIsChecked() throws Exception {
        MeSteps.openMe(app, "13900000007");         // verified: the publish screen opens only for a verified user
        app.tap("setting_perfect_basic_info");
        app.tap("apbi_ll_nickname");
        app.await("et_nickname");
        app.type("et_nickname", "红娘小雅");
        app.tap("tv_check");
        MeSteps.awaitText(app, "tv_check", "昵称不可用");

        app.type("et_nickname", "小雨");
        app.waitFor(600);
        app.tap("tv_check");
        MeSteps.awaitText(app, "tv_check", "昵称可使用");
        // changed and typed back, the name checked already is checked again at once and saved
        app.type("et_nickname", "小雨雨");
        app.type("et_nickname", "小雨");
        app.waitFor(600);
        app.tap("tv_check");
        app.tap("保存");
        app.await("确认修改您的昵称");
        app.tap("确定");
        MeSteps.awaitText(app, "apbi_tv_nickname", "小雨");

        MeSteps.leave(app);
        app.tap(app.await("去发布"));
        app.await("content_edit_text_view");
        assertEquals(PublishDynamicsActivity.class, app.top().getClass());
        assertEquals("我是小雨", app.text("content_edit_text_view"));
    }
}
