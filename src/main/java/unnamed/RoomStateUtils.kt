/*
 * Null-safe extensions read and edit the room held in a RoomStartEntity's roomInfo, and
 * RoomStateUtils exposes them to Java as static methods, often with several names for one check.
 * Most checks return false, -1, 0, null or an empty list when the entity or roomInfo is null.
 * Status 1 is the only value read as ready or open. Manager edits work on roomInfo's manageList
 * and store it back, creating it when missing. Checks about the current user take the uid from
 * UserInfoSp.
 */
package unnamed

import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.xgq.features.room.manager.RoomManager
import java.util.Collections

fun RoomStartEntity?.addManager(uid: Int){
    if (this == null || roomInfo == null) {
        return
    }

    // A missing list is replaced by a new one, which the write-back at the end stores in roomInfo.
    var manageList: MutableList<Int?>? = roomInfo?.manageList

    if (manageList == null) {
        manageList = mutableListOf()
    }

    // Adding a uid that is already present does nothing, so the list holds no duplicates.
    if (!manageList.contains(uid)) {
        manageList.add(uid)
    }

    roomInfo?.manageList = manageList
}


fun RoomStartEntity?.getSeatIndex(broadcasterUid: Int): Int {
    // -1 when there is no room; otherwise RoomUserMapper gives the seat index.
    return if (this == null || roomInfo == null) {
        -1
    } else RoomUserMapper.indexOfUser(roomInfo, broadcasterUid)
}


fun RoomStartEntity?.findUser(theUid: Int): UserInfoEntity? {
    return if (this == null || roomInfo == null) {
        null
    } else roomInfo.getSeatUserByUid(theUid)
}

fun RoomStartEntity?.getRmId(): Long {
    // 0 stands for no room id, also when roomInfo or rmId is null.
    return if (this == null) {
        0L
    } else this.roomInfo?.rmId?:0L
}


fun RoomStartEntity?.findUserAtPosition(pos: Int): UserInfoEntity? {
    return if (this == null || roomInfo == null) {
        null
    } else RoomUserMapper.getUserAt(roomInfo, pos)
}


fun RoomStartEntity?.getUsers(includeManager: Boolean): List<UserInfoEntity> {
    return if (this == null) {
        listOf()
    } else if (roomInfo == null) {
        Collections.emptyList()
    } else roomInfo.getSeatedUsers(includeManager)
}

fun RoomStartEntity?.isRoomReady(): Boolean {
    return if (this == null) {
        false
    } else this.roomInfo?.status == 1
}

fun RoomStartEntity?.isRoomOwner(): Boolean {
    return if (this == null) {
        false
    } else this.roomInfo.isOwnedBy()
}

fun RoomStartEntity?.isUserInRoom(theUid: Int): Boolean {
    return if (this == null) {
        false
    } else this.roomInfo.isUidOnSeat(theUid)
}

fun RoomStartEntity?.isRoomOpen(): Boolean {
    return if (this == null) {
        false
    } else roomInfo?.status == 1
}

/**
 * 判断自己是否是房主
 */
fun RoomStartEntity?.isSelfOwner(): Boolean {
    val theUid = UserInfoSp.getInstance().uid
    return isOwnerUid(theUid)
}

fun RoomStartEntity?.isOwnerUid(uid: Int): Boolean {
    return if (this == null) {
        // A null roomInfo gives null, which never equals uid, so the result is false.
        false
    } else roomInfo?.getuId() == uid
}

fun RoomStartEntity?.isRoomNotLive(): Boolean {
    return if (this == null) {
        // A null entity gives false, yet a null roomInfo gives true, since its null status differs
        // from 1.
        false
    } else roomInfo?.status != 1
}


/**
 * 判断是否是房间管理员
 */
fun RoomStartEntity?.isManager(uid: Int): Boolean {
    return if (this == null) {
        false
    } else if (roomInfo == null) {
        false
    } else roomInfo?.manageList?.contains(uid) ?: false
}

