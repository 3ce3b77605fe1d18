/*
 * Stand-in backend, the undercover game played in a room (see Backend): the room's owner starts a
 * game for the users in the room (undercover/start); each player gets a word, one of them the
 * undercover's word from the operator's word pairs (undercover/words/receive). Once every player has
 * their word, the players speak in seat order (undercover/describe ends a turn) and then vote
 * (undercover/vote); the most voted player is out, a tie is voted again between the tied players.
 * The civilians win when the undercover is out, the undercover when two players are left. Each step
 * reaches the room as a game message in its chat channel, as the real server's pushes do. The
 * game's sound effects are the operator's files.
 */
package com.ixriza.xgq.stub.server;

import static com.ixriza.xgq.stub.server.Backend.USER;
import static com.ixriza.xgq.stub.server.Backend.object;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixriza.xgq.stub.server.Backend.Account;
import com.ixriza.xgq.stub.server.Backend.Refusal;
import com.ixriza.xgq.stub.server.RoomRoutes.Room;
import com.ss.bytertc.engine.RTCRoom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GameRoutes {
    /** Game states as the app reads them: words handed out, a player speaking, voting, a vote's result, over. */
    private static final int WORDS = 11, SPEAKING = 21, VOTING = 31, VOTED = 41, OVER = 51;
    private static final int CIVILIAN = 1, UNDERCOVER = 2;

    /** A player: seat number (1 up, the order the owner's phone listed them), role, and how they stand. */
    private static final class Player {
        final Account account;
        final int seatNum;
        final int type;
        boolean out;
        boolean pk;
        boolean hasWord;

        Player(Account account, int seatNum, int type) {
            this.account = account;
            this.seatNum = seatNum;
            this.type = type;
        }
    }

    private static final class Game {
        final long udrId;
        final Room room;
        final String civilianWord;
        final String undercoverWord;
        final Map<Long, Player> players = new LinkedHashMap<>();
        /** Voter to the player they voted for, this round. */
        final Map<Long, Long> votes = new HashMap<>();
        int status = WORDS;
        int round = 1;
        int seatSpeak = -1;
        /** 0 a draw, 1 the civilians won, 2 the undercover won; -1 while playing. */
        int result = -1;

        Game(long udrId, Room room, String civilianWord, String undercoverWord) {
            this.udrId = udrId;
            this.room = room;
            this.civilianWord = civilianWord;
            this.undercoverWord = undercoverWord;
        }

        List<Player> active() {
            List<Player> active = new ArrayList<>();
            for (Player player : players.values()) {
                if (!player.out) {
                    active.add(player);
                }
            }
            return active;
        }
    }

    private final Backend backend;
    private final JsonArray wordPairs;
    private final Map<Long, Game> games = new HashMap<>();
    private long nextUdrId = 1;

    GameRoutes(Backend backend) {
        this.backend = backend;
        JsonObject data = backend.section("games", new JsonObject());
        wordPairs = data.getAsJsonArray("words");
        JsonObject time = data.getAsJsonObject("time");
        backend.route("undercover/conf", USER, (a, r) -> time);
        // The game's sound effects: the operator's files in the COS bucket, by address.
        JsonObject audio = data.getAsJsonObject("audio");
        backend.route("game/audio/conf", USER, (a, r) -> {
            JsonObject files = new JsonObject();
            audio.entrySet().forEach(file -> files.addProperty(file.getKey(), StubServer.baseUrl() + "cos/xgq/" + file.getValue().getAsString()));
            return object("audio", files);
        });
        backend.route("undercover/start", USER, (a, r) -> start(a, r));
        backend.route("undercover/words/receive", USER, (a, r) -> {
            Game game = game(r);
            Player player = player(game, a);
            JsonObject word = object("words", new JsonPrimitive(player.type == UNDERCOVER ? game.undercoverWord : game.civilianWord));
            if (!player.hasWord) {
                player.hasWord = true;
                if (game.status == WORDS && game.players.values().stream().allMatch(p -> p.hasWord)) {
                    newRound(game, 1);
                }
            }
            return word;
        });
        backend.route("undercover/status", USER, (a, r) -> {
            Game game = game(r);
            return status(game, r.has("isGetList") && r.get("isGetList").getAsInt() == 1);
        });
        // The speaker ends their turn; the next player speaks, or the voting starts after the last.
        backend.route("undercover/describe", USER, (a, r) -> {
            Game game = game(r);
            Player player = player(game, a);
            if (game.status != SPEAKING || player.seatNum != game.seatSpeak) {
                throw new Refusal(-1, "还没轮到你发言");
            }
            Player next = null;
            for (Player other : game.active()) {
                if (other.seatNum > player.seatNum && (next == null || other.seatNum < next.seatNum)) {
                    next = other;
                }
            }
            if (next != null) {
                game.seatSpeak = next.seatNum;
                send(game, "game_spy_speak", user(next), null, "请" + name(next) + "发言");
            } else {
                game.status = VOTING;
                game.seatSpeak = -1;
                send(game, "game_spy_vote", null, null, "发言结束，开始投票");
            }
            return null;
        });
        backend.route("undercover/vote", USER, (a, r) -> vote(a, r));
        backend.route("undercover/result", USER, (a, r) -> {
            Game game = game(r);
            if (game.status != OVER) {
                throw new Refusal(-1, "游戏还未结束");
            }
            JsonObject result = object("resultType", new JsonPrimitive(game.result));
            JsonObject words = new JsonObject();
            words.addProperty("undercoverWord", game.undercoverWord);
            words.addProperty("populaceWord", game.civilianWord);
            result.add("words", words);
            JsonArray civilians = new JsonArray();
            JsonArray undercovers = new JsonArray();
            for (Player player : game.players.values()) {
                (player.type == UNDERCOVER ? undercovers : civilians).add(member(player));
                if (player.account == a) {
                    result.add("meSelf", member(player));
                }
            }
            result.add("populaceList", civilians);
            result.add("undercoverList", undercovers);
            return result;
        });
    }

    /** The owner starts a game for the users their phone lists, all of them in the room. */
    private JsonElement start(Account a, JsonObject r) throws Refusal {
        Room room = backend.rooms.room(r);
        if (room.owner != a) {
            throw new Refusal(-1, "只有房主可以开始游戏");
        }
        for (Game game : games.values()) {
            if (game.room == room && game.status != OVER) {
                throw new Refusal(-1, "游戏进行中");
            }
        }
        List<Account> players = new ArrayList<>();
        for (JsonElement uid : r.getAsJsonArray("uIdList")) {
            Account player = backend.account(uid.getAsLong());
            if (player != room.owner && !room.seats.containsValue(player)) {
                throw new Refusal(-1, "玩家不在麦上");
            }
            if (!players.contains(player)) {
                players.add(player);
            }
        }
        if (players.size() < 4) {
            throw new Refusal(-1, "玩家人数不够~");
        }
        JsonArray pair = wordPairs.get((int) ((nextUdrId - 1) % wordPairs.size())).getAsJsonArray();
        Game game = new Game(nextUdrId++, room, pair.get(0).getAsString(), pair.get(1).getAsString());
        int undercover = backend.random.nextInt(players.size());
        for (int i = 0; i < players.size(); i++) {
            game.players.put(players.get(i).uid, new Player(players.get(i), i + 1, i == undercover ? UNDERCOVER : CIVILIAN));
        }
        games.put(game.udrId, game);
        room.info.addProperty("udrId", game.udrId);
        send(game, "game_spy_start", null, null, "游戏开始，请查看你的词语");
        return object("udrId", new JsonPrimitive(game.udrId));
    }

    /** An active player votes for another active player (in a revote, one of the tied). */
    private JsonElement vote(Account a, JsonObject r) throws Refusal {
        Game game = game(r);
        Player voter = player(game, a);
        Player target = game.players.get(r.get("uId").getAsLong());
        boolean revote = game.players.values().stream().anyMatch(p -> p.pk);
        if (game.status != VOTING || voter.out) {
            throw new Refusal(-1, "现在不能投票");
        }
        if (target == null || target.out || target == voter || (revote && !target.pk)) {
            throw new Refusal(-1, "不能投给TA");
        }
        if (game.votes.containsKey(a.uid)) {
            throw new Refusal(-1, "你已投过票");
        }
        game.votes.put(a.uid, target.account.uid);
        if (game.votes.size() < game.active().size()) {
            return null;
        }
        Map<Long, Integer> counts = new LinkedHashMap<>();
        game.votes.values().forEach(uid -> counts.merge(uid, 1, Integer::sum));
        int most = counts.values().stream().max(Integer::compare).orElse(0);
        List<Player> mostVoted = new ArrayList<>();
        counts.forEach((uid, count) -> {
            if (count == most) {
                mostVoted.add(game.players.get(uid));
            }
        });
        JsonArray voteResult = new JsonArray();
        counts.keySet().forEach(uid -> {
            JsonObject item = new JsonObject();
            item.addProperty("seatIndex", game.players.get(uid).seatNum);
            JsonArray voters = new JsonArray();
            game.votes.forEach((from, to) -> {
                if (to.equals(uid)) {
                    voters.add(game.players.get(from).seatNum);
                }
            });
            item.add("list", voters);
            voteResult.add(item);
        });
        game.votes.clear();
        game.players.values().forEach(p -> p.pk = false);
        if (mostVoted.size() > 1 && !revote) {
            JsonArray tied = new JsonArray();
            List<String> names = new ArrayList<>();
            mostVoted.forEach(p -> {
                p.pk = true;
                tied.add(user(p));
                names.add(name(p));
            });
            send(game, "game_spy_result_same", null, tied, voteResult, String.join("、", names) + "平票");
            send(game, "game_spy_result_same_vote", null, tied, "请在" + String.join("、", names) + "中再次投票");
            return null;
        }
        game.status = VOTED;
        if (mostVoted.size() > 1) {
            send(game, "game_spy_result_no_out", null, null, voteResult, "再次平票，无人出局");
            newRound(game, game.round + 1);
            return null;
        }
        Player out = mostVoted.get(0);
        out.out = true;
        send(game, "game_spy_result_out", user(out), null, voteResult, name(out) + "被投票出局，TA是" + (out.type == UNDERCOVER ? "卧底" : "平民"));
        if (out.type == UNDERCOVER || game.active().size() <= 2) {
            game.status = OVER;
            game.result = out.type == UNDERCOVER ? CIVILIAN : UNDERCOVER;
            game.room.info.addProperty("udrId", 0);
            send(game, "game_spy_stop", null, null, "游戏结束，" + (game.result == CIVILIAN ? "平民胜利" : "卧底胜利"));
        } else {
            newRound(game, game.round + 1);
        }
        return null;
    }

    private void newRound(Game game, int round) {
        game.round = round;
        game.status = SPEAKING;
        game.seatSpeak = game.active().get(0).seatNum;
        send(game, "game_spy_new_round", user(game.active().get(0)), null, "第" + round + "轮开始，请" + name(game.active().get(0)) + "发言");
    }

    private Game game(JsonObject r) throws Refusal {
        Game game = games.get(r.has("udrId") ? r.get("udrId").getAsLong() : 0L);
        if (game == null) {
            throw new Refusal(-1, "游戏不存在");
        }
        return game;
    }

    private static Player player(Game game, Account a) throws Refusal {
        Player player = game.players.get(a.uid);
        if (player == null) {
            throw new Refusal(-1, "你不是本局玩家");
        }
        return player;
    }

    private JsonObject status(Game game, boolean withMembers) {
        JsonObject status = new JsonObject();
        status.addProperty("udrId", game.udrId);
        status.addProperty("result", game.result);
        status.addProperty("isFinish", game.status == OVER ? 1 : 0);
        status.addProperty("round", game.round);
        status.addProperty("seatSpeak", game.seatSpeak);
        status.addProperty("status", game.status);
        status.addProperty("isPk", game.players.values().stream().anyMatch(p -> p.pk) ? 1 : 0);
        if (withMembers) {
            JsonArray members = new JsonArray();
            game.players.values().forEach(p -> members.add(member(p)));
            status.add("memberList", members);
        }
        return status;
    }

    private JsonObject member(Player player) {
        JsonObject member = new JsonObject();
        member.addProperty("uId", player.account.uid);
        member.addProperty("seatNum", player.seatNum);
        member.addProperty("type", player.type);
        member.addProperty("isOut", player.out ? 1 : 0);
        member.addProperty("isPk", player.pk ? 1 : 0);
        member.add("userInfo", backend.publicProfile(player.account));
        return member;
    }

    private static JsonObject user(Player player) {
        JsonObject user = new JsonObject();
        user.addProperty("uId", player.account.uid);
        user.addProperty("nickName", player.account.profile.get("nickName").getAsString());
        return user;
    }

    /** A player as the game's messages name them: seat number and nickname. */
    private static String name(Player player) {
        return player.seatNum + "号" + player.account.profile.get("nickName").getAsString();
    }

    private void send(Game game, String event, JsonObject user, JsonArray users, String text) {
        send(game, event, user, users, new JsonArray(), text);
    }

    /**
     * A game message from the server (unsigned, version 0) in the room's chat channel, sent by the
     * game with a text of what happened.
     */
    private void send(Game game, String event, JsonObject user, JsonArray users, JsonArray voteResult, String text) {
        JsonObject gameSpy = new JsonObject();
        gameSpy.addProperty("udrId", game.udrId);
        gameSpy.addProperty("round", game.round);
        gameSpy.addProperty("role", user == null ? 0 : game.players.get(user.get("uId").getAsLong()).type);
        gameSpy.add("voteResult", voteResult);
        JsonObject content = object("gameSpy", gameSpy);
        if (user != null) {
            content.add("user", user);
        }
        if (users != null) {
            content.add("users", users);
        }
        content.addProperty("text", text);
        JsonObject message = new JsonObject();
        message.add("sender", object("nickName", new JsonPrimitive("谁是卧底")));
        message.addProperty("rmId", game.room.rmId);
        message.addProperty("event", event);
        message.add("content", content);
        long time = System.currentTimeMillis();
        message.addProperty("time", time);
        message.addProperty("sign", StubServer.md5(event + "_" + game.udrId + "_" + time + "_" + backend.random.nextLong()));
        RTCRoom.sendServerMessage("room_chat_" + game.room.rmId, "0", message.toString());
    }
}
