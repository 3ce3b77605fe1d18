package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixriza.xgq.features.home.mine.HomeMineFragmentV2;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/** H1: the Me tab lays out its entries and each opens its screen (the store and invitation entries, whose screens load from the store area's paths, aside; 我的守护 with the operator's numbers); a life photo is added, and closed and deleted from its screen; the operator's tip shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MeTabTest {
    private static final String[][] ENTRIES = {
            {"充值中心", "RechargeActivity"}, {"我的钱包", "WalletActivity"},
            {"我的等级", "BrowserActivity"}, {"我的守护", "GuardContributeListActivity"}, {"我的背包", "MyBackpackActivity"},
            {"红娘学院", "BrowserActivity"}, {"申请直播", "ApplyLiveActivity"}, {"设置/帮助", "SettingActivity"}};
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        MeSteps.openMe(app, "13800000103");
        for (String[] entry : ENTRIES) {
            View title = app.await(entry[0]);
            assertTrue(entry[0], title.getHeight() > 0);
            app.tap(entry[0]);
            assertEquals(entry[0], entry[1], app.top().getClass().getSimpleName());
            if (entry[0].equals("我的守护")) app.await("7天内累计送出520玫瑰即可成为守护");   // the operator's guard numbers
            app.back();
            MeSteps.closeUploadTip(app);
        }
        app.tap("个人主页");
        assertEquals("PersonalHomePageActivity", app.top().getClass().getSimpleName());
        app.back();

        // The picker hands the fragment a photo (the device's part); it is uploaded and added.
        File photo = new File(app.top().getCacheDir(), "life.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMineFragmentV2) ((HomeMineFragmentV2) f).uploadLifePhoto(photo.getPath());
        }
        ViewGroup photos = (ViewGroup) app.find("life_photo_recycler_view");
        app.until(() -> photos.getChildCount() >= 2);
        assertEquals(2, photos.getChildCount());

        // The photo's screen closes by its back control, and its delete control, once confirmed, deletes it.
        app.tap(photos.getChildAt(1));
        app.tap("image_left");
        assertEquals("MainActivity", app.top().getClass().getSimpleName());
        app.tap(photos.getChildAt(1));
        app.tap("image_right");
        app.await("取消");
        app.tap("ok");
        app.until(() -> photos.getChildCount() == 1);
        assertEquals("MainActivity", app.top().getClass().getSimpleName());
        assertEquals(1, photos.getChildCount());
        assertEquals(0, StubServer.call("13800000103", "self/album/list", "{}").getAsJsonObject("data").getAsJsonArray("list").size());

        // Coming back to the tab, the operator's tip shows once.
        app.tap("tab_main_layout");
        app.tap("tab_mine_layout");
        app.await("上传头像和生活照，更容易遇到有缘人");
    }
}
