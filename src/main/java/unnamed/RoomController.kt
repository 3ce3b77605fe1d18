/*
 * Declares the contract through which a live room screen and its helpers reach seats, mic,
 * messages, gifts, users and room state. RoomControllerDefaults adds static helpers for Java
 * callers. These helpers fill in defaults such as the logged-in uid, 0 or a null user, and pass
 * seat-state queries and updates to RoomStateUtils along with the controller's start info. The
 * extension properties at the end expose the getters as Kotlin properties, and each one calls the
 * matching getter on every read.
 */
package unnamed

import android.content.Context
import android.os.Handler
import androidx.lifecycle.Lifecycle
import com.bramelix.yingsi.core.bo.BlindDateCardEntity
import com.bramelix.yingsi.core.bo.GiftItemListV2
import com.bramelix.yingsi.core.bo.RoomChannelInfoEntity
import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.bo.UserAngleDataEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity
import com.bramelix.yingsi.core.bo.room.CandyRecordList
import com.bramelix.yingsi.core.bo.room.RoomMessageEntity
import com.bramelix.yingsi.core.bo.room.RoomUserEntity
import com.ixriza.xgq.features.room.layout.RoomLiveContentLayout
import com.ixriza.xgq.features.room.manager.GiftListLoader
import com.ixriza.xgq.features.room.manager.RoomManager
import com.ixriza.xgq.features.room.manager.RoomPermissionManager
import com.ixriza.xgq.features.room.room.RoomViewHolder
import com.ixriza.xgq.features.room.room.RoomViewModel
import me.drakeet.multitype.Items

/**
 * There are two isRoomCreator overloads, one taking a uid and one with no argument. The extension
 * property and RoomControllerDefaults each call a specific one.
 */
interface RoomController {
    fun clearMessages()

    fun getRoomViewModel(): RoomViewModel

    fun showUserInfoDialog(userInfo: UserInfoEntity)

    fun isRoomCreator(uid: Int): Boolean

    fun getRoomStatus(): Int

    fun updateInvisible(invisible: Int)

    fun isUserOnline(uid: Int): Boolean

    fun closeRoom()

    fun kickUser(uid: Int, reason: Int)

    fun showMessage(messageEntity: RoomMessageEntity?)

    fun onRoomClosed()

    fun isInRoom(): Boolean

    fun setUserNickname(uid: Int, nickName: String?)

    fun showTipMessage(message: RoomMessageEntity?)

    /**
     * Returns a RoomRtcManager, which the roomDialogManager property also exposes.
     */
    fun getRoomDialogManager(): RoomRtcManager?

    fun getRoomViewHolder(): RoomViewHolder

    fun refreshRoomInfo()

    fun isRoomLocked(): Boolean

    fun onUserOnMic(uId: Int)

    /**
     * Returns a RoomMessageDispatcher, not the gift loader; the gift list itself is reached
     * through getRoomGiftManager.
     */
    fun getRoomGiftPanel(): RoomMessageDispatcher?

    fun isUserOnMic(uid: Int): Boolean

    fun getRoomInfo(): RoomInfoEntity?

    fun startLive()

    fun showLoveEffect(
        showLoveUser: UserInfoEntity?,
        toUser: UserInfoEntity?,
        showLoveText: String?,
        showCount: Int
    )

    /**
     * Returns a RoomRtmMessageSender, which is what the roomMicManager property reads.
     */
    fun getRoomMicManager(): RoomRtmMessageSender?

    fun followUser(userInfo: UserInfoEntity?)

    fun reloadRoom(updateRoomInfo: Boolean)

    fun clearCache()

    fun muteUser(uid: Int)

    fun resetRoom()

    fun sendGift(userInfo: UserInfoEntity?, giftId: Long)

    fun getBlindDateCard(): BlindDateCardEntity?

    fun getHostLifecycle(): Lifecycle?

    fun handleEvent(entity: Any?)

    fun getCandyRecords(): CandyRecordList?

    fun getRoomGameManager(): Handler?

    fun getGiftList(): GiftItemListV2?

    fun getLiveViewModel(): RoomViewModel?

    fun showWelcomeMessage(msg: RoomMessageEntity?)

    fun isLiveStarted(): Boolean

    fun notifyUserLeft(uId: Int)

    fun hideGiftAnimation()

    fun showCommentDialog(userInfo: UserInfoEntity?)

    fun sendGiftTo(userInfo: UserInfoEntity?, isAddFriend: Boolean, giftId: Long)

