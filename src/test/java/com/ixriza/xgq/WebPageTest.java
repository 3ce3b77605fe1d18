package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bramelix.yingsi.ui.activitys.h5.BrowserActivity;
import com.bramelix.yingsi.ui.activitys.h5.H5JsBridge;
import com.bramelix.yingsi.ui.activitys.home.MemberServicesActivity;
import androidx.startup.InitializationProvider;

import com.ixriza.xgq.features.activity.activity_520.Activity520H5Dialog;
import com.ixriza.xgq.features.h5.BaseJavascriptInterface;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.UrlLoader;

/**
 * L1, M3: a page the app opens from its settings runs its calls into the app: a share to WeChat
 * ends with WeChat's answer, which the page's callback hears, a VIP purchase pays the way chosen (Alipay never pays; WeChat's answer
 * reaches the app under the name WeChat calls, and the order, checked with the server, is paid only
 * once the provider says so), a link opens an app page, a page of another site its link opens, in
 * the page or in a card page shown over it, is not heard, and the page closes itself.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void pageCallsRunInTheApp() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.ixriza.xgq.androidx-startup");   // as a device starts the manifest's providers
        app.logIn("13800000062");
        app.link("xianggeqin://me_level");
        BrowserActivity page = (BrowserActivity) app.top();
        assertEquals("https://example.com/xgq/my-level.html", page.getIntent().getStringExtra("urlKey"));
        WebView web = page.getWebView();
        H5JsBridge bridge = (H5JsBridge) shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface("xcjsi");
        // what the app runs in the page, in order
        List<String> calls = new ArrayList<>();
        UrlLoader loader = ReflectionHelpers.getField(bridge, "webView");
        ReflectionHelpers.setField(bridge, "webView", (UrlLoader) url -> {
            calls.add(url);
            loader.loadUrl(url);
        });

        // a share the page sends without its params or its shareInfo is left alone: the page stays
        bridge.postMessage("{\"function\":\"share\",\"callback\":\"shared\"}");
        bridge.postMessage("{\"function\":\"share\",\"callback\":\"shared\",\"params\":{\"platform\":\"weChat\"}}");
        app.waitFor(500);
        assertEquals(page, app.top());

        bridge.postMessage("{\"function\":\"share\",\"callback\":\"shared\",\"params\":{\"platform\":\"weChat\","
                + "\"contentType\":\"webpage\",\"shareInfo\":{\"title\":\"我的等级\",\"text\":\"来看看\",\"url\":\"https://example.com/xgq/my-level.html\",\"image\":\"android.resource://com.ixriza.xgq/mipmap/ic_launcher\"}}}");
        app.waitFor(1000);
        app.weChatAnswers("WXEntryActivity", 0);     // WeChat says the share was sent
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // the page hears back through its callback (before the page shows again)
        app.until(() -> calls.contains("javascript:shared(true)"));
        assertTrue(calls.contains("javascript:shared(true)"));

        String vip = "{\"function\":\"purchaseVip\",\"callback\":\"vipBought\",\"params\":{\"key\":\"vip_30\",\"price\":3000}}";
        bridge.postMessage(vip);
        app.waitFor(500);
        app.tap("btn_alipay");
        app.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        bridge.postMessage(vip);
        app.waitFor(500);
        app.tap("btn_wechat");
        app.waitFor(1500);
        String order = ReflectionHelpers.<com.bramelix.yingsi.core.bo.pay.PayEntity>getField(bridge, "payEntity").getBusOrderCode();
        app.weChatAnswers("WXPayEntryActivity", 0);
        app.waitFor(1500);
        app.until(() -> "支付结果：0".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付结果：0", ShadowToast.getTextOfLatestToast());
        StubServer.markPaid(order);
        app.weChatAnswers("WXPayEntryActivity", 0);
        app.waitFor(1500);
        app.until(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        web.getWebViewClient().shouldOverrideUrlLoading(web, "xianggeqin://me_vip");
        app.settle();
        assertEquals(MemberServicesActivity.class, app.top().getClass());
        app.top().onBackPressed();   // the back key on the page in front
        // so too in a card page a room shows over it
        app.settle();
        Activity520H5Dialog card = Activity520H5Dialog.Companion.newInstance(page, "https://example.com/xgq/my-level.html");
        card.show(page.getSupportFragmentManager(), "card");
        app.settle();
        WebView cardWeb = ReflectionHelpers.getField(ReflectionHelpers.getField(card, "binding"), "webView");
        BaseJavascriptInterface cardBridge = (BaseJavascriptInterface) shadowOf((android.webkit.WebView) cardWeb.getView()).getJavascriptInterface("xcjsi");
        cardWeb.getWebViewClient().shouldOverrideUrlLoading(cardWeb, "https://other.example/page.html");
        cardBridge.postMessage("{\"function\":\"hideCardActivity\"}");
        app.settle();
        assertEquals(true, card.isAdded());
        cardWeb.getWebViewClient().shouldOverrideUrlLoading(cardWeb, "https://example.com/xgq/my-level.html");
        cardBridge.postMessage("{\"function\":\"hideCardActivity\"}");
        app.settle();
        assertEquals(false, card.isAdded());
        // a link to another site loads in the page, whose calls the app leaves alone
        web.getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/page.html");
        bridge.postMessage("{\"function\":\"popView\"}");
        app.settle();
        assertEquals(false, page.isFinishing());
        web.getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/xgq/my-level.html");
        bridge.postMessage("{\"function\":\"popView\"}");
        app.settle();
        assertEquals(true, page.isFinishing());
    }
}
