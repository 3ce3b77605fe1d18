package com.ixriza.xgq;

import static com.ixriza.xgq.PeopleSteps.click;
import static com.ixriza.xgq.PeopleSteps.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity;
import com.bramelix.yingsi.ui.activitys.mine.XgqTopicDynamicActivity;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** E1: other users' posts show in the feed, a topic chip lists its posts, a topic's page shows its posts, the friends' feed shows liked people's posts; E2: deleting the only post a topic lists empties the list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void postsShowInTheFeedsAndTheirTopic() throws Exception {
        PeopleSteps.logIn(app, "13900000005");
        StubServer.call("13900000005", "circle/release", "{\"text\":\"海边散步\",\"tprsIdList\":[2]}");
        StubServer.call("13900000003", "circle/release", "{\"text\":\"周末去爬山\",\"tprsIdList\":[3]}");
        StubServer.call("13900000004", "circle/release", "{\"text\":\"今天加班\",\"tprsIdList\":[1]}");

        app.tap("tab_dynamic_layout");
        app.await("建明");
        assertEquals(List.of("今天加班", "周末去爬山", "海边散步"), texts("recycler_view"));
        // a topic chip lists that topic's posts
        app.tap("#周末去哪儿");
        app.until(() -> List.of("周末去爬山").equals(texts("recycler_view")));
        assertEquals(List.of("周末去爬山"), texts("recycler_view"));
        // the user deletes her own post, the only one its topic lists: the list empties without an error
        app.tap("#恋爱心事");
        app.until(() -> List.of("海边散步").equals(texts("recycler_view")));
        click(app, "浏览0");
        click(app, "bookmark_icon");
        click(app, "删除");
        app.until(() -> texts("recycler_view").isEmpty());
        assertEquals(List.of(), texts("recycler_view"));
        assertNull(app.find("加载失败，点击重试"));

        // the banner leads to the topic 晒晒日常, which holds one of the posts
        app.tap(((ViewGroup) app.find("pager_view")).getChildAt(0));
        app.await("tv_content");
        assertEquals(XgqTopicDynamicActivity.class, app.top().getClass());
        assertEquals(List.of("今天加班"), texts("recycler_view"));
        app.back();

        // the friends' page shows the posts of people the user likes (晓晴, liked on her profile)
        StubServer.call("13900000005", "user/like/add", "{\"uId\":100003}");
        app.tap("tab_fate_layout");
        click(app, "熟人");
        app.waitFor(1500);
        app.until(() -> List.of("周末去爬山").equals(texts("recyclerView")));
        assertEquals(List.of("周末去爬山"), texts("recyclerView"));
        // the screen is rebuilt (as on rotation): a second tap on the tab still takes the friends' page to its top
        app.top().recreate();
        // the daily sign-in and the operator's placard come up again over the rebuilt screen
        app.await("close_btn");
        for (int i = 0; i < 4 && (app.find("close_btn") != null || app.find("close_view") != null); i++) {
            try {
                app.tap("close_btn");
            } catch (IllegalArgumentException placardOnTop) {
                app.tap("close_view");
            }
            app.waitFor(500);
        }
        app.tap("tab_fate_layout");
        app.tap("tab_fate_layout");
        app.waitFor(1500);
        assertEquals(List.of("周末去爬山"), texts("recyclerView"));
    }

    private List<String> texts(String list) {
        List<String> texts = new ArrayList<>();
        for (Object item : items(app, list)) {
            texts.add(((CircleInfoItemEntity) item).getCircleInfo().getText());
        }
        return texts;
    }
}