    fun getUserAngleData(): UserAngleDataEntity?

    fun showUserProfile(infoEntity: UserInfoEntity?)

    fun getRoomStartInfo(): RoomStartEntity?

    fun clearSeat(pos: Int)

    fun showGiftAnimation(users: List<RoomUserEntity>?, giftItem: GiftItemEntity?, count: Int)

    fun showUserMenu(userInfo: UserInfoEntity)

    fun mentionUser(userInfo: UserInfoEntity?)

    fun dismissDialogs()

    fun refreshMenu()

    fun showMessageBubble(msg: RoomMessageEntity?)

    fun isChatEnabled(): Boolean

    fun getContext(): Context?

    fun blockUser(uid: Int, reason: Int)

    fun updateSpeakers(speakers: List<AudioVolumeInfo>)

    fun setSeatVoice(pos: Int, voiceSet: Int)

    fun getRoomManager(): RoomManager

    /**
     * No-argument form, called by the extension property isRoomCreator.
     * RoomControllerDefaults.isRoomCreator always passes a uid to the other overload.
     */
    fun isRoomCreator(): Boolean

    fun getRoomPlayer(): RoomSeatView?

    fun isUserSpeaking(uid: Int): Boolean

    fun onMessageReceived(message: RoomMessageEntity?)

    fun notifyUserJoined(uId: Int)

    fun sendChatText(text: String?): Boolean

    fun getPermissionManager(): RoomPermissionManager?

    fun refreshUser(uId: Int)

    fun getSeatUid(pos: Int): Int

    fun getRoomId(): Long

    fun handleMessage(message: RoomMessageEntity?, useCache: Boolean)

    fun getLiveContentLayout(): RoomLiveContentLayout

    fun getChannelInfo(): RoomChannelInfoEntity?

    fun sendAtMessage(atUser: UserInfoEntity?, text: String?)

    fun showGiftMessage(msg: RoomMessageEntity?)

    fun release()

    fun refreshSeats()

    fun getRoomGiftManager(): GiftListLoader?

    fun isUserBlocked(uid: Int): Boolean

    fun setInChat(inChat: Boolean)

    fun updateItems(items: Items)

    fun setRoomPlayer(player: RoomSeatView?)

    fun isInChat(): Boolean

    fun updateRoomInfo(roomInfo: RoomInfoEntity)

    fun updateChatTipTextView(enable: Boolean)

    fun setInvisible(invisible: Int)

    fun getLastSyncTime(): Long

    fun inviteUser(uid: Int)

    fun isUserAdmin(uid: Int): Boolean

    fun removeUserFromRoom(uid: Int)

    fun getUserSeatIndex(uid: Int): Int

    fun unmuteUser(uid: Int)

    fun trackEvent(key: String?)

    /**
     * isAuto is an Int flag; RoomControllerDefaults.applyUp fills in 0 when it is left out.
     */
    fun applyUp(itemPos: Int, isAuto: Int)

    /**
     * RoomControllerDefaults.isBroadcaster and isSelfBroadcaster both call this with the logged-in
     * uid when no uid is given.
     */
    fun isBroadcaster(uid: Int): Boolean

    fun showRoseList(userInfo: UserInfoEntity)

    /** Default implementations and default-argument variants of [RoomController] methods. */
    object RoomControllerDefaults {
        // @JvmOverloads gives Java an applyUp(controller, itemPos) form that passes isAuto as 0.
        @JvmStatic
        @JvmOverloads
        fun applyUp(controller: RoomController, itemPos: Int, isAuto: Int = 0) {
            controller.applyUp(itemPos, isAuto)
        }

        // Reads the list from the gift manager instead of calling getGiftList on the controller,
        // and yields null when getRoomGiftManager returns null.
        @JvmStatic
        fun getDefaultGiftList(controller: RoomController): GiftItemListV2? =
            controller.getRoomGiftManager()?.getGiftList()

        // Gives the same result as isBroadcaster(controller) with its default uid; the login uid
        // is read and converted with toInt() on every call.
        @JvmStatic
        fun isSelfBroadcaster(controller: RoomController): Boolean =
            controller.isBroadcaster(UserUtils.getLoginUid().toInt())

