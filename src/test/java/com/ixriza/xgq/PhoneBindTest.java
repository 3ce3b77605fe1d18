package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;

import com.bramelix.yingsi.ui.activitys.home.PhoneAuthActivity;
import com.bramelix.yingsi.ui.activitys.mine.MyIdentificationActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A7: the Me tab's identification screen opens phone binding, which takes a number and its code. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void bindsAnotherNumber() throws Exception {
        MeSteps.openMe(app, "13800000261");
        tap("fhm_phone_auth");
        assertEquals(MyIdentificationActivity.class, app.top().getClass());
        assertEquals("138****0261", app.text("protect_your_account_text_view"));
        tap("llAuthPhone");
        assertEquals(PhoneAuthActivity.class, app.top().getClass());

        // a number held by another account is refused
        app.type("apa_phone", "13900000001");
        tap("btn_get_verify_code");
        app.code("apa_verify_code", "13900000001");   // once the sending dialog is gone
        tap("apa_btn_change_confirm");
        app.waitFor(1000);
        app.until(() -> "该手机号已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该手机号已绑定其他账号", ShadowToast.getTextOfLatestToast());

        app.type("apa_phone", "13800000262");
        tap("btn_get_verify_code");
        app.code("apa_verify_code", "13800000262");
        tap("apa_btn_change_confirm");
        app.await("138****0262");
        assertEquals(MyIdentificationActivity.class, app.top().getClass());
    }

    /** A tap, as far after the last as a person's: the app drops a click within 500 ms of one. */
    private void tap(String target) {
        app.waitFor(600);
        app.tap(target);
    }
}
