/*
 * Stand-in backend, people and the feed (see Backend): recommended people, likes and visits, the
 * partner wanted, posts, comments and topics.
 * Recommended people are the other accounts with a gender set (the other gender when the caller has
 * one), filtered by age and province (the profile's caCodePos). A like or a visit is kept per pair
 * of users, newest first; a visit again moves to the front and is unread until the list is read.
 * Posts need a verified account (isAuth) and text or media; media keys are those self/storage/url
 * handed out, and their URLs are where the COS stand-in put the files on this server. Only the
 * author deletes a post; a comment is deleted by its author or the post's author, with its replies.
 * A save that changes the profile or the partner wanted offers a post (isTipCircle 1) whose text
 * circle/release/get makes from what was saved.
 * Topics, banners, report types and the virtual users the fate list mixes in (recommendList) come
 * from the operator's data ("people").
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

final class PeopleRoutes {
    private final Backend backend;

    /** A like or a visit of one user by another. */
    private static final class Mark {
        final long id;
        final Account from;
        final Account to;
        long time = now();
        boolean read;

        Mark(long id, Account from, Account to) {
            this.id = id;
            this.from = from;
            this.to = to;
        }
    }

    private static final class Post {
        final long ctrId;
        final Account author;
        final JsonObject info = new JsonObject();
        final Set<Long> likers = new LinkedHashSet<>();
        /** Comments in the order they were made. */
        final List<JsonObject> comments = new ArrayList<>();
        /** Gifts sent, newest first. */
        final List<JsonObject> gifts = new ArrayList<>();

        Post(long ctrId, Account author) {
            this.ctrId = ctrId;
            this.author = author;
        }
    }

    private final List<Mark> likes = new ArrayList<>();
    private final List<Mark> visits = new ArrayList<>();
    /** Uploads handed out by self/storage/url: key to the object's URL. */
    private final Map<String, String> uploads = new HashMap<>();
    private final Map<Long, JsonObject> proposals = new HashMap<>();
    private final Set<Long> recommended = new LinkedHashSet<>();
    private final Map<Long, Post> posts = new LinkedHashMap<>();
    private final Map<Long, JsonObject> gifts = new HashMap<>();
    private final JsonArray topics;
    private long nextId = 1;

    PeopleRoutes(Backend backend) {
        this.backend = backend;
        JsonObject data = backend.section("people", new JsonObject());
        topics = data.getAsJsonArray("topics");
        JsonArray banners = data.getAsJsonArray("banners");
        JsonArray recommendList = data.has("recommendList") ? data.getAsJsonArray("recommendList") : new JsonArray();
        for (JsonElement tab : backend.section("rooms", new JsonObject()).getAsJsonArray("giftTabs")) {
            for (JsonElement gift : tab.getAsJsonObject().getAsJsonArray("list")) {
                gifts.put(gift.getAsJsonObject().get("gId").getAsLong(), gift.getAsJsonObject());
            }
        }

        backend.route("pop/recommend/user/list", USER, (a, r) -> {
            int ageMin = r.has("ageMin") ? r.get("ageMin").getAsInt() : 0;
            int ageMax = r.has("ageMax") ? r.get("ageMax").getAsInt() : Integer.MAX_VALUE;
            Set<Long> codes = new LinkedHashSet<>();
            if (r.has("caCodeMulti")) {
                r.getAsJsonArray("caCodeMulti").forEach(code -> codes.add(code.getAsLong()));
            }
            codes.remove(0L);
            codes.remove(-1L);
            List<JsonElement> found = new ArrayList<>();
            for (Account other : recommendable(a)) {
                int age = other.profile.get("age").getAsInt();
                long code = other.profile.has("caCodePos") ? other.profile.get("caCodePos").getAsLong() : 0;
                if (age >= ageMin && age <= ageMax && (codes.isEmpty() || codes.contains(code))) {
                    found.add(object("userInfo", user(a, other)));
                }
            }
            JsonObject result = page(found, string(r, "next"));
            result.addProperty("listType", codes.isEmpty() ? 0 : 1);
            result.add("recommendList", recommendList);
            JsonArray top = new JsonArray();
            for (long uid : recommended) {
                top.add(object("userInfo", user(a, backend.account(uid))));
            }
            result.add("vipList", top);
            return result;
        });
        // The recommended users' page: the same people, unfiltered, in one list.
        backend.route("user/recommend/list", USER, (a, r) -> {
            JsonArray list = new JsonArray();
            for (Account other : recommendable(a)) {
                list.add(object("userInfo", user(a, other)));
            }
            return list;
        });
        // A VIP asks to be shown in the recommended strip of everyone's fate tab.
        backend.route("pop/apply/recommend/user", USER, (a, r) -> {
            if (a.profile.get("isVip").getAsInt() != 1) {
                throw new Refusal(-1, "开通会员后才能申请推荐");
            }
            recommended.add(a.uid);
            return new JsonPrimitive("申请成功");
        });

        // Liking oneself (one's own page asks for it) records nothing.
        backend.route("user/like/add", USER, (a, r) -> {
            Account to = backend.account(r.get("uId").getAsLong());
            return to == a ? null : like(a, to);
        });
        // A new user greets the recommended users shown to them, each liked once.
        backend.route("user/like/batch/add", USER, (a, r) -> {
            for (JsonElement uId : r.getAsJsonArray("uIdList")) {
                JsonObject one = new JsonObject();
                one.add("uId", uId);
                like(a, other(a, one));
            }
            return null;
        });
        backend.route("user/showread/add", USER, (a, r) -> {
            visited(a, other(a, r));
            return null;
        });
        backend.route("user/like/list", USER, (a, r) -> {
            List<JsonElement> list = new ArrayList<>();
            for (Mark like : likes) {
                if (like.from == a) {
                    list.add(likeItem(a, like, like.to));
                }
            }
            return page(list, string(r, "next"));
        });
        for (String path : List.of("user/be/like/list", "user/be/like/list/normal")) {
            backend.route(path, USER, (a, r) -> {
                List<JsonElement> list = new ArrayList<>();
                for (Mark like : likes) {
                    if (like.to == a) {
                        list.add(likeItem(a, like, like.from));
                        like.read = true;
                    }
                }
                return page(list, string(r, "next"));
            });
        }
        // The like record a row stands for, seen: it no longer counts as new.
        backend.route("user/like/del", USER, (a, r) -> {
            for (Mark like : likes) {
                if (like.id == r.get("ulkId").getAsLong() && like.to == a) {
                    like.read = true;
                }
            }
            return null;
        });
        for (String path : List.of("user/be/showread/list", "user/be/showread/list/normal")) {
            backend.route(path, USER, (a, r) -> {
                List<JsonElement> list = new ArrayList<>();
                for (Mark visit : visits) {
                    if (visit.to == a) {
                        JsonObject item = object("usrId", new JsonPrimitive(visit.id));
                        item.addProperty("isRead", visit.read ? 1 : 0);
                        item.addProperty("firstTime", visit.time);
                        item.add("userInfo", user(a, visit.from));
                        list.add(item);
                        visit.read = true;
                    }
                }
                return page(list, string(r, "next"));
            });
        }

        backend.route("self/proposal/info", USER, (a, r) -> object("proposalInfo", proposal(a)));
        backend.route("self/proposal/info/set", USER, (a, r) -> {
            JsonObject proposal = proposal(a);
            JsonObject before = proposal.deepCopy();
            for (String[] pair : new String[][]{{"ageMin", "ageMin"}, {"ageMax", "ageMax"}, {"heightMin", "heightMin"},
                    {"heightMax", "heightMax"}, {"education", "educationMin"}, {"income", "incomeMin"}}) {
                if (r.has(pair[0])) {
                    proposal.add(pair[1], r.get(pair[0]));
                }
            }
            if (proposal.get("ageMin").getAsInt() > proposal.get("ageMax").getAsInt()
                    || proposal.get("heightMin").getAsInt() > proposal.get("heightMax").getAsInt()) {
                throw new Refusal(-1, "范围错误");
            }
            if (r.has("codeMulti")) {
                proposal.add("provinceCodes", r.get("codeMulti"));
                proposal.addProperty("provinceText", provinceText(r.getAsJsonArray("codeMulti")));
            }
            proposals.put(a.uid, proposal);
            return object("isTipCircle", new JsonPrimitive(proposal.equals(before) ? 0 : 1));
        });
        // What a save offers to post: the basic data (type 1) or the partner wanted (2) as saved, in the first topic.
        backend.route("circle/release/get", USER, (a, r) -> {
            List<String> parts = new ArrayList<>();
            if (r.get("type").getAsInt() == 2) {
                JsonObject p = proposal(a);
                if (p.get("ageMax").getAsInt() > 0) {
                    parts.add("年龄" + p.get("ageMin") + "-" + p.get("ageMax") + "岁");
                }
                if (p.get("heightMax").getAsInt() > 0) {
                    parts.add("身高" + p.get("heightMin") + "-" + p.get("heightMax") + "cm");
                }
                parts.add(choice("education", p.get("educationMin"), "学历", "及以上"));
                parts.add(choice("income", p.get("incomeMin"), "最低收入", ""));
                parts.add("地区" + p.get("provinceText").getAsString());
            } else {
                JsonObject detail = backend.accounts.detail(a);
                parts.add("我是" + a.profile.get("nickName").getAsString());
                if (a.profile.get("age").getAsInt() > 0) {
                    parts.add(a.profile.get("age") + "岁");
                }
                if (a.profile.get("height").getAsInt() > 0) {
                    parts.add(a.profile.get("height") + "cm");
                }
                for (String name : List.of("education", "career", "income", "marriage", "house")) {
                    parts.add(choice(name, detail.get(name), name.equals("income") ? "月收入" : "", ""));
                }
            }
            parts.removeIf(String::isEmpty);
            JsonObject release = object("text", new JsonPrimitive((r.get("type").getAsInt() == 2 ? "我的征友条件：" : "")
                    + String.join("，", parts)));
            JsonArray ids = new JsonArray();
            ids.add(topics.get(0).getAsJsonObject().get("tprsId"));
            release.add("tprsIdList", ids);
            return release;
        });

        backend.route("banner/list", ANY, (a, r) -> {
            // The operator's banner pictures are files in the COS bucket.
            JsonArray list = banners.deepCopy();
            for (JsonElement banner : list) {
                JsonObject b = banner.getAsJsonObject();
                b.addProperty("imageUrl", StubServer.baseUrl() + "cos/xgq/" + b.get("imageUrl").getAsString());
            }
            return object("list", list);
        });
        for (String path : List.of("circle/nav/topic/list", "circle/topic/list")) {
            backend.route(path, ANY, (a, r) -> {
                List<JsonElement> list = new ArrayList<>();
                topics.forEach(list::add);
                return page(list, "");
            });
        }
        // No fans teams are kept, so no one has creators to show.
        backend.route("fans/master/list", USER, (a, r) -> page(new ArrayList<>(), ""));
        backend.route("circle/recommend/list", USER, (a, r) -> feed(a, r, null, r.has("tprsId") ? r.get("tprsId").getAsLong() : 0));
        backend.route("circle/all/topic/list", USER, (a, r) -> feed(a, r, null, r.get("tprsId").getAsLong()));
        backend.route("circle/user/list", USER, (a, r) -> feed(a, r, Set.of(r.get("uId").getAsLong()), 0));
        backend.route("circle/self/list", USER, (a, r) -> feed(a, r, Set.of(a.uid), 0));
        // Friends' posts: the people the caller likes.
        backend.route("circle/friend/list", USER, (a, r) -> {
            Set<Long> liked = new LinkedHashSet<>();
            for (Mark like : likes) {
                if (like.from == a) {
                    liked.add(like.to.uid);
                }
            }
            return feed(a, r, liked, 0);
        });
        backend.route("circle/show/read", USER, (a, r) -> {
            for (JsonElement id : r.getAsJsonArray("ctrIdList")) {
                Post post = posts.get(id.getAsLong());
                if (post != null) {
                    post.info.addProperty("showNum", post.info.get("showNum").getAsInt() + 1);
                }
            }
            return null;
        });
        backend.route("circle/desc/view", USER, (a, r) -> {
            Post post = post(r);
            List<JsonElement> list = new ArrayList<>();
            for (int i = post.comments.size() - 1; i >= 0; i--) {
                JsonObject parent = post.comments.get(i);
                if (parent.get("cmtIdParent").getAsLong() == 0) {
                    list.add(comment(a, parent));
                    for (JsonObject reply : post.comments) {
                        if (reply.get("cmtIdParent").getAsLong() == parent.get("cmtId").getAsLong()) {
                            list.add(comment(a, reply));
                        }
                    }
                }
            }
            JsonObject detail = page(list, string(r, "next"));
            detail.add("circleInfo", circleInfo(a, post));
            return detail;
        });
        backend.route("circle/like", USER, (a, r) -> {
            Post post = post(r);
            if (r.get("result").getAsInt() == 1) {
                post.likers.add(a.uid);
            } else {
                post.likers.remove(a.uid);
            }
            return object("isLike", new JsonPrimitive(post.likers.contains(a.uid) ? 1 : 0));
        });
        backend.route("circle/comment/release", USER, (a, r) -> addComment(a, post(r), null, string(r, "content")));
        backend.route("circle/comment/reply", USER, (a, r) -> {
            for (Post post : posts.values()) {
                for (JsonObject comment : post.comments) {
                    if (comment.get("cmtId").getAsLong() == r.get("cmtId").getAsLong()) {
                        return addComment(a, post, comment, string(r, "content"));
                    }
                }
            }
            throw new Refusal(-1, "评论不存在");
        });
        backend.route("circle/comment/delete", USER, (a, r) -> {
            long cmtId = r.get("cmtId").getAsLong();
            for (Post post : posts.values()) {
                for (JsonObject comment : post.comments) {
                    if (comment.get("cmtId").getAsLong() == cmtId) {
                        if (comment.get("uId").getAsLong() != a.uid && post.author != a) {
                            throw new Refusal(-1, "只能删除自己的评论");
                        }
                        JsonArray deleted = new JsonArray();
                        post.comments.removeIf(c -> {
                            boolean gone = c.get("cmtId").getAsLong() == cmtId || c.get("cmtIdParent").getAsLong() == cmtId;
                            if (gone) {
                                deleted.add(c.get("cmtId"));
                            }
                            return gone;
                        });
                        return object("cmtIdListDelete", deleted);
                    }
                }
            }
            throw new Refusal(-1, "评论不存在");
        });
        backend.route("circle/delete", USER, (a, r) -> {
            Post post = post(r);
            if (post.author != a) {
                throw new Refusal(-1, "只能删除自己的动态");
            }
            posts.remove(post.ctrId);
            a.profile.addProperty("contentNum", postsBy(a));
            return new JsonPrimitive("已删除");
        });
        backend.route("circle/gift/list", USER, (a, r) -> {
            Post post = post(r);
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject gift : post.gifts) {
                JsonObject item = gift.deepCopy();
                item.add("userInfo", user(a, backend.account(item.remove("uId").getAsLong())));
                list.add(item);
            }
            return page(list, string(r, "next"));
        });
        // A gift sent from a post goes to its author, paid in roses, and is listed on the post; other
        // batches go to the handler another area routed.
        Backend.Handler batch = backend.handler("user/give/gift/batch");
        backend.route("user/give/gift/batch", USER, (a, r) -> {
            if (!r.has("ctrId") && batch != null) {
                return batch.answer(a, r);
            }
            Post post = post(r);
            JsonObject gift = gifts.get(r.get("gId").getAsLong());
            int num = r.has("giftNum") ? r.get("giftNum").getAsInt() : 1;
            if (gift == null) {
                throw new Refusal(-1, "礼物不存在");
            }
            long cost = gift.get("gPrice").getAsLong() * num;
            if (num < 1 || cost > a.gem) {
                throw new Refusal(200401, "玫瑰余额不足");
            }
            a.gem -= cost;
            JsonObject sent = object("uId", new JsonPrimitive(a.uid));
            sent.addProperty("num", num);
            sent.addProperty("firstTime", now());
            post.gifts.add(0, sent);
            JsonObject result = object("list", new JsonArray());
            result.getAsJsonArray("list").add(post.author.uid);
            result.add("giftInfo", gift);
            return result;
        });
        // Where each upload goes: the COS stand-in puts the file on this server, under cos/.
        backend.route("self/storage/url", USER, (a, r) -> {
            JsonArray list = new JsonArray();
            for (JsonElement ext : r.getAsJsonArray("extList")) {
                String key = a.uid + "/" + r.get("type").getAsInt() + "/" + (nextId++) + "." + ext.getAsString();
                JsonObject config = object("key", new JsonPrimitive(key));
                config.addProperty("url", "/" + key);
                config.addProperty("bucketName", "xgq");
                config.addProperty("appId", "stub");
                config.addProperty("sign", StubServer.md5(key + ";" + backend.key));
                config.addProperty("point", StubServer.baseUrl() + "cos");
                uploads.put(key, StubServer.baseUrl() + "cos/xgq/" + key);
                list.add(config);
            }
            return object("list", list);
        });
        backend.route("circle/release", USER, (a, r) -> {
            if (a.profile.get("isAuth").getAsInt() != 1) {
                throw new Refusal(-1, "请先完成实名认证");
            }
            JsonArray media = new JsonArray();
            for (JsonElement given : r.has("media") ? r.getAsJsonArray("media") : new JsonArray()) {
                JsonObject item = given.getAsJsonObject();
                String url = uploads.get(string(item, "urlKey"));
                if (url == null) {
                    throw new Refusal(-1, "文件未上传");
                }
                JsonObject entry = object("cmrId", new JsonPrimitive(nextId++));
                entry.addProperty("url", url);
                entry.addProperty("urlShow", url);
                entry.addProperty("videoImg", uploads.getOrDefault(string(item, "urlKeyImg"), ""));
                for (String name : List.of("type", "width", "height")) {
                    entry.add(name, item.has(name) ? item.get(name) : new JsonPrimitive(0));
                }
                entry.addProperty("firstTime", now());
                media.add(entry);
            }
            if (media.isEmpty() && string(r, "text").isBlank()) {
                throw new Refusal(-1, "内容不能为空");
            }
            Post post = new Post(nextId++, a);
            post.info.addProperty("text", string(r, "text"));
            post.info.add("mediaList", media);
            post.info.addProperty("mediaNum", media.size());
            JsonArray chosen = new JsonArray();
            for (JsonElement id : r.has("tprsIdList") ? r.getAsJsonArray("tprsIdList") : new JsonArray()) {
                for (JsonElement topic : topics) {
                    if (topic.getAsJsonObject().get("tprsId").getAsLong() == id.getAsLong()) {
                        chosen.add(topic);
                    }
                }
            }
            post.info.add("topicList", chosen);
            post.info.addProperty("firstTime", now());
            post.info.addProperty("showNum", 0);
            posts.put(post.ctrId, post);
            a.profile.addProperty("contentNum", postsBy(a));
            return object("circleInfo", circleInfo(a, post));
        });
    }

    /** One user read another's profile: the visit goes to the front of the reader's visits, unread. */
    void visited(Account from, Account to) {
        Mark visit = find(visits, from, to);
        visits.remove(visit);
        visits.add(0, visit == null ? new Mark(nextId++, from, to) : visit);
        visits.get(0).time = now();
        visits.get(0).read = false;
    }

    /** The other accounts with a gender set, of the other gender when the caller has one. */
    private List<Account> recommendable(Account a) {
        int gender = a.profile.get("gender").getAsInt();
        List<Account> found = new ArrayList<>();
        for (Account other : backend.byMobile.values()) {
            int theirs = other.profile.get("gender").getAsInt();
            if (other != a && theirs != 0 && (gender == 0 || theirs != gender)) {
                found.add(other);
            }
        }
        return found;
    }

    /** A user as the viewer sees them: likeNum is 1 when the viewer likes them; status tells their live room. */
    private JsonObject user(Account viewer, Account other) {
        JsonObject user = backend.publicProfile(other);
        user.addProperty("likeNum", find(likes, viewer, other) == null ? 0 : 1);
        long rmId = backend.rooms.liveRmId(other);
        JsonObject status = object("room", new JsonPrimitive(rmId));
        status.addProperty("rmId", rmId);
        status.addProperty("isPrivate", 0);
        status.addProperty("online", rmId == 0 ? 1 : 2);
        user.add("status", status);
        return user;
    }

    private JsonObject likeItem(Account viewer, Mark like, Account who) {
        JsonObject item = object("ulkId", new JsonPrimitive(like.id));
        item.add("userInfo", user(viewer, who));
        return item;
    }

    private JsonElement like(Account a, Account to) {
        if (find(likes, a, to) == null) {
            likes.add(0, new Mark(nextId++, a, to));
            to.stat.addProperty("likeNum", to.stat.get("likeNum").getAsInt() + 1);
        }
        return null;
    }

    private Account other(Account a, JsonObject r) throws Refusal {
        Account to = backend.account(r.get("uId").getAsLong());
        if (to == a) {
            throw new Refusal(-1, "不能对自己操作");
        }
        return to;
    }

    private static Mark find(List<Mark> marks, Account from, Account to) {
        for (Mark mark : marks) {
            if (mark.from == from && mark.to == to) {
                return mark;
            }
        }
        return null;
    }

    /** The partner the account wants; no limits until they set them ("all" provinces is code 0). */
    private JsonObject proposal(Account a) throws Refusal {
        if (proposals.containsKey(a.uid)) {
            return proposals.get(a.uid).deepCopy();
        }
        JsonObject proposal = new JsonObject();
        for (String name : List.of("ageMin", "ageMax", "heightMin", "heightMax", "educationMin", "incomeMin")) {
            proposal.addProperty(name, 0);
        }
        JsonArray all = new JsonArray();
        all.add(0);
        proposal.add("provinceCodes", all);
        proposal.addProperty("provinceText", provinceText(all));
        return proposal;
    }

    private String provinceText(JsonArray codes) throws Refusal {
        List<String> names = new ArrayList<>();
        for (JsonElement code : codes) {
            String name = code.getAsLong() == 0 ? "不限" : null;
            for (JsonElement province : backend.accounts.pubData.getAsJsonArray("pos")) {
                if (province.getAsJsonObject().get("id").getAsLong() == code.getAsLong()) {
                    name = province.getAsJsonObject().get("name").getAsString();
                }
            }
            if (name == null) {
                throw new Refusal(-1, "地区不存在");
            }
            names.add(name);
        }
        return String.join("、", names);
    }

    /** The name of a choice list's entry (or of a career within its trade) between prefix and suffix; "" when none is chosen. */
    private String choice(String list, JsonElement id, String prefix, String suffix) {
        List<JsonElement> entries = new ArrayList<>(backend.accounts.pubData.getAsJsonArray(list).asList());
        for (int i = 0; i < entries.size(); i++) {
            JsonObject entry = entries.get(i).getAsJsonObject();
            if (entry.get("id").getAsLong() == id.getAsLong()) {
                return prefix + entry.get("name").getAsString() + suffix;
            }
            if (entry.has("list")) {
                entries.addAll(entry.getAsJsonArray("list").asList());
            }
        }
        return "";
    }

    private Post post(JsonObject r) throws Refusal {
        Post post = posts.get(r.has("ctrId") ? r.get("ctrId").getAsLong() : 0);
        if (post == null) {
            throw new Refusal(-1, "动态不存在或已删除");
        }
        return post;
    }

    private int postsBy(Account a) {
        int count = 0;
        for (Post post : posts.values()) {
            count += post.author == a ? 1 : 0;
        }
        return count;
    }

    /** Posts newest first, by the given authors (all when null) and in the given topic (any when 0). */
    private JsonObject feed(Account viewer, JsonObject r, Set<Long> authors, long tprsId) throws Refusal {
        List<JsonElement> list = new ArrayList<>();
        List<Post> all = new ArrayList<>(posts.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Post post = all.get(i);
            boolean inTopic = tprsId == 0;
            for (JsonElement topic : post.info.getAsJsonArray("topicList")) {
                inTopic |= topic.getAsJsonObject().get("tprsId").getAsLong() == tprsId;
            }
            if (inTopic && (authors == null || authors.contains(post.author.uid))) {
                list.add(object("circleInfo", circleInfo(viewer, post)));
            }
        }
        return page(list, string(r, "next"));
    }

    private JsonObject circleInfo(Account viewer, Post post) throws Refusal {
        JsonObject info = post.info.deepCopy();
        info.addProperty("ctrId", post.ctrId);
        info.addProperty("uId", post.author.uid);
        info.add("userInfo", user(viewer, post.author));
        info.addProperty("likeNum", post.likers.size());
        info.addProperty("commentNum", post.comments.size());
        JsonObject relation = object("ctrId", new JsonPrimitive(post.ctrId));
        relation.addProperty("isLike", post.likers.contains(viewer.uid) ? 1 : 0);
        info.add("relation", relation);
        JsonArray giftList = new JsonArray();
        for (JsonObject gift : post.gifts) {
            JsonObject item = gift.deepCopy();
            item.add("userInfo", backend.publicProfile(backend.account(item.remove("uId").getAsLong())));
            giftList.add(item);
        }
        info.add("giftList", giftList);
        return info;
    }

    private JsonObject comment(Account viewer, JsonObject stored) throws Refusal {
        JsonObject comment = stored.deepCopy();
        comment.add("userInfo", user(viewer, backend.account(stored.get("uId").getAsLong())));
        if (stored.get("uIdAt").getAsLong() != 0) {
            comment.add("userInfoAt", user(viewer, backend.account(stored.get("uIdAt").getAsLong())));
        }
        return comment;
    }

    private JsonObject addComment(Account a, Post post, JsonObject repliedTo, String content) throws Refusal {
        if (content.isBlank()) {
            throw new Refusal(-1, "评论内容不能为空");
        }
        JsonObject comment = object("cmtId", new JsonPrimitive(nextId++));
        long parent = repliedTo == null ? 0 : repliedTo.get("cmtIdParent").getAsLong();
        comment.addProperty("cmtIdParent", repliedTo == null ? 0 : parent == 0 ? repliedTo.get("cmtId").getAsLong() : parent);
        comment.addProperty("content", content);
        comment.addProperty("firstTime", now());
        comment.addProperty("uId", a.uid);
        comment.addProperty("uIdAt", repliedTo == null ? 0 : repliedTo.get("uId").getAsLong());
        post.comments.add(comment);
        return object("cmtId", comment.get("cmtId"));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
