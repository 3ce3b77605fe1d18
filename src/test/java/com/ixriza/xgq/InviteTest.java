package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.startup.InitializationProvider;

import com.bramelix.yingsi.ui.activitys.activity.invite2.InviteUserShareTermActivity2;
import com.bramelix.yingsi.ui.activitys.h5.BrowserActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * K1: the invite page shows the user's posters with their invite code and the invite texts, hands
 * the poster on to the share service and opens the invite reward list; the invite activity page
 * shows its rankings under the operator's notice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // the texts' list is laid out as on a device
public class InviteTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void invitePagesShowAndShare() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.ixriza.xgq.androidx-startup");   // as a device starts the manifest's providers
        app.logIn("13800000066");
        app.link("xianggeqin://me_invite");
        app.await("邀请好友注册相格亲，双方都得玫瑰");
        assertTrue(app.text("tvPhone").startsWith("邀请码- "));
        app.tap("tvWxShare");
        assertEquals("no app for WEIXIN_FRIEND", ShadowToast.getTextOfLatestToast());
        app.tap("邀请明细");
        assertEquals(BrowserActivity.class, app.top().getClass());
        assertEquals("https://example.com/xgq/invite-rewards.html", app.top().getIntent().getStringExtra("urlKey"));

        InviteUserShareTermActivity2.Companion.start(app.top());   // the Me tab's 邀请有礼
        app.settle();
        app.await("活动期间每邀请一位好友注册，双方各得10朵玫瑰");
        app.tap("知道了");
        app.await("1280元\n 已邀请32人");
    }
}
