package unnamed

import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.xgq.R
import com.ixriza.xgq.data.entity.game.spy.SpyGameMemberEntity
import com.ixriza.xgq.features.game.spy.SpyGameManager
import com.ixriza.xgq.features.room.manager.RoomManager

/**
 * Questions about the room's running spy game ("who is the undercover"), answered from
 * SpyGameManager's game and its last status: who plays, their seats, who is out and whether a
 * game runs at all.
 */
object GameState {
    private val selfUid: Long
        get() = UserInfoSp.getInstance().uid.toLong()

    private val members: List<SpyGameMemberEntity>
        get() = SpyGameManager.statusInfo?.memberListNotNull.orEmpty()

    /** A game is running and not finished. */
    @JvmStatic
    val isPlaying: Boolean
        get() = SpyGameManager.active && SpyGameManager.statusInfo?.isFinish() != 1

    @JvmStatic
    fun isGamePlaying(): Boolean = isPlaying

    @JvmStatic
    fun isInGame(): Boolean = isPlaying

    @JvmStatic
    fun isCurrentGame(udrId: Long): Boolean = udrId == SpyGameManager.gameId

    /** The round differs from the one last shown. */
    @JvmStatic
    fun isNewRound(round: Int): Boolean = round != SpyGameManager.round

    /** The room's type while the game runs (3 is a voice room). */
    @JvmStatic
    fun getRoomMode(): Int = RoomManager.getInstance().getRoomType()

    @JvmStatic
    fun getMember(uid: Number): SpyGameMemberEntity? = members.firstOrNull { it.uId == uid.toLong() }

    @JvmStatic
    fun getMemberBySeat(seatNum: Int): SpyGameMemberEntity? = members.firstOrNull { it.seatNum == seatNum }

    @JvmStatic
    fun findMember(seatNum: Int): SpyGameMemberEntity? = getMemberBySeat(seatNum)

    /** The player's seat number, -1 for someone who doesn't play. */
    @JvmStatic
    fun getSeatIndex(uid: Number): Int = getMember(uid)?.seatNum ?: -1

    @JvmStatic
    fun seatIndexOf(uid: Number): Int = getSeatIndex(uid)

    @JvmStatic
    fun getPlayerLabel(uid: Number): String = "${getSeatIndex(uid)}号"

    @JvmStatic
    fun isPlayer(uid: Number): Boolean = getMember(uid) != null

    @JvmStatic
    fun isOut(uid: Number): Boolean = getMember(uid)?.isOutFlag() == true

    @JvmStatic
    fun isSelfPlayer(): Boolean = isPlayer(selfUid)

    @JvmStatic
    fun isSelfOut(): Boolean = isOut(selfUid)

    /** No speaker is set for the current turn. */
    fun isSpeakerMissing(): Boolean = SpyGameManager.currentSpeakerUid < 0

    /** The given seat is the local user's. */
    fun isSpeakerSelf(seatNum: Int): Boolean = getMemberBySeat(seatNum)?.uId == selfUid

    /** Watching a running game without a seat in it. */
    @JvmStatic
    fun isSelfSpectator(): Boolean = isPlaying && !isSelfPlayer()

    /** The signed-in user plays in the running game, so the title shows their word. */
    @JvmStatic
    fun sendMessageToRoom(): Boolean = isPlaying && isSelfPlayer()

    /** Roles stay hidden for players still in the game; an out player's role shows. */
    @JvmStatic
    fun shouldHideRoleIcon(uid: Number): Boolean = isPlayer(uid) && !isOut(uid)

    /** Role 2 is the undercover, any other a civilian. */
    @JvmStatic
    fun getTypeLabel(type: Int): String = if (type == 2) "卧底" else "平民"

    @JvmStatic
    fun getRoleIconRes(role: Int): Int = if (role == 2) R.drawable.ic_spy_game_pk else R.drawable.bg_night_anonymous_next
}
