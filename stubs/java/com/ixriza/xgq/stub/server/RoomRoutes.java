/*
 * Stand-in backend, rooms (see Backend): a user starts one room (room/start) that others can find
 * (room/recommend/list, room/slide/list) and join while it is live; the owner ends it with
 * room/stop. Each join hands the caller the room's RTC channel (category 2) and chat channel. Gifts
 * cost the sender roses (the account's gem balance); the receiver gets nothing spendable back.
 */
package com.ixriza.xgq.stub.server;

import static com.ixriza.xgq.stub.server.Backend.ANY;
import static com.ixriza.xgq.stub.server.Backend.USER;
import static com.ixriza.xgq.stub.server.Backend.object;
import static com.ixriza.xgq.stub.server.Backend.page;
import static com.ixriza.xgq.stub.server.Backend.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixriza.xgq.stub.server.Backend.Account;
import com.ixriza.xgq.stub.server.Backend.Refusal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RoomRoutes {
    private final Backend backend;

    /** A live or ended room: its info as the app reads it (RoomInfoEntity), the owner and who is in. */
    private static final class Room {
        final long rmId;
        final Account owner;
        final JsonObject info = new JsonObject();
        final Set<Long> members = new LinkedHashSet<>();
        final Set<Long> everyone = new LinkedHashSet<>();
        String pass = "";

        Room(long rmId, Account owner) {
            this.rmId = rmId;
            this.owner = owner;
        }

        boolean live() {
            return info.get("status").getAsInt() == 1;
        }
    }

    private final Map<Long, Room> rooms = new LinkedHashMap<>();
    private final JsonArray roomStartConf;
    private final JsonArray giftTabs;
    private final Map<Long, JsonObject> gifts = new HashMap<>();
    private long nextRmId = 1001;

    RoomRoutes(Backend backend) {
        this.backend = backend;
        // Room kinds a user may start and the gift catalogue: the operator's data.
        JsonObject data = backend.section("rooms", new JsonObject());
        roomStartConf = data.getAsJsonArray("kinds");
        giftTabs = data.getAsJsonArray("giftTabs");
        for (JsonElement tab : giftTabs) {
            for (JsonElement gift : tab.getAsJsonObject().getAsJsonArray("list")) {
                gifts.put(gift.getAsJsonObject().get("gId").getAsLong(), gift.getAsJsonObject());
            }
        }

        backend.route("room/start/conf", USER, (a, r) -> object("list", roomStartConf));
        // The home page's room-list tabs: one per room kind, keyed by its type.
        backend.route("live/menu/conf", ANY, (a, r) -> {
            JsonArray menu = new JsonArray();
            for (JsonElement conf : roomStartConf) {
                JsonObject item = object("sort", new JsonPrimitive(menu.size() + 1));
                item.add("menuName", conf.getAsJsonObject().get("name"));
                item.add("type", conf.getAsJsonObject().get("type"));
                item.addProperty("enabled", 1);
                menu.add(item);
            }
            return object("menuConf", menu);
        });
        for (String path : List.of("pop/blinddate/room/list", "pop/blinddate/room/more")) {
            backend.route(path, ANY, (a, r) -> {
                List<JsonElement> list = new ArrayList<>();
                for (Room room : rooms.values()) {
                    if (room.live() && room.info.get("type").getAsInt() == r.get("type").getAsInt()) {
                        JsonObject item = object("roomInfo", roomInfo(room));
                        item.add("userInfo", backend.publicProfile(room.owner));
                        item.addProperty("status", 1);
                        list.add(item);
                    }
                }
                return page(list, string(r, "next"));
            });
        }
        backend.route("room/title/conf", USER, (a, r) -> object("list", new JsonArray()));
        backend.route("room/start", USER, (a, r) -> startRoom(a, r));
        backend.route("room/last/info", USER, (a, r) -> {
            Room room = liveRoomOf(a);
            return room == null ? null : roomStart(room, a);
        });
        backend.route("room/join", USER, (a, r) -> {
            Room room = room(r);
            if (room.owner != a && !room.pass.isEmpty() && !room.pass.equals(string(r, "roomPass"))) {
                throw new Refusal(-1, "房间密码错误");
            }
            room.members.add(a.uid);
            room.everyone.add(a.uid);
            room.info.addProperty("num", room.members.size());
            return roomStart(room, a);
        });
        backend.route("room/pass/verify", USER, (a, r) -> {
            Room room = room(r);
            if (!room.pass.isEmpty() && !room.pass.equals(string(r, "roomPass"))) {
                throw new Refusal(-1, "房间密码错误");
            }
            return null;
        });
        backend.route("room/info", ANY, (a, r) -> roomInfo(known(r)));
        backend.route("room/quit", USER, (a, r) -> {
            Room room = known(r);
            room.members.remove(a.uid);
            room.info.addProperty("num", room.members.size());
            return null;
        });
        backend.route("room/stop", USER, (a, r) -> {
            Room room = known(r);
            if (room.owner != a) {
                throw new Refusal(-1, "只有房主可以关闭房间");
            }
            room.info.addProperty("status", 2);
            room.members.clear();
            room.info.addProperty("num", 0);
            return null;
        });
        backend.route("room/user/list", USER, (a, r) -> {
            Room room = known(r);
            JsonArray list = new JsonArray();
            for (long uid : room.members) {
                JsonObject item = new JsonObject();
                item.addProperty("status", 1);
                item.add("userInfo", backend.profile(backend.account(uid)));
                list.add(item);
            }
            return object("list", list);
        });
        backend.route("room/uid/list", USER, (a, r) -> {
            Room room = known(r);
            JsonObject ids = new JsonObject();
            ids.add("uIdInList", uids(room.members));
            ids.add("uIdAllList", uids(room.everyone));
            return ids;
        });
        backend.route("room/recommend/list", ANY, (a, r) -> {
            // A home tab asks for one room type; without one, every live room is recommended.
            boolean anyType = !r.has("type") || r.get("type").isJsonNull();
            JsonArray list = new JsonArray();
            for (Room room : rooms.values()) {
                if (room.live() && (anyType || room.info.get("type").getAsInt() == r.get("type").getAsInt())) {
                    JsonObject item = object("roomInfo", roomInfo(room));
                    item.add("userInfo", backend.profile(room.owner));
                    item.addProperty("status", 1);
                    list.add(item);
                }
            }
            return object("list", list);
        });
        backend.route("room/slide/list", ANY, (a, r) -> {
            JsonArray list = new JsonArray();
            for (Room room : rooms.values()) {
                if (room.live()) {
                    list.add(object("roomInfo", roomInfo(room)));
                }
            }
            return object("list", list);
        });
        backend.route("room/msg/submit", USER, (a, r) -> null);
        backend.route("gift/tab/list", ANY, (a, r) -> object("list", giftTabs));
        backend.route("gift/user/list", ANY, (a, r) -> object("list", giftTabs));
        backend.route("xgq/gift/info", ANY, (a, r) -> {
            JsonObject gift = gifts.get(r.get("gId").getAsLong());
            if (gift == null) {
                throw new Refusal(-1, "礼物不存在");
            }
            return gift;
        });
        backend.route("user/give/gift", USER, (a, r) -> {
            JsonObject gift = gifts.get(r.get("gId").getAsLong());
            if (gift == null) {
                throw new Refusal(-1, "礼物不存在");
            }
            JsonArray to = r.getAsJsonArray("uIdList");
            long cost = gift.get("gPrice").getAsLong() * to.size();
            if (to.isEmpty() || cost > a.gem) {
                throw new Refusal(200401, "玫瑰余额不足");
            }
            for (JsonElement uid : to) {
                backend.account(uid.getAsLong());
            }
            a.gem -= cost;
            to.forEach(uid -> backend.profiles.gave(a.uid, uid.getAsLong(), gift.get("gPrice").getAsLong()));
            JsonObject result = object("list", to);
            result.add("giftInfo", gift);
            return result;
        });

    }


    /** The caller's live room, made on the first start; a second start hands back the same room. */
    private JsonObject startRoom(Account a, JsonObject r) throws Refusal {
        int type = r.has("type") ? r.get("type").getAsInt() : 2;
        if (type < 1 || type > 6) {
            throw new Refusal(-1, "房间类型错误");
        }
        Room room = liveRoomOf(a);
        if (room == null) {
            room = new Room(nextRmId++, a);
            rooms.put(room.rmId, room);
            JsonObject info = room.info;
            info.addProperty("rmId", room.rmId);
            info.addProperty("uId", a.uid);
            info.addProperty("roomCode", String.valueOf(room.rmId));
            info.addProperty("status", 1);
            info.addProperty("category", 2);
            info.addProperty("firstTime", System.currentTimeMillis());
            info.addProperty("msgStatus", 0);
            info.addProperty("hbTime", 30);
            info.addProperty("isGameHall", 0);
            info.addProperty("voiceSeat", 0);
            info.add("manageList", new JsonArray());
            JsonArray voices = new JsonArray();
            for (int i = 0; i < 15; i++) {
                voices.add(1);
            }
            info.add("voiceList", voices);
        }
        room.pass = string(r, "roomPass");
        JsonObject info = room.info;
        info.addProperty("type", type);
        info.addProperty("title", string(r, "title"));
        info.addProperty("isPrivate", r.has("isPrivate") ? r.get("isPrivate").getAsInt() : 0);
        int upMoney = r.has("upMoney") ? Math.max(0, r.get("upMoney").getAsInt()) : 0;
        info.addProperty("upMoney", upMoney);
        info.addProperty("upMoneyMin", upMoney);
        info.add("roomPass", object("isSetPass", new JsonPrimitive(room.pass.isEmpty() ? 0 : 1)));
        room.members.add(a.uid);
        room.everyone.add(a.uid);
        info.addProperty("num", room.members.size());
        return roomStart(room, a);
    }

    private Room liveRoomOf(Account a) {
        for (Room room : rooms.values()) {
            if (room.owner == a && room.live()) {
                return room;
            }
        }
        return null;
    }

    /** The rmId of the account's live room, 0 when it has none (for other areas' lists of users). */
    long liveRmId(Account a) {
        Room room = liveRoomOf(a);
        return room == null ? 0 : room.rmId;
    }

    /** A room the request names by rmId; ended rooms are refused with the "room finished" code. */
    private Room room(JsonObject request) throws Refusal {
        Room room = known(request);
        if (!room.live()) {
            throw new Refusal(200301, "房间已结束");
        }
        return room;
    }

    private Room known(JsonObject request) throws Refusal {
        Room room = rooms.get(request.has("rmId") ? request.get("rmId").getAsLong() : 0L);
        if (room == null) {
            throw new Refusal(200301, "房间不存在");
        }
        return room;
    }

    private JsonObject roomInfo(Room room) {
        JsonObject info = room.info.deepCopy();
        info.add("posAInfo", backend.profile(room.owner));
        return info;
    }

    /** What entering a room gives the caller: the room, its RTC channel and its chat channel. */
    private JsonObject roomStart(Room room, Account a) {
        JsonObject channel = new JsonObject();
        channel.addProperty("uIdRoom", room.owner.uid);
        channel.addProperty("appId", "stub-rtc");
        channel.addProperty("channelName", "room_" + room.rmId);
        channel.addProperty("channelKey", StubServer.md5(a.token + ";rtc;" + room.rmId));
        channel.addProperty("role", room.owner == a ? 1 : 2);
        channel.addProperty("width", 360);
        channel.addProperty("height", 640);
        channel.addProperty("fps", 15);
        channel.addProperty("bit", 800);
        channel.addProperty("mode", 1);
        channel.addProperty("audienceLatencyLevel", 1);
        JsonObject rtm = new JsonObject();
        rtm.addProperty("uIdStr", String.valueOf(a.uid));
        rtm.addProperty("appId", "stub-rtm");
        rtm.addProperty("channelName", "room_chat_" + room.rmId);
        rtm.addProperty("channelKey", StubServer.md5(a.token + ";rtm;" + room.rmId));
        rtm.addProperty("status", 1);
        JsonObject start = object("roomInfo", roomInfo(room));
        start.add("channelInfo", channel);
        start.add("rtmInfo", rtm);
        return start;
    }

    private static JsonArray uids(Set<Long> ids) {
        JsonArray list = new JsonArray();
        for (long id : ids) {
            list.add(id);
        }
        return list;
    }}
