package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.startup.InitializationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.bramelix.yingsi.ui.activitys.h5.BrowserActivity;
import com.ixriza.app.lib.dialog.CustomProgressDialog;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;
import com.liulishuo.share.SsoShareManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/**
 * K1, M3: from the Me tab, the invite activity page shows the operator's notice once, its posters
 * (one shared as a link with the operator's image and one as an image go to WeChat, whose answers
 * reach the app; the image is saved to the device's pictures) and its two rankings, with no loading dialog left open; the invite link's page
 * shows the user's posters with their own invite code and the invite texts, hands the poster on to
 * WeChat (the share cancelled there) and opens the invite reward list.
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
        MeSteps.openMe(app, "13800000066");
        app.tap("邀请有礼");
        app.await("活动期间每邀请一位好友注册，双方各得10朵玫瑰");   // the operator's notice, once
        app.tap("知道了");
        app.await("1280元\n 已邀请32人");
        assertEquals("10%", app.text("text_divide_rate"));
        assertEquals(3, ((ViewPager2) app.find("banner")).getAdapter().getItemCount());   // the operator's three posters
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && dialog instanceof CustomProgressDialog);
        }
        app.tap("分享链接");
        app.tap("微信好友");                  // the link goes to WeChat once the operator's image has loaded
        app.until(() -> SsoShareManager.pendingListener != null);
        app.weChatAnswers("WXEntryActivity", 0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        app.tap("取消");                      // the link's share sheet stays open until closed
        app.tap("分享图片");
        app.tap("微信好友");                  // the poster as shown goes to WeChat
        app.weChatAnswers("WXEntryActivity", 0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();   // the device's pictures take the first one saved
        shadowOf(app.top().getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        app.waitFor(600);                    // a second tap on the same button within 500 ms is dropped
        app.tap("分享图片");
        app.tap("保存图片");
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(gallery.size() > 0);
        app.tap("充值榜");
        app.await("奖励128元");

        app.link("xianggeqin://me_invite");
        app.await("邀请好友注册相格亲，双方都得玫瑰");
        String code = StubServer.call("13800000066", "self/share/conf", "{}").getAsJsonObject("data").getAsJsonObject("user").get("inviteCode").getAsString();
        assertEquals("邀请码- " + code, app.text("tvPhone"));
        app.tap("tvWxShare");
        app.weChatAnswers("WXEntryActivity", -2);   // the user leaves WeChat without sending
        assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());
        app.tap("邀请明细");
        assertEquals(BrowserActivity.class, app.top().getClass());
        assertEquals("https://example.com/xgq/invite-rewards.html", app.top().getIntent().getStringExtra("urlKey"));
    }
}
