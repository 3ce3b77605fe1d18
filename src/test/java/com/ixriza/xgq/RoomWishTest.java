package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bramelix.yingsi.ui.activitys.room.dialog.GiftDialog;
import com.ixriza.xgq.features.wish.WishCreateDialog;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * C6: the host of a party room sets a wish of one heart for the user on seat 1 (心愿, a gift picked
 * with its count, 提交); the wish shows in the room's banner, and the wish list's give button opens
 * the gift dialog for that user with the heart chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RoomWishTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void hostSetsAWishAndOpensTheGiftDialogFromIt() throws Exception {
        long rmId = RoomToolSteps.openPartyRoom(app);
        String name = RoomToolSteps.seat(rmId, "13900000034");
        app.await(name);

        app.tap("btnLiveWish");
        app.tap("ivGiftImage");
        app.await("爱心");
        app.tap("爱心");
        app.tap("确定");
        // the wish list loaded again, with no wish for the slot, empties the gift picked into it
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof WishCreateDialog) ((WishCreateDialog) f).reloadList();
        }
        app.await("心愿1：添加你的心愿礼物");
        app.tap("ivGiftImage");
        app.await("爱心");
        app.tap("爱心");
        app.tap("确定");
        app.tap("提交");
        app.await("爱心 0/1");
        app.tap("爱心 0/1");
        app.await(name + " 的心愿单");
        app.await("送礼");
        app.tap("送礼");
        app.await("btn_send_gift");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GiftDialog);
        assertEquals(name, app.text("tv_user_nick_name"));
        Field chosen = GiftDialog.class.getDeclaredField("mCurGiftItemId");
        chosen.setAccessible(true);
        assertEquals(2L, chosen.getLong(dialog));
    }
}
