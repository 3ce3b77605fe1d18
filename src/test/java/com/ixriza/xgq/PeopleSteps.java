package com.ixriza.xgq;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixriza.xgq.run.AppDriver;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Steps the people and feed tests share: what a finger or the device does besides AppDriver's taps. */
final class PeopleSteps {
    private PeopleSteps() {
    }

    /** Logs a new user in and closes the daily sign-in dialog and the operator's placard the main screen opens. */
    static void logIn(AppDriver app, String mobile) throws Exception {
        app.logIn(mobile);
        app.await("close_btn");
        app.tap("close_btn");
        app.await("close_view");
        app.tap("close_view");
    }

    /** Waits for a view to show; prints the screen when it doesn't. */
    static View await(AppDriver app, String target) {
        try {
            return app.await(target);
        } catch (IllegalStateException e) {
            app.print();
            throw e;
        }
    }

    /** A finger on a view lands on its nearest clickable ancestor (a row, a tab, a toolbar item). */
    static void click(AppDriver app, String target) {
        app.tap(await(app, target));
    }

    /** A tap on a link to the app (a notice, a message) opens it through the scheme screen. */
    static void open(AppDriver app, String uri) {
        Application context = RuntimeEnvironment.getApplication();
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(context, AppSchemeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        app.settle();
    }

    /** A finger scrolls the list until its item at index shows. */
    static void scrollTo(AppDriver app, String list, int index) {
        RecyclerView view = (RecyclerView) app.await(list);
        view.scrollToPosition(((BaseQuickAdapter<?, ?>) view.getAdapter()).getHeaderLayoutCount() + index);
        app.waitFor(300);
    }

    /** The items the list shows (its adapter's data). */
    static List<Object> items(AppDriver app, String list) {
        return new ArrayList<>(((BaseQuickAdapter<?, ?>) ((RecyclerView) app.await(list)).getAdapter()).getData());
    }
}
