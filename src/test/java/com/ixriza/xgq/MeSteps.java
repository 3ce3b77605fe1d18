package com.ixriza.xgq;

import com.ixriza.xgq.run.AppDriver;

import org.robolectric.util.ReflectionHelpers;

/** Steps the Me tab's and money tests share. */
final class MeSteps {
    private MeSteps() {
    }

    /** Logs in, closes the day's sign-in dialog unsigned and the operator's placard after it, and opens the Me tab. */
    static void openMe(AppDriver app, String mobile) throws Exception {
        app.logIn(mobile);
        app.await("sign_days_tv");
        app.tap("close_btn");
        app.await("平台告示");
        app.tap("close_view");
        app.tap("tab_mine_layout");
        app.await("我的钱包");
        closeUploadTip(app);
    }

    /** Goes back until the screen on top is left (a dialog it still shows, such as a loading one, takes a back first). */
    static void leave(AppDriver app) {
        android.app.Activity screen = app.top();
        for (int i = 0; i < 50 && app.top() == screen && !screen.isFinishing(); i++) {
            app.back();
            app.waitFor(200);
        }
    }

    /** A user with no avatar is asked for one each time the Me tab loads (a maker's tab loads twice: two asks). */
    static void closeUploadTip(AppDriver app) {
        while (app.find("tv_upload_photo") != null) app.tap("iv_close");
    }

    /** The code of the order the screen on top created (its payEntity). */
    static String orderCode(AppDriver app) {
        Object pay = ReflectionHelpers.getField(app.top(), "payEntity");
        return ReflectionHelpers.callInstanceMethod(pay, "getBusOrderCode");
    }

    /** Waits until a view shows this text. */
    static void awaitText(AppDriver app, String target, String text) {
        app.until(() -> app.find(target) != null && app.text(target).equals(text));
        org.junit.Assert.assertEquals(text, app.text(target));
    }
}
