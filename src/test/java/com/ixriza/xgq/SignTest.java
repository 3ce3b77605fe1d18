package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;

import com.bramelix.yingsi.core.http.OkHttpUtils;
import com.google.gson.JsonParser;
import com.ixriza.xgq.stub.server.StubServer;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests are signed by the app and replies checked by its own interceptor, both ways. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    @After
    public void stop() {
        StubServer.forgeReplySigns(false);
        StubServer.stop();
    }

    @Test
    public void replySignedWithTheSharedKeyPassesAnyOtherIsRejected() throws Exception {
        Request request = new Request.Builder()
                .url(StubServer.start() + "comm/system/conf")
                .post(RequestBody.create("{}", MediaType.get("application/json")))
                .build();
        assertEquals(0, errcode(request));

        // The interceptor puts its own error result in place of a reply it can't verify.
        StubServer.forgeReplySigns(true);
        assertEquals(-1002, errcode(request));
    }

    private static int errcode(Request request) throws Exception {
        try (Response response = OkHttpUtils.getClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("errcode").getAsInt();
        }
    }
}
