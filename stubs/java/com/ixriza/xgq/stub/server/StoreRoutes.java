/*
 * Stand-in backend, the store, backpack, invitations and web pages (see Backend): the store's
 * banners, categories and products (the operator's data) bought with the store's gold (MeRoutes
 * keeps it; too little is refused with code 111), each account's bag of bought products with the
 * days they have left and the one put on in each category, the gifts the operator put in a user's
 * backpack, the invite posters, texts and the invite activity's rankings (the operator's data, with
 * the caller's own invite code; the activity's notice comes as a window over its page once), and the
 * share and page-error reports the web pages send.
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

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StoreRoutes {
    /** Products a category shows on the store's front page; the rest are paged in with "more". */
    private static final int FRONT = 6;

    private final Backend backend;
    private final JsonObject data;
    private final Map<Long, JsonObject> products = new LinkedHashMap<>();
    /** Per account: bought product id to {ends (day since the epoch, exclusive), isEnable}. */
    private final Map<Long, Map<Long, JsonObject>> bags = new HashMap<>();
    /** Per account: the gifts in its backpack, as the operator put them there. */
    final Map<Long, List<JsonElement>> giftBags = new HashMap<>();
    /** Accounts that have been shown the invite activity's notice. */
    private final Set<Long> noticed = new HashSet<>();

    StoreRoutes(Backend backend) {
        this.backend = backend;
        data = backend.section("store", new JsonObject());
        for (JsonElement category : data.getAsJsonArray("categories")) {
            for (JsonElement child : category.getAsJsonObject().getAsJsonArray("cateChildList")) {
                for (JsonElement product : child.getAsJsonObject().getAsJsonArray("products")) {
                    JsonObject goods = product.getAsJsonObject();
                    goods.add("ptId", child.getAsJsonObject().get("ptId"));
                    // Fields the operator leaves out are empty, as the app reads every one.
                    for (String field : List.of("desc", "activeName", "activeUrl", "coverUrl", "previewUrl", "materialUrl", "bgColor")) {
                        if (!goods.has(field)) {
                            goods.addProperty(field, "");
                        }
                    }
                    goods.addProperty("isPutOff", "0");
                    products.put(goods.get("pId").getAsLong(), goods);
                }
            }
        }
        giveGifts();

        backend.route("mall/banner/list", USER, (a, r) -> object("list", data.get("banners")));
        backend.route("mall/product/list", USER, (a, r) -> {
            JsonArray categories = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("categories")) {
                JsonObject category = element.getAsJsonObject().deepCopy();
                for (JsonElement child : category.getAsJsonArray("cateChildList")) {
                    JsonObject row = child.getAsJsonObject();
                    row.add("ptIdParent", category.get("ptId"));
                    JsonArray front = new JsonArray();
                    for (JsonElement goods : row.remove("products").getAsJsonArray()) {
                        if (front.size() < FRONT) {
                            front.add(products.get(goods.getAsJsonObject().get("pId").getAsLong()));
                        }
                    }
                    row.add("productList", front);
                }
                categories.add(category);
            }
            return object("list", categories);
        });
        backend.route("mall/product/more", USER, (a, r) -> {
            long ptId = r.get("ptId").getAsLong();
            List<JsonElement> list = new ArrayList<>();
            products.values().stream().filter(goods -> goods.get("ptId").getAsLong() == ptId).forEach(list::add);
            return page(list, string(r, "next"));
        });
        backend.route("mall/product/buy", USER, (a, r) -> {
            JsonObject goods = products.get(r.get("id").getAsLong());
            if (goods == null || goods.get("fromType").getAsInt() != 1) {
                throw new Refusal(-1, "该商品不能用金币购买");
            }
            JsonObject spec = null;
            for (JsonElement price : goods.getAsJsonArray("expiredPrice")) {
                if (price.getAsJsonObject().get("expired").getAsInt() == r.get("expired").getAsInt()) {
                    spec = price.getAsJsonObject();
                }
            }
            if (spec == null) {
                throw new Refusal(-1, "没有这个有效期");
            }
            long price = spec.get("price").getAsLong();
            if (backend.me.storeGold.getOrDefault(a.uid, 0L) < price) {
                throw new Refusal(111, "金币不足");
            }
            backend.me.storeGold.merge(a.uid, -price, Long::sum);
            // Bought again, a product lasts the days bought longer than it would have.
            JsonObject item = bag(a).computeIfAbsent(goods.get("pId").getAsLong(), id -> {
                JsonObject fresh = object("ends", new JsonPrimitive(today()));
                fresh.addProperty("isEnable", 0);
                return fresh;
            });
            item.addProperty("ends", Math.max(today(), item.get("ends").getAsLong()) + spec.get("expired").getAsLong());
            return new JsonPrimitive("购买成功");
        });
        backend.route("bag/product/list", USER, (a, r) -> {
            List<JsonElement> categories = new ArrayList<>();
            for (JsonElement category : data.getAsJsonArray("categories")) {
                for (JsonElement child : category.getAsJsonObject().getAsJsonArray("cateChildList")) {
                    long ptId = child.getAsJsonObject().get("ptId").getAsLong();
                    JsonArray items = new JsonArray();
                    for (Map.Entry<Long, JsonObject> held : bag(a).entrySet()) {
                        JsonObject goods = products.get(held.getKey());
                        if (goods.get("ptId").getAsLong() == ptId) {
                            JsonObject item = object("pId", new JsonPrimitive(held.getKey()));
                            item.addProperty("leftDay", held.getValue().get("ends").getAsLong() - today());
                            item.add("isEnable", held.getValue().get("isEnable"));
                            item.add("productInfo", goods);
                            items.add(item);
                        }
                    }
                    if (!items.isEmpty()) {
                        JsonObject row = object("ptId", new JsonPrimitive(ptId));
                        row.add("name", child.getAsJsonObject().get("name"));
                        row.add("productList", items);
                        categories.add(row);
                    }
                }
            }
            return page(categories, string(r, "next"));
        });
        backend.route("bag/put/on", USER, (a, r) -> {
            JsonObject item = held(a, r);
            // One product of a category is put on at a time.
            long ptId = products.get(r.get("id").getAsLong()).get("ptId").getAsLong();
            bag(a).forEach((pId, other) -> {
                if (products.get(pId).get("ptId").getAsLong() == ptId) {
                    other.addProperty("isEnable", 0);
                }
            });
            item.addProperty("isEnable", 1);
            return new JsonPrimitive("已使用");
        });
        backend.route("bag/put/off", USER, (a, r) -> {
            held(a, r).addProperty("isEnable", 0);
            return new JsonPrimitive("已取消使用");
        });
        backend.route("user/backpack/list", USER, (a, r) -> {
            long now = System.currentTimeMillis() / 1000;
            List<JsonElement> gifts = giftBags.getOrDefault(a.uid, new ArrayList<>());
            gifts.removeIf(gift -> gift.getAsJsonObject().get("num").getAsLong() <= 0
                    || gift.getAsJsonObject().get("expireTime").getAsLong() != 0 && gift.getAsJsonObject().get("expireTime").getAsLong() < now);
            return page(gifts, string(r, "next"));
        });

        backend.route("self/share/conf", USER, (a, r) -> {
            JsonObject share = data.getAsJsonObject("invite").deepCopy();
            for (String kind : List.of("maker", "user")) {
                JsonObject item = share.getAsJsonObject(kind);
                item.add("inviteCode", a.profile.get("inviteCode"));
                item.addProperty("qrUrl", item.get("qrUrl").getAsString() + a.profile.get("inviteCode").getAsString());
            }
            share.add("shareData", shareData(a, "invite"));
            return share;
        });
        backend.route("activity/invite/friend", USER, (a, r) -> {
            JsonObject activity = data.getAsJsonObject("inviteActivity").deepCopy();
            // The operator's notice of the activity pops up over its page, once for each account.
            if (noticed.add(a.uid)) {
                backend.window = activity.getAsJsonObject("sysWindow");
            }
            activity.remove("sysWindow");
            String code = a.profile.get("inviteCode").getAsString();
            activity.addProperty("inviteUserNum", backend.byMobile.values().stream()
                    .filter(other -> other.profile.has("inviterCode") && other.profile.get("inviterCode").getAsString().equals(code)).count());
            JsonObject shareData = activity.getAsJsonObject("shareData");
            shareData.addProperty("nickname", a.profile.get("nickName").getAsString());
            shareData.add("avatar", a.profile.get("avatar"));
            shareData.addProperty("inviteCode", code);
            shareData.addProperty("qrUrl", data.getAsJsonObject("invite").getAsJsonObject("user").get("qrUrl").getAsString() + code);
            // Each platform's link goes out with the operator's image, a file in the COS bucket.
            for (String platform : List.of("weChat", "weChatCircle", "qq", "qZone", "weiBo", "more")) {
                JsonObject info = shareData.getAsJsonObject(platform);
                info.addProperty("url", shareData.get("qrUrl").getAsString());
                info.addProperty("image", StubServer.baseUrl() + "cos/xgq/" + info.get("image").getAsString());
                info.add("shareData", shareData(a, "inviteActivity"));
            }
            return activity;
        });
        // What the pages and share sheets report back (a share tried, its outcome, a page that
        // failed to load): taken, nothing to answer.
        for (String path : List.of("user/share/before", "user/share/after", "comm/report/error")) {
            backend.route(path, USER, (a, r) -> null);
        }
    }

    /** The operator's gifts in users' backpacks: {mobile, gId, num, days (0: never expires)}. */
    private void giveGifts() {
        Map<Long, JsonObject> catalogue = new HashMap<>();
        for (JsonElement tab : backend.section("rooms", new JsonObject()).getAsJsonArray("giftTabs")) {
            for (JsonElement gift : tab.getAsJsonObject().getAsJsonArray("list")) {
                catalogue.put(gift.getAsJsonObject().get("gId").getAsLong(), gift.getAsJsonObject());
            }
        }
        for (JsonElement given : data.getAsJsonArray("backpackGifts")) {
            JsonObject entry = given.getAsJsonObject();
            JsonObject gift = catalogue.get(entry.get("gId").getAsLong());
            Account account = backend.byMobile.get(entry.get("mobile").getAsString());
            long days = entry.get("days").getAsLong();
            JsonObject item = object("gId", entry.get("gId"));
            item.add("num", entry.get("num"));
            item.addProperty("totalGem", gift.get("gPrice").getAsLong() * entry.get("num").getAsLong());
            item.addProperty("expireTime", days == 0 ? 0 : LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
            item.add("giftData", gift);
            giftBags.computeIfAbsent(account.uid, uid -> new ArrayList<>()).add(item);
        }
    }

    /** What a share reports back: who shared what. */
    private static JsonObject shareData(Account account, String kind) {
        JsonObject shareData = object("kind", new JsonPrimitive(kind));
        shareData.addProperty("uId", account.uid);
        return shareData;
    }

    private Map<Long, JsonObject> bag(Account account) {
        Map<Long, JsonObject> bag = bags.computeIfAbsent(account.uid, uid -> new LinkedHashMap<>());
        bag.values().removeIf(item -> item.get("ends").getAsLong() <= today());
        return bag;
    }

    /** The caller's bought product named by the request's id, while it lasts. */
    private JsonObject held(Account account, JsonObject request) throws Refusal {
        JsonObject item = bag(account).get(request.get("id").getAsLong());
        if (item == null) {
            throw new Refusal(-1, "背包里没有这个物品");
        }
        return item;
    }

    private static long today() {
        return LocalDate.now().toEpochDay();
    }
}