fun RoomStartEntity?.canManageRoom(): Boolean {
    // The owner test runs first, and the manager test reads the stored uid a second time.
    return isSelfOwner() || isManager(UserInfoSp.getInstance().uid)
}


fun RoomStartEntity?.isUserOnSeat(uid: Int): Boolean {
    return if (this == null) {
        false
    } else roomInfo.isUidOnSeat(uid)
}


fun RoomStartEntity?.removeManager(uid: Int){
    if (this == null || roomInfo == null) {
        return
    }

    var manageList: MutableList<Int?>? = roomInfo?.manageList
    // A missing list becomes an empty one and is written back, so a list is left in place after
    // removal.
    if (manageList == null) {
        manageList = mutableListOf()
    }
    // Drops the first matching uid; an absent uid leaves the list as it is.
    manageList.remove(uid)
    roomInfo?.manageList = manageList
}

fun RoomStartEntity?.refreshRoomInfo(){
    if (this == null || roomInfo == null) {
        return
    }
    // Refreshes through RoomManager's current room holder, not through this entity; with no holder
    // set, nothing happens.
    RoomManager.getInstance().roomHolder?.refreshRoomInfo()
}

fun RoomStartEntity?.getUdrId(): Long {
    // 0 when the entity, roomInfo or udrId is null.
    return this?.roomInfo?.udrId?:0L
}

/**
 * Room-start queries for Java and Kotlin callers. A null entity or room info reads as "no room":
 * false, -1, null or an empty list.
 */
object RoomStateUtils {
    @JvmStatic
    fun getRoomId(start: RoomStartEntity?): Long = start.getRmId()

    @JvmStatic
    fun getUserList(start: RoomStartEntity?, includeManager: Boolean): List<UserInfoEntity> = start.getUsers(includeManager)

    /** The seated users who take part in a PK. */
    @JvmStatic
    fun getPkUsers(start: RoomStartEntity?, includeManager: Boolean): List<UserInfoEntity> = start.getUsers(includeManager)

    @JvmStatic
    fun getUserInfoById(start: RoomStartEntity?, uid: Int): UserInfoEntity? = start.findUser(uid)

    @JvmStatic
    fun findUserById(start: RoomStartEntity?, uid: Int): UserInfoEntity? = start.findUser(uid)

    @JvmStatic
    fun findMemberInfo(start: RoomStartEntity?, uid: Int): UserInfoEntity? = start.findUser(uid)

    @JvmStatic
    fun findUserInfo(info: RoomInfoEntity?, uid: Int): UserInfoEntity? = info.getSeatUserByUid(uid)

    @JvmStatic
    fun getUserAt(start: RoomStartEntity?, seatIndex: Int): UserInfoEntity? = start.findUserAtPosition(seatIndex)

    @JvmStatic
    fun indexOfUser(start: RoomStartEntity?, uid: Int): Int = start.getSeatIndex(uid)

    @JvmStatic
    fun indexOfMember(start: RoomStartEntity?, uid: Int): Int = start.getSeatIndex(uid)

    /**
     * The four names below all use isRoomNotLive, so a null entity gives false for each and a null
     * roomInfo gives true.
     */
    @JvmStatic
    fun isRoomEnded(start: RoomStartEntity?): Boolean = start.isRoomNotLive()

    @JvmStatic
    fun isRoomFinished(start: RoomStartEntity?): Boolean = start.isRoomNotLive()

    @JvmStatic
    fun isRoomClosed(start: RoomStartEntity?): Boolean = start.isRoomNotLive()

    @JvmStatic
    fun isInvalid(start: RoomStartEntity?): Boolean = start.isRoomNotLive()

    @JvmStatic
    fun isUserOnMic(start: RoomStartEntity?, uid: Int): Boolean = start.isUserOnSeat(uid)

    @JvmStatic
    fun isSeatUser(start: RoomStartEntity?, uid: Int): Boolean = start.isUserOnSeat(uid)

    @JvmStatic
    fun isOnGameSeat(start: RoomStartEntity?, uid: Int): Boolean = start.isUserOnSeat(uid)

