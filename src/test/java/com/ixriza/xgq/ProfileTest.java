package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bramelix.yingsi.ui.activitys.home.MainActivity;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.addapp.pickers.widget.WheelView;

import java.util.Calendar;

/** A8, H2: the Me tab's basic-info row: a birthday, a height, an education, a career and a tag are saved and shown again, on the user's page too. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void basicInfoIsSavedAndShownAgain() throws Exception {
        MeSteps.openMe(app, "13800000181");
        tap("setting_perfect_basic_info");
        app.await("apbi_ll_age");
        tap("apbi_ll_age");
        // the youngest year's first month offers all its days, not only those up to today's date
        WheelView year = (WheelView) app.find("year_wheel_view");
        WheelView month = (WheelView) app.find("month_wheel_view");
        WheelView day = (WheelView) app.find("day_wheel_view");
        int y = year.getCurrentPosition(), m = month.getCurrentPosition(), d = day.getCurrentPosition();
        year.setCurrentItem(year.getItemsCount() - 1);
        year.onItemPicked();
        month.setCurrentItem(0);
        month.onItemPicked();
        assertEquals(month.getItemsCount() > 1 ? 31 : Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                day.getItemsCount());
        year.setCurrentItem(y);
        year.onItemPicked();
        month.setCurrentItem(m);
        month.onItemPicked();
        day.setCurrentItem(d);
        tap("confirmButton");                  // the birthday the dialog offers
        String age = app.text("apbi_tv_age");
        pick("apbi_ll_height", 30);            // 170CM
        pick("apbi_ll_education", 2);          // 本科
        tap("apbi_ll_career");
        tap("confirm_btn");                    // the career the dialog offers first
        String career = app.text("apbi_tv_career");
        tap("apbi_ll_personal_label");         // the tags page: a tag chosen and saved
        app.await("旅行");
        tap("旅行");
        tap(app.top().getString(com.bramelix.yingsi.R.string.title_push_add_prize_confirm));
        tap("ok");
        app.await("apbi_ll_career");
        tap("保存");
        tap("ok");                             // save and leave
        app.await("tab_mine_layout");
        assertEquals(MainActivity.class, app.top().getClass());
        assertEquals(age + " | 170", app.text("location_age_height_text_view"));
        tap("暂不发布");                     // the changed profile is offered to post: declined
        tap("setting_perfect_basic_info");
        app.await("本科");
        assertEquals("170CM", app.text("apbi_tv_height"));
        assertTrue(Integer.parseInt(app.text("apbi_tv_age")) > 17);
        app.back();
        tap("个人主页");                     // the user's page shows the saved details
        app.await(career);
        app.await("本科");
        app.await("旅行");
    }

    /** Opens a row's wheel, turns it to the given place and confirms. */
    private void pick(String row, int position) {
        tap(row);
        ((WheelView) app.find("data_wheel_view")).setCurrentItem(position);
        tap("confirm_btn");
    }

    /**
     * A finger's tap, as far after the last as a person's (the app drops a click within 500 ms of
     * one): it clicks the view, or its nearest clickable parent where the view itself takes none.
     */
    private void tap(String target) {
        app.waitFor(600);
        app.tap(target);
    }
}
