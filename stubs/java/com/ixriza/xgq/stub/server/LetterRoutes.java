/*
 * Stand-in backend, letters and groups (see Backend): a letter sent to a session key ("a_b" for two
 * users, "g_N" for group N) waits for each receiver until they fetch it and report it back. Joining
 * a group costs its price in roses, creating one the operator's price; a user who blacklisted the
 * sender gets no private letter from them. The group settings and the areas a group may name come
 * from the "letters" section of the operator's data. Each chat token the app fetches opens a new
 * block of message numbers; a number sent again names the same letter. A gift sent to add a friend
 * (from a chat, or in a room at the operator's price) makes the friend request. A picture's key
 * becomes its address in the COS bucket. Also the notices list.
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

final class LetterRoutes {
    private final Backend backend;
    /** A letter: the stored message as sent to the app, and the accounts it goes to. */
    private record Letter(long seq, String skey, JsonObject message, Set<Long> receivers) {
    }


    private static final class Group {
        final int id;
        final long owner;
        /** Members in joining order; the owner first. */
        final Set<Long> members = new LinkedHashSet<>();
        String name;
        String desc;
        long caCodePos;
        int money;
        final long firstTime = System.currentTimeMillis() / 1000;

        Group(int id, long owner) {
            this.id = id;
            this.owner = owner;
            members.add(owner);
        }

        String skey() {
            return "g_" + id;
        }
    }

    /** Every letter sent, in order; a letter's sequence number is its index + 1. */
    private final List<Letter> letters = new ArrayList<>();
    /**
     * A sender's message number (the client's id plus its chat token) to the letter it made; the
     * number sent again with the same letter is answered with it, with another letter refused.
     */
    private final Map<String, Letter> lettersBySenderNumber = new HashMap<>();
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    /** The operator's group settings and the areas a group may name. */
    private final JsonObject groupConf;
    private final JsonArray areas;
    private long nextChatToken = 1_000_000L;
    /** The time of the newest letter: each letter's is later, so letters sent within a millisecond keep their order. */
    private long lastLetterTime;
    private int nextGroupId = 1;

    LetterRoutes(Backend backend) {
        this.backend = backend;
        JsonObject data = backend.section("letters", new JsonObject());
        groupConf = data.getAsJsonObject("groupConf");
        areas = data.getAsJsonArray("areas");
        JsonObject phrases = data.getAsJsonObject("phrases");
        backend.route("user/notice/list", USER, (a, r) -> page(new ArrayList<>(), string(r, "next")));
        // Each token opens a new block of a million message numbers.
        backend.route("msg/chat/token", USER, (a, r) -> {
            nextChatToken += 1_000_000L;
            return object("chatTokenNum", new JsonPrimitive(nextChatToken));
        });
        backend.route("msg/send", USER, (a, r) -> {
            String skey = string(r, "skey");
            String number = a.uid + ":" + r.get("msgIdNum").getAsLong();
            JsonElement body = r.has("body") ? r.get("body") : new JsonObject();
            if (r.get("type").getAsInt() == 2) {
                // A picture is sent by its upload's key; its receivers get the bucket's address.
                body.getAsJsonObject().addProperty("url", StubServer.baseUrl() + "cos/xgq/" + string(body.getAsJsonObject(), "url"));
            }
            Letter letter = lettersBySenderNumber.get(number);
            if (letter != null && !(letter.skey().equals(skey) && letter.message().get("body").equals(body))) {
                throw new Refusal(-1, "消息编号已用于另一条消息");
            }
            if (letter == null) {
                Set<Long> receivers = receivers(a, skey);
                if (!skey.startsWith("g_") && !backend.profiles.mayWrite(a.uid, receivers.iterator().next())) {
                    throw new Refusal(-1, "对方已拒收你的消息");
                }
                long now = lastLetterTime = Math.max(System.currentTimeMillis(), lastLetterTime + 1);
                JsonObject sender = object("uId", new JsonPrimitive(a.uid));
                sender.add("name", a.profile.get("nickName"));
                sender.addProperty("time", now);
                long seq = letters.size() + 1;
                JsonObject message = object("type", r.get("type"));
                message.addProperty("msgId", String.valueOf(1_000_000_000L + seq));
                message.addProperty("skey", skey);
                message.add("sender", sender);
                message.add("body", body);
                letter = new Letter(seq, skey, message, receivers);
                letters.add(letter);
                lettersBySenderNumber.put(number, letter);
                a.sessions.put(skey, now / 1000);
                for (long uid : receivers) {
                    backend.account(uid).sessions.put(skey, now / 1000);
                }
            }
            JsonObject result = object("msgId", letter.message().get("msgId"));
            result.add("msgData", letter.message());
            return result;
        });
        backend.route("msg/recv/list", USER, (a, r) -> {
            String position = string(r, "position");
            long after = position.isEmpty() ? 0 : Long.parseLong(position);
            JsonArray list = new JsonArray();
            StringBuilder back = new StringBuilder();
            long last = after;
            int more = 0;
            for (Letter letter : letters) {
                if (letter.seq() <= after || !letter.receivers().contains(a.uid) || a.received.contains(letter.seq())) {
                    continue;
                }
                if (list.size() == 50) {
                    more = 1;
                    break;
                }
                list.add(letter.message());
                back.append(back.length() == 0 ? "" : ",").append(letter.seq());
                last = letter.seq();
            }
            JsonObject result = object("list", list);
            result.addProperty("position", last == 0 ? "" : String.valueOf(last));
            result.addProperty("reportBack", back.toString());
            result.addProperty("isMore", more);
            result.addProperty("listNum", list.size());
            return result;
        });
        backend.route("msg/recv/back", USER, (a, r) -> {
            for (String seq : string(r, "reportBack").split(",")) {
                if (!seq.isEmpty()) {
                    a.received.add(Long.parseLong(seq));
                }
            }
            return null;
        });
        backend.route("msg/read", USER, (a, r) -> null);
        backend.route("msg/session/list", USER, (a, r) -> {
            List<Map.Entry<String, Long>> entries = new ArrayList<>(a.sessions.entrySet());
            entries.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
            List<JsonElement> sessions = new ArrayList<>();
            for (Map.Entry<String, Long> e : entries) {
                int level = a.receiveLevels.getOrDefault(e.getKey(), 0);
                JsonObject setting = object("isTop", new JsonPrimitive(0));
                setting.addProperty("receiveLevel", level);
                JsonObject session = object("skey", new JsonPrimitive(e.getKey()));
                session.addProperty("msType", 0);
                session.addProperty("receiveLevel", level);
                session.addProperty("lastSendTime", e.getValue());
                session.add("setting", setting);
                if (!e.getKey().startsWith("g_")) {
                    session.add("userInfoReceive", backend.profiles.seenBy(a, backend.account(otherUid(a, e.getKey()))));
                }
                sessions.add(session);
            }
            return page(sessions, string(r, "next"));
        });
        backend.route("msg/session/del", USER, (a, r) -> {
            a.sessions.remove(string(r, "skey"));
            return null;
        });
        backend.route("msg/session/set", USER, (a, r) -> {
            a.receiveLevels.put(string(r, "skey"), r.get("reciveLevel").getAsInt());
            return null;
        });
        backend.route("msg/session/conf", USER, (a, r) -> {
            String skey = string(r, "skey");
            boolean refused = false;
            for (long uid : receivers(a, skey)) {
                refused |= backend.account(uid).receiveLevels.getOrDefault(skey, 0) == 2
                        || !skey.startsWith("g_") && !backend.profiles.mayWrite(a.uid, uid);
            }
            JsonObject conf = object("greetTextList", phrases.get("greetTextList"));
            conf.add("commonTextList", phrases.get("commonTextList"));
            conf.addProperty("isSendText", refused ? 0 : 1);
            conf.addProperty("isSendImg", refused ? 0 : 1);
            conf.addProperty("notSendText", refused ? "对方已拒收你的消息" : "");
            return conf;
        });

        backend.route("group/conf", USER, (a, r) -> groupConf);
        backend.route("comm/area/pub/list", ANY, (a, r) -> object("list", areas));
        backend.route("group/create", USER, (a, r) -> {
            // Creating costs the operator's price in roses; members pay the price set, within the operator's range.
            int money = r.has("money") ? r.get("money").getAsInt() : 0;
            if (money < groupConf.get("groupJoinUseRoseMin").getAsInt() || money > groupConf.get("groupJoinUseRoseMax").getAsInt()) {
                throw new Refusal(-1, "入群玫瑰数不在允许范围内");
            }
            long price = groupConf.get("groupCreateUseRoseNum").getAsLong();
            if (price > a.gem) {
                throw new Refusal(200401, "玫瑰不足");
            }
            a.gem -= price;
            Group group = new Group(nextGroupId++, a.uid);
            groups.put(group.id, group);
            setGroup(group, r);
            group.money = money;
            a.sessions.put(group.skey(), group.firstTime);
            return groupInfo(group, a);
        });
        backend.route("group/info", USER, (a, r) -> groupItem(group(r), a));
        backend.route("group/room/info", USER, (a, r) -> groupItem(group(r), a));
        backend.route("group/set", USER, (a, r) -> {
            Group group = group(r);
            if (group.owner != a.uid) {
                throw new Refusal(-1, "只有群主可以修改群资料");
            }
            setGroup(group, r);
            return groupInfo(group, a);
        });
        backend.route("group/join", USER, (a, r) -> {
            Group group = group(r);
            if (!group.members.contains(a.uid)) {
                // Joining costs the group's price in roses.
                if (group.money > a.gem) {
                    throw new Refusal(200401, "玫瑰不足");
                }
                a.gem -= group.money;
                group.members.add(a.uid);
                a.sessions.put(group.skey(), System.currentTimeMillis() / 1000);
            }
            return groupItem(group, a);
        });
        backend.route("group/quit", USER, (a, r) -> {
            Group group = group(r);
            group.members.remove(a.uid);
            a.sessions.remove(group.skey());
            if (group.owner == a.uid) {
                groups.remove(group.id);
            }
            return null;
        });
        backend.route("group/self/list", USER, (a, r) -> groupList(a.uid, a, string(r, "next")));
        backend.route("group/user/list", USER, (a, r) -> groupList(r.get("uId").getAsLong(), a, string(r, "next")));
        backend.route("group/member/list", USER, (a, r) -> {
            Group group = group(r);
            List<JsonElement> members = new ArrayList<>();
            for (long uid : group.members) {
                JsonObject member = object("role", new JsonPrimitive(uid == group.owner ? 1 : 2));
                member.add("userInfo", backend.publicProfile(backend.account(uid)));
                members.add(member);
            }
            return page(members, string(r, "next"));
        });
        backend.route("group/member/del", USER, (a, r) -> {
            Group group = group(r);
            long uid = r.get("uId").getAsLong();
            if (group.owner != a.uid || uid == a.uid) {
                throw new Refusal(-1, "只有群主可以移除群成员");
            }
            group.members.remove(uid);
            backend.account(uid).sessions.remove(group.skey());
            return null;
        });

        // A gift that adds a friend is also the giver's friend request to each receiver (made in the
        // room, if given in one), whose relations the answer lists: one a chat sends for it (scenes
        // 4), or one in a room that costs at least the operator's price of a friend request there,
        // the least the app offers to add a friend with.
        JsonObject roomApply = backend.accounts.systemConf.getAsJsonObject("roomApplyFriendUseRoseNum");
        long roomApplyPrice = roomApply == null ? 0 : roomApply.get("num").getAsLong();
        for (String path : List.of("user/give/gift", "user/give/gift/batch")) {
            Backend.Handler give = backend.handler(path);
            backend.route(path, USER, (a, r) -> {
                JsonObject result = give.answer(a, r).getAsJsonObject();
                if (r.has("scenes") && r.get("scenes").getAsInt() == 4
                        || r.has("rmId") && result.getAsJsonObject("giftInfo").get("gPrice").getAsLong() >= roomApplyPrice) {
                    JsonArray relations = new JsonArray();
                    for (JsonElement uid : result.getAsJsonArray("list")) {
                        JsonObject apply = object("uId", uid);
                        if (r.has("rmId")) {
                            apply.add("rmId", r.get("rmId"));
                        }
                        relations.add(backend.handler("user/friend/apply").answer(a, apply));
                    }
                    result.add("relationList", relations);
                }
                return result;
            });
        }
    }


    /** Who a letter to skey from account a goes to; a session a is not part of is refused. */
    private Set<Long> receivers(Account a, String skey) throws Refusal {
        Set<Long> receivers = new LinkedHashSet<>();
        if (skey.startsWith("g_")) {
            Group group = groups.get(Integer.parseInt(skey.substring(2)));
            if (group == null || !group.members.contains(a.uid)) {
                throw new Refusal(-1, "你不在该群");
            }
            receivers.addAll(group.members);
        } else {
            receivers.add(backend.account(otherUid(a, skey)).uid);
        }
        receivers.remove(a.uid);
        return receivers;
    }

    /** The other user of a private session key "a_b" that names account a. */
    private static long otherUid(Account a, String skey) throws Refusal {
        String[] ids = skey.split("_");
        if (ids.length != 2 || !(ids[0].equals(String.valueOf(a.uid)) || ids[1].equals(String.valueOf(a.uid)))) {
            throw new Refusal(-1, "会话不存在");
        }
        return Long.parseLong(ids[0].equals(String.valueOf(a.uid)) ? ids[1] : ids[0]);
    }


    private Group group(JsonObject request) throws Refusal {
        Group group = groups.get(request.get("grpId").getAsInt());
        if (group == null) {
            throw new Refusal(-1, "群不存在");
        }
        return group;
    }

    private static void setGroup(Group group, JsonObject request) {
        group.name = string(request, "name");
        group.desc = string(request, "desc");
        group.caCodePos = request.has("caCodePos") ? request.get("caCodePos").getAsLong() : 0;
    }

    /** The group as account a sees it: role 1 owner, 2 member, 0 not joined. */
    private JsonObject groupInfo(Group group, Account a) throws Refusal {
        Account owner = backend.account(group.owner);
        JsonObject info = object("grpId", new JsonPrimitive(group.id));
        info.addProperty("name", group.name);
        info.addProperty("desc", group.desc);
        info.addProperty("caCodePos", group.caCodePos);
        info.addProperty("areaName", areaName(areas, group.caCodePos));
        info.add("avatar", owner.profile.get("avatar"));
        info.addProperty("uId", group.owner);
        info.addProperty("money", group.money);
        info.addProperty("num", group.members.size());
        info.addProperty("maxNum", 500);
        int men = 0;
        int women = 0;
        for (long uid : group.members) {
            int gender = backend.account(uid).profile.get("gender").getAsInt();
            men += gender == 1 ? 1 : 0;
            women += gender == 2 ? 1 : 0;
        }
        info.addProperty("manNum", men);
        info.addProperty("womanNum", women);
        info.addProperty("skey", group.skey());
        info.addProperty("firstTime", group.firstTime);
        int role = group.owner == a.uid ? 1 : group.members.contains(a.uid) ? 2 : 0;
        info.add("relation", object("role", new JsonPrimitive(role)));
        return info;
    }

    /** The name of the area with this id, with its province's name before a city's. */
    private static String areaName(JsonArray list, long id) {
        for (JsonElement element : list) {
            JsonObject area = element.getAsJsonObject();
            String inner = areaName(area.getAsJsonArray("list"), id);
            if (area.get("id").getAsLong() == id || !inner.isEmpty()) {
                return area.get("name").getAsString() + (inner.equals(area.get("name").getAsString()) ? "" : inner);
            }
        }
        return "";
    }

    private JsonObject groupItem(Group group, Account a) throws Refusal {
        JsonObject item = object("groupInfo", groupInfo(group, a));
        item.add("userInfo", backend.publicProfile(backend.account(group.owner)));
        return item;
    }

    private JsonObject groupList(long uid, Account a, String next) throws Refusal {
        List<JsonElement> list = new ArrayList<>();
        for (Group group : groups.values()) {
            if (group.members.contains(uid)) {
                list.add(groupItem(group, a));
            }
        }
        return page(list, next);
    }
}