        // The seat helpers pass getRoomStartInfo, which may be null, straight to RoomStateUtils.
        // seatIndex is not range-checked here, so null and out-of-range handling is up to
        // RoomStateUtils.
        @JvmStatic
        fun isSeatOccupied(controller: RoomController, seatIndex: Int): Boolean =
            RoomStateUtils.isSeatOccupied(controller.getRoomStartInfo(), seatIndex)

        // The default uid is evaluated on each call, so it follows the current login rather than a
        // value captured earlier.
        @JvmStatic
        @JvmOverloads
        fun isBroadcaster(
            controller: RoomController,
            uid: Int = UserUtils.getLoginUid().toInt()
        ): Boolean = controller.isBroadcaster(uid)

        // True only when room info exists and its msgStatus equals 0. Null room info makes the
        // comparison null == 0, which is false, and msgStatus 1 is false as well.
        @JvmStatic
        fun isChatAllowed(controller: RoomController): Boolean =
            controller.getRoomInfo()?.msgStatus == 0

        // Equivalent to isRoomCreator(controller) called without a uid.
        @JvmStatic
        fun isSelfRoomOwner(controller: RoomController): Boolean =
            controller.isRoomCreator(UserUtils.getLoginUid().toInt())

        @JvmStatic
        fun isSeatReserved(controller: RoomController, seatIndex: Int): Boolean =
            RoomStateUtils.isSeatReserved(controller.getRoomStartInfo(), seatIndex)

        @JvmStatic
        @JvmOverloads
        fun isRoomCreator(
            controller: RoomController,
            uid: Int = UserUtils.getLoginUid().toInt()
        ): Boolean = controller.isRoomCreator(uid)

        @JvmStatic
        fun isSeatFree(controller: RoomController, seatIndex: Int): Boolean =
            RoomStateUtils.isSeatFree(controller.getRoomStartInfo(), seatIndex)

        @JvmStatic
        fun resetSeat(controller: RoomController, seatIndex: Int) {
            RoomStateUtils.resetSeat(controller.getRoomStartInfo(), seatIndex)
        }

        // @JvmOverloads gives Java a one-argument form that passes null as userInfo.
        @JvmStatic
        @JvmOverloads
        fun showCommentDialog(
            controller: RoomController,
            userInfo: UserInfoEntity? = null
        ) {
            controller.showCommentDialog(userInfo)
        }

        // status is passed to RoomStateUtils.updateRoomStart together with the start info, which
        // may be null.
        @JvmStatic
        fun updateRoomStart(controller: RoomController, status: Int) {
            RoomStateUtils.updateRoomStart(controller.getRoomStartInfo(), status)
        }
    }
}

// Property-style reads of the controller's getters, in the form its Kotlin callers use.
val RoomController.roomId: Long get() = getRoomId()
val RoomController.lastSyncTime: Long get() = getLastSyncTime()
val RoomController.context: Context? get() = getContext()
val RoomController.hostLifecycle: Lifecycle? get() = getHostLifecycle()
val RoomController.roomInfo: RoomInfoEntity? get() = getRoomInfo()
val RoomController.roomStartInfo: RoomStartEntity? get() = getRoomStartInfo()
val RoomController.channelInfo: RoomChannelInfoEntity? get() = getChannelInfo()
val RoomController.userAngleData: UserAngleDataEntity? get() = getUserAngleData()
/**
 * Inside the getter, isRoomCreator() resolves to the no-argument member function, not to this
 * property, so the read does not recurse.
 */
val RoomController.isRoomCreator: Boolean get() = isRoomCreator()
val RoomController.isRoomLocked: Boolean get() = isRoomLocked()
val RoomController.isLiveStarted: Boolean get() = isLiveStarted()
val RoomController.roomManager: RoomManager get() = getRoomManager()
val RoomController.roomViewHolder: RoomViewHolder get() = getRoomViewHolder()
val RoomController.roomPlayer: RoomSeatView? get() = getRoomPlayer()
/**
 * The property names follow the getter names, so roomDialogManager yields a RoomRtcManager and
 * roomMicManager a RoomRtmMessageSender.
 */
val RoomController.roomDialogManager: RoomRtcManager? get() = getRoomDialogManager()
val RoomController.roomMicManager: RoomRtmMessageSender? get() = getRoomMicManager()
val RoomController.roomGiftManager: GiftListLoader? get() = getRoomGiftManager()
/**
 * roomGameManager is a plain Android Handler.
 */
val RoomController.roomGameManager: Handler? get() = getRoomGameManager()
val RoomController.permissionManager: RoomPermissionManager? get() = getPermissionManager()
