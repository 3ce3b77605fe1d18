/*
 * Stand-in backend, the Me tab's and money routes (see Backend): balances and their records, the
 * daily sign-in (one a day; the run of days in a row counts up through a week of seven, each day's
 * reward and the rules from the operator's data), recharge and VIP orders (they stay unpaid unless a
 * test calls StubServer.markPaid, which credits what the item gives), gold exchanges (to roses) and
 * rose exchanges (to store gold), withdrawal to a bound bank card or WeChat account, life photos,
 * privacy settings, the tips the operator shows once to each user, face-check orders (the face
 * check itself is refused on the device, so no order here ever verifies anyone) and a maker's room
 * income and score records (the operator's data).
 */
package com.ixriza.xgq.stub.server;

import static com.ixriza.xgq.stub.server.Backend.USER;
import static com.ixriza.xgq.stub.server.Backend.object;
import static com.ixriza.xgq.stub.server.Backend.page;
import static com.ixriza.xgq.stub.server.Backend.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixriza.xgq.stub.server.Backend.Account;
import com.ixriza.xgq.stub.server.Backend.Refusal;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class MeRoutes {
    /** Record categories as the wallet list shows them: gold, cash (pennies), roses. */
    private static final int GOLD = 1, CASH = 2, ROSES = 3;

    private final Backend backend;
    private final JsonObject data;
    private final Map<String, JsonObject> orders = new HashMap<>();
    /** Per account: balance changes (newest last), life photos, settings, tips shown, payout accounts. */
    private final Map<Long, List<JsonElement>> records = new HashMap<>();
    private final Map<Long, List<JsonElement>> albums = new HashMap<>();
    private final Map<Long, List<JsonElement>> cashApplies = new HashMap<>();
    private final Map<Long, JsonObject> settings = new HashMap<>();
    private final Map<Long, JsonObject> bankCards = new HashMap<>();
    private final Map<Long, JsonObject> wechatAccounts = new HashMap<>();
    private final Map<Long, Long> withdrawn = new HashMap<>();
    /** All the gold an account has received (the operator's gold, then what came in), which spending doesn't lower. */
    private final Map<Long, Long> goldReceived = new HashMap<>();
    /** Gold of the store (bought with roses), apart from the gold (voucher) gifts bring. */
    final Map<Long, Long> storeGold = new HashMap<>();
    private final Set<String> tipsShown = new HashSet<>();
    private final Set<String> faceOrders = new HashSet<>();
    private long nextId = 1;

    MeRoutes(Backend backend) {
        this.backend = backend;
        data = backend.section("me", new JsonObject());
        // System settings the money screens read (withdrawal limits, the helper's chat): the operator's.
        data.getAsJsonObject("systemConf").entrySet().forEach(e -> backend.accounts.systemConf.add(e.getKey(), e.getValue()));
        backend.accounts.systemConf.addProperty("uIdAssistant", backend.byMobile.get(data.get("helperMobile").getAsString()).uid);
        backend.route("self/assets", USER, (a, r) -> assets(a));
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
            info.add("remarkList", data.getAsJsonObject("signIn").get("rules"));
            info.addProperty("signInNum", run);
            return info;
        });
        backend.route("self/signin", USER, (a, r) -> {
            long today = LocalDate.now().toEpochDay();
            boolean again = a.lastSignInDay == today;
            JsonObject result = object("signInResult", new JsonPrimitive(again ? 2 : 1));
            result.addProperty("signInResText", again ? "今日已签到过了" : "签到成功");
            result.addProperty("isReward", 0);
            if (!again) {
                a.signInNum = a.lastSignInDay == today - 1 ? a.signInNum + 1 : 1;
                a.lastSignInDay = today;
                // The reward of the day of the week the run has reached, if the operator gives one.
                JsonArray rewards = data.getAsJsonObject("signIn").getAsJsonArray("rewards");
                JsonObject reward = rewards.get((a.signInNum - 1) % rewards.size()).getAsJsonObject();
                if (reward.get("gem").getAsLong() > 0) {
                    credit(a, ROSES, reward.get("gem").getAsLong(), "签到奖励");
                    result.addProperty("isReward", 1);
                    result.add("reward", reward);
                }
            }
            return result;
        });
        // No tasks are set up and no friendships are kept.
        backend.route("task/top", USER, (a, r) -> null);
        backend.route("user/vip/list", USER, (a, r) -> page(new ArrayList<>(), ""));
        backend.route("user/unread/report", USER, (a, r) -> null);
        backend.route("self/tips", USER, (a, r) -> {
            // Each of the operator's tips is shown to a user once.
            for (JsonElement tip : data.getAsJsonArray("tips")) {
                if (tipsShown.add(a.uid + ":" + tip.getAsJsonObject().get("title").getAsString())) {
                    return tip;
                }
            }
            return null;
        });

        // Photos: uploaded to the COS bucket on this server (the people area hands out the addresses).
        backend.route("self/album/add", USER, (a, r) -> {
            List<JsonElement> album = list(albums, a);
            if (album.size() >= 6) {
                throw new Refusal(-1, "生活照最多6张");
            }
            JsonObject photo = object("uamId", new JsonPrimitive(nextId++));
            photo.addProperty("uId", a.uid);
            photo.addProperty("type", 1);
            photo.addProperty("image", imageUrl(string(r, "key")));
            photo.addProperty("review", 0);
            album.add(photo);
            return null;
        });
        backend.route("self/album/list", USER, (a, r) -> page(new ArrayList<>(list(albums, a)), string(r, "next")));
        backend.route("self/album/del", USER, (a, r) -> {
            long id = r.get("uamId").getAsLong();
            if (!list(albums, a).removeIf(photo -> photo.getAsJsonObject().get("uamId").getAsLong() == id)) {
                throw new Refusal(-1, "照片不存在");
            }
            return null;
        });
        // The Me tab's avatar: a new avatar takes the uploaded file's place. The profile step after
        // the first login sends the gender and the inviter's code typed there, which counts the
        // user among the inviter's; a code that nobody holds is refused.
        backend.route("self/info/set/reg", USER, (a, r) -> {
            String code = string(r, "inviteCode");
            if (!code.isEmpty() && backend.byMobile.values().stream().noneMatch(o -> o.profile.get("inviteCode").getAsString().equals(code))) {
                throw new Refusal(-1, "邀请码不存在");
            }
            if (r.has("avatarKey")) {
                a.profile.addProperty("avatar", imageUrl(string(r, "avatarKey")));
            }
            if (r.has("inviteCode")) {
                a.profile.add("inviterCode", r.get("inviteCode"));
            }
            for (String field : List.of("gender", "birthDayString", "nickName")) {
                if (r.has(field)) {
                    a.profile.add(field, r.get(field));
                }
            }
            return backend.profile(a);
        });
        // A nickname is free while no other account holds it; a change is confirmed at no charge.
        backend.route("user/nickname/check", USER, (a, r) -> {
            String name = string(r, "nickName").trim();
            if (name.isEmpty()) {
                throw new Refusal(-1, "昵称不能为空");
            }
            for (Account other : backend.byMobile.values()) {
                if (other != a && other.profile.get("nickName").getAsString().equals(name)) {
                    throw new Refusal(-1, "昵称已被使用");
                }
            }
            return null;
        });
        backend.route("user/nickname/pop/up", USER, (a, r) -> {
            JsonObject popup = object("popType", new JsonPrimitive(1));
            popup.addProperty("isVip", a.profile.get("isVip").getAsInt());
            popup.addProperty("roseNumLeft", a.gem);
            return popup;
        });

        backend.route("self/setting", USER, (a, r) -> setting(a));
        backend.route("self/setting/set", USER, (a, r) -> {
            JsonObject setting = setting(a);
            for (String name : List.of("lang", "shock", "voice", "notice", "giftReceive", "photoPrivate")) {
                if (r.has(name)) {
                    setting.add(name, r.get(name));
                }
            }
            return null;
        });

        // The face check: an order for the name and ID number typed; the check runs on the device.
        backend.route("self/auth/get", USER, (a, r) -> {
            JsonObject auth = object("uthId", new JsonPrimitive(a.profile.get("isAuth").getAsInt() == 1 ? a.uid : 0));
            auth.addProperty("realName", a.profile.has("realName") ? a.profile.get("realName").getAsString() : "");
            auth.addProperty("idCard", a.profile.has("idCard") ? a.profile.get("idCard").getAsString() : "");
            return auth;
        });
        backend.route("self/auth/order", USER, (a, r) -> {
            if (string(r, "realName").isEmpty() || !string(r, "idCard").matches("\\d{17}[\\dXx]")) {
                throw new Refusal(-1, "请填写正确的姓名和身份证号");
            }
            String orderNo = "F" + a.uid + "_" + (nextId++);
            faceOrders.add(orderNo);
            JsonObject order = object("agreementNo", new JsonPrimitive(orderNo));
            order.addProperty("faceId", StubServer.md5(orderNo + ";" + backend.key));
            order.addProperty("openApiUserId", String.valueOf(a.uid));
            order.addProperty("openApiNonce", Long.toHexString(backend.random.nextLong()));
            order.addProperty("openApiSign", StubServer.md5(orderNo + ";sign;" + backend.key));
            for (String field : List.of("clientIp", "gps", "keyLicence", "openApiAppId", "openApiAppVersion")) {
                order.addProperty(field, "");
            }
            return order;
        });
        backend.route("self/auth/back", USER, (a, r) -> {
            // The device's word alone verifies no one: without the face-check service's own record
            // of a passed check (which this stand-in never has), the order stays unverified.
            if (!faceOrders.remove(string(r, "orderNo"))) {
                throw new Refusal(-1, "认证订单不存在");
            }
            throw new Refusal(-1, "人脸核身未通过，请重试");
        });

        // Recharge and VIP items; category 2 asks for the VIP items.
        backend.route("pay/price/list", USER, (a, r) -> {
            boolean vip = r.has("category") && r.get("category").getAsInt() == 2;
            JsonObject list = object("list", data.getAsJsonArray(vip ? "vipPrices" : "prices"));
            list.addProperty("vipEndTime", a.profile.has("vipEndTime") ? a.profile.get("vipEndTime").getAsLong() : 0);
            return list;
        });
        backend.route("pay/price/initial/list", USER, (a, r) -> object("list", data.getAsJsonArray("firstPrices")));
        backend.route("pay/vip/text/tips", USER, (a, r) -> {
            JsonArray tips = new JsonArray();
            data.getAsJsonArray("vipTips").forEach(text -> tips.add(object("text", text)));
            return object("list", tips);
        });
        backend.route("pay/order/create", USER, (a, r) -> {
            JsonObject item = item(string(r, "key"));
            String code = "P" + System.currentTimeMillis() + (orders.size() + 1);
            JsonObject order = new JsonObject();
            order.addProperty("uId", a.uid);
            order.add("item", item);
            order.addProperty("paid", false);
            orders.put(code, order);
            JsonObject alipay = new JsonObject();
            alipay.addProperty("appid", "");
            alipay.addProperty("text", "out_trade_no=" + code + "&total_amount=" + item.get("price"));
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
            boolean paid = order(a, r).get("paid").getAsBoolean();
            JsonObject check = new JsonObject();
            check.addProperty("isPaySuccess", paid);
            check.addProperty("result", paid ? 1 : 0);
            return check;
        });
        // The device reports a payment it gave up on; the order stays as it is.
        backend.route("pay/order/report", USER, (a, r) -> {
            order(a, r);
            return null;
        });

        // Gold: its cash value, its exchange for roses, the bond ranking of who gave it.
        backend.route("self/voucher/conf", USER, (a, r) -> goldConf(a));
        backend.route("self/voucher/exchange/list", USER, (a, r) -> object("list", data.getAsJsonArray("exchanges")));
        backend.route("self/voucher/exchange", USER, (a, r) -> {
            JsonObject exchange = null;
            for (JsonElement item : data.getAsJsonArray("exchanges")) {
                if (item.getAsJsonObject().get("verId").getAsInt() == r.get("verId").getAsInt()) {
                    exchange = item.getAsJsonObject();
                }
            }
            if (exchange == null) {
                throw new Refusal(-1, "兑换项不存在");
            }
            if (exchange.get("voucher").getAsLong() > a.voucher) {
                throw new Refusal(-1, "金币不足");
            }
            credit(a, GOLD, -exchange.get("voucher").getAsLong(), "兑换" + exchange.get("name").getAsString());
            credit(a, ROSES, exchange.get("gem").getAsLong(), "金币兑换");
            JsonObject result = object("accountInfo", assets(a));
            result.add("voucherInfo", goldConf(a));
            return result;
        });
        backend.route("self/receive/gift/rank/list", USER, (a, r) -> {
            // No gift of the rooms is kept here, so no one has given this user gold yet.
            JsonObject rank = object("list", new JsonArray());
            rank.add("userInfo", backend.profile(backend.account(r.get("uId").getAsLong())));
            rank.addProperty("totalVoucher", 0);
            rank.addProperty("num", 0);
            rank.addProperty("next", "");
            return rank;
        });
        // The store's gold, bought with roses at ten gold a rose (shared with the store's routes).
        backend.route("self/virtual/account", USER, (a, r) -> object("gold", new JsonPrimitive(storeGold.getOrDefault(a.uid, 0L))));
        backend.route("gem/gold/exchange", USER, (a, r) -> {
            long gold = r.get("gold").getAsLong();
            if (gold <= 0 || gold % 10 != 0) {
                throw new Refusal(-1, "金币数需为10的整倍数");
            }
            if (gold / 10 > a.gem) {
                throw new Refusal(-1, "玫瑰余额不足");
            }
            credit(a, ROSES, -gold / 10, "兑换商城金币");
            storeGold.merge(a.uid, gold, Long::sum);
            JsonObject result = object("accountInfo", assets(a));
            result.add("virtualAccountInfo", object("gold", new JsonPrimitive(storeGold.get(a.uid))));
            return result;
        });
        backend.route("self/account/all/list", USER, (a, r) -> {
            List<JsonElement> newestFirst = new ArrayList<>(list(records, a));
            java.util.Collections.reverse(newestFirst);
            return page(newestFirst, string(r, "next"));
        });

        // Withdrawal: to the bound WeChat account or bank card, in pennies, at most the gold's cash value.
        backend.route("comm/bank/list", USER, (a, r) -> object("list", data.getAsJsonArray("banks")));
        backend.route("self/bank/bind/info", USER, (a, r) -> bankCards.getOrDefault(a.uid, object("isBind", new JsonPrimitive(0))));
        backend.route("self/bank/bind", USER, (a, r) -> {
            JsonElement bank = null;
            for (JsonElement item : data.getAsJsonArray("banks")) {
                if (item.getAsJsonObject().get("bankId").getAsLong() == r.get("bankId").getAsLong()) {
                    bank = item.getAsJsonObject().get("name");
                }
            }
            String number = string(r, "bankNum").replace(" ", "");
            if (bank == null || !number.matches("\\d{12,19}")) {
                throw new Refusal(-1, "请选择银行并填写正确的卡号");
            }
            if (string(r, "realName").isEmpty() || !string(r, "idCardNum").matches("\\d{17}[\\dXx]") || !string(r, "mobile").matches("1\\d{10}")) {
                throw new Refusal(-1, "请填写正确的持卡人信息");
            }
            JsonObject card = object("isBind", new JsonPrimitive(1));
            card.add("bankName", bank);
            card.addProperty("bankNumShow", "**** " + number.substring(number.length() - 4));
            bankCards.put(a.uid, card);
            return card;
        });
        backend.route("self/cash/bind/info", USER, (a, r) -> wechatAccounts.getOrDefault(a.uid, object("isBind", new JsonPrimitive(0))));
        backend.route("self/cash/bind", USER, (a, r) -> {
            if (string(r, "openid").isEmpty()) {
                throw new Refusal(-1, "微信授权失败");
            }
            JsonObject account = object("isBind", new JsonPrimitive(1));
            account.add("openId", r.get("openid"));
            account.add("name", r.get("nickName"));
            wechatAccounts.put(a.uid, account);
            return account;
        });
        backend.route("self/cash/apply", USER, (a, r) -> withdraw(a, r, wechatAccounts, 1));
        backend.route("self/cash/bank/apply", USER, (a, r) -> withdraw(a, r, bankCards, 2));
        backend.route("self/cash/apply/list", USER, (a, r) -> {
            List<JsonElement> newestFirst = new ArrayList<>(list(cashApplies, a));
            java.util.Collections.reverse(newestFirst);
            return page(newestFirst, string(r, "next"));
        });

        // A maker's rooms, their gifts and score records: the operator's books.
        backend.route("self/room/list", USER, (a, r) -> {
            List<JsonElement> rooms = new ArrayList<>();
            for (JsonElement room : makerBook(a, "makerRooms")) {
                JsonObject item = room.getAsJsonObject().deepCopy();
                item.addProperty("voucherRealSum", roomIncome(item));
                item.remove("gifts");
                rooms.add(item);
            }
            return page(rooms, string(r, "next"));
        });
        backend.route("self/room/detail/list", USER, (a, r) -> {
            for (JsonElement room : makerBook(a, "makerRooms")) {
                if (room.getAsJsonObject().get("rmId").getAsLong() == r.get("rmId").getAsLong()) {
                    List<JsonElement> gifts = new ArrayList<>();
                    room.getAsJsonObject().getAsJsonArray("gifts").forEach(gifts::add);
                    return page(gifts, string(r, "next"));
                }
            }
            throw new Refusal(-1, "房间不存在");
        });
        backend.route("self/room/day/stat", USER, (a, r) -> {
            String date = string(r, "date");
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat time = new SimpleDateFormat("HH:mm");
            JsonArray rows = new JsonArray();
            for (JsonElement element : makerBook(a, "makerRooms")) {
                JsonObject room = element.getAsJsonObject();
                if (day.format(new Date(room.get("firstTime").getAsLong() * 1000)).equals(date)) {
                    JsonObject row = object("colOne", new JsonPrimitive(time.format(new Date(room.get("firstTime").getAsLong() * 1000))
                            + "-" + time.format(new Date(room.get("endTime").getAsLong() * 1000))));
                    row.addProperty("colTwo", String.valueOf(roomIncome(room)));
                    row.addProperty("desc", "房间号 " + room.get("code").getAsString());
                    rows.add(row);
                }
            }
            JsonObject stat = object("date", new JsonPrimitive(date));
            stat.add("dataList", rows);
            stat.add("colList", data.getAsJsonArray("dayStatColumns"));
            return stat;
        });
        backend.route("self/maker/score/list", USER, (a, r) -> {
            List<JsonElement> scores = new ArrayList<>();
            makerBook(a, "makerScores").forEach(scores::add);
            return page(scores, string(r, "next"));
        });
        backend.route("self/maker/score/info", USER, (a, r) -> {
            int total = 0;
            for (JsonElement score : makerBook(a, "makerScores")) {
                total += score.getAsJsonObject().get("numType").getAsInt() == 2 ? -score.getAsJsonObject().get("numVal").getAsInt()
                        : score.getAsJsonObject().get("numVal").getAsInt();
            }
            JsonObject info = object("integralNum", new JsonPrimitive(total));
            info.add("remarkData", data.get("makerScoreRules"));
            return info;
        });
    }

    /** A test's own call: the order is paid, and its item credits roses or VIP days. */
    boolean markPaid(String busOrderCode) {
        JsonObject order = orders.get(busOrderCode);
        if (order == null || order.get("paid").getAsBoolean()) {
            return false;
        }
        order.addProperty("paid", true);
        try {
            Account a = backend.account(order.get("uId").getAsLong());
            JsonObject item = order.getAsJsonObject("item");
            if (item.has("vipDays")) {
                long now = System.currentTimeMillis() / 1000;
                long from = Math.max(now, a.profile.has("vipEndTime") ? a.profile.get("vipEndTime").getAsLong() : 0);
                a.profile.addProperty("isVip", 1);
                a.profile.addProperty("vipEndTime", from + item.get("vipDays").getAsLong() * 86400);
            } else {
                credit(a, ROSES, item.get("value").getAsLong(), "充值" + item.get("name").getAsString());
            }
        } catch (Refusal e) {
            return false;
        }
        return true;
    }

    private JsonObject assets(Account a) {
        // Roses and gold are the balances an account holds here.
        JsonObject assets = object("gem", new JsonPrimitive(a.gem));
        assets.addProperty("voucher", a.voucher);
        assets.addProperty("voucherAll", goldReceived.getOrDefault(a.uid, a.voucher));
        for (String balance : List.of("money", "rmb")) {
            assets.addProperty(balance, 0);
        }
        return assets;
    }

    private JsonObject goldConf(Account a) {
        long pennies = data.get("penniesPerGold").getAsLong();
        JsonObject conf = object("voucherAvailable", new JsonPrimitive(a.voucher));
        conf.addProperty("voucherAvailableCash", a.voucher * pennies);
        conf.addProperty("voucherCash", a.voucher * pennies);
        conf.addProperty("totalMoney", withdrawn.getOrDefault(a.uid, 0L));
        return conf;
    }

    private JsonObject setting(Account a) {
        return settings.computeIfAbsent(a.uid, uid -> data.getAsJsonObject("settings").deepCopy());
    }

    /** The account's life photos, as its profile lists them. */
    JsonArray album(Account a) {
        JsonArray photos = new JsonArray();
        list(albums, a).forEach(photos::add);
        return photos;
    }

    /** Changes a balance and keeps the record the wallet lists. */
    private void credit(Account a, int category, long change, String text) {
        long before = category == ROSES ? a.gem : a.voucher;
        if (category == ROSES) {
            a.gem += change;
        } else {
            goldReceived.putIfAbsent(a.uid, before);   // the operator's gold, held until the first change
            goldReceived.merge(a.uid, Math.max(change, 0), Long::sum);
            a.voucher += change;
        }
        JsonObject record = object("uarId", new JsonPrimitive(nextId++));
        record.addProperty("firstTime", System.currentTimeMillis() / 1000);
        record.addProperty("money", change);
        record.addProperty("moneyBefore", before);
        record.addProperty("moneyAfter", before + change);
        record.addProperty("result", before + change);
        record.addProperty("type", change > 0 ? 1 : 2);
        record.addProperty("category", category);
        record.addProperty("text", text);
        list(records, a).add(record);
    }

    private JsonObject withdraw(Account a, JsonObject r, Map<Long, JsonObject> payees, int category) throws Refusal {
        long money = r.get("money").getAsLong();
        long pennies = data.get("penniesPerGold").getAsLong();
        if (a.conf.get("isAllowApplyCash").getAsInt() != 1) {
            throw new Refusal(-1, "暂不能提现");
        }
        if (!payees.containsKey(a.uid)) {
            throw new Refusal(-1, "请先绑定提现账户");
        }
        if (money <= 0 || money % pennies != 0 || money > a.voucher * pennies) {
            throw new Refusal(-1, "提现金额超出可提现余额");
        }
        credit(a, GOLD, -money / pennies, "提现");
        withdrawn.merge(a.uid, money, Long::sum);
        JsonObject apply = object("ucwId", new JsonPrimitive(nextId++));
        apply.addProperty("firstTime", System.currentTimeMillis() / 1000);
        apply.addProperty("money", money);
        apply.addProperty("moneyFee", 0);
        apply.addProperty("moneyAll", money);
        apply.addProperty("category", category);
        apply.addProperty("code", "W" + apply.get("ucwId").getAsLong());
        apply.addProperty("sendResult", 0);
        apply.addProperty("sendResultDes", "提现申请审核中");
        apply.addProperty("url", "");
        list(cashApplies, a).add(apply);
        JsonObject result = object("accountInfo", assets(a));
        result.addProperty("url", "");
        return result;
    }

    private JsonObject item(String key) throws Refusal {
        for (String name : List.of("prices", "firstPrices", "vipPrices")) {
            for (JsonElement item : data.getAsJsonArray(name)) {
                if (item.getAsJsonObject().get("key").getAsString().equals(key)) {
                    return item.getAsJsonObject();
                }
            }
        }
        throw new Refusal(-1, "商品不存在");
    }

    private JsonObject order(Account a, JsonObject r) throws Refusal {
        JsonObject order = orders.get(orderCode(string(r, "encData")));
        if (order == null || order.get("uId").getAsLong() != a.uid) {
            throw new Refusal(-1, "订单不存在");
        }
        return order;
    }

    /** The operator's records of a maker; a user who is no maker has none to see. */
    private JsonArray makerBook(Account a, String name) throws Refusal {
        if (a.profile.get("isMaker").getAsInt() != 1) {
            throw new Refusal(-1, "仅红娘可查看");
        }
        JsonObject books = data.getAsJsonObject(name);
        return books.has(a.mobile) ? books.getAsJsonArray(a.mobile) : new JsonArray();
    }

    private static long roomIncome(JsonObject room) {
        long sum = 0;
        if (room.has("gifts")) {
            for (JsonElement gift : room.getAsJsonArray("gifts")) {
                sum += gift.getAsJsonObject().get("voucherReal").getAsLong();
            }
        } else {
            sum = room.get("voucherRealSum").getAsLong();
        }
        return sum;
    }

    private static String imageUrl(String key) {
        return StubServer.baseUrl() + "cos/xgq/" + key;
    }

    private static List<JsonElement> list(Map<Long, List<JsonElement>> lists, Account a) {
        return lists.computeIfAbsent(a.uid, uid -> new ArrayList<>());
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
