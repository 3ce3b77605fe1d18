package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bramelix.yingsi.ui.activitys.account.RegisterAgreementActivity;
import com.bramelix.yingsi.ui.activitys.common.PrivateProtocolActivity;
import com.bramelix.yingsi.ui.activitys.h5.BrowserActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A10: the agreement dialog's, the login hub's and Settings' agreement and privacy links open the
 * pages whose addresses comm/system/conf gives; the two text pages show comm/system/register and
 * comm/system/privacy.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {
    private static final String PAGES = "https://example.com/xgq/";
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void agreementAndPrivacyPagesOpen() throws Exception {
        app.launch();
        app.waitFor(1000);
        app.tap("btn_ok");
        assertEquals(PAGES + "agreement.html", openDialogLink(0));
        assertEquals(PAGES + "privacy.html", openDialogLink(1));
        app.tap("button1");
        assertEquals(PAGES + "agreement.html", open("user_agreement_text"));
        assertEquals(PAGES + "privacy.html", open("privacy_policy_text"));

        app.tap("agree_check_box");
        app.tap("phone_login_button");
        app.type("phone_edit_text_view", "13800000201");
        app.tap("submitButton");
        app.type("code_view", com.ixriza.xgq.stub.server.StubServer.smsCode("13800000201"));
        app.tap(app.await("sexBoyLayout"));   // a new user gives the gender first
        app.tap("confirmTextView");
        LogoutTest.closeStartDialogs(app);
        LogoutTest.openSettings(app);
        assertEquals(PAGES + "agreement.html", open("item_user_agreement"));
        assertEquals(PAGES + "privacy.html", open("item_privacy_policy"));
        assertEquals(PAGES + "safety.html", open("item_safety_guide"));

        // the two text pages have no starter in the app: opened as the system would
        assertTrue(page(RegisterAgreementActivity.class).contains("用户协议"));
        assertTrue(page(PrivateProtocolActivity.class).contains("隐私政策"));
    }

    /** Taps a link and returns the address of the page it opened, then goes back. */
    private String open(String link) {
        app.tap(link);
        return shownPage();
    }

    /** Taps the agreement dialog's n-th link. */
    private String openDialogLink(int n) {
        TextView message = (TextView) app.find("message");
        ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class)[n].onClick(message);
        app.settle();
        return shownPage();
    }

    /** The address of the page shown, after which it goes back. */
    private String shownPage() {
        Activity page = app.top();
        assertEquals(BrowserActivity.class, page.getClass());
        String url = page.getIntent().getStringExtra("urlKey");
        page.onBackPressed();
        app.settle();
        return url;
    }

    /** The html a text page shows once the backend answers. */
    private String page(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen, new Intent()).setup().get();
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
            app.waitFor(200);
            WebView web = webView(activity.getWindow().getDecorView());
            if (web != null && shadowOf(web).getLastLoadDataWithBaseURL() != null) {
                return shadowOf(web).getLastLoadDataWithBaseURL().data;
            }
        }
        throw new IllegalStateException("no page shown");
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
