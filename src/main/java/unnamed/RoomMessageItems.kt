package unnamed

import com.bramelix.yingsi.core.bo.room.RoomMessageEntity

/** A gift sent in the room, as a row of the message list; toAllMics marks a gift to every seat. */
class GiftMessageItem(@JvmField val message: RoomMessageEntity) {
    @JvmField
    var toAllMics: Boolean = false
}

/** A group created from the room, as a row of the message list. */
class RoomWelcomeItem(@JvmField val message: RoomMessageEntity)

/** A user who joined the room's group, as a row of the message list. */
class RoomJoinMessageItem(@JvmField val message: RoomMessageEntity)

/** Two users who became a couple, as a row of the message list. */
class CoupleMessage(@JvmField val message: RoomMessageEntity)
