package unnamed

import android.util.SparseIntArray
import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.constanst.RoomConstant
import com.bramelix.yingsi.core.sp.UserInfoSp

// Seat position code -> seat index, for rooms of type 1
@JvmField
internal val typeOneSeatIndex = SparseIntArray(8).apply {
    put(1, 0)
    put(2, 1)
    put(3, 2)
    put(31, 3)
    put(32, 4)
    put(33, 5)
    put(34, 6)
    put(35, 7)
}
/**
 * Seat index -> position code, e.g. index 3 -> 31 for type 1. The inversion needs each index to
 * appear once in the source map.
 */
@JvmField
internal val typeOneSeatPos = typeOneSeatIndex.invertSeatMap()
// Seat position code -> seat index, for all other room types
@JvmField
internal val defaultSeatIndex = SparseIntArray(12).apply {
    put(1, 0)
    put(2, 1)
    put(3, 2)
    put(4, 3)
    put(5, 4)
    put(6, 5)
    put(7, 6)
    put(31, 7)
    put(32, 8)
    put(33, 9)
    put(34, 10)
    put(35, 11)
}
@JvmField
internal val defaultSeatPos = defaultSeatIndex.invertSeatMap()
// Seat position code -> seat index, for rooms of type 3
@JvmField
internal val typeThreeSeatIndex = SparseIntArray(10).apply {
    put(1, 0)
    put(2, 1)
    put(3, 2)
    put(4, 3)
    put(5, 4)
    put(6, 5)
    put(7, 6)
    put(8, 7)
    put(9, 8)
    put(21, 9)
}
@JvmField
internal val typeThreeSeatPos = typeThreeSeatIndex.invertSeatMap()

internal fun RoomInfoEntity?.isRoomTypeOne(): Boolean = isTypeOne()

internal fun RoomInfoEntity?.isSelfOnSeat(): Boolean = isUidOnSeat(UserUtils.getLoginUid().toInt())

internal fun RoomInfoEntity?.isUidOnSeat(theUid: Int): Boolean {
    if (this == null) {
        return false
    }
    // The owner's uId is a Long, so the Int uid is widened for that check. Seat users compare as
    // Int.
    return (getuId() == theUid) ||
        posBInfo?.uId == theUid ||
        posCInfo?.uId == theUid ||
        posDInfo?.uId == theUid ||
        posEInfo?.uId == theUid ||
        posFInfo?.uId == theUid ||
        posGInfo?.uId == theUid ||
        posHInfo?.uId == theUid ||
        posIInfo?.uId == theUid ||
        posXInfo?.uId == theUid ||
        posJInfo?.uId == theUid ||
        posKInfo?.uId == theUid ||
        posLInfo?.uId == theUid ||
        posMInfo?.uId == theUid ||
        posNInfo?.uId == theUid
}

internal fun RoomInfoEntity?.isMsgStatusOpen(): Boolean = this != null && msgStatus == 0

/**
 * An exception while looking up the seat or status counts as mic on.
 */
internal fun RoomInfoEntity?.isSelfMicOff(): Boolean = isSelfOnSeat() && try {
    getVoiceStatusAtPos(getSeatIndexByUid(UserInfoSp.getInstance().uid)) > 0
} catch (e: Exception) {
    e.printStackTrace()
    false
}

internal fun RoomInfoEntity?.isTypeFive(): Boolean = this != null && type == 5

internal fun RoomInfoEntity?.isPrivateRoom(): Boolean = this != null && isPrivate == 1

internal fun RoomInfoEntity?.isOwnedBy(uid: Long = UserUtils.getLoginUid()): Boolean = this != null && getuId().toLong() == uid

/**
 * A udrId of 0 or 1 counts as none.
 */
internal fun RoomInfoEntity?.hasUdrId(): Boolean = this != null && udrId > 1L

internal fun RoomInfoEntity?.isRoomIdMatch(roomId: Long): Boolean = this != null && rmId == roomId

internal fun RoomInfoEntity?.canAffordUpMoney(): Boolean = this != null && Balance.getBalance() >= upMoneyMin

/**
 * A null roomPass becomes -1, so it never reads as a password.
 */
