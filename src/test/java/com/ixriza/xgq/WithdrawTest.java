package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;

import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** I4: a user allowed to withdraw binds a bank card and applies; more than the gold is worth is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class WithdrawTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void bindsACardAndWithdraws() throws Exception {
        MeSteps.openMe(app, "13900000002");
        app.tap("我的钱包");
        app.await("gem_value");
        app.tap("withdrawal_button");
        MeSteps.awaitText(app, "money_text", "100");

        app.tap("bank_card_bind_layout");
        app.await("bankCradNameEt");
        app.type("bankCradNameEt", "张三");
        app.type("bankCradIdCardEt", "110101199003071233");
        app.tap("bankCradTypeLayout");
        app.tap("招商银行");
        app.type("bankCradNumberEt", "6225880012345678");
        app.type("bankCradPhoneEt", "13900000002");
        app.tap("saveBtn");
        app.tap("bindBtn");
        MeSteps.awaitText(app, "bank_card_bind_status_tv", "招商银行(**** 5678)");

        app.type("money_edt", "200");
        app.tap("btn_withdrawal");
        app.until(() -> "提现金额超出可提现余额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提现金额超出可提现余额", ShadowToast.getTextOfLatestToast());

        app.type("money_edt", "20");
        app.waitFor(600);
        app.tap("btn_withdrawal");
        app.await("提现申请已提交，点击查看提现记录");
        app.tap("提现申请已提交，点击查看提现记录");
        MeSteps.awaitText(app, "withdrawal_value", "20");
        app.await("提现申请审核中");
    }
}
