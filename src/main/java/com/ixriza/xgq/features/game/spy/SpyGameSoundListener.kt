/*
 * Plays game sound effects from four local files loaded into one SoundPool at construction. It
 * plays a speaking cue on describe start and speaker change, a voting cue at vote start, and a win
 * or lose cue at game over. The pool allows one stream, and every play first stops the previous
 * stream, whose id is kept in streamId. Identity check, tie, revote and discussion end only stop
 * playback. release stops playback, frees the pool and clears the id map.
 */
package com.ixriza.xgq.features.game.spy

import android.media.AudioManager
import android.media.SoundPool
import android.util.SparseIntArray
import com.bramelix.yingsi.core.bo.room.RoomMessageContentEntity
import com.bramelix.yingsi.core.bo.room.RoomUserEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameResultEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameSoundAffectEntity
import unnamed.Logger3

class SpyGameSoundListener(soundAffectEntity: SpyGameSoundAffectEntity) : SpyGameListener {
    /**
     * Keys into soundIds, not SoundPool sound ids.
     */
    companion object {
        private const val AUDIO_SPEAKING = 1
        private const val AUDIO_VOTING = 2
        private const val AUDIO_WIN = 3
        private const val AUDIO_LOSE = 4
    }

    private val soundPool: SoundPool
    private val soundIds: SparseIntArray
    /**
     * Stream id from the last play. It is 0 before anything plays or after a failed play, and
     * stopSound passes it unchanged.
     */
    private var streamId = 0

    init {
        // The arguments are max streams, stream type and source quality, so only one sound can
        // play at a time and it goes out on the voice-call stream.
        soundPool = SoundPool(1, AudioManager.STREAM_VOICE_CALL, 0)
        soundIds = SparseIntArray(4)
        // load returns a sound id at once but loads asynchronously, so a play issued before
        // loading finishes can fail.
        soundIds.put(
            AUDIO_SPEAKING,
            soundPool.load(soundAffectEntity.gameSpeakLocal, 0)
        )
        soundIds.put(AUDIO_VOTING, soundPool.load(soundAffectEntity.gameVoteLocal, 0))
        soundIds.put(AUDIO_WIN, soundPool.load(soundAffectEntity.gameWinLocal, 0))
        soundIds.put(AUDIO_LOSE, soundPool.load(soundAffectEntity.gameLoseLocal, 0))
    }

    override fun release() {
        stopSound()
        soundPool.release()
        soundIds.clear()
        super.release()
    }

    override fun onDescribeStart(content: RoomMessageContentEntity?) {
        onSpeakerChanged(content)
    }

    override fun onGameOver(result: SpyGameResultEntity) {
        val gameMember = result.meSelf
        // With no meSelf in the result, the win cue plays.
        if (gameMember == null) {
            playSound(AUDIO_WIN)
            return
        }

        val gameResult = result.resultType
        // The user wins when result type and member type are both 2 or both 1, e.g. result 1 with
        // type 2 loses. Any other pairing also loses.
        val eitherWin =
            gameResult == 2 && gameMember.type == 2 ||
                    gameResult == 1 && gameMember.type == 1
        playSound(if (eitherWin) AUDIO_WIN else AUDIO_LOSE)
    }

    override fun onSpeakerChanged(content: RoomMessageContentEntity?) {
        playSound(AUDIO_SPEAKING)
    }

    override fun onVoteStart(time: Int, list: List<RoomUserEntity>?) {
        playSound(AUDIO_VOTING)
    }

    override fun onIdentityCheck(content: RoomMessageContentEntity?) {
        stopSound()
    }

    override fun onVoteOutResult(content: RoomMessageContentEntity?) {}

    override fun onTieVote(content: RoomMessageContentEntity?) {
        stopSound()
    }

    override fun onRevote(content: RoomMessageContentEntity?) {
        stopSound()
    }

    override fun onDiscussionEnd() {
        stopSound()
    }

    fun playSound(sound: Int) {
        stopSound()

        // A missing key, including every key after release clears the map, gives SparseIntArray's
        // default 0.
        val soundId = soundIds[sound]
        val result = soundPool.play(soundId, 1f, 1f, 0, 0, 1f)
        streamId = result

        // play returns 0 when no stream started.
        val success = result != 0
        Logger3.log("播放是否成功：$success")
    }

    fun stopSound() {
        soundPool.stop(streamId)
    }
}
