package com.ixriza.xgq;

import static com.ixriza.xgq.PeopleSteps.click;
import static com.ixriza.xgq.PeopleSteps.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bramelix.yingsi.ui.activitys.mine.IDIdentificationActivity;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The refusals the people and feed jobs rest on: a failed load of the feed shows its error view,
 * whose retry loads the posts once the backend answers, and the fate tab stays empty until a tap on
 * the tab reloads it; a user not verified is sent to verification instead of the publish screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PeopleFeedRefusalsTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        StubServer.forgeReplySigns(false);
        app.close();
    }

    @Test
    public void failedLoadsRetryAndUnverifiedUsersVerifyFirst() throws Exception {
        PeopleSteps.logIn(app, "13800000106");
        StubServer.call("13900000003", "circle/release", "{\"text\":\"周末去爬山\"}");

        // replies the app can't trust count as failed loads: the feed shows its error view, whose
        // retry loads the posts once the backend answers
        StubServer.forgeReplySigns(true);
        app.tap("tab_dynamic_layout");
        app.await("加载失败，点击重试");
        StubServer.forgeReplySigns(false);
        click(app, "加载失败，点击重试");
        app.await("晓晴");

        // the fate tab keeps its filters and shows no one; a tap on the tab again reloads it
        StubServer.forgeReplySigns(true);
        app.tap("tab_fate_layout");
        app.await("rbtnAge");
        app.waitFor(1000);
        assertTrue(items(app, "recycler_view").isEmpty());
        StubServer.forgeReplySigns(false);
        app.tap("tab_fate_layout");
        app.await("tv_nickname");

        app.tap("tab_dynamic_layout");
        click(app, "releaseDynamicsLayout");
        app.await("需要实名认证才可以发表动态哦~");
        click(app, "去认证");
        assertEquals(IDIdentificationActivity.class, app.top().getClass());
    }
}
