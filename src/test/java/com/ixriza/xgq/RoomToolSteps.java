package com.ixriza.xgq;

import com.google.gson.JsonObject;
import com.ixriza.xgq.run.AppDriver;
import com.ixriza.xgq.stub.server.StubServer;

/** What the room tool tests do as another user's phone, and the login that closes the sign-in dialog. */
final class RoomToolSteps {
    static final String HOST = "13900000002";

    private RoomToolSteps() {
    }

    /** The data of a backend answer as a phone gets it (empty unless an object); fails on a refusal. */
    static JsonObject call(String mobile, String path, String body) throws Exception {
        StubServer.start();
        JsonObject answer = StubServer.call(mobile, path, body);
        if (answer.get("errcode").getAsInt() != 0) throw new AssertionError("refused: " + answer);
        return answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : new JsonObject();
    }

    /** Logs in and closes the daily sign-in dialog and the operator's placard over the home tab. */
    static void logIn(AppDriver app, String mobile) throws Exception {
        app.logIn(mobile);
        app.tap("close_btn");
        app.await("close_view");
        app.tap("close_view");
        app.waitFor(1000);
    }

    /** The host invites a user onto a seat of their room and the user's phone agrees; hands back the user's name. */
    static String seat(long rmId, String mobile) throws Exception {
        JsonObject user = call(mobile, "self/info", "{}");
        long uid = user.get("uId").getAsLong();
        int ruarId = call(HOST, "room/invite/item", "{\"rmId\":" + rmId + ",\"uId\":" + uid + "}").get("ruarId").getAsInt();
        call(mobile, "room/apply/join", "{\"ruarId\":" + ruarId + ",\"result\":1}");
        return user.get("nickName").getAsString();
    }

    /** Taps the seat tile that shows this name (its click layer lies over the name). */
    static void tapSeat(AppDriver app, String name) {
        android.view.View v = app.await(name);
        while (v.findViewById(R.id.view_user_info_clickLayer) == null) v = (android.view.View) v.getParent();
        app.tap(v.findViewById(R.id.view_user_info_clickLayer));
        app.waitFor(1000);
    }

    /** The host opens their party room in the app and hands back its id. */
    static long openPartyRoom(AppDriver app) throws Exception {
        logIn(app, HOST);
        app.tap("open_room_button");
        app.await("派对房");
        app.tap("派对房");
        app.waitFor(1000);
        app.tap("fl_confirm");
        app.await("btnCloseRoom");
        // The room's chat channel joins after the room shows; seat messages need it.
        app.waitFor(2000);
        RoomSteps.closeSlideTip(app);
        return call(HOST, "room/last/info", "{}").getAsJsonObject("roomInfo").get("rmId").getAsLong();
    }
}
