/*
 * Stand-in backend, ways into friends' rooms (see Backend): a user's friends (kept by the profiles
 * area, user/friend/list) who host a live room are listed with that room (user/friend/room/list),
 * newest friend first.
 */
package com.ixriza.xgq.stub.server;

import static com.ixriza.xgq.stub.server.Backend.USER;
import static com.ixriza.xgq.stub.server.Backend.object;
import static com.ixriza.xgq.stub.server.Backend.page;
import static com.ixriza.xgq.stub.server.Backend.string;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class InviteRoutes {
    InviteRoutes(Backend backend) {
        backend.route("user/friend/room/list", USER, (a, r) -> {
            List<JsonElement> list = new ArrayList<>();
            String next = "";
            do {
                JsonObject friends = backend.handler("user/friend/list").answer(a, object("next", new JsonPrimitive(next))).getAsJsonObject();
                for (JsonElement friend : friends.getAsJsonArray("list")) {
                    JsonObject user = friend.getAsJsonObject().getAsJsonObject("userInfo");
                    long rmId = backend.rooms.liveRmId(backend.account(user.get("uId").getAsLong()));
                    if (rmId > 0) {
                        JsonObject item = object("rmId", new JsonPrimitive(rmId));
                        item.add("userInfo", user);
                        item.add("isPrivate", backend.rooms.rooms.get(rmId).info.get("isPrivate"));
                        list.add(item);
                    }
                }
                next = friends.get("next").getAsString();
            } while (!next.isEmpty());
            return page(list, string(r, "next"));
        });
    }
}
