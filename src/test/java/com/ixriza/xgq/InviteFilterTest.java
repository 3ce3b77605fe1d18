package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * C3: in the maker's invite dialog the filter (筛选全部) offers 全部/男生/女生; 男生 chosen, the label
 * reads 筛选男生 and a toast says the lists show only men.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class InviteFilterTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void filterByGender() throws Exception {
        RoomSteps.logIn(app, RoomSteps.MAKER);
        app.tap("open_room_button");
        app.await("私人相亲");
        app.tap("私人相亲");
        app.tap("5玫瑰/1分钟");
        app.type("et_room_title", "小雅的私人房");
        app.tap("创建房间");
        app.await("tvRoomUserInviteBlindDate");
        app.tap("tvRoomUserInviteBlindDate");
        app.await("filter_view");
        app.tap("filter_view");
        app.tap("男生");
        assertEquals("筛选男生", app.text("filter_view"));
        assertTrue(ShadowToast.showedToast("列表仅展示男性用户"));
    }
}