    /** On a seat with the mic not closed. */
    @JvmStatic
    fun isMicrophoneEnabled(start: RoomStartEntity?, uid: Int): Boolean =
        start.isUserOnSeat(uid) && !start?.roomInfo.isUidMicOff(uid)

    @JvmStatic
    fun isMicOn(start: RoomStartEntity?, uid: Int): Boolean = isMicrophoneEnabled(start, uid)

    /** The signed-in user is on a seat. */
    @JvmStatic
    fun isOnSeat(start: RoomStartEntity?): Boolean = start?.roomInfo.isSelfOnSeat()

    /** The signed-in user is on a seat with the mic open. */
    @JvmStatic
    fun isMicOpen(start: RoomStartEntity?): Boolean = isOnSeat(start) && !start?.roomInfo.isSelfMicOff()

    /** The signed-in user broadcasts here (on a seat): no swiping to other rooms, local video on resume. */
    @JvmStatic
    fun isSpecialRoom(start: RoomStartEntity?): Boolean = isOnSeat(start)

    /**
     * Same test as isMicOpen: the current user is seated with the mic open.
     */
    @JvmStatic
    fun isVipRoom(start: RoomStartEntity?): Boolean = isMicOpen(start)

    /** The signed-in user owns this live room: no other room can be entered meanwhile. */
    @JvmStatic
    fun isLocked(start: RoomStartEntity?): Boolean = start.isSelfOwner()

    @JvmStatic
    fun isBlindDateRoom(start: RoomStartEntity?): Boolean = start?.roomInfo.isTypeOne()

    @JvmStatic
    fun isCoupleRoom(start: RoomStartEntity?): Boolean = start?.roomInfo.isTypeOne()

    @JvmStatic
    fun isGameHidden(start: RoomStartEntity?): Boolean = start?.roomInfo.isHiddenRoom

    /** The running spy game's record id (udrId), 0 for none. */
    @JvmStatic
    fun getGameId(start: RoomStartEntity?): Long = start.getUdrId()

    @JvmStatic
    fun isSeatOccupied(start: RoomStartEntity?, seatIndex: Int): Boolean = start.findUserAtPosition(seatIndex) != null

    @JvmStatic
    fun isSeatFree(start: RoomStartEntity?, seatIndex: Int): Boolean = !isSeatOccupied(start, seatIndex)

    /** A seat whose mic the host has closed. */
    @JvmStatic
    fun isSeatReserved(start: RoomStartEntity?, seatIndex: Int): Boolean {
        // A voice status of 0 at the seat's mapped position counts as reserved; info may be null
        // here and is passed on as it is.
        val info = start?.roomInfo
        return info.getVoiceStatusAtPos(info.getPosFromSeatIndex(seatIndex)) == 0
    }

    /** Empties a seat in the held room info. */
    @JvmStatic
    fun resetSeat(start: RoomStartEntity?, seatIndex: Int) {
        // With no room info there is no seat to clear.
        val info = start?.roomInfo ?: return
        // Position codes are not contiguous: 2 to 9, 21 and 31 to 35. For example, a seat mapped
        // to 1 or 10 matches no branch, and nothing is cleared.
        when (info.getPosFromSeatIndex(seatIndex)) {
            2 -> info.posBInfo = null
            3 -> info.posCInfo = null
            4 -> info.posDInfo = null
            5 -> info.posEInfo = null
            6 -> info.posFInfo = null
            7 -> info.posGInfo = null
            8 -> info.posHInfo = null
            9 -> info.posIInfo = null
            21 -> info.posXInfo = null
            31 -> info.posJInfo = null
            32 -> info.posKInfo = null
            33 -> info.posLInfo = null
            34 -> info.posMInfo = null
            35 -> info.posNInfo = null
        }
    }

    @JvmStatic
    fun updateRoomStart(start: RoomStartEntity?, status: Int) {
        // Only the held status changes, and nothing happens if the entity or roomInfo is null.
        start?.roomInfo?.status = status
    }
}
