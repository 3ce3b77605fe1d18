/*
 * Stand-in backend, friends, fans, follows and profiles (see Backend): who follows whom, friend
 * requests and friendships (an accepted request makes the two follow each other; one made in a room
 * counts as a blind date too), guards (who gave a user the most roses in gifts), each user's
 * blacklist (a blacklisted user is no longer a fan and may not write), remarks, reports, user cards
 * and a user as another sees them (with the relation and the viewer's remark; reading another
 * user's profile counts as a visit). The report types, the card's link, the certified couples (a
 * maker's match, kept until one of the two removes it) and the couple rules come from the
 * "profiles" section of the operator's data.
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
import java.util.List;
import java.util.Map;

final class ProfileRoutes {
    private final Backend backend;
    private final JsonObject reportTypes;
    private final String cardUrl;

    /** A friend request; result 1 once accepted. */
    private static final class Apply {
        final long ufaId;
        final long from;
        final long to;
        final long rmId;
        final long firstTime = System.currentTimeMillis() / 1000;
        int result;

        Apply(long ufaId, long from, long to, long rmId) {
            this.ufaId = ufaId;
            this.from = from;
            this.to = to;
            this.rmId = rmId;
        }
    }

    /** For each user, the users they follow, blacklist, are friends or had a blind date with, to the time (seconds) it began. */
    private final Map<Long, Map<Long, Long>> follows = new HashMap<>();
    private final Map<Long, Map<Long, Long>> blacks = new HashMap<>();
    private final Map<Long, Map<Long, Long>> friends = new HashMap<>();
    private final Map<Long, Map<Long, Long>> blindDates = new HashMap<>();
    private final List<Apply> applies = new ArrayList<>();
    /** For each user, the roses each giver has given them in gifts. */
    private final Map<Long, Map<Long, Long>> guards = new HashMap<>();
    /** For each user, their remarks by the user remarked. */
    private final Map<Long, Map<Long, JsonObject>> remarks = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    /** Certified couples: uId gave the gift, uIdAuth holds the certificate, uIdMaker made the match. */
    private final List<JsonObject> couples = new ArrayList<>();
    private final JsonObject coupleRules;

    ProfileRoutes(Backend backend) {
        this.backend = backend;
        JsonObject data = backend.section("profiles", new JsonObject());
        reportTypes = data.has("reportTypes") ? data.getAsJsonObject("reportTypes") : new JsonObject();
        cardUrl = data.has("cardUrl") ? data.get("cardUrl").getAsString() : "";
        coupleRules = data.has("coupleRules") ? data.getAsJsonObject("coupleRules") : object("list", new JsonArray());
        for (JsonElement entry : data.has("couples") ? data.getAsJsonArray("couples") : new JsonArray()) {
            JsonObject given = entry.getAsJsonObject();
            JsonObject couple = object("acrId", new JsonPrimitive(couples.size() + 1));
            couple.addProperty("uId", backend.byMobile.get(string(given, "mobile")).uid);
            couple.addProperty("uIdAuth", backend.byMobile.get(string(given, "authMobile")).uid);
            couple.addProperty("uIdMaker", backend.byMobile.get(string(given, "makerMobile")).uid);
            couple.add("type", given.get("type"));
            couple.add("firstTime", given.get("firstTime"));
            couples.add(couple);
            backend.byMobile.get(string(given, "mobile")).profile.add("uIdCouple", couple.get("uIdAuth"));
            backend.byMobile.get(string(given, "authMobile")).profile.add("uIdCouple", couple.get("uId"));
        }
        String coupleRemoveText = data.has("coupleRemoveText") ? data.get("coupleRemoveText").getAsString() : "";
        backend.route("room/hall/couple/rule/list", ANY, (a, r) -> coupleRules);
        backend.route("room/couple/rule/list", ANY, (a, r) -> coupleRules);
        backend.route("user/couple/get", USER, (a, r) -> coupleInfo(a, couple(uid(r))));
        backend.route("self/couple/remove/text", USER, (a, r) -> object("text", new JsonPrimitive(coupleRemoveText)));
        backend.route("self/couple/remove", USER, (a, r) -> {
            JsonObject couple = couple(a.uid);
            if (couple == null) {
                throw new Refusal(-1, "你还没有认证情侣");
            }
            couples.remove(couple);
            backend.account(couple.get("uId").getAsLong()).profile.addProperty("uIdCouple", 0);
            backend.account(couple.get("uIdAuth").getAsLong()).profile.addProperty("uIdCouple", 0);
            return null;
        });

        backend.route("user/info", USER, (a, r) -> seenBy(a, read(a, backend.account(uid(r)))));
        // With the live room the user is in (rmId 0 for none), which a chat offers to join.
        backend.route("user/info/additional", USER, (a, r) -> {
            Account user = backend.account(uid(r));
            JsonObject info = seenBy(a, user);
            info.add("status", backend.rooms.withRoomStatus(user).get("status"));
            return info;
        });
        backend.route("user/info/batch", USER, (a, r) -> {
            JsonArray list = new JsonArray();
            for (JsonElement uid : r.getAsJsonArray("uIdList")) {
                list.add(seenBy(a, backend.account(uid.getAsLong())));
            }
            return object("list", list);
        });
        backend.route("user/info/all", USER, (a, r) -> {
            Account user = read(a, backend.account(uid(r)));
            JsonObject userInfo = seenBy(a, user);
            JsonObject whole = object("userInfo", userInfo);
            whole.add("isBasicInfoFinish", Backend.basicInfoFinish(userInfo));
            whole.addProperty("isProposalInfoFinish", 0);
            whole.add("authPhone", object("phone", new JsonPrimitive(user.mobile.substring(0, 3) + "****" + user.mobile.substring(7))));
            whole.add("detailData", backend.accounts.detail(user));
            whole.add("albumList", backend.me.album(user));
            whole.add("coupleInfo", coupleInfo(a, couple(user.uid)));
            return whole;
        });
        backend.route("user/card/info", USER, (a, r) -> {
            Account user = backend.account(Long.parseLong(string(r, "idNum")));
            JsonObject seen = seenBy(a, user);
            JsonObject relation = seen.getAsJsonObject("relation");
            JsonObject card = new JsonObject();
            for (String name : List.of("nickName", "avatar", "uId", "idNum", "signature")) {
                card.add(name, seen.get(name));
            }
            for (String name : List.of("isFollow", "isFans", "isFansDisabled", "isBeDisabled")) {
                card.add(name, relation.get(name));
            }
            card.addProperty("isSys", 0);
            card.addProperty("url", cardUrl + user.uid);
            JsonObject result = object("userCard", card);
            result.add("inviteCode", user.profile.get("inviteCode"));
            return result;
        });

        // A user's guards: who gave them the most roses in gifts, most first.
        backend.route("user/guard/rank/list", USER, (a, r) -> {
            List<Map.Entry<Long, Long>> ranked = new ArrayList<>(of(guards, uid(r)).entrySet());
            ranked.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
            List<JsonElement> list = new ArrayList<>();
            JsonObject mine = object("uId", new JsonPrimitive(a.uid));
            mine.addProperty("gemNum", of(guards, uid(r)).getOrDefault(a.uid, 0L));
            mine.addProperty("voucher", 0);
            mine.addProperty("index", 0);
            for (Map.Entry<Long, Long> guard : ranked) {
                JsonObject item = object("userInfo", seenBy(a, backend.account(guard.getKey())));
                item.addProperty("gemNum", guard.getValue());
                item.addProperty("voucher", 0);
                item.addProperty("isFit", 0);
                item.addProperty("index", list.size() + 1);
                list.add(item);
                if (guard.getKey() == a.uid) {
                    mine.addProperty("index", list.size());
                }
            }
            JsonObject result = page(list, string(r, "next"));
            result.add("myRankInfo", mine);
            return result;
        });

        backend.route("user/follow/add", USER, (a, r) -> {
            Account user = other(a, r);
            if (listed(blacks, user.uid, a.uid)) {
                throw new Refusal(-1, "对方已将你拉黑");
            }
            follow(a.uid, user.uid);
            return followResult(a, user);
        });
        backend.route("user/follow/del", USER, (a, r) -> {
            Account user = other(a, r);
            unfollow(a.uid, user.uid);
            return followResult(a, user);
        });
        // Whom a user follows, those whose nickname holds the nickName asked for.
        backend.route("user/follow/list", USER, (a, r) -> {
            long uid = r.has("uId") && r.get("uId").getAsLong() > 0 ? r.get("uId").getAsLong() : a.uid;
            Map<Long, Long> named = new LinkedHashMap<>();
            for (Map.Entry<Long, Long> entry : of(follows, uid).entrySet()) {
                if (backend.account(entry.getKey()).profile.get("nickName").getAsString().contains(string(r, "nickName"))) {
                    named.put(entry.getKey(), entry.getValue());
                }
            }
            return users(a, named, "uIdFollow", r);
        });
        backend.route("user/fans/list", USER, (a, r) -> {
            long uid = r.has("uId") && r.get("uId").getAsLong() > 0 ? r.get("uId").getAsLong() : a.uid;
            return users(a, followers(uid), "uIdFans", r);
        });

        // Blacklisting (from the blacklist or by disabling a fan) ends their following and writing.
        for (String path : List.of("user/black/add", "user/follow/disabled")) {
            backend.route(path, USER, (a, r) -> {
                Account user = other(a, r);
                of(blacks, a.uid).putIfAbsent(user.uid, now());
                unfollow(user.uid, a.uid);
                return null;
            });
        }
        backend.route("user/black/del", USER, (a, r) -> {
            of(blacks, a.uid).remove(other(a, r).uid);
            return null;
        });
        backend.route("user/black/list", USER, (a, r) -> users(a, of(blacks, a.uid), "ubkId", r));

        backend.route("user/remark/set", USER, (a, r) -> {
            Account user = backend.account(r.get("uIdRemark").getAsLong());
            JsonObject remark = object("uIdRemark", new JsonPrimitive(user.uid));
            for (String name : List.of("nickName", "contact", "desc")) {
                remark.addProperty(name, string(r, name).trim());
            }
            remark.addProperty("urId", user.uid);
            of(remarks, a.uid).put(user.uid, remark);
            return remark;
        });

        backend.route("comm/report/type/list", USER, (a, r) -> reportTypes);
        backend.route("self/report/send", USER, (a, r) -> {
            long rtId = r.get("rtId").getAsLong();
            boolean known = false;
            for (Map.Entry<String, JsonElement> list : reportTypes.entrySet()) {
                for (JsonElement type : list.getValue().getAsJsonArray()) {
                    known |= type.getAsJsonObject().get("rtId").getAsLong() == rtId;
                }
            }
            if (!known) {
                throw new Refusal(-1, "请选择举报类型");
            }
            JsonObject report = r.deepCopy();
            report.addProperty("by", a.uid);
            reports.add(report);
            return null;
        });

        backend.route("user/friend/apply", USER, (a, r) -> {
            Account user = other(a, r);
            if (listed(blacks, user.uid, a.uid)) {
                throw new Refusal(-1, "对方已将你拉黑");
            }
            Apply waiting = pending(user.uid, a.uid);
            if (waiting != null) {
                accept(waiting);
            } else if (!listed(friends, a.uid, user.uid) && pending(a.uid, user.uid) == null) {
                applies.add(new Apply(applies.size() + 1, a.uid, user.uid, r.has("rmId") ? r.get("rmId").getAsLong() : 0));
            }
            return relation(a, user);
        });
        backend.route("user/be/friend/apply/list", USER, (a, r) -> {
            List<JsonElement> list = new ArrayList<>();
            for (int i = applies.size() - 1; i >= 0; i--) {
                Apply apply = applies.get(i);
                if (apply.to == a.uid) {
                    JsonObject item = object("ufaId", new JsonPrimitive(apply.ufaId));
                    item.addProperty("firstTime", apply.firstTime);
                    item.addProperty("isRead", 0);
                    item.addProperty("result", apply.result);
                    item.addProperty("text", "请求添加你为好友");
                    item.add("userInfo", seenBy(a, backend.account(apply.from)));
                    list.add(item);
                }
            }
            return page(list, string(r, "next"));
        });
        backend.route("user/friend/access", USER, (a, r) -> {
            long from = r.get("uId").getAsLong();
            Apply apply = r.has("ufaId") ? applies.get(r.get("ufaId").getAsInt() - 1) : pending(from, a.uid);
            if (apply == null || apply.to != a.uid || apply.from != from || apply.result == 1) {
                throw new Refusal(-1, "好友申请不存在或已处理");
            }
            accept(apply);
            return null;
        });
        backend.route("user/friend/del", USER, (a, r) -> {
            Account user = other(a, r);
            of(friends, a.uid).remove(user.uid);
            of(friends, user.uid).remove(a.uid);
            return null;
        });
        backend.route("user/friend/list", USER, (a, r) -> users(a, of(friends, a.uid), "ulkId", r));
        backend.route("user/blinddate/list", USER, (a, r) -> users(a, of(blindDates, a.uid), "ubdId", r));
    }

    /** A user as viewer sees them: the public profile, their relation to the viewer and the viewer's remark. */
    JsonObject seenBy(Account viewer, Account user) {
        JsonObject info = backend.publicProfile(user);
        info.add("relation", relation(viewer, user));
        JsonObject remark = of(remarks, viewer.uid).get(user.uid);
        if (remark != null) {
            info.add("userRemark", remark);
        }
        return info;
    }

    /** The user whose profile the reader reads; another user's read counts as a visit. */
    private Account read(Account reader, Account user) {
        if (user != reader) {
            backend.people.visited(reader, user);
        }
        return user;
    }

    /** Counts a gift of roses from one user to another towards the receiver's guards. */
    void gave(long from, long to, long roses) {
        of(guards, to).merge(from, roses, Long::sum);
    }

    /** Whether a may write to b: not while b has a on their blacklist. */
    boolean mayWrite(long a, long b) {
        return !listed(blacks, b, a);
    }

    private JsonObject relation(Account viewer, Account user) {
        long me = viewer.uid;
        long them = user.uid;
        JsonObject relation = object("uId", new JsonPrimitive(me));
        relation.addProperty("uIdRelation", them);
        relation.addProperty("isFollow", listed(follows, me, them) ? 1 : 0);
        relation.addProperty("isFans", listed(follows, them, me) ? 1 : 0);
        relation.addProperty("isFriend", listed(friends, me, them) ? 1 : 0);
        relation.addProperty("isBlack", listed(blacks, me, them) ? 1 : 0);
        relation.addProperty("isFansDisabled", listed(blacks, me, them) ? 1 : 0);
        relation.addProperty("isBeBlack", listed(blacks, them, me) ? 1 : 0);
        relation.addProperty("isBeDisabled", listed(blacks, them, me) ? 1 : 0);
        relation.addProperty("friendApplyNum", pending(me, them) == null ? 0 : 1);
        relation.addProperty("friendBeApplyNum", pending(them, me) == null ? 0 : 1);
        relation.addProperty("isChat", listed(blacks, them, me) ? 0 : 1);
        relation.addProperty("blindDateNum", listed(blindDates, me, them) ? 1 : 0);
        return relation;
    }

    private JsonObject followResult(Account a, Account user) {
        JsonObject result = object("isFollow", new JsonPrimitive(listed(follows, a.uid, user.uid) ? 1 : 0));
        result.addProperty("isFans", listed(follows, user.uid, a.uid) ? 1 : 0);
        return result;
    }

    private void follow(long from, long to) {
        if (of(follows, from).putIfAbsent(to, now()) == null) {
            count(from, "followNum", 1);
            count(to, "fansNum", 1);
        }
    }

    private void unfollow(long from, long to) {
        if (of(follows, from).remove(to) != null) {
            count(from, "followNum", -1);
            count(to, "fansNum", -1);
        }
    }

    private void count(long uid, String name, int by) {
        try {
            JsonObject stat = backend.account(uid).stat;
            stat.addProperty(name, stat.get(name).getAsInt() + by);
        } catch (Refusal e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<Long, Long> followers(long uid) {
        Map<Long, Long> fans = new LinkedHashMap<>();
        follows.forEach((fan, followed) -> {
            if (followed.containsKey(uid)) {
                fans.put(fan, followed.get(uid));
            }
        });
        return fans;
    }

    private Apply pending(long from, long to) {
        for (Apply apply : applies) {
            if (apply.from == from && apply.to == to && apply.result == 0) {
                return apply;
            }
        }
        return null;
    }

    /** The two become friends (and had a blind date, for a request made in a room) and follow each other. */
    private void accept(Apply apply) {
        apply.result = 1;
        for (Map<Long, Map<Long, Long>> pairs : apply.rmId > 0 ? List.of(friends, blindDates) : List.of(friends)) {
            of(pairs, apply.from).putIfAbsent(apply.to, now());
            of(pairs, apply.to).putIfAbsent(apply.from, now());
        }
        follow(apply.from, apply.to);
        follow(apply.to, apply.from);
    }

    /** The user the request names (uId), who is not the caller. */
    private Account other(Account a, JsonObject request) throws Refusal {
        Account user = backend.account(uid(request));
        if (user == a) {
            throw new Refusal(-1, "不能对自己操作");
        }
        return user;
    }

    /** The certified couple uid is one of, or null. */
    private JsonObject couple(long uid) {
        for (JsonObject couple : couples) {
            if (couple.get("uId").getAsLong() == uid || couple.get("uIdAuth").getAsLong() == uid) {
                return couple;
            }
        }
        return null;
    }

    /** A couple as the viewer sees it: the three users, the days since it began and its type's rule; null for none. */
    private JsonObject coupleInfo(Account viewer, JsonObject couple) throws Refusal {
        if (couple == null) {
            return null;
        }
        JsonObject info = couple.deepCopy();
        info.addProperty("dayNum", (now() - couple.get("firstTime").getAsLong()) / 86400 + 1);
        for (String side : List.of("uId", "uIdAuth", "uIdMaker")) {
            info.add(side + "UserInfo", seenBy(viewer, backend.account(couple.get(side).getAsLong())));
        }
        for (JsonElement rule : coupleRules.getAsJsonArray("list")) {
            if (rule.getAsJsonObject().get("type").equals(couple.get("type"))) {
                info.add("coupleData", rule);
            }
        }
        return info;
    }

    private static long uid(JsonObject request) {
        return request.get("uId").getAsLong();
    }

    private static boolean listed(Map<Long, Map<Long, Long>> lists, long owner, long uid) {
        return lists.containsKey(owner) && lists.get(owner).containsKey(uid);
    }

    private static <T> Map<Long, T> of(Map<Long, Map<Long, T>> lists, long owner) {
        return lists.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    /** A page of these users, newest first, each with its id under idName and the time it began. */
    private JsonObject users(Account viewer, Map<Long, Long> entries, String idName, JsonObject request) throws Refusal {
        List<JsonElement> list = new ArrayList<>();
        for (Map.Entry<Long, Long> entry : entries.entrySet()) {
            JsonObject item = object(idName, new JsonPrimitive(entry.getKey()));
            item.addProperty("firstTime", entry.getValue());
            item.add("userInfo", seenBy(viewer, backend.account(entry.getKey())));
            list.add(0, item);
        }
        return page(list, string(request, "next"));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
