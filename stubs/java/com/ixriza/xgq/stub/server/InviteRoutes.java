/*
 * Stand-in backend, ways into friends' rooms (see Backend): a user's friends (kept by the profiles
 * area, user/friend/list) who host a live room are listed with that room (user/friend/room/list),
 * newest friend first.
 * The users a room's owner may invite onto a seat, in the invite dialog's three user tabs: those
 * recently active (room/invite/active/list: by their last heartbeat, newest first), the caller's
 * friends (room/invite/friend/list) and the members of the caller's groups (room/invite/group/list,
 * kept by the letters area). Each list leaves out the caller, the room's owner and those seated in
 * the room, and keeps one gender where asked (gender 1 男, 2 女, 0 all). A row offers the room's
 * own seat: a private room with a seat price the paid invitation (btnCharge), any other room the
 * free one (btnFree).
 */
package com.ixriza.xgq.stub.server;

import static com.ixriza.xgq.stub.server.Backend.USER;
import static com.ixriza.xgq.stub.server.Backend.object;
import static com.ixriza.xgq.stub.server.Backend.page;
import static com.ixriza.xgq.stub.server.Backend.string;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixriza.xgq.stub.server.Backend.Account;
import com.ixriza.xgq.stub.server.Backend.Refusal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class InviteRoutes {
    private final Backend backend;
    /** Who sent a heartbeat, the latest last. */
    private final Set<Long> active = new LinkedHashSet<>();

    InviteRoutes(Backend backend) {
        this.backend = backend;
        backend.route("user/friend/room/list", USER, (a, r) -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement friend : all(a, "user/friend/list", new JsonObject())) {
                JsonObject user = friend.getAsJsonObject().getAsJsonObject("userInfo");
                long rmId = backend.rooms.liveRmId(backend.account(user.get("uId").getAsLong()));
                if (rmId > 0) {
                    JsonObject item = object("rmId", new JsonPrimitive(rmId));
                    item.add("userInfo", user);
                    item.add("isPrivate", backend.rooms.rooms.get(rmId).info.get("isPrivate"));
                    list.add(item);
                }
            }
            return page(list, string(r, "next"));
        });
        Backend.Handler heartbeat = backend.handler("xgq/heartbeat");
        backend.route("xgq/heartbeat", USER, (a, r) -> {
            active.remove(a.uid);
            active.add(a.uid);
            return heartbeat.answer(a, r);
        });
        backend.route("room/invite/active/list", USER, (a, r) -> {
            List<Long> users = new ArrayList<>(active);
            Collections.reverse(users);
            return invitees(a, r, users);
        });
        backend.route("room/invite/friend/list", USER, (a, r) -> {
            Set<Long> users = new LinkedHashSet<>();
            for (JsonElement friend : all(a, "user/friend/list", new JsonObject())) {
                users.add(friend.getAsJsonObject().getAsJsonObject("userInfo").get("uId").getAsLong());
            }
            return invitees(a, r, users);
        });
        // Each member once, in the order of the caller's groups.
        backend.route("room/invite/group/list", USER, (a, r) -> {
            Set<Long> users = new LinkedHashSet<>();
            for (JsonElement group : all(a, "group/self/list", new JsonObject())) {
                JsonObject asked = object("grpId", group.getAsJsonObject().getAsJsonObject("groupInfo").get("grpId"));
                for (JsonElement member : all(a, "group/member/list", asked)) {
                    users.add(member.getAsJsonObject().getAsJsonObject("userInfo").get("uId").getAsLong());
                }
            }
            return invitees(a, r, users);
        });
    }

    /** Every item of another area's paged list, as the caller asks for it. */
    private List<JsonElement> all(Account a, String path, JsonObject request) throws Refusal {
        List<JsonElement> list = new ArrayList<>();
        String next = "";
        do {
            request.addProperty("next", next);
            JsonObject got = backend.handler(path).answer(a, request).getAsJsonObject();
            got.getAsJsonArray("list").forEach(list::add);
            next = got.get("next").getAsString();
        } while (!next.isEmpty());
        return list;
    }

    /** The users the caller may invite onto a seat of the room asked for, one page. */
    private JsonObject invitees(Account a, JsonObject r, Collection<Long> users) throws Refusal {
        RoomRoutes.Room room = backend.rooms.room(r);
        int gender = r.has("gender") ? r.get("gender").getAsInt() : 0;
        boolean charge = room.info.get("isPrivate").getAsInt() == 1 && room.info.get("upMoneyMinute").getAsInt() > 0;
        List<JsonElement> list = new ArrayList<>();
        for (long uid : users) {
            Account user = backend.account(uid);
            if (user == a || user == room.owner || room.seats.containsValue(user)
                    || gender > 0 && user.profile.get("gender").getAsInt() != gender) {
                continue;
            }
            JsonObject item = object("userInfo", backend.publicProfile(user));
            item.addProperty("btnFree", charge ? 0 : 1);
            item.addProperty("btnCharge", charge ? 1 : 0);
            list.add(item);
        }
        return page(list, string(r, "next"));
    }
}
