package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;

import com.bramelix.yingsi.ui.activitys.account.PhoneWeiXinQuickActivity;
import com.bramelix.yingsi.ui.activitys.h5.BrowserActivity;
import com.bramelix.yingsi.ui.activitys.home.MemberServicesActivity;
import com.bramelix.yingsi.ui.activitys.home.MainActivity;
import androidx.startup.InitializationProvider;

import com.ixriza.xgq.features.store.StoreMainActivity;
import com.ixriza.xgq.run.AppDriver;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * M1: links the OS hands the app open what AppSchemeActivity maps them to: the login screen while
 * logged out, each mapped page once logged in, a WeChat card's page above the main screen, and the
 * app's own web links in its browser.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void linksOpenTheirScreens() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.ixriza.xgq.androidx-startup");   // as a device starts the manifest's providers
        app.launch();
        app.waitFor(1000);
        app.link("xianggeqin://me_vip");
        assertEquals(PhoneWeiXinQuickActivity.class, app.top().getClass());
        assertFalse(app.shown.contains(MemberServicesActivity.class));

        app.logIn("13800000063");
        Map<String, Class<?>> routes = ReflectionHelpers.getStaticField(AppSchemeActivity.class, "activityRoutes");
        for (String authority : new String[] {"me_vip", "me_invite", "me_backpack", "about"}) {
            app.link("xianggeqin://" + authority);
            assertEquals(authority, routes.get(authority), app.top().getClass());
            app.back();
        }
        // a WeChat card opens the main screen and then its page, which stays above it
        ShowMessageFromWX.Req card = new ShowMessageFromWX.Req();
        card.message = new WXMediaMessage();
        card.message.messageExt = "mall_home";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.ixriza.xgq";
        args.targetClassName = "com.ixriza.xgq.wxapi.WXEntryActivity";
        args.content = "weixin://sendreq";
        args.bundle = new Bundle();
        card.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        app.settle();
        assertEquals(StoreMainActivity.class, app.top().getClass());
        MeSteps.leave(app);   // a dialog of the main screen's start (the day's sign-in) may show above it first
        assertEquals(MainActivity.class, app.top().getClass());

        app.link("https://appapi.example/invite?code=ABC");
        assertEquals(BrowserActivity.class, app.top().getClass());
        assertEquals("https://appapi.example/invite?code=ABC", app.top().getIntent().getStringExtra("urlKey"));
    }
}
