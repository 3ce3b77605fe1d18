/*
 * Stand-in backend, account and start-up routes (see Backend): SMS codes, sign-in by code or
 * password, registration, phone binding, password reset, logout, account cancellation (signing in
 * again withdraws it), the start-up configuration (comm/system/conf, the choice lists of
 * comm/pub/data/list, the newest version, placards, start popups within their show limits, the
 * agreement texts, all from the operator's data), the caller's own info and its changes, the RTM
 * login info and the heartbeat.
 */
package com.ixriza.xgq.stub.server;

import static com.ixriza.xgq.stub.server.Backend.ANY;
import static com.ixriza.xgq.stub.server.Backend.OPEN;
import static com.ixriza.xgq.stub.server.Backend.USER;
import static com.ixriza.xgq.stub.server.Backend.mobile;
import static com.ixriza.xgq.stub.server.Backend.object;
import static com.ixriza.xgq.stub.server.Backend.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixriza.xgq.stub.server.Backend.Account;
import com.ixriza.xgq.stub.server.Backend.Refusal;

import java.time.LocalDate;
import java.time.Period;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AccountRoutes {
    private final Backend backend;
    /** The system's settings and choice lists, from the operator's data. */
    final JsonObject systemConf;
    final JsonObject pubData;
    /** Server-wide notices that the heartbeat hands out. */
    final JsonArray noticeGiftList = new JsonArray();
    final JsonArray noticeGlobalList = new JsonArray();
    /** Each account's detail data (education, career, labels, ...) as self/info/set left it. */
    final Map<Long, JsonObject> details = new HashMap<>();
    /** Accounts that applied for cancellation, with the reason given. */
    final Map<Long, String> cancellations = new HashMap<>();

    AccountRoutes(Backend backend) {
        this.backend = backend;
        JsonObject system = backend.section("system", new JsonObject());
        systemConf = system.getAsJsonObject("systemConf");
        pubData = system.getAsJsonObject("pubData");
        JsonArray sensitiveWords = system.getAsJsonArray("sensitiveWords");
        JsonObject texts = system.getAsJsonObject("texts");
        JsonObject newestVersion = system.getAsJsonObject("newestVersion");
        JsonObject enterPopups = system.getAsJsonObject("enterPopups");
        JsonArray placards = system.getAsJsonArray("placards");
        for (String path : List.of("comm/sms/login", "comm/sms/send", "comm/sms/voice", "comm/sms/reg", "comm/sms/captcha")) {
            backend.route(path, OPEN, (a, r) -> backend.sendCode(mobile(r)));
        }
        backend.route("comm/sms/check", OPEN, (a, r) -> {
            backend.checkCode(r);
            Account account = backend.byMobile.get(mobile(r));
            return account == null ? null : backend.profile(account);
        });
        backend.route("user/login/verify", OPEN, (a, r) -> signIn(backend.codeAccount(r)));
        backend.route("user/register", ANY, (a, r) -> {
            if (a != null) {
                return bind(a, r);
            }
            Account account = backend.codeAccount(r);
            if (r.has("password")) {
                account.password = r.get("password").getAsString();
            }
            return backend.login(account);
        });
        backend.route("user/login/password", OPEN, (a, r) -> {
            Account account = backend.byMobile.get(mobile(r));
            if (account == null || account.password.isEmpty() || !account.password.equals(string(r, "password"))) {
                throw new Refusal(-1, "手机号或密码错误");
            }
            return signIn(account);
        });
        backend.route("user/password/reset", OPEN, (a, r) -> {
            Account account = backend.byMobile.get(mobile(r));
            if (account == null) {
                throw new Refusal(-1, "手机号未注册");
            }
            backend.checkCode(r);
            account.password = string(r, "password");
            return backend.profile(account);
        });
        backend.route("user/login/third", OPEN, (a, r) -> {
            throw new Refusal(-1, "第三方登录无法验证，请用手机号登录");
        });
        backend.route("user/login/onekey", OPEN, (a, r) -> {
            throw new Refusal(-1, "一键登录无法验证，请用手机号登录");
        });
        backend.route("user/logout", USER, (a, r) -> {
            backend.byToken.remove(a.token);
            a.token = "";
            return null;
        });
        backend.route("user/apply/cancellation", USER, (a, r) -> {
            String desc = string(r, "desc").trim();
            if (desc.length() < 5 || desc.length() > 50) {
                throw new Refusal(-1, "请填写注销理由（5-50字）");
            }
            cancellations.put(a.uid, desc);
            return new JsonPrimitive("");
        });
        backend.route("comm/system/conf", ANY, (a, r) -> systemConf);
        backend.route("comm/system/register", OPEN, (a, r) -> object("text", texts.get("register")));
        backend.route("comm/system/privacy", OPEN, (a, r) -> object("text", texts.get("privacy")));
        backend.route("comm/cancellation/agreement", USER, (a, r) -> object("text", texts.get("cancellation")));
        backend.route("placard/list", USER, (a, r) -> Backend.page(placards.asList(), ""));
        backend.route("user/popup/data", USER, (a, r) -> {
            // A popup is handed out while the caller has shown it fewer times than its limits allow.
            JsonObject popups = new JsonObject();
            for (String kind : List.of("invite", "recruit")) {
                JsonObject popup = enterPopups.getAsJsonObject(kind + "Popup");
                if (popup != null && r.get(kind + "PopupNum").getAsInt() < popup.get("dayLimit").getAsInt()
                        && r.get(kind + "PopupTotal").getAsInt() < popup.get("totalLimit").getAsInt()) {
                    popups.add(kind + "Popup", popup);
                }
            }
            return popups;
        });
        backend.route("comm/pub/data/list", ANY, (a, r) -> object("list", pubData));
        backend.route("comm/sensitive/words/list", ANY, (a, r) -> object("list", sensitiveWords));
        // The device report sent once the user agrees to the terms: taken, nothing to answer.
        backend.route("self/report/devpush", ANY, (a, r) -> null);
        backend.route("comm/version/check", OPEN, (a, r) -> {
            // The newest release when it is newer than the caller's, else "up to date" (level 0).
            if (r.get("versionNum").getAsInt() < newestVersion.get("versionNum").getAsInt()) {
                return newestVersion;
            }
            JsonObject update = object("versionNum", r.get("versionNum"));
            update.addProperty("level", 0);
            return update;
        });
        backend.route("self/info", USER, (a, r) -> backend.profile(a));
        backend.route("self/info/set", USER, (a, r) -> {
            JsonObject detail = detail(a);
            JsonObject before = a.profile.deepCopy();
            JsonObject detailBefore = detail.deepCopy();
            for (Map.Entry<String, JsonElement> field : r.entrySet()) {
                String name = field.getKey();
                if (List.of("nickName", "signature", "height", "gender").contains(name)) {
                    a.profile.add(name, field.getValue());
                } else if (name.equals("birthDayString")) {
                    LocalDate birthday = LocalDate.parse(field.getValue().getAsString());
                    a.profile.add(name, field.getValue());
                    a.profile.addProperty("age", Period.between(birthday, LocalDate.now()).getYears());
                } else if (name.equals("feature") || name.equals("interest")) {
                    detail.add(name + "Array", field.getValue());
                } else if (detail.has(name)) {
                    detail.add(name, field.getValue());
                }
            }
            JsonObject result = object("userInfo", backend.profile(a));
            // A change others see (each of these fields shows on the profile) is offered to post (circle/release/get).
            result.addProperty("isTipCircle", a.profile.equals(before) && detail.equals(detailBefore) ? 0 : 1);
            return result;
        });
        backend.route("self/conf", USER, (a, r) -> a.conf);
        backend.route("user/stat", USER, (a, r) -> a.stat);
        backend.route("self/info/all", USER, (a, r) -> {
            JsonObject userInfo = backend.profile(a);
            JsonObject whole = object("userInfo", userInfo);
            whole.add("isBasicInfoFinish", Backend.basicInfoFinish(userInfo));
            // No friend conditions are kept; the phone is the one the account signs in with.
            whole.addProperty("isProposalInfoFinish", 0);
            whole.add("authPhone", object("phone", new JsonPrimitive(a.mobile)));
            whole.add("albumList", new JsonArray());
            whole.add("detailData", detail(a));
            return whole;
        });
        backend.route("self/rtm/info", USER, (a, r) -> {
            int category = r.has("category") ? r.get("category").getAsInt() : 0;
            JsonObject rtm = new JsonObject();
            rtm.addProperty("uIdStr", String.valueOf(a.uid));
            rtm.addProperty("appId", "stub-rtm");
            rtm.addProperty("channelName", "xgq_" + category + "_" + a.uid);
            rtm.addProperty("channelKey", StubServer.md5(a.token + ";" + category));
            rtm.addProperty("status", 1);
            return object("rtmInfo", rtm);
        });
        backend.route("xgq/heartbeat", USER, (a, r) -> {
            JsonObject result = object("noticeGiftList", noticeGiftList);
            result.add("noticeGlobalList", noticeGlobalList);
            return result;
        });
    }

    /** A sign-in withdraws the account's cancellation application. */
    private JsonObject signIn(Account account) {
        cancellations.remove(account.uid);
        return backend.login(account);
    }

    /** The signed-in caller binds a number whose SMS code checks out, in place of its own. */
    private JsonObject bind(Account account, JsonObject request) throws Refusal {
        String mobile = mobile(request);
        Account holder = backend.byMobile.get(mobile);
        if (holder != null && holder != account) {
            throw new Refusal(-1, "该手机号已绑定其他账号");
        }
        backend.checkCode(request);
        backend.byMobile.remove(account.mobile);
        account.mobile = mobile;
        backend.byMobile.put(mobile, account);
        return backend.profile(account);
    }

    JsonObject detail(Account account) {
        return details.computeIfAbsent(account.uid, uid -> {
            JsonObject detail = new JsonObject();
            for (String name : List.of("education", "career", "income", "marriage", "house", "bloodType",
                    "marriageParents", "marriageBefore")) {
                detail.addProperty(name, 0);
            }
            detail.add("featureArray", new JsonArray());
            detail.add("interestArray", new JsonArray());
            return detail;
        });
    }
}
