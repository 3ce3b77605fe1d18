package com.ixriza.xgq;

import static com.ixriza.xgq.PeopleSteps.click;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.ui.activitys.mine.DynamicsGiftBivingListActivity;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** E2: from an open post the user sends its author a gift from the listed gifts; the roses fall and the post lists the gift. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostGiftTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void sendsAPostsAuthorAGift() throws Exception {
        PeopleSteps.logIn(app, "13900000004");     // 建明, with 300 roses
        StubServer.call("13900000003", "circle/release", "{\"text\":\"周末去爬山\",\"tprsIdList\":[1]}");
        app.tap("tab_dynamic_layout");
        click(app, "浏览0");
        click(app, "follow_icon");
        PeopleSteps.await(app, "爱心");
        assertEquals("晓晴", app.text("tv_user_nick_name"));
        click(app, "爱心");
        click(app, "btn_send_gift");
        app.until(() -> app.text("tv_my_rose_num").equals("290"));
        assertEquals("290", app.text("tv_my_rose_num"));
        assertEquals(290, StubServer.call("13900000004", "self/assets", "{}").getAsJsonObject("data").get("gem").getAsLong());
        app.back();

        assertEquals(1, ((RecyclerView) app.find("comment_list")).getAdapter().getItemCount());
        click(app, "action_layout");
        PeopleSteps.await(app, "建明");
        assertEquals(DynamicsGiftBivingListActivity.class, app.top().getClass());
    }
}
