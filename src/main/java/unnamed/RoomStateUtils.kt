package unnamed

import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.sp.UserInfoSp
import java.util.Collections

fun RoomStartEntity?.addManager(uid: Int){
    if (this == null || roomInfo == null) {
        return
    }

    // A missing list is created and written back, so the room always ends up with one.
    var manageList: MutableList<Int?>? = roomInfo?.manageList

    if (manageList == null) {
        manageList = mutableListOf()
    }

    // A uid already in the list is not added again.
    if (!manageList.contains(uid)) {
        manageList.add(uid)
    }

    roomInfo?.manageList = manageList
}


/**
 * Returns -1 when the entity or its room info is null.
 */
fun RoomStartEntity?.getSeatIndex(broadcasterUid: Int): Int {
    return if (this == null || roomInfo == null) {
        -1
    } else getRoomInfo().getSeatIndex(broadcasterUid)
}


fun RoomStartEntity?.findUser(theUid: Int): UserInfoEntity? {
    return if (this == null || roomInfo == null) {
        null
    } else getRoomInfo().findUser(theUid)
}

/**
 * Returns 0 when the entity, room info or id is missing.
 */
fun RoomStartEntity?.getRmId(): Long {
    return if (this == null) {
        0L
    } else this.roomInfo?.rmId?:0L
}


fun RoomStartEntity?.findUserAtPosition(pos: Int): UserInfoEntity? {
    return if (this == null || roomInfo == null) {
        null
    } else getRoomInfo().findUserAtPosition(pos)
}


/**
 * Both null cases yield an empty list, never null.
 */
fun RoomStartEntity?.getUsers(includeManager: Boolean): List<UserInfoEntity> {
    return if (this == null) {
        listOf()
    } else if (roomInfo == null) {
        Collections.emptyList()
    } else getRoomInfo().getUsers(includeManager)
}

fun RoomStartEntity?.isRoomReady(): Boolean {
    return if (this == null) {
        false
    } else this.roomInfo.isRoomReady
}

fun RoomStartEntity?.isRoomOwner(): Boolean {
    return if (this == null) {
        false
    } else this.roomInfo?.isRoomOwner?:false
}

fun RoomStartEntity?.isUserInRoom(theUid: Int): Boolean {
    return if (this == null) {
        false
    } else this.roomInfo?.isUserInRoom(theUid)?:false
}

fun RoomStartEntity?.isRoomOpen(): Boolean {
    return if (this == null) {
        false
    } else if (roomInfo == null) false else getRoomInfo().isOpen()
}

/**
 * 判断自己是否是房主
 */
fun RoomStartEntity?.isSelfOwner(): Boolean {
    // Compares against the uid stored for the current user.
    val theUid = UserInfoSp.getInstance().uid
    return isOwnerUid(theUid)
}

fun RoomStartEntity?.isOwnerUid(uid: Int): Boolean {
    return if (this == null) {
        false
    } else (roomInfo != null) && getRoomInfo().getuId() == uid
}

/**
 * A null entity gives false, but null room info gives true; any status other than 1 counts as not
 * live.
 */
fun RoomStartEntity?.isRoomNotLive(): Boolean {
    return if (this == null) {
        false
    } else (roomInfo == null) || getRoomInfo().status != 1
}


/**
 * 判断是否是房间管理员
 */
fun RoomStartEntity?.isManager(uid: Int): Boolean {
    // False when the entity, room info or manager list is null.
    return if (this == null) {
        false
    } else if (roomInfo == null) {
        false
    } else roomInfo?.manageList?.contains(uid) ?: false
}

fun RoomStartEntity?.canManageRoom(): Boolean {
    return this?.roomInfo?.canManage() ?: false
}


fun RoomStartEntity?.isUserOnSeat(uid: Int): Boolean {
    return if (this == null) {
        false
    } else roomInfo.isUserOnSeat(uid)
}


fun RoomStartEntity?.removeManager(uid: Int){
    if (this == null || roomInfo == null) {
        return
    }

    // With no existing list, an empty one is written back.
    var manageList: MutableList<Int?>? = roomInfo?.manageList
    if (manageList == null) {
        manageList = mutableListOf()
    }
    // Removes by value, only the first matching uid.
    manageList.remove(uid)
    roomInfo?.manageList = manageList
}

fun RoomStartEntity?.refreshRoomInfo(){
    if (this == null || roomInfo == null) {
        return
    }
    roomInfo?.refreshRoomInfo()
}

/**
 * Returns 0 when the entity, room info or id is missing.
 */
fun RoomStartEntity?.getUdrId(): Long {
    return this?.roomInfo?.udrId?:0L
}
