/*
 * Stand-in for the app's own backend: the in-memory state behind StubServer and its answers, in the
 * envelope com.ixriza.app.lib.http.bo.HttpResult reads (errcode 0 = success, errmsg, token, data).
 * Accounts are made by SMS code (the code is printed to the log in place of a text message); a token
 * is issued at each sign-in, and a token the server does not know gets errcode 100011. Third-party
 * and one-key sign-in would need the other platform to vouch for the user, so they are refused.
 * What the real backend's operators keep and no call of the app makes (which accounts are makers,
 * hosts, verified or VIP, their balances, the lists the app shows, the system's settings) comes from
 * the operator's data file (see StubServer). The routes of each area are in a file of their own
 * (AccountRoutes, RoomRoutes, LetterRoutes, ...); this class holds the accounts, the sign-in state
 * and the envelope.
 */
package com.ixriza.xgq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Backend {
    /** OPEN ignores the token; ANY checks it when one is sent; USER needs one. */
    static final int OPEN = 0, ANY = 1, USER = 2;

    interface Handler {
        JsonElement answer(Account account, JsonObject request) throws Refusal;
    }

    private record Route(int access, Handler handler) {
    }

    static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Account {
        final long uid;
        String mobile;
        final JsonObject profile = new JsonObject();
        final JsonObject stat = new JsonObject();
        final JsonObject conf = new JsonObject();
        String password = "";
        String token = "";
        int logins;
        /** Roses, and gold (voucher). */
        long gem;
        long voucher;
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

    final String key;
    final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    /** Accounts in the order they were made. */
    final Map<String, Account> byMobile = new LinkedHashMap<>();
    final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** The operator's data (see StubServer): each area reads its own section. */
    private final JsonObject operator;
    private long nextUid = 100001;
    /** The account the current call speaks for; its token goes into the envelope. */
    private Account caller;
    /** A window (sysWindow) that the current call's handler has the reply carry, or null. */
    JsonObject window;

    final AccountRoutes accounts;
    final RoomRoutes rooms;
    final RoomToolRoutes roomTools;
    final PeopleRoutes people;
    final LetterRoutes letters;
    final ProfileRoutes profiles;
    final MeRoutes me;
    final StoreRoutes store;
    final InviteRoutes invites;
    final GameRoutes games;

    Backend(String key, JsonObject operator) {
        this.key = key;
        this.operator = operator;
        // The operator's accounts exist before anyone signs in, as in the real database.
        for (JsonElement entry : section("accounts", new JsonArray())) {
            newAccount(entry.getAsJsonObject().get("mobile").getAsString());
        }
        accounts = new AccountRoutes(this);
        rooms = new RoomRoutes(this);
        roomTools = new RoomToolRoutes(this);
        people = new PeopleRoutes(this);
        letters = new LetterRoutes(this);
        profiles = new ProfileRoutes(this);
        me = new MeRoutes(this);
        store = new StoreRoutes(this);
        invites = new InviteRoutes(this);
        games = new GameRoutes(this);
        new RoomMicRoutes(this);
        new RoomGroupRoutes(this);
        new RoomChatRoutes(this);
    }

    /** The operator's data under name, or fallback where the file has none. */
    @SuppressWarnings("unchecked")
    <T extends JsonElement> T section(String name, T fallback) {
        return operator.has(name) ? (T) operator.get(name).deepCopy() : fallback;
    }

    void route(String path, int access, Handler handler) {
        routes.put(path, new Route(access, handler));
    }

    /** The handler routed for a path so far, or null: an area that serves more of a path hands the rest on. */
    Handler handler(String path) {
        Route route = routes.get(path);
        return route == null ? null : route.handler;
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
        window = null;
        try {
            JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            JsonElement data = route.handler.answer(caller, request);
            JsonObject result = error(0, "");
            result.addProperty("token", caller == null ? "" : caller.token);
            if (data != null) {
                result.add("data", data.deepCopy());
            }
            if (window != null) {
                result.add("sysWindow", window);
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

    synchronized JsonObject callAs(String mobile, String path, String body) {
        Account account = byMobile.containsKey(mobile) ? byMobile.get(mobile) : newAccount(mobile);
        if (account.token.isEmpty()) {
            login(account);
        }
        return call(path, account.token, body);
    }

    synchronized boolean markPaid(String busOrderCode) {
        return me.markPaid(busOrderCode);
    }

    JsonElement sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        System.out.println("[stub-server] SMS to " + mobile + ": verification code " + code);
        return null;
    }

    void checkCode(JsonObject request) throws Refusal {
        String code = smsCodes.get(mobile(request));
        if (code == null || !code.equals(string(request, "verify"))) {
            throw new Refusal(-1, "验证码错误");
        }
        smsCodes.remove(mobile(request));
    }

    /** The account of a mobile number whose SMS code checks out; a new number gets a new account. */
    Account codeAccount(JsonObject request) throws Refusal {
        checkCode(request);
        String mobile = mobile(request);
        return byMobile.containsKey(mobile) ? byMobile.get(mobile) : newAccount(mobile);
    }

    /** A new account, with what the operator's data says of its number. */
    private Account newAccount(String mobile) {
        Account account = new Account(nextUid++, mobile);
        account.profile.addProperty("nickName", "用户" + account.uid);
        account.profile.addProperty("avatar", "");
        account.profile.addProperty("gender", 0);
        account.profile.addProperty("age", 0);
        account.profile.addProperty("height", 0);
        account.profile.addProperty("birthDayString", "");
        account.profile.addProperty("signature", "");
        account.profile.addProperty("lastPosText", "");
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
        // What the operator's Me settings give every user (the VIP banner, the no-withdrawal tips).
        section("me", new JsonObject()).getAsJsonObject("conf").entrySet().forEach(e -> account.conf.add(e.getKey(), e.getValue()));
        for (JsonElement entry : section("accounts", new JsonArray())) {
            JsonObject given = entry.getAsJsonObject();
            if (given.get("mobile").getAsString().equals(mobile)) {
                given.getAsJsonObject("profile").entrySet().forEach(e -> account.profile.add(e.getKey(), e.getValue()));
                given.getAsJsonObject("conf").entrySet().forEach(e -> account.conf.add(e.getKey(), e.getValue()));
                account.gem = given.has("gem") ? given.get("gem").getAsLong() : 0;
                account.voucher = given.has("voucher") ? given.get("voucher").getAsLong() : 0;
            }
        }
        byMobile.put(mobile, account);
        return account;
    }

    JsonObject login(Account account) {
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

    /** The basic info is finished with the gender and the birthday. */
    static JsonPrimitive basicInfoFinish(JsonObject profile) {
        return new JsonPrimitive(profile.get("gender").getAsInt() != 0 && !profile.get("birthDayString").getAsString().isEmpty() ? 1 : 0);
    }

    JsonObject profile(Account account) {
        JsonObject profile = account.profile.deepCopy();
        profile.addProperty("uId", account.uid);
        profile.addProperty("idNum", String.valueOf(account.uid));
        // The profile step after the first login asks the gender alone: with it the profile is finished.
        profile.addProperty("isFinish", profile.get("gender").getAsInt() != 0 ? 1 : 0);
        JsonObject ext = new JsonObject();
        ext.addProperty("code", 86);
        ext.addProperty("mobile", Long.parseLong(account.mobile));
        ext.addProperty("regType", 0);
        profile.add("ext", ext);
        profile.add("stat", account.stat);
        return profile;
    }

    /** A user as others see them: the profile without the account's mobile number. */
    JsonObject publicProfile(Account account) {
        JsonObject profile = profile(account);
        profile.remove("ext");
        return profile;
    }

    Account account(long uid) throws Refusal {
        for (Account account : byMobile.values()) {
            if (account.uid == uid) {
                return account;
            }
        }
        throw new Refusal(-1, "用户不存在");
    }

    /** A page of 20 from offset next; next is "" on the last page. */
    static JsonObject page(List<JsonElement> all, String next) {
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

    static String mobile(JsonObject request) throws Refusal {
        String mobile = string(request, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal(-1, "手机号格式错误");
        }
        return mobile;
    }

    static String string(JsonObject request, String name) {
        return request.has(name) ? request.get(name).getAsString() : "";
    }

    static JsonObject object(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }
}
