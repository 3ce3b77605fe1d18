package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixriza.xgq.data.entity.game.spy.SpyGameSoundAffectEntity;
import com.ixriza.xgq.features.game.spy.SpyGameManager;
import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * C7: the host's game button lists the operator's games (game/type/list); the undercover game is
 * refused with fewer than four players; with three viewers seated the host starts it and sees
 * their word, and once the players (their phones) have spoken and voted the undercover out, the
 * host sees the civilians win and the undercover's word; the game's sounds were the operator's files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RoomGameTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void hostPlaysTheUndercoverGame() throws Exception {
        long rmId = RoomToolSteps.openPartyRoom(app);
        RoomSteps.closeSlideTip(app);
        app.tap("btnLiveGame");
        app.await("谁是卧底");
        app.tap("iv_icon");
        app.await("是否开始游戏");
        app.tap("确定");
        app.until(() -> "玩家人数不够~".equals(RoomSteps.lastToast()));
        assertEquals("玩家人数不够~", RoomSteps.lastToast());

        // three viewers take seats; each one's phone tells the room, so the owner's phone reloads it
        Map<Long, String> mobiles = new HashMap<>();
        mobiles.put(RoomSteps.uid(RoomSteps.HOST), RoomSteps.HOST);
        for (String viewer : List.of("13800000701", "13800000702", "13800000703")) {
            long uid = RoomSteps.uid(viewer);
            mobiles.put(uid, viewer);
            RoomToolSteps.call(viewer, "room/join", "{\"rmId\":" + rmId + "}");
            JsonObject apply = RoomToolSteps.call(viewer, "room/apply/list", "{\"rmId\":" + rmId + ",\"pos\":0,\"isAuto\":0}");
            RoomToolSteps.call(RoomSteps.HOST, "room/apply/up/handle", "{\"ruarId\":" + apply.get("ruarId").getAsInt() + ",\"result\":1}");
            RoomSteps.sendRoomMessage(viewer, "{\"event\":\"blinddate_apply\",\"rmId\":" + rmId + ",\"sender\":{\"uId\":" + uid + "}}");
        }
        app.waitFor(1000);
        app.tap("确定");

        long udrId = awaitGame(rmId);
        String game = "{\"udrId\":" + udrId + "}";
        app.await(RoomToolSteps.call(RoomSteps.HOST, "undercover/words/receive", game).get("words").getAsString());

        Map<Long, String> words = new HashMap<>();
        for (Map.Entry<Long, String> player : mobiles.entrySet()) {
            words.put(player.getKey(), RoomToolSteps.call(player.getValue(), "undercover/words/receive", game).get("words").getAsString());
        }
        JsonObject status = RoomToolSteps.call(RoomSteps.HOST, "undercover/status", "{\"udrId\":" + udrId + ",\"isGetList\":1}");
        Map<Integer, Long> seats = new HashMap<>();
        long undercover = 0;
        for (JsonElement member : status.getAsJsonArray("memberList")) {
            long uid = member.getAsJsonObject().get("uId").getAsLong();
            seats.put(member.getAsJsonObject().get("seatNum").getAsInt(), uid);
            if (member.getAsJsonObject().get("type").getAsInt() == 2) undercover = uid;
        }
        while (status.get("status").getAsInt() == 21) {
            RoomToolSteps.call(mobiles.get(seats.get(status.get("seatSpeak").getAsInt())), "undercover/describe", game);
            status = RoomToolSteps.call(RoomSteps.HOST, "undercover/status", game);
        }
        long civilian = seats.get(seats.get(1) == undercover ? 2 : 1);
        for (Map.Entry<Long, String> player : mobiles.entrySet()) {
            long target = player.getKey() == undercover ? civilian : undercover;
            RoomToolSteps.call(player.getValue(), "undercover/vote", "{\"udrId\":" + udrId + ",\"uId\":" + target + "}");
        }
        app.await("平民胜利");
        // each step of the game reads in the room's chat as the game's line
        app.await("谁是卧底:游戏结束，平民胜利");
        assertEquals(words.get(undercover), app.text("tv_undercover_word"));
        SpyGameSoundAffectEntity sounds = SpyGameManager.INSTANCE.getSoundAffect();
        for (String sound : List.of(sounds.getGameWinLocal(), sounds.getGameLoseLocal(), sounds.getGameSpeakLocal(), sounds.getGameVoteLocal())) {
            assertTrue(sound, new File(sound).length() > 0);
        }
    }

    /** The running game's id, once the owner's start reached the backend. */
    private long awaitGame(long rmId) throws Exception {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
            JsonObject info = RoomToolSteps.call(RoomSteps.HOST, "room/info", "{\"rmId\":" + rmId + "}");
            if (info.has("udrId") && info.get("udrId").getAsLong() > 0) return info.get("udrId").getAsLong();
            app.waitFor(200);
        }
        throw new AssertionError("no game started");
    }
}