internal fun RoomInfoEntity?.hasRoomPassword(): Boolean = this != null && (roomPass?.isSetPass ?: -1) == 1

internal fun RoomInfoEntity?.isTypeSix(): Boolean = this != null && type == 6

internal fun RoomInfoEntity?.isUidMicOff(uid: Int): Boolean = isUidOnSeat(uid) && try {
    getVoiceStatusAtPos(getSeatIndexByUid(uid)) > 0
} catch (e: Exception) {
    e.printStackTrace()
    false
}

internal fun RoomInfoEntity?.getSeatedUsers(includeManager: Boolean): List<UserInfoEntity> {
    if (this == null) {
        return emptyList()
    }
    val users = ArrayList<UserInfoEntity>(10)
    // posAInfo is added only with includeManager. The other seats follow the order used by
    // getSeatIndexByUid.
    if (includeManager && posAInfo != null) {
        users.add(posAInfo)
    }
    posBInfo?.let { users.add(it) }
    posCInfo?.let { users.add(it) }
    posDInfo?.let { users.add(it) }
    posEInfo?.let { users.add(it) }
    posFInfo?.let { users.add(it) }
    posGInfo?.let { users.add(it) }
    posHInfo?.let { users.add(it) }
    posIInfo?.let { users.add(it) }
    posXInfo?.let { users.add(it) }
    posJInfo?.let { users.add(it) }
    posKInfo?.let { users.add(it) }
    posLInfo?.let { users.add(it) }
    posMInfo?.let { users.add(it) }
    posNInfo?.let { users.add(it) }
    return users
}

internal fun RoomInfoEntity?.isTypeTwo(): Boolean = this != null && type == 2

internal fun RoomInfoEntity?.isTypeThree(): Boolean = this != null && type == 3

internal fun RoomInfoEntity?.isTypeFour(): Boolean = this != null && type == 4

internal fun RoomInfoEntity?.isTypeOne(): Boolean = this != null && type == 1

internal fun RoomInfoEntity?.getVoiceStatusAtPos(pos: Int): Int {
    if (this == null) {
        return -1
    }
    // voiceList is indexed by the position's place in RoomConstant.roomTypes, not by seat index.
    // An unknown position or a null or short list gives -1.
    val posIndex = RoomConstant.roomTypes.indexOf(pos)
    if (posIndex == -1) {
        return -1
    }
    return if (voiceList != null && voiceList.size > posIndex) {
        voiceList[posIndex]
    } else {
        -1
    }
}

internal fun RoomInfoEntity?.getSeatUserAtPos(pos: Int): UserInfoEntity? = if (this == null) null else when (pos) {
    // Position 1 resolves to posAInfo, while getSeatIndexByUid returns 1 for the room owner uId.
    1 -> posAInfo
    2 -> posBInfo
    3 -> posCInfo
    4 -> posDInfo
    5 -> posEInfo
    6 -> posFInfo
    7 -> posGInfo
    8 -> posHInfo
    9 -> posIInfo
    21 -> posXInfo
    31 -> posJInfo
    32 -> posKInfo
    33 -> posLInfo
    34 -> posMInfo
    35 -> posNInfo
    else -> null
}

/**
 * A uid on no seat gives position -1, which no map holds, so the result is 0.
 */
internal fun RoomInfoEntity?.getSeatIndexOfUid(uid: Long): Int = getSeatIndexFromPos(getSeatIndexByUid(uid.toInt()))

/**
 * SparseIntArray returns 0 for a missing key, so an unknown position maps to index 0, the same as
 * position 1. Type 6 rooms always give 0. Example: position 31 in a default room gives 7.
 */
internal fun RoomInfoEntity?.getSeatIndexFromPos(pos: Int): Int = if (this == null) 0 else when (type) {
    1 -> typeOneSeatIndex[pos]
    3 -> typeThreeSeatIndex[pos]
    6 -> 0
    else -> defaultSeatIndex[pos]
}

/**
 * Reverse lookup. An unknown seat index yields 0 rather than -1, and type 6 always gives -1.
 */
internal fun RoomInfoEntity?.getPosFromSeatIndex(seatNum: Int): Int = if (this == null) -1 else when (type) {
    1 -> typeOneSeatPos[seatNum]
    3 -> typeThreeSeatPos[seatNum]
    6 -> -1
    else -> defaultSeatPos[seatNum]
}

