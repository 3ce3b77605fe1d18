/*
 * Stand-in for the app's own backend: the in-memory state behind StubServer and its answers, in the
 * envelope com.ixriza.app.lib.http.bo.HttpResult reads (errcode 0 = success, errmsg, token, data).
 * Accounts are made by SMS code (the code is printed to the log in place of a text message); a token
 * is issued at each sign-in, and a token the server does not know gets errcode 100011. Third-party
 * and one-key sign-in would need the other platform to vouch for the user, so they are refused.
 * Orders stay unpaid unless a test calls StubServer.markPaid.
 */
package com.ixriza.xgq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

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

        Account(long uid, String mobile) {
            this.uid = uid;
            this.mobile = mobile;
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
    private long nextUid = 100001;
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
        routes.put("comm/version/check", new Route(OPEN, (a, r) -> {
            // No release newer than the caller's is stored, so the answer is "up to date".
            JsonObject update = object("versionNum", r.get("versionNum"));
            update.addProperty("level", 0);
            return update;
        }));
        routes.put("self/info", new Route(USER, (a, r) -> profile(a)));
        routes.put("self/conf", new Route(USER, (a, r) -> a.conf));
        routes.put("user/stat", new Route(USER, (a, r) -> a.stat));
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
