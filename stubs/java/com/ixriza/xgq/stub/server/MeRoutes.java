/*
 * Stand-in backend, the Me tab's and money routes (see Backend): balances, the daily sign-in (one a
 * day; the run of days in a row counts up through a week of seven), recharge orders (they stay
 * unpaid unless a test calls StubServer.markPaid), photos and VIP grades.
 */
package com.ixriza.xgq.stub.server;

import static com.ixriza.xgq.stub.server.Backend.USER;
import static com.ixriza.xgq.stub.server.Backend.object;
import static com.ixriza.xgq.stub.server.Backend.page;
import static com.ixriza.xgq.stub.server.Backend.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixriza.xgq.stub.server.Backend.Refusal;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class MeRoutes {
    private final Backend backend;
    private final Map<String, JsonObject> orders = new HashMap<>();
    /** Gold of the store (bought with roses), apart from the gold (voucher) gifts bring. */
    final Map<Long, Long> storeGold = new HashMap<>();

    MeRoutes(Backend backend) {
        this.backend = backend;
        backend.route("self/assets", USER, (a, r) -> {
            // Roses and gold are the balances an account holds here.
            JsonObject assets = object("gem", new JsonPrimitive(a.gem));
            assets.addProperty("voucher", a.voucher);
            assets.addProperty("voucherAll", a.voucher);
            for (String balance : List.of("money", "rmb")) {
                assets.addProperty(balance, 0);
            }
            return assets;
        });
        backend.route("self/signin/info", USER, (a, r) -> {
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
        });
        backend.route("self/signin", USER, (a, r) -> {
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
        });
        // No tasks are set up and no friendships are kept.
        backend.route("task/top", USER, (a, r) -> null);
        // No photos are uploaded, no notices sent and no VIP grades set up; nothing is kept unread.
        backend.route("self/album/list", USER, (a, r) -> page(new ArrayList<>(), string(r, "next")));
        backend.route("user/vip/list", USER, (a, r) -> page(new ArrayList<>(), ""));
        backend.route("user/unread/report", USER, (a, r) -> null);
        backend.route("self/virtual/account", USER, (a, r) -> object("gold", new JsonPrimitive(storeGold.getOrDefault(a.uid, 0L))));
        backend.route("gem/gold/exchange", USER, (a, r) -> {
            long gold = r.get("gold").getAsLong();
            if (gold / 10 > a.gem) throw new Refusal(-1, "玫瑰余额不足");
            a.gem -= gold / 10;
            storeGold.merge(a.uid, gold, Long::sum);
            JsonObject assets = object("gem", new JsonPrimitive(a.gem));
            assets.addProperty("voucher", a.voucher);
            JsonObject result = object("accountInfo", assets);
            result.add("virtualAccountInfo", object("gold", new JsonPrimitive(storeGold.get(a.uid))));
            return result;
        });
        backend.route("pay/order/create", USER, (a, r) -> {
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
            wx.addProperty("noncestr", Long.toHexString(backend.random.nextLong()));
            wx.addProperty("timestamp", System.currentTimeMillis() / 1000);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("sign", StubServer.md5(code + ";" + backend.key));
            JsonObject pay = object("busPayType", r.get("payType"));
            pay.addProperty("busOrderCode", code);
            pay.addProperty("result", 0);
            pay.add("AlipayData", alipay);
            pay.add("WxData", wx);
            return pay;
        });
        backend.route("pay/order/check", USER, (a, r) -> {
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
        });
    }

    boolean markPaid(String busOrderCode) {
        JsonObject order = orders.get(busOrderCode);
        if (order != null) {
            order.addProperty("paid", true);
        }
        return order != null;
    }

    /** The order code in a checkOrder payload: DesUtil's DES/ECB with the shared key, hex or Base64. */
    private String orderCode(String payload) throws Refusal {
        try {
            byte[] raw = payload.matches("([0-9a-fA-F]{2})+") ? HexFormat.of().parseHex(payload)
                    : Base64.getMimeDecoder().decode(payload);
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(backend.key.getBytes(StandardCharsets.UTF_8), 8), "DES"));
            String text = new String(cipher.doFinal(raw), StandardCharsets.UTF_8).replaceAll("[\\x01-\\x07]+$", "");
            return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject().get("busOrderCode").getAsString() : text;
        } catch (Exception e) {
            throw new Refusal(-1, "订单数据无法解密");
        }
    }
}