internal fun RoomInfoEntity?.getSeatUserByUid(theUid: Int): UserInfoEntity? {
    val position = getSeatIndexByUid(theUid)
    return getSeatUserAtPos(position)
}

// Returns the seat position code of the user (1 for the room owner), or -1 if not seated
internal fun RoomInfoEntity?.getSeatIndexByUid(broadcasterUid: Int): Int {
    if (this == null) {
        return -1
    }
    return when {
        // The owner is checked first, so an owner who also holds a seat reports 1.
        broadcasterUid == getuId() -> 1
        posBInfo?.uId == broadcasterUid -> 2
        posCInfo?.uId == broadcasterUid -> 3
        posDInfo?.uId == broadcasterUid -> 4
        posEInfo?.uId == broadcasterUid -> 5
        posFInfo?.uId == broadcasterUid -> 6
        posGInfo?.uId == broadcasterUid -> 7
        posHInfo?.uId == broadcasterUid -> 8
        posIInfo?.uId == broadcasterUid -> 9
        posXInfo?.uId == broadcasterUid -> 21
        posJInfo?.uId == broadcasterUid -> 31
        posKInfo?.uId == broadcasterUid -> 32
        posLInfo?.uId == broadcasterUid -> 33
        posMInfo?.uId == broadcasterUid -> 34
        posNInfo?.uId == broadcasterUid -> 35
        else -> -1
    }
}

internal fun RoomInfoEntity?.setVoiceStatus(pos: Int, status: Int) {
    if (this == null) {
        return
    }
    val posIndex = RoomConstant.roomTypes.indexOf(pos)
    if (posIndex == -1) {
        return
    }
    // Writes into voiceList in place. An unknown position or a list too short for it is ignored.
    if (voiceList != null && voiceList.size > posIndex) {
        voiceList[posIndex] = status
    }
}

internal fun RoomInfoEntity?.removeSelfFromSeats() {
    if (this == null) {
        return
    }
    val myUid = UserUtils.getLoginUid().toInt()
    // Only the first matching seat is cleared. The owner field and posAInfo are left as they are.
    when {
        posBInfo?.uId == myUid -> posBInfo = null
        posCInfo?.uId == myUid -> posCInfo = null
        posDInfo?.uId == myUid -> posDInfo = null
        posEInfo?.uId == myUid -> posEInfo = null
        posFInfo?.uId == myUid -> posFInfo = null
        posGInfo?.uId == myUid -> posGInfo = null
        posHInfo?.uId == myUid -> posHInfo = null
        posIInfo?.uId == myUid -> posIInfo = null
        posXInfo?.uId == myUid -> posXInfo = null
        posJInfo?.uId == myUid -> posJInfo = null
        posKInfo?.uId == myUid -> posKInfo = null
        posLInfo?.uId == myUid -> posLInfo = null
        posMInfo?.uId == myUid -> posMInfo = null
        posNInfo?.uId == myUid -> posNInfo = null
    }
}

// Swaps keys and values of the map
internal fun SparseIntArray.invertSeatMap(): SparseIntArray {
    val inverted = SparseIntArray(size())
    for (i in 0 until size()) {
        // If two keys share a value, the later key in ascending key order wins.
        inverted.put(valueAt(i), keyAt(i))
    }
    return inverted
}

/** The signed-in user holds a seat (the owner counts): the room can't be swiped away from. */
fun RoomInfoEntity?.isSpecial(): Boolean = isSelfOnSeat()

/** Not live (status 1 is live). */
fun RoomInfoEntity?.isClosed(): Boolean = this != null && status != 1

/** Entry needs the room password. */
fun RoomInfoEntity?.isForbidden(): Boolean = hasRoomPassword()

/** A private room, entered only by application. */
fun RoomInfoEntity?.isQuitted(): Boolean = isPrivateRoom()

/** A one-to-one blind-date room (type 1). */
fun RoomInfoEntity?.isBlindRoom(): Boolean = isTypeOne()

/** Private rooms show neither games nor the message list. */
val RoomInfoEntity?.isHiddenRoom: Boolean
    get() = isPrivateRoom()

