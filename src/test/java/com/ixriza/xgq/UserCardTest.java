package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.bramelix.yingsi.ui.activitys.home.QRCodeScanActivity;
import com.ixriza.xgq.run.AppDriver;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G3: the own card shows its QR code; the scanner opens, and a scanned card offers to follow its user. */
@RunWith(RobolectricTestRunner.class)
public class UserCardTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void showsTheCardAndScansAnother() throws Exception {
        PeopleSteps.logIn(app, "13800000181");
        Phone other = new Phone("13800000182");

        app.link("xianggeqin://me_card");
        app.await("扫一扫");
        assertNotNull(((ImageView) app.await("qrcode_image")).getDrawable());

        // 更多 hands the card's image to the system's share sheet, not to WeChat
        app.tap("share_btn");
        app.waitFor(600);
        app.tap("more_share_btn");
        assertTrue(new File(app.top().getCacheDir(), "wawaji/share_invite_code.jpg").length() > 0);
        app.back();
        app.waitFor(600);

        app.tap("btn_scan");
        Activity scanner = app.top();
        assertEquals(QRCodeScanActivity.class, scanner.getClass());
        // the scanner reads the other user's card, as the camera would
        Intent scanned = new Intent().putExtra("SCAN_RESULT", "https://xgq.shortlink.example/u/" + other.uid);
        scanner.setResult(Activity.RESULT_OK, scanned);
        scanner.finish();
        app.settle();
        app.await("用户" + other.uid);
        app.tap("tvButton");
        app.waitFor(500);
        app.until(() -> other.call("user/info", "{\"uId\":" + other.uid + "}").getAsJsonObject("data").getAsJsonObject("stat").get("fansNum").getAsInt() == 1);
        assertEquals(1, other.call("user/info", "{\"uId\":" + other.uid + "}").getAsJsonObject("data").getAsJsonObject("stat").get("fansNum").getAsInt());
    }
}
