package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import com.ixriza.app.lib.dialog.CustomProgressDialog;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** I3: the wallet shows the balances without a loading dialog left open; gold and its bond ranking open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class WalletTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void walletShowsBalancesAndGold() throws Exception {
        MeSteps.openMe(app, "13900000002");
        app.tap("我的钱包");
        MeSteps.awaitText(app, "gem_value", "500朵");
        assertEquals("100", app.text("voucher_value"));
        app.await("暂无记录");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && dialog instanceof CustomProgressDialog);
        }

        app.link("xianggeqin://me_voucher");
        MeSteps.awaitText(app, "cur_gold", "100");
        app.tap("ranking_entry");
        app.await("主播阿杰");
    }
}
