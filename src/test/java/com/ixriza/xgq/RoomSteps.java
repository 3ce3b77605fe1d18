package com.ixriza.xgq;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bramelix.yingsi.core.bo.room.RoomMessageEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.sp.AppGuideSp;
import com.ixriza.xgq.stub.server.StubServer;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;

import unnamed.RoomMessageSigner;

/** What the room tests do as another user's phone, and the lookups the driver has no step for. */
final class RoomSteps {
    static final String HOST = "13900000002";
    static final String MAKER = "13900000001";

    private RoomSteps() {
    }

    /** Another phone opens a room (room/start) and hands back its id. */
    static long openRoom(String mobile, int type, String title, String pass) throws Exception {
        StubServer.start();
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("title", title);
        body.addProperty("roomPass", pass);
        return data(StubServer.call(mobile, "room/start", body.toString())).getAsJsonObject("roomInfo").get("rmId").getAsLong();
    }

    /** The user id of a phone's account. */
    static long uid(String mobile) throws Exception {
        StubServer.start();
        return data(StubServer.call(mobile, "self/info", "{}")).get("uId").getAsLong();
    }

    /** The data of a backend answer; fails on a refusal. */
    static JsonObject data(JsonObject answer) {
        if (answer.get("errcode").getAsInt() != 0) throw new AssertionError("refused: " + answer);
        return answer.has("data") ? answer.getAsJsonObject("data") : new JsonObject();
    }

    /** Another phone puts a room message in the room's chat channel, signed as the app signs its own. */
    static void sendRoomMessage(String mobile, String json) {
        RoomMessageEntity message = new Gson().fromJson(json, RoomMessageEntity.class);
        data(StubServer.call(mobile, "room/msg/submit", RoomMessageSigner.INSTANCE.signMessage(message)));
    }

    /** Logs in and closes the daily sign-in dialog and the operator's placard over the home tab. */
    static void logIn(AppDriver app, String mobile) throws Exception {
        app.logIn(mobile);
        app.tap("close_btn");
        app.await("close_view");
        app.tap("close_view");
        app.waitFor(1000);
    }

    /** A viewer logs in and enters the host's room from the home list's multi-person tab. */
    static void enterHostRoom(AppDriver app, String viewer) throws Exception {
        logIn(app, viewer);
        app.tap("多人相亲");
        app.await("主播阿杰");
        app.tap("主播阿杰");
        app.await("roomInfoView");
        closeSlideTip(app);
    }

    /** The first room entered dims the screen with a tip to swipe for the next room: the user taps it away. */
    static void closeSlideTip(AppDriver app) {
        app.waitFor(1500);
        if (!AppGuideSp.Companion.isRoomSlide()) app.touch(180, 400);
    }

    /** A shown view of this class under root (the top screen, or the room page shown), or null. */
    static View byClass(View root, Class<?> type) {
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(root);
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v.isShown() && type.isInstance(v)) return v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }

    /** The shown text view under root whose text is this text, or null. */
    static View withText(View root, String text) {
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(root);
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }

    /** Waits until a shown text on the top screen contains this text. */
    static TextView awaitContaining(AppDriver app, String text) {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
            ArrayDeque<View> views = new ArrayDeque<>();
            views.add(app.top().getWindow().getDecorView());
            while (!views.isEmpty()) {
                View v = views.poll();
                if (v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
                if (v instanceof ViewGroup) {
                    for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) views.add(((ViewGroup) v).getChildAt(j));
                }
            }
            app.waitFor(200);
        }
        throw new AssertionError("no text containing " + text);
    }

    /** The view of the room page the pager shows. */
    static View currentPage(AppDriver app) {
        ViewPager2 pager = (ViewPager2) app.find("pager");
        return ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
