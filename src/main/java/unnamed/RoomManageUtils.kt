package unnamed

import com.bramelix.yingsi.core.bo.RoomInfoEntity

/**
 * The kind of a room from its type, which picks the room's layout: 1 one-to-one blind date,
 * 2 multi-person video, 3 voice, 4 group, 5 party, 6 single live video.
 */
object RoomManageUtils {
    @JvmStatic
    fun isBlindDateRoom(info: RoomInfoEntity?): Boolean = info?.type == 1

    @JvmStatic
    fun isMultiRoom(info: RoomInfoEntity?): Boolean = info?.type == 2

    @JvmStatic
    fun isVoiceRoom(info: RoomInfoEntity?): Boolean = info?.type == 3

    @JvmStatic
    fun isGroupRoom(info: RoomInfoEntity?): Boolean = info?.type == 4

    @JvmStatic
    fun isPartyRoom(info: RoomInfoEntity?): Boolean = info?.type == 5

    @JvmStatic
    fun isLiveRoom(info: RoomInfoEntity?): Boolean = info?.type == 6

    /** Chat is open (msgStatus 0). */
    @JvmStatic
    fun isChatEnabled(info: RoomInfoEntity?): Boolean = info?.msgStatus == 0
}
