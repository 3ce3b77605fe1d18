/*
 * Stand-in backend, account and start-up routes (see Backend): SMS codes, sign-in by code or
 * password, registration, password reset, logout, the start-up configuration (comm/system/conf and
 * the choice lists of comm/pub/data/list from the operator's data), the caller's own info, the RTM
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
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixriza.xgq.stub.server.Backend.Account;
import com.ixriza.xgq.stub.server.Backend.Refusal;

import java.util.List;

final class AccountRoutes {
    private final Backend backend;
    /** The system's settings and choice lists, from the operator's data. */
    final JsonObject systemConf;
    final JsonObject pubData;
    /** Server-wide notices that the heartbeat hands out. */
    final JsonArray noticeGiftList = new JsonArray();
    final JsonArray noticeGlobalList = new JsonArray();

    AccountRoutes(Backend backend) {
        this.backend = backend;
        JsonObject system = backend.section("system", new JsonObject());
        systemConf = system.getAsJsonObject("systemConf");
        pubData = system.getAsJsonObject("pubData");
        JsonArray sensitiveWords = system.getAsJsonArray("sensitiveWords");
        for (String path : List.of("comm/sms/login", "comm/sms/send", "comm/sms/voice", "comm/sms/reg", "comm/sms/captcha")) {
            backend.route(path, OPEN, (a, r) -> backend.sendCode(mobile(r)));
        }
        backend.route("comm/sms/check", OPEN, (a, r) -> {
            backend.checkCode(r);
            Account account = backend.byMobile.get(mobile(r));
            return account == null ? null : backend.profile(account);
        });
        backend.route("user/login/verify", OPEN, (a, r) -> backend.login(backend.codeAccount(r)));
        backend.route("user/register", OPEN, (a, r) -> {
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
            return backend.login(account);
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
        backend.route("comm/system/conf", ANY, (a, r) -> systemConf);
        backend.route("comm/pub/data/list", ANY, (a, r) -> object("list", pubData));
        backend.route("comm/sensitive/words/list", ANY, (a, r) -> object("list", sensitiveWords));
        // The device report sent once the user agrees to the terms: taken, nothing to answer.
        backend.route("self/report/devpush", ANY, (a, r) -> null);
        backend.route("comm/version/check", OPEN, (a, r) -> {
            // No release newer than the caller's is stored, so the answer is "up to date".
            JsonObject update = object("versionNum", r.get("versionNum"));
            update.addProperty("level", 0);
            return update;
        });
        backend.route("self/info", USER, (a, r) -> backend.profile(a));
        backend.route("self/conf", USER, (a, r) -> a.conf);
        backend.route("user/stat", USER, (a, r) -> a.stat);
        backend.route("self/info/all", USER, (a, r) -> {
            JsonObject userInfo = backend.profile(a);
            JsonObject whole = object("userInfo", userInfo);
            whole.add("isBasicInfoFinish", userInfo.get("isFinish"));
            // No friend conditions are kept; the phone is the one the account signs in with.
            whole.addProperty("isProposalInfoFinish", 0);
            whole.add("authPhone", object("phone", new JsonPrimitive(a.mobile)));
            whole.add("albumList", new JsonArray());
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
}
