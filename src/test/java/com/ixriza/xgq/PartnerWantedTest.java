package com.ixriza.xgq;

import static com.ixriza.xgq.PeopleSteps.click;
import static org.junit.Assert.assertEquals;


import com.bramelix.yingsi.ui.activitys.home.FriendConditionActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cn.addapp.pickers.widget.WheelView;

/** D3: the Me tab's friend-condition row opens the partner wanted; a new education, income and provinces save, are offered to post and show again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartnerWantedTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void choicesSaveAndShowAgain() throws Exception {
        PeopleSteps.logIn(app, "13900000007");          // verified: the publish screen opens only for a verified user
        app.tap("tab_mine_layout");
        openPartnerWanted();
        app.await("afc_tv_area");
        assertEquals(FriendConditionActivity.class, app.top().getClass());
        assertEquals("不限", app.text("afc_tv_area"));

        click(app, "afc_education");
        WheelView wheel = (WheelView) app.find("data_wheel_view");
        wheel.setCurrentItem(2);
        wheel.onItemPicked();
        click(app, "confirm_btn");
        assertEquals("本科", app.text("afc_tv_education"));
        click(app, "afc_income");
        wheel = (WheelView) app.find("data_wheel_view");
        wheel.setCurrentItem(4);
        wheel.onItemPicked();
        click(app, "confirm_btn");

        click(app, "afc_area");
        click(app, "北京");
        click(app, "上海");
        click(app, "完成");
        assertEquals("北京、上海", app.text("afc_tv_area"));

        click(app, "保存");
        click(app, "ok");
        app.await("去发布");                   // the changed partner wanted is offered to post
        app.waitFor(1000);                    // its text has come (a tap before it opens the post screen twice)
        click(app, "去发布");
        app.await("content_edit_text_view");
        assertEquals("我的征友条件：学历本科及以上，最低收入1.2万-2万，地区北京、上海", app.text("content_edit_text_view"));
        app.back();
        click(app, "狠心放弃");

        openPartnerWanted();
        app.await("本科");
        assertEquals("北京、上海", app.text("afc_tv_area"));
    }

    /** The Me tab asks a user with no avatar for one each time it loads: the user closes the tip, then taps the row. */
    private void openPartnerWanted() {
        app.waitFor(1000);
        if (app.find("tv_upload_photo") != null) app.tap("iv_close");
        click(app, "fhm_friend_condition");
    }
}
