package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G2: a follower shows among the fans; the chat partner is followed and unfollowed, blocked, listed in the blacklist and released. */
@RunWith(RobolectricTestRunner.class)
public class FollowBlacklistTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void followsAndBlocks() throws Exception {
        PeopleSteps.logIn(app, "13800000171");
        long me = UserInfoSp.getInstance().getUid();
        Phone other = new Phone("13800000172");
        other.call("user/follow/add", "{\"uId\":" + me + "}");
        other.write(me, "你好呀");

        app.tap("tab_news_layout");
        FriendsTest.turnTo(app, "好友");
        FriendsTest.turnTo(app, "粉丝");
        app.waitFor(500);
        assertTrue(FriendsTest.shows(FriendsTest.fragment(((FragmentActivity) app.top()).getSupportFragmentManager(),
                "FansListFragment").getView(), "用户" + other.uid));

        FriendsTest.turnTo(app, "私信");
        app.tap("用户" + other.uid);
        app.await("你好呀");
        app.tap("title_more_layout");
        app.await("举报");
        app.tap("btn_tag_relation");
        app.waitFor(500);
        app.until(() -> isFans(other, me) == 1);
        assertEquals(1, isFans(other, me));
        app.tap("btn_tag_relation");
        app.tap("ok");
        app.waitFor(500);
        app.until(() -> isFans(other, me) == 0);
        assertEquals(0, isFans(other, me));

        app.tap("sw_btn_black");
        app.waitFor(500);
        app.link("xianggeqin://me_black_user");
        app.await("用户" + other.uid);
        app.tap("iv_delete");
        app.tap("delete_btn");
        app.waitFor(500);
        assertEquals(0, other.call("user/info", "{\"uId\":" + me + "}").getAsJsonObject("data")
                .getAsJsonObject("relation").get("isBeBlack").getAsInt());
    }

    /** Whether the user me follows the other phone's user, as the other phone sees it. */
    private static int isFans(Phone other, long me) {
        return other.call("user/info", "{\"uId\":" + me + "}").getAsJsonObject("data").getAsJsonObject("relation").get("isFans").getAsInt();
    }
}