/**
 * Seat queries on a room's info for Java and Kotlin callers. Seat positions are the server's codes
 * (1 owner, 2..9, 21 guest, 31..35 voice seats); seat indexes are their places in the room's layout.
 */
object RoomUserMapper {
    @JvmStatic
    fun isTypeThree(info: RoomInfoEntity?): Boolean = info.isTypeThree()

    /** The seat index of a user, or -1 when the user holds no seat. */
    @JvmStatic
    fun indexOfUser(info: RoomInfoEntity?, uid: Int): Int =
        if (info.isUidOnSeat(uid)) info.getSeatIndexOfUid(uid.toLong()) else -1

    @JvmStatic
    fun getUserAt(info: RoomInfoEntity?, seatIndex: Int): UserInfoEntity? = info.getSeatUserAtPos(info.getPosFromSeatIndex(seatIndex))

    /** The seat position code of a user, or -1. */
    @JvmStatic
    fun getSeatIndex(info: RoomInfoEntity?, uid: Int): Int = info.getSeatIndexByUid(uid)

    @JvmStatic
    fun mapUserInfo(info: RoomInfoEntity?, pos: Int): UserInfoEntity? = info.getSeatUserAtPos(pos)

    @JvmStatic
    fun getRoomUsers(info: RoomInfoEntity?, includeManager: Boolean): List<UserInfoEntity> = info.getSeatedUsers(includeManager)

    @JvmStatic
    fun map(info: RoomInfoEntity?, includeManager: Boolean): List<UserInfoEntity> = info.getSeatedUsers(includeManager)

    @JvmStatic
    fun mapSeatVoice(info: RoomInfoEntity?, pos: Int): Int = info.getVoiceStatusAtPos(pos)

    /** The seat position code shown for a seat index (1 is the owner, 21 the guest seat). */
    @JvmStatic
    fun findSeatStatus(info: RoomInfoEntity?, seatIndex: Int): Int = info.getPosFromSeatIndex(seatIndex)

    /** The number shown on a seat: its index in the room's layout. */
    @JvmStatic
    fun toSeatNumber(info: RoomInfoEntity?, pos: Int): Int = info.getSeatIndexFromPos(pos)

    @JvmStatic
    fun seatNumOf(info: RoomInfoEntity?, pos: Int): Int = info.getSeatIndexFromPos(pos)

    /** The rose balance covers the room's minimum for going on mic. */
    @JvmStatic
    fun canEnterRoom(info: RoomInfoEntity?): Boolean = info.canAffordUpMoney()

    @JvmStatic
    fun hasUpMoneyLimit(info: RoomInfoEntity?): Boolean = info.canAffordUpMoney()

    /** The user is in the room's blind date (its owner or on a seat): a private room needs no application. */
    @JvmStatic
    fun isBlindDateRoom(info: RoomInfoEntity?): Boolean = info.isSelfOnSeat()

    @JvmStatic
    fun isCurrentRoom(info: RoomInfoEntity?, rmId: Long): Boolean = info.isRoomIdMatch(rmId)

    @JvmStatic
    fun isHallRoom(info: RoomInfoEntity?): Boolean = info != null && info.isGameHall == 1

    /** Game halls give the host only the fixed button set. */
    @JvmStatic
    fun isLimitedOptions(info: RoomInfoEntity?): Boolean = isHallRoom(info)

    @JvmStatic
    fun isOwnerRoom(info: RoomInfoEntity?): Boolean = info.isOwnedBy()

    @JvmStatic
    fun isMessageListHidden(info: RoomInfoEntity?): Boolean = info.isHiddenRoom

    /** Adding a friend from the seat is offered in one-to-one rooms... */
    @JvmStatic
    fun isSupportedRoom(info: RoomInfoEntity?): Boolean = info.isTypeOne()

    /** ...unless the room is private. */
    @JvmStatic
    fun isRestrictedRoom(info: RoomInfoEntity?): Boolean = info.isPrivateRoom()

    /** No room, or a private one: no game can start. */
    @JvmStatic
    fun isUnavailable(info: RoomInfoEntity?): Boolean = info == null || info.isPrivateRoom()
}
