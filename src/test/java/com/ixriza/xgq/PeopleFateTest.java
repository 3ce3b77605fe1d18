package com.ixriza.xgq;

import static com.ixriza.xgq.PeopleSteps.click;
import static com.ixriza.xgq.PeopleSteps.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bramelix.yingsi.core.bo.home.RecommendHotUserEntity;
import com.ixriza.xgq.features.personal.PersonalHomePageActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.widget.WheelView;

/** D1: the fate tab lists the backend's people and the operator's virtual user; the age and area filters narrow the list; a tap opens a profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PeopleFateTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void filtersNarrowTheRecommendedPeople() throws Exception {
        PeopleSteps.logIn(app, "13800000101");
        app.tap("tab_fate_layout");
        // the operator's women (the user chose 男 at the first login) with an age, within the saved 18-75,
        // and third the operator's virtual user
        awaitNames(List.of("红娘小雅", "晓晴", "心动嘉宾", "雅琳"));

        app.tap("rbtnAge");
        WheelView upper = (WheelView) app.find("second_wheel_view");
        upper.setCurrentItem(30 - 18);
        upper.onItemPicked();
        app.tap("tv_confirm");
        awaitNames(List.of("红娘小雅", "晓晴", "心动嘉宾"));
        assertEquals("18-30岁", app.text("rbtnAge"));

        app.tap("rbtnArea");
        click(app, "广东");
        app.tap("confirm");
        awaitNames(List.of("晓晴", "心动嘉宾"));
        assertEquals("广东", app.text("rbtnArea"));

        PeopleSteps.scrollTo(app, "recycler_view", 0);
        click(app, "晓晴");
        assertTrue(app.shown.contains(PersonalHomePageActivity.class));
    }

    private void awaitNames(List<String> expected) {
        List<String> names = new ArrayList<>();
        app.until(() -> {
            names.clear();
            for (Object item : items(app, "recycler_view")) {
                names.add(((RecommendHotUserEntity) item).getUserInfo().getNickName());
            }
            return names.equals(expected);
        });
        assertEquals(expected, names);
    }
}
