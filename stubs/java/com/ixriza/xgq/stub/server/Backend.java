/*
 * Stand-in for the app's own backend: the in-memory state behind StubServer and its answers, in the
 * envelope com.ixriza.app.lib.http.bo.HttpResult reads (errcode 0 = success, errmsg, token, data).
 * Accounts are made by SMS code (the code is printed to the log in place of a text message); a token
 * is issued at each sign-in, and a token the server does not know gets errcode 100011. Third-party
 * and one-key sign-in would need the other platform to vouch for the user, so they are refused.
 * Orders stay unpaid unless a test calls StubServer.markPaid.
 * Rooms: a user starts one room (room/start) that others can find (room/recommend/list,
 * room/slide/list) and join while it is live; the owner ends it with room/stop. Each join hands the
 * caller the room's RTC channel (category 2) and chat channel. Gifts cost the sender roses (the
 * account's gem balance, which starts at 0); the receiver gets nothing spendable back.
 * Letters: a letter sent to a session key ("a_b" for two users, "g_N" for group N) waits for each
 * receiver until they fetch it and report it back. Joining a group costs its price in roses.
 * Sign-in: one a day (self/signin); the run of days in a row counts up through a week of seven.
 */
package com.ixriza.xgq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Backend {
    /** OPEN ignores the token; ANY checks it when one is sent; USER needs one. */
    private static final int OPEN = 0, ANY = 1, USER = 2;

    private interface Handler {
        JsonElement answer(Account account, JsonObject request) throws Refusal;
    }

    private record Route(int access, Handler handler) {
    }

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

    private static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Account {
        final long uid;
        final String mobile;
        final JsonObject profile = new JsonObject();
        final JsonObject stat = new JsonObject();
        final JsonObject conf = new JsonObject();
        String password = "";
        String token = "";
        int logins;
        long gem;
        long chatToken;
        /** Days signed in a row, up to lastSignInDay (days since the epoch). */
        int signInNum;
        long lastSignInDay;
        /** Session key to the time (seconds) of its last letter; removed sessions are left out. */
        final Map<String, Long> sessions = new HashMap<>();
        final Map<String, Integer> receiveLevels = new HashMap<>();
        /** Letters (by sequence number) this account has fetched and reported back. */
        final Set<Long> received = new HashSet<>();

        Account(long uid, String mobile) {
            this.uid = uid;
            this.mobile = mobile;
        }
    }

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

    private final String key;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Account> byMobile = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final JsonObject systemConf = new JsonObject();
    private final JsonObject pubData = new JsonObject();
    private final JsonArray sensitiveWords = new JsonArray();
    private final JsonArray noticeGiftList = new JsonArray();
    private final JsonArray noticeGlobalList = new JsonArray();
    private final Map<Long, Room> rooms = new LinkedHashMap<>();
    private final JsonArray roomStartConf = new JsonArray();
    private final JsonArray giftTabs = new JsonArray();
    private final Map<Long, JsonObject> gifts = new HashMap<>();
    private long nextUid = 100001;
    private long nextRmId = 1001;
    /** Every letter sent, in order; a letter's sequence number is its index + 1. */
    private final List<Letter> letters = new ArrayList<>();
    /** A sender's message number (the client's id plus its chat token) to the letter it made. */
    private final Map<String, Letter> lettersBySenderNumber = new HashMap<>();
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private long nextChatToken = 1_000_000L;
    private int nextGroupId = 1;
    /** The account the current call speaks for; its token goes into the envelope. */
    private Account caller;

    Backend(String key) {
        this.key = key;
        systemConf.addProperty("heartbeatTime", 30);
        systemConf.addProperty("captchaReg", 0);
        systemConf.addProperty("captchaSignIn", 0);
        pubData.add("age", range(18, 70));
        pubData.add("height", range(140, 210));

        for (String path : List.of("comm/sms/login", "comm/sms/send", "comm/sms/voice", "comm/sms/reg", "comm/sms/captcha")) {
            routes.put(path, new Route(OPEN, (a, r) -> sendCode(mobile(r))));
        }
        routes.put("comm/sms/check", new Route(OPEN, (a, r) -> {
            checkCode(r);
            Account account = byMobile.get(mobile(r));
            return account == null ? null : profile(account);
        }));
        routes.put("user/login/verify", new Route(OPEN, (a, r) -> login(codeAccount(r))));
        routes.put("user/register", new Route(OPEN, (a, r) -> {
            Account account = codeAccount(r);
            if (r.has("password")) {
                account.password = r.get("password").getAsString();
            }
            return login(account);
        }));
        routes.put("user/login/password", new Route(OPEN, (a, r) -> {
            Account account = byMobile.get(mobile(r));
            if (account == null || account.password.isEmpty() || !account.password.equals(string(r, "password"))) {
                throw new Refusal(-1, "手机号或密码错误");
            }
            return login(account);
        }));
        routes.put("user/password/reset", new Route(OPEN, (a, r) -> {
            Account account = byMobile.get(mobile(r));
            if (account == null) {
                throw new Refusal(-1, "手机号未注册");
            }
            checkCode(r);
            account.password = string(r, "password");
            return profile(account);
        }));
        routes.put("user/login/third", new Route(OPEN, (a, r) -> {
            throw new Refusal(-1, "第三方登录无法验证，请用手机号登录");
        }));
        routes.put("user/login/onekey", new Route(OPEN, (a, r) -> {
            throw new Refusal(-1, "一键登录无法验证，请用手机号登录");
        }));
        routes.put("user/logout", new Route(USER, (a, r) -> {
            byToken.remove(a.token);
            a.token = "";
            return null;
        }));

        routes.put("comm/system/conf", new Route(ANY, (a, r) -> systemConf));
        routes.put("comm/pub/data/list", new Route(ANY, (a, r) -> object("list", pubData)));
        routes.put("comm/sensitive/words/list", new Route(ANY, (a, r) -> object("list", sensitiveWords)));
        // The device report sent once the user agrees to the terms: taken, nothing to answer.
        routes.put("self/report/devpush", new Route(ANY, (a, r) -> null));
        routes.put("comm/version/check", new Route(OPEN, (a, r) -> {
            // No release newer than the caller's is stored, so the answer is "up to date".
            JsonObject update = object("versionNum", r.get("versionNum"));
            update.addProperty("level", 0);
            return update;
        }));
        routes.put("self/info", new Route(USER, (a, r) -> profile(a)));
        routes.put("self/conf", new Route(USER, (a, r) -> a.conf));
        routes.put("user/stat", new Route(USER, (a, r) -> a.stat));
        routes.put("self/assets", new Route(USER, (a, r) -> {
            // Roses are the only balance an account holds here.
            JsonObject assets = object("gem", new JsonPrimitive(a.gem));
            for (String balance : List.of("money", "rmb", "voucher", "voucherAll")) {
                assets.addProperty(balance, 0);
            }
            return assets;
        }));
        routes.put("self/signin/info", new Route(USER, (a, r) -> {
            long today = LocalDate.now().toEpochDay();
            int run = a.lastSignInDay >= today - 1 ? a.signInNum : 0;
            int week = run % 7 == 0 && run > 0 && a.lastSignInDay == today ? 7 : run % 7;
            JsonArray days = new JsonArray();
            for (int day = 1; day <= 7; day++) {
                JsonObject item = object("dayNum", new JsonPrimitive(day));
                item.addProperty("dayText", "第" + day + "天");
                item.addProperty("isSignIn", day <= week ? 1 : 0);
                days.add(item);
            }
            JsonObject info = object("daysList", days);
            info.addProperty("isTodaySignIn", a.lastSignInDay == today ? 1 : 0);
            info.add("remarkList", new JsonArray());
            info.addProperty("signInNum", run);
            return info;
        }));
        routes.put("self/signin", new Route(USER, (a, r) -> {
            long today = LocalDate.now().toEpochDay();
            boolean again = a.lastSignInDay == today;
            if (!again) {
                a.signInNum = a.lastSignInDay == today - 1 ? a.signInNum + 1 : 1;
                a.lastSignInDay = today;
            }
            JsonObject result = object("signInResult", new JsonPrimitive(again ? 2 : 1));
            result.addProperty("signInResText", again ? "今日已签到过了" : "签到成功");
            result.addProperty("isReward", 0);
            return result;
        }));
        // No tasks are set up and no friendships are kept.
        routes.put("task/top", new Route(USER, (a, r) -> null));
        for (String path : List.of("user/friend/room/list", "user/friend/list", "user/fans/list")) {
            routes.put(path, new Route(USER, (a, r) -> page(new ArrayList<>(), string(r, "next"))));
        }
        // No photos are uploaded, no notices sent and no VIP grades set up; nothing is kept unread.
        routes.put("self/album/list", new Route(USER, (a, r) -> page(new ArrayList<>(), string(r, "next"))));
        routes.put("user/notice/list", new Route(USER, (a, r) -> page(new ArrayList<>(), string(r, "next"))));
        routes.put("user/vip/list", new Route(USER, (a, r) -> page(new ArrayList<>(), "")));
        routes.put("user/unread/report", new Route(USER, (a, r) -> null));
        routes.put("self/info/all", new Route(USER, (a, r) -> {
            JsonObject userInfo = profile(a);
            JsonObject whole = object("userInfo", userInfo);
            whole.add("isBasicInfoFinish", userInfo.get("isFinish"));
            // No friend conditions are kept; the phone is the one the account signs in with.
            whole.addProperty("isProposalInfoFinish", 0);
            whole.add("authPhone", object("phone", new JsonPrimitive(a.mobile)));
            whole.add("albumList", new JsonArray());
            return whole;
        }));
        routes.put("self/rtm/info", new Route(USER, (a, r) -> {
            int category = r.has("category") ? r.get("category").getAsInt() : 0;
            JsonObject rtm = new JsonObject();
            rtm.addProperty("uIdStr", String.valueOf(a.uid));
            rtm.addProperty("appId", "stub-rtm");
            rtm.addProperty("channelName", "xgq_" + category + "_" + a.uid);
            rtm.addProperty("channelKey", StubServer.md5(a.token + ";" + category));
            rtm.addProperty("status", 1);
            return object("rtmInfo", rtm);
        }));
        routes.put("xgq/heartbeat", new Route(USER, (a, r) -> {
            JsonObject result = object("noticeGiftList", noticeGiftList);
            result.add("noticeGlobalList", noticeGlobalList);
            return result;
        }));

        // Room kinds a user may start (server configuration), and the gift catalogue.
        String[][] kinds = {{"1", "一对一相亲"}, {"2", "多人相亲"}, {"3", "语音房"}};
        for (String[] kind : kinds) {
            JsonObject conf = new JsonObject();
            conf.addProperty("switchId", Integer.parseInt(kind[0]));
            conf.addProperty("type", Integer.parseInt(kind[0]));
            conf.addProperty("name", kind[1]);
            conf.addProperty("isPrivate", 0);
            conf.addProperty("isPwd", 1);
            conf.addProperty("isTitle", 1);
            conf.add("upMoneyList", new JsonArray());
            roomStartConf.add(conf);
        }
        JsonArray giftList = new JsonArray();
        Object[][] catalogue = {{1L, "玫瑰", 1L}, {2L, "爱心", 10L}, {3L, "钻戒", 520L}};
        for (Object[] item : catalogue) {
            JsonObject gift = new JsonObject();
            gift.addProperty("gId", (Long) item[0]);
            gift.addProperty("gName", (String) item[1]);
            gift.addProperty("gPrice", (Long) item[2]);
            gift.addProperty("isShow", 1);
            gifts.put((Long) item[0], gift);
            giftList.add(gift);
        }
        JsonObject tab = new JsonObject();
        tab.addProperty("key", 1);
        tab.addProperty("name", "礼物");
        tab.add("list", giftList);
        giftTabs.add(tab);

        routes.put("room/start/conf", new Route(USER, (a, r) -> object("list", roomStartConf)));
        // The home page's room-list tabs: one per room kind, keyed by its type.
        routes.put("live/menu/conf", new Route(ANY, (a, r) -> {
            JsonArray menu = new JsonArray();
            for (JsonElement conf : roomStartConf) {
                JsonObject item = object("sort", new JsonPrimitive(menu.size() + 1));
                item.add("menuName", conf.getAsJsonObject().get("name"));
                item.add("type", conf.getAsJsonObject().get("type"));
                item.addProperty("enabled", 1);
                menu.add(item);
            }
            return object("menuConf", menu);
        }));
        for (String path : List.of("pop/blinddate/room/list", "pop/blinddate/room/more")) {
            routes.put(path, new Route(ANY, (a, r) -> {
                List<JsonElement> list = new ArrayList<>();
                for (Room room : rooms.values()) {
                    if (room.live() && room.info.get("type").getAsInt() == r.get("type").getAsInt()) {
                        JsonObject item = object("roomInfo", roomInfo(room));
                        item.add("userInfo", publicProfile(room.owner));
                        item.addProperty("status", 1);
                        list.add(item);
                    }
                }
                return page(list, string(r, "next"));
            }));
        }
        routes.put("room/title/conf", new Route(USER, (a, r) -> object("list", new JsonArray())));
        routes.put("room/start", new Route(USER, (a, r) -> startRoom(a, r)));
        routes.put("room/last/info", new Route(USER, (a, r) -> {
            Room room = liveRoomOf(a);
            return room == null ? null : roomStart(room, a);
        }));
        routes.put("room/join", new Route(USER, (a, r) -> {
            Room room = room(r);
            if (room.owner != a && !room.pass.isEmpty() && !room.pass.equals(string(r, "roomPass"))) {
                throw new Refusal(-1, "房间密码错误");
            }
            room.members.add(a.uid);
            room.everyone.add(a.uid);
            room.info.addProperty("num", room.members.size());
            return roomStart(room, a);
        }));
        routes.put("room/pass/verify", new Route(USER, (a, r) -> {
            Room room = room(r);
            if (!room.pass.isEmpty() && !room.pass.equals(string(r, "roomPass"))) {
                throw new Refusal(-1, "房间密码错误");
            }
            return null;
        }));
        routes.put("room/info", new Route(ANY, (a, r) -> roomInfo(known(r))));
        routes.put("room/quit", new Route(USER, (a, r) -> {
            Room room = known(r);
            room.members.remove(a.uid);
            room.info.addProperty("num", room.members.size());
            return null;
        }));
        routes.put("room/stop", new Route(USER, (a, r) -> {
            Room room = known(r);
            if (room.owner != a) {
                throw new Refusal(-1, "只有房主可以关闭房间");
            }
            room.info.addProperty("status", 2);
            room.members.clear();
            room.info.addProperty("num", 0);
            return null;
        }));
        routes.put("room/user/list", new Route(USER, (a, r) -> {
            Room room = known(r);
            JsonArray list = new JsonArray();
            for (long uid : room.members) {
                JsonObject item = new JsonObject();
                item.addProperty("status", 1);
                item.add("userInfo", profile(account(uid)));
                list.add(item);
            }
            return object("list", list);
        }));
        routes.put("room/uid/list", new Route(USER, (a, r) -> {
            Room room = known(r);
            JsonObject ids = new JsonObject();
            ids.add("uIdInList", uids(room.members));
            ids.add("uIdAllList", uids(room.everyone));
            return ids;
        }));
        routes.put("room/recommend/list", new Route(ANY, (a, r) -> {
            // A home tab asks for one room type; without one, every live room is recommended.
            boolean anyType = !r.has("type") || r.get("type").isJsonNull();
            JsonArray list = new JsonArray();
            for (Room room : rooms.values()) {
                if (room.live() && (anyType || room.info.get("type").getAsInt() == r.get("type").getAsInt())) {
                    JsonObject item = object("roomInfo", roomInfo(room));
                    item.add("userInfo", profile(room.owner));
                    item.addProperty("status", 1);
                    list.add(item);
                }
            }
            return object("list", list);
        }));
        routes.put("room/slide/list", new Route(ANY, (a, r) -> {
            JsonArray list = new JsonArray();
            for (Room room : rooms.values()) {
                if (room.live()) {
                    list.add(object("roomInfo", roomInfo(room)));
                }
            }
            return object("list", list);
        }));
        routes.put("room/msg/submit", new Route(USER, (a, r) -> null));
        routes.put("gift/tab/list", new Route(ANY, (a, r) -> object("list", giftTabs)));
        routes.put("gift/user/list", new Route(ANY, (a, r) -> object("list", giftTabs)));
        routes.put("xgq/gift/info", new Route(ANY, (a, r) -> {
            JsonObject gift = gifts.get(r.get("gId").getAsLong());
            if (gift == null) {
                throw new Refusal(-1, "礼物不存在");
            }
            return gift;
        }));
        routes.put("user/give/gift", new Route(USER, (a, r) -> {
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
                account(uid.getAsLong());
            }
            a.gem -= cost;
            JsonObject result = object("list", to);
            result.add("giftInfo", gift);
            return result;
        }));

        routes.put("pay/order/create", new Route(USER, (a, r) -> {
            String code = "P" + System.currentTimeMillis() + (orders.size() + 1);
            JsonObject order = new JsonObject();
            order.addProperty("uId", a.uid);
            order.add("key", r.get("key"));
            order.add("price", r.get("price"));
            order.addProperty("paid", false);
            orders.put(code, order);
            JsonObject alipay = new JsonObject();
            alipay.addProperty("appid", "");
            alipay.addProperty("text", "out_trade_no=" + code + "&total_amount=" + order.get("price"));
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "");
            wx.addProperty("partnerid", "");
            wx.addProperty("prepayid", code);
            wx.addProperty("noncestr", Long.toHexString(random.nextLong()));
            wx.addProperty("timestamp", System.currentTimeMillis() / 1000);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("sign", StubServer.md5(code + ";" + key));
            JsonObject pay = object("busPayType", r.get("payType"));
            pay.addProperty("busOrderCode", code);
            pay.addProperty("result", 0);
            pay.add("AlipayData", alipay);
            pay.add("WxData", wx);
            return pay;
        }));
        routes.put("pay/order/check", new Route(USER, (a, r) -> {
            String code = orderCode(string(r, "encData"));
            JsonObject order = orders.get(code);
            if (order == null || order.get("uId").getAsLong() != a.uid) {
                throw new Refusal(-1, "订单不存在");
            }
            boolean paid = order.get("paid").getAsBoolean();
            JsonObject check = new JsonObject();
            check.addProperty("isPaySuccess", paid);
            check.addProperty("result", paid ? 1 : 0);
            return check;
        }));
        letterRoutes();
    }

    private void letterRoutes() {
        routes.put("msg/chat/token", new Route(USER, (a, r) -> {
            if (a.chatToken == 0) {
                a.chatToken = nextChatToken;
                nextChatToken += 1_000_000L;
            }
            return object("chatTokenNum", new JsonPrimitive(a.chatToken));
        }));
        routes.put("msg/send", new Route(USER, (a, r) -> {
            String skey = string(r, "skey");
            String number = a.uid + ":" + r.get("msgIdNum").getAsLong();
            Letter letter = lettersBySenderNumber.get(number);
            if (letter == null) {
                Set<Long> receivers = receivers(a, skey);
                long now = System.currentTimeMillis();
                JsonObject sender = object("uId", new JsonPrimitive(a.uid));
                sender.add("name", a.profile.get("nickName"));
                sender.addProperty("time", now);
                long seq = letters.size() + 1;
                JsonObject message = object("type", r.get("type"));
                message.addProperty("msgId", String.valueOf(1_000_000_000L + seq));
                message.addProperty("skey", skey);
                message.add("sender", sender);
                message.add("body", r.has("body") ? r.get("body") : new JsonObject());
                letter = new Letter(seq, skey, message, receivers);
                letters.add(letter);
                lettersBySenderNumber.put(number, letter);
                a.sessions.put(skey, now / 1000);
                for (long uid : receivers) {
                    account(uid).sessions.put(skey, now / 1000);
                }
            }
            JsonObject result = object("msgId", letter.message().get("msgId"));
            result.add("msgData", letter.message());
            return result;
        }));
        routes.put("msg/recv/list", new Route(USER, (a, r) -> {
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
        }));
        routes.put("msg/recv/back", new Route(USER, (a, r) -> {
            for (String seq : string(r, "reportBack").split(",")) {
                if (!seq.isEmpty()) {
                    a.received.add(Long.parseLong(seq));
                }
            }
            return null;
        }));
        routes.put("msg/read", new Route(USER, (a, r) -> null));
        routes.put("msg/session/list", new Route(USER, (a, r) -> {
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
                    session.add("userInfoReceive", publicProfile(account(otherUid(a, e.getKey()))));
                }
                sessions.add(session);
            }
            return page(sessions, string(r, "next"));
        }));
        routes.put("msg/session/del", new Route(USER, (a, r) -> {
            a.sessions.remove(string(r, "skey"));
            return null;
        }));
        routes.put("msg/session/set", new Route(USER, (a, r) -> {
            a.receiveLevels.put(string(r, "skey"), r.get("reciveLevel").getAsInt());
            return null;
        }));
        routes.put("msg/session/conf", new Route(USER, (a, r) -> {
            String skey = string(r, "skey");
            boolean refused = false;
            for (long uid : receivers(a, skey)) {
                refused |= account(uid).receiveLevels.getOrDefault(skey, 0) == 2;
            }
            JsonObject conf = object("greetTextList", new JsonArray());
            conf.add("commonTextList", new JsonArray());
            conf.addProperty("isSendText", refused ? 0 : 1);
            conf.addProperty("isSendImg", refused ? 0 : 1);
            conf.addProperty("notSendText", refused ? "对方已拒收你的消息" : "");
            return conf;
        }));

        routes.put("group/conf", new Route(USER, (a, r) -> {
            JsonObject conf = object("isAllowCreate", new JsonPrimitive(1));
            conf.addProperty("groupCreateUseRoseNum", 0);
            conf.addProperty("groupCreateShowTex", "");
            conf.add("groupDescList", new JsonArray());
            conf.addProperty("groupJoinUseRoseMin", 0);
            conf.addProperty("groupJoinUseRoseMax", 100);
            conf.add("groupMsgQuickTextList", new JsonArray());
            return conf;
        }));
        routes.put("group/create", new Route(USER, (a, r) -> {
            Group group = new Group(nextGroupId++, a.uid);
            groups.put(group.id, group);
            setGroup(group, r);
            group.money = r.has("money") ? r.get("money").getAsInt() : 0;
            a.sessions.put(group.skey(), group.firstTime);
            return groupInfo(group, a);
        }));
        routes.put("group/info", new Route(USER, (a, r) -> groupItem(group(r), a)));
        routes.put("group/room/info", new Route(USER, (a, r) -> groupItem(group(r), a)));
        routes.put("group/set", new Route(USER, (a, r) -> {
            Group group = group(r);
            if (group.owner != a.uid) {
                throw new Refusal(-1, "只有群主可以修改群资料");
            }
            setGroup(group, r);
            return groupInfo(group, a);
        }));
        routes.put("group/join", new Route(USER, (a, r) -> {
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
        }));
        routes.put("group/quit", new Route(USER, (a, r) -> {
            Group group = group(r);
            group.members.remove(a.uid);
            a.sessions.remove(group.skey());
            if (group.owner == a.uid) {
                groups.remove(group.id);
            }
            return null;
        }));
        routes.put("group/self/list", new Route(USER, (a, r) -> groupList(a.uid, a, string(r, "next"))));
        routes.put("group/user/list", new Route(USER, (a, r) -> groupList(r.get("uId").getAsLong(), a, string(r, "next"))));
        routes.put("group/member/list", new Route(USER, (a, r) -> {
            Group group = group(r);
            List<JsonElement> members = new ArrayList<>();
            for (long uid : group.members) {
                JsonObject member = object("role", new JsonPrimitive(uid == group.owner ? 1 : 2));
                member.add("userInfo", publicProfile(account(uid)));
                members.add(member);
            }
            return page(members, string(r, "next"));
        }));
        routes.put("group/member/del", new Route(USER, (a, r) -> {
            Group group = group(r);
            long uid = r.get("uId").getAsLong();
            if (group.owner != a.uid || uid == a.uid) {
                throw new Refusal(-1, "只有群主可以移除群成员");
            }
            group.members.remove(uid);
            account(uid).sessions.remove(group.skey());
            return null;
        }));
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
            receivers.add(account(otherUid(a, skey)).uid);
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

    /** A user as others see them: the profile without the account's mobile number. */
    private JsonObject publicProfile(Account account) {
        JsonObject profile = profile(account);
        profile.remove("ext");
        return profile;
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
        Account owner = account(group.owner);
        JsonObject info = object("grpId", new JsonPrimitive(group.id));
        info.addProperty("name", group.name);
        info.addProperty("desc", group.desc);
        info.addProperty("caCodePos", group.caCodePos);
        info.addProperty("areaName", "");
        info.add("avatar", owner.profile.get("avatar"));
        info.addProperty("uId", group.owner);
        info.addProperty("money", group.money);
        info.addProperty("num", group.members.size());
        info.addProperty("maxNum", 500);
        int men = 0;
        int women = 0;
        for (long uid : group.members) {
            int gender = account(uid).profile.get("gender").getAsInt();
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

    private JsonObject groupItem(Group group, Account a) throws Refusal {
        JsonObject item = object("groupInfo", groupInfo(group, a));
        item.add("userInfo", publicProfile(account(group.owner)));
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

    /** A page of 20 from offset next; next is "" on the last page. */
    private static JsonObject page(List<JsonElement> all, String next) {
        int from = next.isEmpty() ? 0 : Integer.parseInt(next);
        int to = Math.min(all.size(), from + 20);
        JsonArray list = new JsonArray();
        for (JsonElement element : all.subList(Math.min(from, to), to)) {
            list.add(element);
        }
        JsonObject page = object("list", list);
        page.addProperty("curr", String.valueOf(from));
        page.addProperty("next", to < all.size() ? String.valueOf(to) : "");
        page.addProperty("total", all.size());
        page.addProperty("totalNum", all.size());
        return page;
    }

    synchronized JsonObject call(String path, String token, String body) {
        Route route = routes.get(path);
        if (route == null) {
            return error(-1, "接口不存在: " + path);
        }
        caller = route.access == OPEN ? null : byToken.get(token);
        if (route.access != OPEN && !token.isEmpty() && caller == null) {
            return error(100011, "登录失效,请重新登录");
        }
        if (route.access == USER && caller == null) {
            return error(200001, "请先登录");
        }
        try {
            JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            JsonElement data = route.handler.answer(caller, request);
            JsonObject result = error(0, "");
            result.addProperty("token", caller == null ? "" : caller.token);
            if (data != null) {
                result.add("data", data.deepCopy());
            }
            return result;
        } catch (Refusal refusal) {
            return error(refusal.code, refusal.getMessage());
        } catch (RuntimeException e) {
            return error(-1, "参数错误");
        }
    }

    static JsonObject error(int code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("errcode", code);
        result.addProperty("errmsg", message);
        result.addProperty("token", "");
        return result;
    }

    synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    synchronized boolean markPaid(String busOrderCode) {
        JsonObject order = orders.get(busOrderCode);
        if (order != null) {
            order.addProperty("paid", true);
        }
        return order != null;
    }

    private JsonElement sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        System.out.println("[stub-server] SMS to " + mobile + ": verification code " + code);
        return null;
    }

    private void checkCode(JsonObject request) throws Refusal {
        String code = smsCodes.get(mobile(request));
        if (code == null || !code.equals(string(request, "verify"))) {
            throw new Refusal(-1, "验证码错误");
        }
        smsCodes.remove(mobile(request));
    }

    /** The account of a mobile number whose SMS code checks out; a new number gets a new account. */
    private Account codeAccount(JsonObject request) throws Refusal {
        checkCode(request);
        return byMobile.computeIfAbsent(mobile(request), mobile -> {
            Account account = new Account(nextUid++, mobile);
            account.profile.addProperty("nickName", "用户" + account.uid);
            account.profile.addProperty("avatar", "");
            account.profile.addProperty("gender", 0);
            account.profile.addProperty("age", 0);
            account.profile.addProperty("height", 0);
            account.profile.addProperty("birthDayString", "");
            account.profile.addProperty("signature", "");
            account.profile.addProperty("inviteCode", Long.toString(account.uid, 36).toUpperCase());
            for (String flag : List.of("isVip", "isAuth", "isMaker", "useMoney", "useVoucher", "giveVoucher")) {
                account.profile.addProperty(flag, 0);
            }
            for (String count : List.of("followNum", "fansNum", "likeNum")) {
                account.stat.addProperty(count, 0);
            }
            for (String flag : List.of("isCashWeChat", "isAllowApplyCash", "listBeShowReadIsLimit", "listBeLikeIsLimit")) {
                account.conf.addProperty(flag, 0);
            }
            return account;
        });
    }

    private JsonObject login(Account account) {
        byToken.remove(account.token);
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        account.token = HexFormat.of().formatHex(bytes);
        byToken.put(account.token, account);
        caller = account;
        JsonObject profile = profile(account);
        profile.addProperty("isFirstLogin", account.logins++ == 0 ? 1 : 0);
        return profile;
    }

    private JsonObject profile(Account account) {
        JsonObject profile = account.profile.deepCopy();
        profile.addProperty("uId", account.uid);
        profile.addProperty("idNum", String.valueOf(account.uid));
        profile.addProperty("isFinish", profile.get("gender").getAsInt() != 0
                && !profile.get("birthDayString").getAsString().isEmpty() ? 1 : 0);
        JsonObject ext = new JsonObject();
        ext.addProperty("code", 86);
        ext.addProperty("mobile", Long.parseLong(account.mobile));
        ext.addProperty("regType", 0);
        profile.add("ext", ext);
        profile.add("stat", account.stat);
        return profile;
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
        info.add("posAInfo", profile(room.owner));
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

    private Account account(long uid) throws Refusal {
        for (Account account : byMobile.values()) {
            if (account.uid == uid) {
                return account;
            }
        }
        throw new Refusal(-1, "用户不存在");
    }

    private static JsonArray uids(Set<Long> ids) {
        JsonArray list = new JsonArray();
        for (long id : ids) {
            list.add(id);
        }
        return list;
    }

    /** The order code in a checkOrder payload: DesUtil's DES/ECB with the shared key, hex or Base64. */
    private String orderCode(String payload) throws Refusal {
        try {
            byte[] raw = payload.matches("([0-9a-fA-F]{2})+") ? HexFormat.of().parseHex(payload)
                    : Base64.getMimeDecoder().decode(payload);
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8), "DES"));
            String text = new String(cipher.doFinal(raw), StandardCharsets.UTF_8).replaceAll("[\\x01-\\x07]+$", "");
            return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject().get("busOrderCode").getAsString() : text;
        } catch (Exception e) {
            throw new Refusal(-1, "订单数据无法解密");
        }
    }

    private static String mobile(JsonObject request) throws Refusal {
        String mobile = string(request, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal(-1, "手机号格式错误");
        }
        return mobile;
    }

    private static String string(JsonObject request, String name) {
        return request.has(name) ? request.get(name).getAsString() : "";
    }

    private static JsonObject object(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private static JsonArray range(int from, int to) {
        JsonArray values = new JsonArray();
        for (int i = from; i <= to; i++) {
            values.add(i);
        }
        return values;
    }
}
