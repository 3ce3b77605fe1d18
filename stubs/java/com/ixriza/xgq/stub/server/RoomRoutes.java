/*
 * Stand-in backend, rooms (see Backend): a user starts one room (room/start) that others can find
 * (room/recommend/list, room/slide/list) and join while it is live; the owner ends it with
 * room/stop. Each join hands the caller the room's RTC channel (category 2) and chat channel. Gifts
 * cost the sender roses (the account's gem balance); the receiver gets nothing spendable back.
 * A viewer applies for a seat (room/apply/list) and the owner agrees (room/apply/up/handle), which
 * seats them, or in a private room tells them with their heartbeat, and their yes (room/apply/handle)
 * seats them; an owner's invitation onto a seat (room/invite/item) reaches the invited user with
 * their heartbeat, and their yes (room/apply/join) seats them. A room message a phone submits
 * (room/msg/submit) reaches the others in the room's chat channel. Makers and hosts are found by
 * name or ID; a user applies to become a host, which the operator's data grants or leaves pending.
 * A user's angel roles (on their card) and the sections of 美颜's panel are the operator's data.
 * Each user keeps room covers (room/cover/*), one of them in use.
 */
package com.ixriza.xgq.stub.server;

import static com.ixriza.xgq.stub.server.Backend.ANY;
import static com.ixriza.xgq.stub.server.Backend.USER;
import static com.ixriza.xgq.stub.server.Backend.object;
import static com.ixriza.xgq.stub.server.Backend.page;
import static com.ixriza.xgq.stub.server.Backend.string;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixriza.xgq.stub.server.Backend.Account;
import com.ixriza.xgq.stub.server.Backend.Refusal;
import com.ss.bytertc.engine.RTCRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class RoomRoutes {
    private final Backend backend;

    /** A live or ended room: its info as the app reads it (RoomInfoEntity), the owner and who is in. */
    static final class Room {
        final long rmId;
        final Account owner;
        final JsonObject info = new JsonObject();
        final Set<Long> members = new LinkedHashSet<>();
        final Set<Long> everyone = new LinkedHashSet<>();
        /** Seat position (2-9 B-I, 21 X, 31-35 J-N) to the user on it; the owner is position 1 (A). */
        final Map<Integer, Account> seats = new TreeMap<>();
        String pass = "";

        Room(long rmId, Account owner) {
            this.rmId = rmId;
            this.owner = owner;
        }

        boolean live() {
            return info.get("status").getAsInt() == 1;
        }
    }

    /** A request for a seat (ruarId): a viewer's application, or the owner's invitation (invite). */
    private static final class SeatRequest {
        final int ruarId;
        final Room room;
        final Account user;
        final int pos;
        final boolean invite;
        final long firstTime = System.currentTimeMillis() / 1000;
        /** 0 waiting, 1 agreed (seated), 2 refused. */
        int result;
        /** A private room's application its owner agreed to: it waits for the applicant's answer. */
        boolean agreed;

        SeatRequest(int ruarId, Room room, Account user, int pos, boolean invite) {
            this.ruarId = ruarId;
            this.room = room;
            this.user = user;
            this.pos = pos;
            this.invite = invite;
        }
    }

    private static final String SEAT_LETTERS = "ABCDEFGHI";

    final Map<Long, Room> rooms = new LinkedHashMap<>();
    private final List<SeatRequest> seatRequests = new ArrayList<>();
    /** Who applied to be a host; granted at once where the operator's data says so. */
    private final Set<Long> anchorApplicants = new HashSet<>();
    private final boolean grantAnchor;
    private final JsonArray roomStartConf;
    private final JsonArray giftTabs;
    private final Map<Long, JsonObject> gifts = new HashMap<>();
    private long nextRmId = 1001;
    /** Each user's room covers, newest first. */
    private final Map<Long, List<JsonObject>> covers = new HashMap<>();
    private long nextRcId = 1;

    RoomRoutes(Backend backend) {
        this.backend = backend;
        // Room kinds a user may start and the gift catalogue: the operator's data.
        JsonObject data = backend.section("rooms", new JsonObject());
        roomStartConf = data.getAsJsonArray("kinds");
        giftTabs = data.getAsJsonArray("giftTabs");
        grantAnchor = data.has("grantAnchor") && data.get("grantAnchor").getAsBoolean();
        for (JsonElement tab : giftTabs) {
            for (JsonElement gift : tab.getAsJsonObject().getAsJsonArray("list")) {
                gifts.put(gift.getAsJsonObject().get("gId").getAsLong(), gift.getAsJsonObject());
            }
        }

        backend.route("room/start/conf", USER, (a, r) -> object("list", roomStartConf));
        // The home page's room-list tabs, as the operator lists them (a tab's type names its list).
        JsonArray menu = data.getAsJsonArray("menu");
        for (int i = 0; i < menu.size(); i++) {
            menu.get(i).getAsJsonObject().addProperty("sort", i + 1);
            menu.get(i).getAsJsonObject().addProperty("enabled", 1);
        }
        backend.route("live/menu/conf", ANY, (a, r) -> object("menuConf", menu));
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
        // Suggested titles: those the operator lists for the room kind asked for.
        backend.route("room/title/conf", USER, (a, r) -> {
            for (JsonElement conf : roomStartConf) {
                if (conf.getAsJsonObject().get("type").getAsInt() == r.get("type").getAsInt()) {
                    return page(conf.getAsJsonObject().getAsJsonArray("titles").asList(), "");
                }
            }
            throw new Refusal(-1, "房间类型错误");
        });
        // A user's room covers, uploaded to the COS bucket on this server; no one reviews them here,
        // so each passes at once (review 1). At most one is in use (isEnable 1).
        backend.route("room/cover/upload", USER, (a, r) -> {
            JsonObject cover = object("rcId", new JsonPrimitive(nextRcId++));
            cover.addProperty("image", StubServer.baseUrl() + "cos/xgq/" + string(r, "urlKey"));
            cover.addProperty("isEnable", 0);
            cover.addProperty("review", 1);
            cover.add("type", r.get("type"));
            covers.computeIfAbsent(a.uid, uid -> new ArrayList<>()).add(0, cover);
            return null;
        });
        backend.route("room/cover/list", USER, (a, r) -> page(new ArrayList<>(covers.getOrDefault(a.uid, List.of())), string(r, "next")));
        backend.route("room/cover/set", USER, (a, r) -> {
            JsonObject cover = cover(a, r);
            if (r.get("enable").getAsInt() == 1) {
                covers.get(a.uid).forEach(other -> other.addProperty("isEnable", 0));
            }
            cover.add("isEnable", r.get("enable"));
            return null;
        });
        backend.route("room/cover/del", USER, (a, r) -> {
            covers.get(a.uid).remove(cover(a, r));
            return null;
        });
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
            room.seats.values().remove(a);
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
        // Wedding candy users scattered in a live room: nothing in the app scatters any (its candy
        // dialog has no opener), so a room holds none.
        backend.route("room/candy/list", USER, (a, r) -> {
            room(r);
            return page(List.of(), string(r, "next"));
        });
        // On a user's card, whom they guard as an angel (angelInfo, type 1) and whose angel they are
        // (angelGuardInfo, type 2): no call of the app makes angels, the operator's data names them.
        JsonArray angels = data.has("angels") ? data.getAsJsonArray("angels") : new JsonArray();
        backend.route("user/angel/data", USER, (a, r) -> {
            Account user = backend.account(r.get("uId").getAsLong());
            JsonObject roles = new JsonObject();
            for (JsonElement angel : angels) {
                JsonObject given = angel.getAsJsonObject();
                if (backend.byMobile.get(string(given, "mobile")) == user) {
                    roles.add(given.get("type").getAsInt() == 1 ? "angelInfo" : "angelGuardInfo",
                            backend.publicProfile(backend.byMobile.get(string(given, "ofMobile"))));
                }
            }
            return roles;
        });
        // The sections of 美颜's panel, each on or off and shown or not: the operator's settings.
        JsonObject beauty = data.getAsJsonObject("beauty");
        backend.route("user/beauty/init/conf", USER, (a, r) -> beauty);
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
        // The rooms to swipe through: the room asked for first, then the other live rooms without a
        // password, newest first. An owner stays in the room they host.
        backend.route("room/slide/list", ANY, (a, r) -> {
            Room asked = rooms.get(r.has("rmId") ? r.get("rmId").getAsLong() : 0L);
            List<JsonElement> list = new ArrayList<>();
            if (asked != null && asked.live()) {
                list.add(object("roomInfo", roomInfo(asked)));
            }
            List<Room> others = new ArrayList<>(rooms.values());
            Collections.reverse(others);
            for (Room room : others) {
                if (room != asked && room.live() && room.pass.isEmpty() && (asked == null || asked.owner != a)) {
                    list.add(object("roomInfo", roomInfo(room)));
                }
            }
            return page(list, string(r, "next"));
        });
        // A message the sender's phone put in the room's chat channel, handed to the others there
        // (the chat service's server-side send); only members may speak in a room.
        backend.route("room/msg/submit", USER, (a, r) -> {
            Room room = room(r);
            if (!room.members.contains(a.uid)) {
                throw new Refusal(-1, "不在房间中");
            }
            RTCRoom.sendServerMessage("room_chat_" + room.rmId, String.valueOf(a.uid), new Gson().toJson(r));
            return null;
        });
        seatRoutes();
        backend.route("user/search/maker", USER, (a, r) -> {
            String key = string(r, "nickName").trim();
            JsonArray list = new JsonArray();
            for (Account user : backend.byMobile.values()) {
                if (host(user) && !key.isEmpty() && (user.profile.get("nickName").getAsString().contains(key)
                        || String.valueOf(user.uid).equals(key))) {
                    list.add(object("userInfo", withRoomStatus(user)));
                }
            }
            return object("list", list);
        });
        // What a host needs: a phone (every account signs in with one), real-name verification,
        // an avatar and a nickname of their own.
        backend.route("apply/anchor/conditions", USER, (a, r) -> object("conditions", anchorConditions(a)));
        backend.route("apply/anchor", USER, (a, r) -> {
            for (Map.Entry<String, JsonElement> condition : anchorConditions(a).entrySet()) {
                if (condition.getValue().getAsInt() != 1) {
                    throw new Refusal(-1, "请先完成申请条件");
                }
            }
            if (!anchorApplicants.add(a.uid)) {
                throw new Refusal(-1, "请勿重复申请");
            }
            if (grantAnchor) {
                a.profile.addProperty("isAnchor", 1);
            }
            return new JsonPrimitive(grantAnchor ? "申请成功" : "申请已提交，请等待审核");
        });
        backend.route("gift/tab/list", ANY, (a, r) -> object("list", giftTabs));
        // A room owner's own gifts, which the panel puts before the common ones: the operator's data.
        JsonArray ownerGiftTabs = data.has("ownerGiftTabs") ? data.getAsJsonArray("ownerGiftTabs") : new JsonArray();
        backend.route("gift/user/list", ANY, (a, r) -> object("list", ownerGiftTabs));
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
            // A gift the giver holds in the backpack (StoreRoutes keeps it), enough for all,
            // is taken from it instead of being paid for in roses.
            JsonObject held = null;
            for (JsonElement item : backend.store.giftBags.getOrDefault(a.uid, List.of())) {
                if (item.getAsJsonObject().get("gId").getAsLong() == r.get("gId").getAsLong()) {
                    held = item.getAsJsonObject();
                }
            }
            boolean fromBackpack = held != null && held.get("num").getAsLong() >= to.size();
            if (to.isEmpty() || !fromBackpack && cost > a.gem) {
                throw new Refusal(200401, "玫瑰余额不足");
            }
            for (JsonElement uid : to) {
                backend.account(uid.getAsLong());
            }
            if (fromBackpack) {
                held.addProperty("num", held.get("num").getAsLong() - to.size());
                held.addProperty("totalGem", held.get("totalGem").getAsLong() - cost);
            } else {
                a.gem -= cost;
            }
            to.forEach(uid -> backend.profiles.gave(a.uid, uid.getAsLong(), gift.get("gPrice").getAsLong()));
            JsonObject result = object("list", to);
            result.add("giftInfo", gift);
            return result;
        });

    }


    private JsonObject cover(Account a, JsonObject r) throws Refusal {
        long rcId = r.get("rcId").getAsLong();
        return covers.getOrDefault(a.uid, List.of()).stream().filter(cover -> cover.get("rcId").getAsLong() == rcId)
                .findFirst().orElseThrow(() -> new Refusal(-1, "封面不存在"));
    }

    /** Seats: applications, the owner's answers and invitations, and the heartbeat that carries them. */
    private void seatRoutes() {
        backend.route("room/apply/list", USER, (a, r) -> {
            Room room = room(r);
            if (room.owner == a || room.seats.containsValue(a)) {
                throw new Refusal(-1, "你已在麦上");
            }
            SeatRequest request = waiting(room, a);
            if (request == null) {
                request = new SeatRequest(seatRequests.size() + 1, room, a, r.has("pos") ? r.get("pos").getAsInt() : 0, false);
                seatRequests.add(request);
            }
            JsonObject info = object("ruarId", new JsonPrimitive(request.ruarId));
            info.addProperty("isUpResult", 0);
            return info;
        });
        // The queue for a room's seats, oldest first, VIP users ahead.
        backend.route("room/apply/up/list", USER, (a, r) -> {
            Room room = room(r);
            List<JsonElement> list = new ArrayList<>();
            for (int vip = 1; vip >= 0; vip--) {
                for (SeatRequest request : seatRequests) {
                    if (request.room == room && !request.invite && !request.agreed && request.result == 0
                            && request.user.profile.get("isVip").getAsInt() == vip) {
                        JsonObject item = object("ruarId", new JsonPrimitive(request.ruarId));
                        item.addProperty("firstTime", request.firstTime);
                        item.add("userInfo", backend.publicProfile(request.user));
                        list.add(item);
                    }
                }
            }
            return page(list, "");
        });
        backend.route("room/apply/up/handle", USER, (a, r) -> {
            SeatRequest request = request(r, a, false);
            if (request.room.owner != a) {
                throw new Refusal(-1, "只有房主可以处理上麦申请");
            }
            if (r.get("result").getAsInt() != 1) {
                request.result = 2;
            } else if (request.room.info.get("isPrivate").getAsInt() == 1) {
                // the applicant hears of it with the heartbeat and takes the seat with room/apply/handle
                request.agreed = true;
            } else {
                seat(request);
            }
            return null;
        });
        // The owner invites a user onto a seat; the invitation waits for the user's answer.
        backend.route("room/invite/item", USER, (a, r) -> {
            Room room = room(r);
            if (room.owner != a) {
                throw new Refusal(-1, "只有房主可以邀请上麦");
            }
            Account user = backend.account(r.get("uId").getAsLong());
            if (room.seats.containsValue(user) || user == a) {
                throw new Refusal(-1, "TA已在麦上");
            }
            SeatRequest request = new SeatRequest(seatRequests.size() + 1, room, user, 0, true);
            seatRequests.add(request);
            JsonObject item = object("ruarId", new JsonPrimitive(request.ruarId));
            item.addProperty("uId", user.uid);
            return item;
        });
        // The invited (room/apply/join) or applying (room/apply/handle) user answers: 1 takes the seat.
        for (String path : List.of("room/apply/join", "room/apply/handle")) {
            backend.route(path, USER, (a, r) -> {
                SeatRequest request = request(r, a, true);
                if (r.get("result").getAsInt() != 1) {
                    request.result = 2;
                    return null;
                }
                seat(request);
                request.room.members.add(a.uid);
                request.room.everyone.add(a.uid);
                request.room.info.addProperty("num", request.room.members.size());
                return roomStart(request.room, a);
            });
        }
        Backend.Handler heartbeat = backend.handler("xgq/heartbeat");
        backend.route("xgq/heartbeat", USER, (a, r) -> {
            JsonObject result = heartbeat.answer(a, r).getAsJsonObject();
            for (SeatRequest request : seatRequests) {
                if ((request.invite || request.agreed) && request.user == a && request.result == 0 && request.room.live()) {
                    JsonObject invite = object("ruarId", new JsonPrimitive(request.ruarId));
                    invite.addProperty("isApply", request.agreed ? 1 : 0);
                    invite.add("useNum", request.room.info.get("upMoneyMinute"));
                    invite.add("roomInfo", roomInfo(request.room));
                    result.add("inviteUpRoom", invite);
                }
            }
            return result;
        });
    }

    private SeatRequest waiting(Room room, Account user) {
        for (SeatRequest request : seatRequests) {
            if (request.room == room && request.user == user && !request.invite && request.result == 0) {
                return request;
            }
        }
        return null;
    }

    /** A waiting request of a live room named by ruarId; mine: one made for the caller. */
    private SeatRequest request(JsonObject r, Account a, boolean mine) throws Refusal {
        int ruarId = r.get("ruarId").getAsInt();
        if (ruarId < 1 || ruarId > seatRequests.size()) {
            throw new Refusal(-1, "申请不存在");
        }
        SeatRequest request = seatRequests.get(ruarId - 1);
        if (mine && request.user != a) {
            throw new Refusal(-1, "申请不存在");
        }
        if (request.result != 0 || !request.room.live()) {
            throw new Refusal(-1, "申请已失效");
        }
        return request;
    }

    /** Seats the user of a request at the position asked for, or else at the room's first free seat. */
    private void seat(SeatRequest request) throws Refusal {
        Room room = request.room;
        int type = room.info.get("type").getAsInt();
        List<Integer> free = new ArrayList<>(type == 1 ? List.of(2, 3) : type == 3 ? List.of(2, 3, 4, 5, 6, 7, 8, 9) : List.of(2, 3, 4, 5, 6, 7));
        free.removeAll(room.seats.keySet());
        if (free.isEmpty()) {
            throw new Refusal(-1, "麦位已满");
        }
        room.seats.put(free.contains(request.pos) ? request.pos : free.get(0), request.user);
        request.result = 1;
        seatMessage(room, request.user);
    }

    /**
     * The seated user's "blinddate_apply" room message, signed as the app signs its own, so that the
     * owner's phone reads the room again and shows them on their seat, and then the room's
     * "blinddate_change", on which every phone in the room reads it again.
     */
    private static void seatMessage(Room room, Account user) {
        for (String event : List.of("blinddate_apply", "blinddate_change")) {
            seatMessage(room, user, event);
        }
    }

    private static void seatMessage(Room room, Account user, String event) {
        long time = System.currentTimeMillis();
        String source = user.uid + "_" + room.rmId + "_" + time;
        JsonObject message = object("event", new JsonPrimitive(event));
        message.addProperty("rmId", room.rmId);
        message.add("sender", object("uId", new JsonPrimitive(user.uid)));
        // The owner's phone sets this name on the seat (RoomMessageDispatcher's setUserNickname).
        message.getAsJsonObject("sender").add("nickName", user.profile.get("nickName"));
        message.addProperty("time", time);
        message.addProperty("version", 3);
        message.addProperty("sign", source);
        String text = message.toString();
        String signed = text.replace(source, StubServer.md5(text));
        RTCRoom.sendServerMessage("room_chat_" + room.rmId, String.valueOf(user.uid), signed);
    }

    /** A user as others see them, with the live room they host, if any. */
    JsonObject withRoomStatus(Account user) {
        JsonObject profile = backend.publicProfile(user);
        Room room = liveRoomOf(user);
        JsonObject status = object("online", new JsonPrimitive(room == null ? 0 : room.info.get("type").getAsInt() == 3 ? 20 : 2));
        status.addProperty("room", room == null ? 0 : room.rmId);
        status.addProperty("rmId", room == null ? 0 : room.rmId);
        status.addProperty("isPrivate", room == null ? 0 : room.info.get("isPrivate").getAsInt());
        profile.add("status", status);
        return profile;
    }

    /** A maker or a host may open rooms. */
    private static boolean host(Account a) {
        return a.profile.get("isMaker").getAsInt() > 0 || a.profile.has("isAnchor") && a.profile.get("isAnchor").getAsInt() == 1;
    }

    private JsonObject anchorConditions(Account a) {
        JsonObject conditions = new JsonObject();
        conditions.addProperty("mobileFinish", 1);
        conditions.addProperty("nameFinish", a.profile.get("isAuth").getAsInt() == 1 ? 1 : 0);
        conditions.addProperty("headFinish", a.profile.get("avatar").getAsString().isEmpty() ? 0 : 1);
        conditions.addProperty("nicknameFinish", a.profile.get("nickName").getAsString().equals("用户" + a.uid) ? 0 : 1);
        return conditions;
    }

    /** The caller's live room, made on the first start; a second start hands back the same room. */
    private JsonObject startRoom(Account a, JsonObject r) throws Refusal {
        if (!host(a)) {
            throw new Refusal(-1, "只有红娘或主播可以开通交友直播间");
        }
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
                voices.add(0);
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
        info.addProperty("upMoneyMinute", upMoney);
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
    Room room(JsonObject request) throws Refusal {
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
        // Every seat tile, the owner's too, reads a relation; the viewer's own one comes with the card (room/user/card/info).
        JsonObject owner = backend.profile(room.owner);
        owner.add("relation", new JsonObject());
        info.add("posAInfo", owner);
        for (Map.Entry<Integer, Account> seat : room.seats.entrySet()) {
            int pos = seat.getKey();
            char letter = pos == 21 ? 'X' : pos > 30 ? (char) ('J' + pos - 31) : SEAT_LETTERS.charAt(pos - 1);
            JsonObject profile = backend.publicProfile(seat.getValue());
            profile.add("relation", new JsonObject());
            info.add("pos" + letter + "Info", profile);
        }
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
    }
}
