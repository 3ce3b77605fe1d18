package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.ixriza.xgq.features.store.StoreMainActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * J1, J2: the store shows its categories and products; too little gold is refused before any
 * purchase with the way to exchange roses for gold; gold exchanged buys products, on the front
 * page and on the second page of a category's full list; a product bought shows in the backpack
 * with its days left and is put on and taken off there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // the dialogs' texts are laid out as on a device
public class StoreTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void buysWithGoldAndPutsItOnInTheBackpack() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.ixriza.xgq.androidx-startup");   // as a device starts the manifest's providers
        app.logIn("13900000031");      // the operator gave this user 100 roses and backpack gifts
        app.link("xianggeqin://mall_home");
        app.await("座驾");
        app.await("更多 ›");            // a category with more products than the front page shows

        app.tap("金色头像框");
        assertEquals(1, ((TextView) app.await("30天")).getLineCount());   // the dialog opens as wide as its period grid
        app.tap("buy_button");
        app.await("你的金币不够了，购买玫瑰兑换金币吧");
        app.tap("兑金币");
        app.await("金币余额：0");
        app.type("inputText", "200");
        app.tap("customText");
        app.tap("confirm_button");
        app.await("金币余额：200");
        back();
        assertEquals(StoreMainActivity.class, app.top().getClass());

        app.waitFor(600);                // a second tap on the same button within 500 ms is dropped
        app.tap("buy_button");           // the product's page is still open
        app.await("确认花费120金币购买金色头像框（7天）吗？");
        app.tap("confirm_button");
        app.waitFor(1000);
        app.until(() -> ShadowToast.showedToast("已购买,可在背包查看使用"));   // the reply, and the exchange's own toast, may come late on a busy machine
        app.until(() -> app.find("exchange_button") != null && "80".equals(app.text("exchange_button")));
        assertTrue("the latest of " + ShadowToast.shownToastCount() + " toasts: " + ShadowToast.getTextOfLatestToast(),
                ShadowToast.showedToast("已购买,可在背包查看使用"));
        assertEquals("80", app.text("exchange_button"));
        app.touch(180, 400);                      // the first purchase's guide to the backpack is tapped away

        app.tap("更多 ›");                        // the category's full list, paged
        PeopleSteps.scrollTo(app, "recycler_view", 20);
        app.await("琉璃头像框");                  // on its second page
        app.tap("琉璃头像框");
        app.tap("buy_button");
        app.await("确认花费50金币购买琉璃头像框（7天）吗？");
        int toasts = ShadowToast.shownToastCount();
        app.tap("confirm_button");
        app.waitFor(1000);
        app.until(() -> ShadowToast.shownToastCount() > toasts);   // the reply may come late on a busy machine
        assertEquals("已购买,可在背包查看使用", ShadowToast.getTextOfLatestToast());

        app.tap("背包");
        app.await("剩余7天");
        assertNull(app.find("ivUsing"));          // the driver finds shown views only
        app.tap("金色头像框");
        app.tap("使用");
        app.waitFor(1000);
        app.until(() -> app.find("ivUsing") != null);
        assertNotNull(app.find("ivUsing"));
        app.tap("金色头像框");
        assertEquals(1, ((TextView) app.await("取消使用")).getLineCount());
        app.tap("取消使用");
        app.waitFor(1000);
        app.until(() -> app.find("ivUsing") == null);
        assertNull(app.find("ivUsing"));

        app.link("xianggeqin://me_backpack");   // the backpack of gifts
        app.await("X3");
    }

    /** The back key on the screen in front (the driver's back goes to dialogs of screens already closed). */
    private void back() {
        app.top().onBackPressed();
        app.settle();
    }
}
