package com.ixriza.xgq;

import static com.ixriza.xgq.PeopleSteps.items;
import static com.ixriza.xgq.PeopleSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.core.bo.home.RecentVisitorEntity;
import com.bramelix.yingsi.core.bo.home.UserFriendEntity;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.ui.activitys.home.MemberServicesActivity;
import com.bramelix.yingsi.ui.activitys.home.RecentVisitorListActivity;
import com.bramelix.yingsi.ui.activitys.home.WhoLoveMeActivity;
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.StatusBarUtils;

/** D2: after other users like the user and read their profile, who-likes-me and who-visited-me list them; a non-VIP sees the mask. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class PeopleLikesVisitsTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void likesAndVisitsListWhoCame() throws Exception {
        PeopleSteps.logIn(app, "13800000102");
        String me = "{\"uId\":" + UserInfoSp.getInstance().getUid() + "}";
        // nobody likes the new user yet: the empty list asks for the profile, and back leaves it
        open(app, "xianggeqin://be_like");
        app.await("完善资料，让更多人喜欢你");
        app.back();
        // two users read the user's profile, as their page does
        StubServer.call("13900000003", "user/info/all", me);
        StubServer.call("13900000004", "user/info/all", me);
        for (String mobile : List.of("13900000003", "13900000004", "13900000005", "13900000006", "13900000001", "13900000002")) {
            StubServer.call(mobile, "user/like/add", me);
        }

        // the first load fails; its retry loads the first page, with the mask's count
        StubServer.forgeReplySigns(true);
        open(app, "xianggeqin://be_like");
        app.await("加载失败，点击重试");
        StubServer.forgeReplySigns(false);
        PeopleSteps.click(app, "加载失败，点击重试");
        app.await("还有1人喜欢了你");
        assertEquals(WhoLoveMeActivity.class, app.top().getClass());
        List<String> likers = new ArrayList<>();
        for (Object item : items(app, "recyclerView")) {
            likers.add(((UserFriendEntity) item).getUserInfo().getNickName());
        }
        assertEquals(List.of("主播阿杰", "红娘小雅", "志强", "雅琳", "建明", "晓晴"), likers);
        // six rows and no VIP: the rows past the fifth are under the mask
        assertNotNull(app.find("preventMaskView"));
        int[] mask = new int[2];
        int[] sixth = new int[2];
        app.find("preventMaskView").getLocationOnScreen(mask);
        ((RecyclerView) app.find("recyclerView")).getLayoutManager().findViewByPosition(5).getLocationOnScreen(sixth);
        // the mask's top is the sixth row's top on a phone, whose status bar (which the host leaves out) the mask counts
        assertEquals(sixth[1] + StatusBarUtils.getStatusBarHeight(app.top()), mask[1]);
        // a finger on a masked row lands on the mask; its 开通会员查看 leads to VIP sales
        assertTrue(assertThrows(IllegalArgumentException.class, () -> app.tap("晓晴")).getMessage().contains("preventMaskView lies over it"));
        app.tap("开通会员查看");
        app.await("会员中心");
        assertEquals(MemberServicesActivity.class, app.top().getClass());
        app.back();
        // a row above the mask opens the chat with its user
        app.tap("主播阿杰");
        assertEquals(LetterSessionActivity.class, app.top().getClass());
        app.back();

        // no loading dialog is left over: back leaves the list
        app.back();
        assertFalse(app.top() instanceof WhoLoveMeActivity);
        open(app, "xianggeqin://be_showread");
        app.await("name_text");
        assertEquals(RecentVisitorListActivity.class, app.top().getClass());
        List<String> visitors = new ArrayList<>();
        for (Object item : items(app, "recycler_view")) {
            visitors.add(((RecentVisitorEntity) item).getUserInfo().getNickName());
        }
        assertEquals(List.of("建明", "晓晴"), visitors);
    }
}
