package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.ui.activitys.home.MemberServicesActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * F4: a friend request made in a room shows in the requests and is accepted; the new friend then
 * shows among friends, fans and blind dates; the VIP banner opens the VIP page.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void acceptsAFriendRequest() throws Exception {
        PeopleSteps.logIn(app, "13800000141");
        Phone other = new Phone("13800000142");
        other.call("user/friend/apply", "{\"uId\":" + UserInfoSp.getInstance().getUid() + ",\"rmId\":7}");

        // the request's push opens the requests
        app.link("xianggeqin://be_friend_apply");
        app.await("请求添加你为好友");
        app.tap("item_accept");
        app.waitFor(500);
        assertFalse(app.find("item_accept").isEnabled());
        assertEquals(1, other.call("user/info", "{\"uId\":" + UserInfoSp.getInstance().getUid() + "}")
                .getAsJsonObject("data").getAsJsonObject("relation").get("isFriend").getAsInt());
        // leaves the requests (a back press could land on a progress dialog the login screens left showing)
        app.top().finish();
        app.settle();

        app.tap("tab_news_layout");
        String[][] pages = {{"好友", "FriendListFragment"}, {"粉丝", "FansListFragment"}, {"相亲", "BlindDateListFragment"}};
        for (String[] page : pages) {
            turnTo(app, page[0]);
            app.waitFor(500);
            assertTrue(page[1], shows(fragment(((FragmentActivity) app.top()).getSupportFragmentManager(), page[1]).getView(), "用户" + other.uid));
        }

        assertEquals("开通会员，享受更多交友特权", app.text("dvl_buy_vip_tips_tv"));
        app.tap("dvl_operate_btn");
        assertEquals(MemberServicesActivity.class, app.top().getClass());
    }

    /** A finger taps a pager's tab: its page slides in frame by frame, as its window (a screen or a dialog) is drawn. */
    static void turnTo(AppDriver app, String tab) {
        app.tap(tab);
        View screen = app.find(tab).getRootView();
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            app.waitFor(50);
            screen.draw(frame);
        }
    }

    /** The fragment of this class among those shown, at any depth. */
    static Fragment fragment(FragmentManager manager, String simpleName) {
        for (Fragment f : manager.getFragments()) {
            Fragment found = f.getClass().getSimpleName().equals(simpleName) ? f : fragment(f.getChildFragmentManager(), simpleName);
            if (found != null) return found;
        }
        return null;
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
