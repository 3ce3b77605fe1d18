package com.ixriza.xgq;

import com.bramelix.yingsi.ui.activitys.home.SearchMakerActivity;
import com.ixriza.xgq.run.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B2: a maker or host is found by name or by ID (user/search/maker); an unknown name says so. */
@RunWith(RobolectricTestRunner.class)
public class SearchMakerTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void makersAreFoundByNameOrId() throws Exception {
        RoomSteps.logIn(app, "13800000102");
        app.tap("search_icon");
        assertEquals(SearchMakerActivity.class, app.top().getClass());

        app.type("search_text", "红娘");
        app.await("红娘小雅");
        app.type("search_text", String.valueOf(RoomSteps.uid(RoomSteps.HOST)));
        app.await("主播阿杰");
        assertNull(app.find("红娘小雅"));

        // a plain user is no maker: not found
        app.type("search_text", "用户");
        app.await("没有找到相关红娘");
    }
}
