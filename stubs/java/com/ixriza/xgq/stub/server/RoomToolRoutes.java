/*
 * Stand-in backend, a room's tools (see Backend): host tools, managers, wishes, games, PK, sharing and
 * user cards. The owner (and a manager, for the chat) mutes a user's chat (room/user/kick) and lifts it
 * (room/user/banned), takes a user off their seat (room/user/unmute), puts a user out of the room
 * (room/user/clear; they may not join again) and names managers (room/manager/*). Gifts given in a
 * room are kept per room, so that the cards, the contribution list and the ranks show them. A room
 * has an announcement, and its host a fans team that users join and leave.
 */
package com.ixriza.xgq.stub.server;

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
import com.ixriza.xgq.stub.server.RoomRoutes.Room;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RoomToolRoutes {
    private final Backend backend;

    /** A gift given in a room: from, to, the gift and how many. */
    private record Gift(Account from, Account to, JsonObject gift, int num) {
    }

    private final Map<Long, Set<Long>> muted = new HashMap<>();
    private final Map<Long, Set<Long>> putOut = new HashMap<>();
    private final Map<Long, List<Gift>> given = new HashMap<>();
    private final Map<Long, String> announcements = new HashMap<>();
    /** A user's wishes (WishEntity as the app reads it), by uid. */
    private final Map<Long, List<JsonObject>> wishes = new HashMap<>();
    private long wishCount;
    /** A host's fans team: each member's uid to the time they joined. */
    private final Map<Long, Map<Long, Long>> fansTeams = new HashMap<>();

    RoomToolRoutes(Backend backend) {
        this.backend = backend;

        backend.route("room/user/card/info", USER, (a, r) -> {
            Room room = backend.rooms.room(r);
            Account user = backend.account(r.get("uId").getAsLong());
            // The user with their relation to the caller (friends, requests), as user/info gives it.
            JsonObject card = object("userInfo", backend.profiles.seenBy(a, user));
            JsonObject profile = user.profile;
            // Age, height and place, those the user has given.
            List<String> basic = new ArrayList<>();
            if (profile.get("age").getAsInt() > 0) {
                basic.add(profile.get("age").getAsInt() + "岁");
            }
            if (profile.get("height").getAsInt() > 0) {
                basic.add(profile.get("height").getAsInt() + "cm");
            }
            if (!profile.get("lastPosText").getAsString().isEmpty()) {
                basic.add(profile.get("lastPosText").getAsString());
            }
            card.addProperty("basicText", String.join(" · ", basic));
            card.addProperty("proposalText", profile.get("signature").getAsString());
            // The gifts this user got in the room, one entry a kind of gift.
            Map<Long, JsonObject> byGift = new LinkedHashMap<>();
            for (Gift gift : gifts(room)) {
                if (gift.to == user) {
                    JsonObject entry = byGift.computeIfAbsent(gift.gift.get("gId").getAsLong(), id -> {
                        JsonObject item = object("giftInfo", gift.gift);
                        item.addProperty("num", 0);
                        return item;
                    });
                    entry.addProperty("num", entry.get("num").getAsInt() + gift.num);
                }
            }
            card.add("giveGiftList", new JsonArray());
            byGift.values().forEach(card.getAsJsonArray("giveGiftList")::add);
            card.add("roomUpList", new JsonArray());
            card.addProperty("upRoomFirstTime", 0);
            return card;
        });
        // Chat: muting (room/user/kick) and lifting it (room/user/banned), by the owner or a manager.
        backend.route("room/user/kick", USER, (a, r) -> {
            Room room = managed(a, r, false);
            muted.computeIfAbsent(room.rmId, id -> new LinkedHashSet<>()).add(target(room, r, "uId").uid);
            return null;
        });
        backend.route("room/user/banned", USER, (a, r) -> {
            Room room = managed(a, r, false);
            muted.computeIfAbsent(room.rmId, id -> new LinkedHashSet<>()).remove(target(room, r, "uId").uid);
            return null;
        });
        backend.route("room/msg/disabled/list", USER, (a, r) -> {
            JsonArray list = new JsonArray();
            muted.getOrDefault(backend.rooms.room(r).rmId, Set.of()).forEach(list::add);
            return object("list", list);
        });
        // Seats and the room: the owner takes a user off their seat or puts them out of the room.
        backend.route("room/user/unmute", USER, (a, r) -> {
            Room room = managed(a, r, true);
            if (!room.seats.values().remove(target(room, r, "uId"))) {
                throw new Refusal(-1, "TA不在麦上");
            }
            return null;
        });
        backend.route("room/user/clear", USER, (a, r) -> {
            Room room = managed(a, r, true);
            Account user = target(room, r, "uId");
            room.members.remove(user.uid);
            room.seats.values().remove(user);
            room.info.addProperty("num", room.members.size());
            putOut.computeIfAbsent(room.rmId, id -> new HashSet<>()).add(user.uid);
            return null;
        });
        Backend.Handler join = backend.handler("room/join");
        backend.route("room/join", USER, (a, r) -> {
            if (putOut.getOrDefault(backend.rooms.room(r).rmId, Set.of()).contains(a.uid)) {
                throw new Refusal(-1, "你已被踢出房间");
            }
            return join.answer(a, r);
        });
        // Managers: the owner names (room/manager/add) and removes (room/manager/del) them.
        backend.route("room/manager/add", USER, (a, r) -> {
            Room room = managed(a, r, true);
            long uid = target(room, r, "uIdOpt").uid;
            JsonArray managers = room.info.getAsJsonArray("manageList");
            if (!managers.contains(new JsonPrimitive(uid))) {
                managers.add(uid);
            }
            return null;
        });
        backend.route("room/manager/del", USER, (a, r) -> {
            Room room = managed(a, r, true);
            room.info.getAsJsonArray("manageList").remove(new JsonPrimitive(target(room, r, "uIdOpt").uid));
            return null;
        });
        backend.route("room/manager/list", USER, (a, r) -> {
            JsonArray list = new JsonArray();
            for (JsonElement uid : backend.rooms.room(r).info.getAsJsonArray("manageList")) {
                list.add(backend.publicProfile(backend.account(uid.getAsLong())));
            }
            return object("list", list);
        });
        // A room's announcement, set by its owner or a manager.
        backend.route("room/announcement/info", USER, (a, r) -> {
            Room room = backend.rooms.room(r);
            JsonObject result = object("announcement", new JsonPrimitive(announcements.getOrDefault(room.rmId, "")));
            result.addProperty("adminReview", 0);
            return result;
        });
        backend.route("room/announcement/set", USER, (a, r) -> {
            announcements.put(managed(a, r, false).rmId, string(r, "announcement").trim());
            return null;
        });
        // A host's fans team: a user joins it (fans/creator/status), leaves it (fans/creator/relation) and sees who is in it.
        backend.route("fans/team/list", USER, (a, r) -> {
            Map<Long, Long> team = fansTeams.getOrDefault(r.get("uId").getAsLong(), Map.of());
            List<JsonElement> list = new ArrayList<>();
            for (Map.Entry<Long, Long> fan : team.entrySet()) {
                JsonObject item = object("uIdFans", new JsonPrimitive(fan.getKey()));
                item.addProperty("firstTime", fan.getValue());
                item.add("userInfo", backend.publicProfile(backend.account(fan.getKey())));
                list.add(item);
            }
            JsonObject result = page(list, string(r, "next"));
            result.addProperty("isJoinTeam", team.containsKey(a.uid) ? 1 : 0);
            return result;
        });
        backend.route("fans/creator/status", USER, (a, r) -> {
            Account host = backend.account(r.get("uId").getAsLong());
            if (host == a) {
                throw new Refusal(-1, "不能加入自己的粉丝团");
            }
            fansTeams.computeIfAbsent(host.uid, id -> new LinkedHashMap<>()).putIfAbsent(a.uid, System.currentTimeMillis() / 1000);
            return new JsonPrimitive("加团成功");
        });
        // A member leaves the host's team (the app reads nothing back and loads the team again).
        backend.route("fans/creator/relation", USER, (a, r) -> {
            if (fansTeams.getOrDefault(r.get("uId").getAsLong(), new HashMap<>()).remove(a.uid) == null) {
                throw new Refusal(-1, "你还没有加入粉丝团");
            }
            return null;
        });
        // A room's stat as the room is entered: its host's fans team (topSingleUserList), its users and total.
        backend.route("room/stat/all", USER, (a, r) -> object("topSingleUserList",
                backend.handler("fans/team/list").answer(a, object("uId", new JsonPrimitive(backend.rooms.room(r).owner.uid)))));
        // The games a room may play, as the operator lists them.
        JsonArray games = backend.section("roomTools", new JsonObject()).getAsJsonArray("games");
        backend.route("game/type/list", USER, (a, r) -> object("list", games));
        giftRoutes();
        wishRoutes();
    }

    /**
     * Wishes: up to three gifts a user wishes for (set by them or by the host of the room they sit
     * in); gifts given to them count towards their wishes.
     */
    private void wishRoutes() {
        backend.route("gift/wish/set", USER, (a, r) -> {
            Account user = backend.account(r.get("uId").getAsLong());
            if (!mayEditWishes(a, user)) {
                throw new Refusal(-1, "没有权限");
            }
            List<JsonObject> list = new ArrayList<>();
            for (String slot : List.of("One", "Two", "Three")) {
                long gId = r.has("gId" + slot) ? r.get("gId" + slot).getAsLong() : 0;
                int num = r.has("gId" + slot + "Num") ? r.get("gId" + slot + "Num").getAsInt() : 0;
                if (gId == 0 || num < 1) {
                    continue;
                }
                JsonObject gift = backend.handler("xgq/gift/info").answer(a, object("gId", new JsonPrimitive(gId))).getAsJsonObject();
                JsonObject wish = object("gwId", new JsonPrimitive(++wishCount));
                wish.addProperty("type", 1);
                wish.addProperty("gId", gId);
                wish.addProperty("num", num);
                wish.addProperty("numGet", 0);
                wish.addProperty("isFinish", 0);
                wish.add("giftData", gift);
                wish.add("giveRankList", new JsonArray());
                list.add(wish);
            }
            if (list.isEmpty()) {
                throw new Refusal(-1, "请选择心愿礼物");
            }
            wishes.put(user.uid, list);
            return new JsonPrimitive("设置成功");
        });
        backend.route("gift/wish/list", USER, (a, r) -> {
            Account user = backend.account(r.get("uId").getAsLong());
            JsonObject result = object("list", wishList(user));
            result.addProperty("isEdit", mayEditWishes(a, user) ? 1 : 0);
            return result;
        });
        backend.route("gift/wish/top", USER, (a, r) -> object("list", wishList(backend.account(r.get("uId").getAsLong()))));
    }

    private JsonArray wishList(Account user) {
        JsonArray list = new JsonArray();
        wishes.getOrDefault(user.uid, List.of()).forEach(list::add);
        return list;
    }

    private boolean mayEditWishes(Account a, Account user) {
        if (a == user) {
            return true;
        }
        for (Room room : backend.rooms.rooms.values()) {
            if (room.owner == a && room.live() && room.seats.containsValue(user)) {
                return true;
            }
        }
        return false;
    }

    /** A gift given counts towards the receiver's wish for it, and names the giver. */
    private void fulfil(Account from, Account to, JsonObject gift, int num) {
        for (JsonObject wish : wishes.getOrDefault(to.uid, List.of())) {
            if (wish.get("gId").getAsLong() == gift.get("gId").getAsLong() && wish.get("isFinish").getAsInt() == 0) {
                int got = Math.min(wish.get("num").getAsInt(), wish.get("numGet").getAsInt() + num);
                wish.addProperty("numGet", got);
                wish.addProperty("isFinish", got == wish.get("num").getAsInt() ? 1 : 0);
                JsonObject giver = object("numGive", new JsonPrimitive(num));
                giver.add("userInfo", backend.publicProfile(from));
                wish.getAsJsonArray("giveRankList").add(giver);
                return;
            }
        }
    }

    /** Gifts: given in a room (as the app sends them) and the lists that count them. */
    private void giftRoutes() {
        // A gift to one user comes as uId; the room's gift handler takes a list.
        Backend.Handler give = backend.handler("user/give/gift");
        backend.route("user/give/gift", USER, (a, r) -> {
            if (!r.has("uIdList") && r.has("uId")) {
                JsonArray to = new JsonArray();
                to.add(r.get("uId"));
                r.add("uIdList", to);
            }
            JsonObject result = give.answer(a, r).getAsJsonObject();
            record(a, r, result.getAsJsonObject("giftInfo"), 1);
            return result;
        });
        // Several of a gift to each of several users.
        backend.route("user/give/gift/batch", USER, (a, r) -> {
            JsonObject gift = backend.handler("xgq/gift/info").answer(a, object("gId", r.get("gId"))).getAsJsonObject();
            int num = r.has("giftNum") ? r.get("giftNum").getAsInt() : 1;
            JsonArray to = r.getAsJsonArray("uIdList");
            long cost = gift.get("gPrice").getAsLong() * num * to.size();
            if (to.isEmpty() || num < 1 || cost > a.gem) {
                throw new Refusal(200401, "玫瑰余额不足");
            }
            for (JsonElement uid : to) {
                backend.account(uid.getAsLong());
            }
            a.gem -= cost;
            to.forEach(uid -> backend.profiles.gave(a.uid, uid.getAsLong(), gift.get("gPrice").getAsLong() * num));
            record(a, r, gift, num);
            JsonObject result = object("list", to);
            result.add("giftInfo", gift);
            return result;
        });
        // Who gave in the room, most roses first.
        backend.route("room/gift/give/list", USER, (a, r) -> {
            Map<Account, Long> totals = new LinkedHashMap<>();
            for (Gift gift : gifts(backend.rooms.room(r))) {
                totals.merge(gift.from, gift.gift.get("gPrice").getAsLong() * gift.num, Long::sum);
            }
            List<JsonElement> list = new ArrayList<>();
            totals.entrySet().stream().sorted(Map.Entry.<Account, Long>comparingByValue().reversed()).forEach(e -> {
                JsonObject item = object("userInfo", backend.publicProfile(e.getKey()));
                item.addProperty("gemNum", e.getValue());
                item.addProperty("voucherNum", 0);
                list.add(item);
            });
            JsonObject result = page(list, string(r, "next"));
            result.addProperty("num", list.size());
            result.addProperty("totalGem", totals.values().stream().mapToLong(Long::longValue).sum());
            result.addProperty("totalVoucher", 0);
            return result;
        });
        // What the users asked for got in the room, in roses.
        backend.route("room/gift/get/list", USER, (a, r) -> {
            List<Gift> gifts = gifts(backend.rooms.room(r));
            JsonArray list = new JsonArray();
            for (JsonElement uid : r.getAsJsonArray("uIdList")) {
                long total = 0;
                for (Gift gift : gifts) {
                    total += gift.to.uid == uid.getAsLong() ? gift.gift.get("gPrice").getAsLong() * gift.num : 0;
                }
                JsonObject item = object("uId", uid);
                item.addProperty("gemNum", total);
                item.addProperty("voucher", 0);
                list.add(item);
            }
            return object("list", list);
        });
        // Who gave to one user in the room, most first.
        backend.route("room/user/rank/list", USER, (a, r) -> {
            long uid = r.get("uId").getAsLong();
            Map<Account, Long> totals = new LinkedHashMap<>();
            for (Gift gift : gifts(backend.rooms.room(r))) {
                if (gift.to.uid == uid) {
                    totals.merge(gift.from, gift.gift.get("gPrice").getAsLong() * gift.num, Long::sum);
                }
            }
            List<JsonElement> list = new ArrayList<>();
            totals.entrySet().stream().sorted(Map.Entry.<Account, Long>comparingByValue().reversed()).forEach(e -> {
                JsonObject item = object("userInfo", backend.publicProfile(e.getKey()));
                item.addProperty("money", e.getValue());
                list.add(item);
            });
            JsonObject result = page(list, string(r, "next"));
            result.addProperty("topText", "");
            result.addProperty("totalMoney", totals.values().stream().mapToLong(Long::longValue).sum());
            return result;
        });
    }

    private void record(Account from, JsonObject r, JsonObject gift, int num) throws Refusal {
        Room room = backend.rooms.rooms.get(r.has("rmId") ? r.get("rmId").getAsLong() : 0L);
        if (room == null) {
            return;
        }
        for (JsonElement uid : r.getAsJsonArray("uIdList")) {
            Account to = backend.account(uid.getAsLong());
            gifts(room).add(new Gift(from, to, gift, num));
            fulfil(from, to, gift, num);
        }
    }

    private List<Gift> gifts(Room room) {
        return given.computeIfAbsent(room.rmId, id -> new ArrayList<>());
    }

    /** The live room of the request where the caller is the owner, or else (ownerOnly false) a manager. */
    private Room managed(Account a, JsonObject r, boolean ownerOnly) throws Refusal {
        Room room = backend.rooms.room(r);
        if (room.owner != a && (ownerOnly || !room.info.getAsJsonArray("manageList").contains(new JsonPrimitive(a.uid)))) {
            throw new Refusal(-1, "没有权限");
        }
        return room;
    }

    /** The user named under key: someone in the room other than its owner. */
    private Account target(Room room, JsonObject r, String key) throws Refusal {
        Account user = backend.account(r.get(key).getAsLong());
        if (user == room.owner) {
            throw new Refusal(-1, "不能对房主操作");
        }
        return user;
    }
}
