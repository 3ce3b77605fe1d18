package com.ixriza.xgq;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixriza.xgq.stub.server.StubServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Another user's phone in the tests of letters and profiles: its calls reach the stand-in backend as that user. */
final class Phone {
    final String mobile;
    final long uid;
    private int sent;

    Phone(String mobile) {
        this.mobile = mobile;
        uid = call("self/info", "{}").getAsJsonObject("data").get("uId").getAsLong();
    }

    JsonObject call(String path, String body) {
        return StubServer.call(mobile, path, body);
    }

    /** Sends a text letter to a session key: "a_b" (smaller uid first) for two users, "g_N" for group N. */
    JsonObject send(String skey, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("text", text);
        return send(skey, 1, body);
    }

    private JsonObject send(String skey, int type, JsonObject body) {
        JsonObject letter = new JsonObject();
        letter.addProperty("skey", skey);
        letter.addProperty("type", type);
        letter.addProperty("msgIdNum", ++sent);
        letter.add("body", body);
        return call("msg/send", letter.toString());
    }

    JsonObject write(long to, String text) {
        return send(Math.min(uid, to) + "_" + Math.max(uid, to), text);
    }

    /** Puts a picture in the COS bucket as the app's upload does and sends its key as a picture letter. */
    JsonObject sendPicture(long to, byte[] png) throws IOException {
        JsonObject config = call("self/storage/url", "{\"type\":10,\"extList\":[\"png\"]}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        HttpURLConnection put = (HttpURLConnection) new URL(config.get("point").getAsString() + "/"
                + config.get("bucketName").getAsString() + config.get("url").getAsString()).openConnection();
        put.setRequestMethod("PUT");
        put.setRequestProperty("Authorization", config.get("sign").getAsString());
        put.setDoOutput(true);
        put.getOutputStream().write(png);
        put.getResponseCode();
        JsonObject body = new JsonObject();
        body.add("url", config.get("key"));
        return send(Math.min(uid, to) + "_" + Math.max(uid, to), 2, body);
    }

    /** The letters that reached this phone since it last looked: the text, or the type of a letter without one. */
    List<String> received() {
        List<String> letters = new ArrayList<>();
        for (JsonElement letter : call("msg/recv/list", "{}").getAsJsonObject("data").getAsJsonArray("list")) {
            JsonObject body = letter.getAsJsonObject().getAsJsonObject("body");
            letters.add(body.has("text") ? body.get("text").getAsString() : "type " + letter.getAsJsonObject().get("type"));
        }
        return letters;
    }
}
