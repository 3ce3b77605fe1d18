package com.ixriza.xgq;

import static com.ixriza.xgq.PeopleSteps.click;
import static com.ixriza.xgq.PeopleSteps.items;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.core.bo.home.CircleGiftInfoEntity;
import com.bramelix.yingsi.ui.activitys.letter.LetterVideoPlayActivity;
import com.bramelix.yingsi.ui.activitys.mine.DynamicMediaDetailActivity;
import com.bramelix.yingsi.ui.activitys.mine.DynamicsGiftBivingListActivity;
import com.google.gson.JsonObject;
import com.ixriza.xgq.data.entity.dynamic.DynamicCommentEntity;
import com.ixriza.xgq.features.dynamic.DynamicDetailActivity;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** E2: a post opens; the user likes it (her feed's row shows it too), comments, replies, deletes a comment, sees its gifts and media; the user deletes a post of their own; a video post plays. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void likesCommentsGiftsMediaAndDelete() throws Exception {
        PeopleSteps.logIn(app, "13900000005");
        StubServer.call("13900000005", "circle/release", "{\"text\":\"海边散步\"}");
        // 晓晴 posts a picture in 晒晒日常; 建明 comments and sends a gift
        JsonObject upload = StubServer.call("13900000003", "self/storage/url", "{\"type\":15,\"extList\":[\"jpg\"]}");
        String key = upload.getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("key").getAsString();
        long ctrId = StubServer.call("13900000003", "circle/release", "{\"text\":\"周末去爬山\",\"tprsIdList\":[1],"
                + "\"media\":[{\"urlKey\":\"" + key + "\",\"type\":1}]}").getAsJsonObject("data")
                .getAsJsonObject("circleInfo").get("ctrId").getAsLong();
        StubServer.call("13900000004", "circle/comment/release", "{\"ctrId\":" + ctrId + ",\"content\":\"一起去\"}");
        StubServer.call("13900000004", "user/give/gift/batch", "{\"ctrId\":" + ctrId + ",\"gId\":2,\"giftNum\":1}");

        app.tap("tab_dynamic_layout");
        click(app, "浏览0");
        PeopleSteps.await(app, "全部评论(1)");
        assertEquals(DynamicDetailActivity.class, app.top().getClass());
        awaitComments(List.of("一起去"));

        click(app, "footer_layout");
        app.waitFor(500);
        app.until(() -> app.find("badge_text") != null && "1".equals(app.text("badge_text")));
        assertEquals("1", app.text("badge_text"));
        // back on the feed, the post's row (the first, under the banner) shows the like too
        app.back();
        app.until(() -> app.find("badge_text") != null && "1".equals(app.text("badge_text")));
        assertEquals("1", app.find("badge_text") == null ? "" : app.text("badge_text"));
        click(app, "浏览0");
        PeopleSteps.await(app, "全部评论(1)");

        // with 21 gifts the list takes two pages: its end loads the one gift left
        for (int i = 0; i < 20; i++) {
            StubServer.call("13900000004", "user/give/gift/batch", "{\"ctrId\":" + ctrId + ",\"gId\":2,\"giftNum\":1}");
        }
        click(app, "action_layout");
        PeopleSteps.await(app, "建明");
        assertEquals(DynamicsGiftBivingListActivity.class, app.top().getClass());
        PeopleSteps.scrollTo(app, "recycler_view", 20);
        app.waitFor(1000);
        assertEquals(21, gifts());
        app.back();

        app.tap(((ViewGroup) app.find("tag_list")).getChildAt(0));
        assertEquals(DynamicMediaDetailActivity.class, app.top().getClass());
        app.back();

        // the header's comment count opens the comment box; a comment's row opens a reply to it
        click(app, "time_text");
        app.type("edit_text", "我也想去");
        click(app, "tv_send");
        awaitComments(List.of("我也想去", "一起去"));

        PeopleSteps.scrollTo(app, "recyclerView", 1);
        click(app, "一起去");
        app.type("edit_text", "好呀");
        click(app, "tv_send");
        awaitComments(List.of("我也想去", "一起去", "好呀"));
        PeopleSteps.scrollTo(app, "recyclerView", 2);
        PeopleSteps.await(app, "雅琳 回复 建明 : 好呀");

        PeopleSteps.scrollTo(app, "recyclerView", 0);
        app.find("我也想去").performLongClick();
        app.settle();
        click(app, "删除");
        awaitComments(List.of("一起去", "好呀"));
        app.back();

        // the user's own post: its detail offers delete, which takes it off the feed
        PeopleSteps.scrollTo(app, "recycler_view", 1);
        View own = app.await("海边散步");        // her own row's 浏览0: the other post's shows on the screen too
        while (!(own.getParent() instanceof RecyclerView)) own = (View) own.getParent();
        ArrayList<View> views = new ArrayList<>();
        own.findViewsWithText(views, "浏览0", View.FIND_VIEWS_WITH_TEXT);
        app.tap(views.get(0));
        click(app, "bookmark_icon");
        click(app, "删除");
        app.until(() -> !(app.top() instanceof DynamicDetailActivity));
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(0, StubServer.call("13900000005", "circle/self/list", "{}").getAsJsonObject("data")
                .getAsJsonArray("list").size());

        // 晓晴's video post, opened from a link: its play button opens the video player
        upload = StubServer.call("13900000003", "self/storage/url", "{\"type\":15,\"extList\":[\"mp4\"]}");
        key = upload.getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("key").getAsString();
        ctrId = StubServer.call("13900000003", "circle/release", "{\"text\":\"山顶的风\",\"media\":[{\"urlKey\":\"" + key + "\",\"type\":2}]}")
                .getAsJsonObject("data").getAsJsonObject("circleInfo").get("ctrId").getAsLong();
        PeopleSteps.open(app, "xianggeqin://me_circle?_json_={\"ctrId\":" + ctrId + "}");
        PeopleSteps.await(app, "山顶的风");
        app.tap("reply_icon");
        assertEquals(LetterVideoPlayActivity.class, app.top().getClass());
    }

    /** The gifts the gift list shows, without the rows that only fill it up. */
    private long gifts() {
        return items(app, "recycler_view").stream().filter(g -> !((CircleGiftInfoEntity) g).isInventedItem()).count();
    }

    private void awaitComments(List<String> expected) {
        List<String> contents = new ArrayList<>();
        app.until(() -> {
            contents.clear();
            for (Object item : items(app, "recyclerView")) {
                contents.add(((DynamicCommentEntity) item).getContent());
            }
            return contents.equals(expected);
        });
        assertEquals(expected, contents);
    }
}
