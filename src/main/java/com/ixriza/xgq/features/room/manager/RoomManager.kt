/*
 * Singleton that holds the state of the room the user is currently in. Room data is read from a
 * weakly held RoomController: roomStart takes its start info, and most is/get queries derive from
 * that, returning a fallback (false, 0, 30, null, empty, or true for isRoomEnded) when no
 * controller is held. It also keeps sets of user ids that are in the room or were ever seen,
 * posting RoomUserListChangeEvent when they change. It records per-room entry times that drive the
 * entry limit and caches couple rules loaded from a local store or the network. reset drops the
 * room-scoped state, and clear drops what reset keeps.
 */
package com.ixriza.xgq.features.room.manager

import androidx.collection.ArraySet
import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.room.BatchInviteConfigEntity
import com.bramelix.yingsi.core.bo.room.CandyRecordList
import com.bramelix.yingsi.core.bo.room.RoomCoupleRuleList
import com.bramelix.yingsi.core.bo.room.RoomUidListEntity
import com.bramelix.yingsi.core.constanst.RoomConstant
import com.bramelix.yingsi.core.events.room.RoomUserListChangeEvent
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.core.sp.UserInfoSp

import java.lang.ref.WeakReference
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

import unnamed.AngelResourceManager
import unnamed.ApiCallback
import unnamed.AppEventBus
import unnamed.CollectionUtils
import unnamed.CoupleRuleRepository
import unnamed.Logger3
import unnamed.RoomController
import unnamed.roomStartInfo
import unnamed.RoomRequests
import unnamed.RoomStateUtils
import unnamed.RoomUserMapper
import unnamed.UserApi
import unnamed.UserUtils

/**
 * 房间管理类
 */
class RoomManager {

    /**
     * The instance is created eagerly, and getInstance returns that same object so Java callers
     * can reach it through a static method.
     */
    companion object {
        @JvmField
        val instance = RoomManager()

        @JvmStatic
        fun getInstance(): RoomManager = instance
    }

    /** The app is in the background while a room is open. */
    var enabled = false

    /** 角色规则 */
    var coupleRules: RoomCoupleRuleList? = null
        private set
    
    /** 大厅角色规则 */
    var hallCoupleRules: RoomCoupleRuleList? = null

    /**
     * Holding the controller weakly means the manager never keeps it alive. Once it is collected,
     * roomStart becomes null and every query falls back to its default.
     */
    private var roomHolderRef: WeakReference<RoomController>? = null
    private var candyRecords: CandyRecordList? = null

    var pendingKey: String? = null
    var lastState = -1
    val seatQueue = ArraySet<Int>(4)

    /** 所有用户 id 列表 */
    private val allUserIds = HashSet<Int>()
    /** 在房间用户，id列表 */
    private val inUserIds = HashSet<Int>()
    /** 进入房间时间记录 */
    private val enterTimestamps = ConcurrentHashMap<String, Long>(64)

    fun isRoomEnded(): Boolean {
        // With no room start the room counts as ended, whereas the other checks default to false.
        return roomStart?.let { RoomStateUtils.isRoomEnded(it) } ?: true
    }

    fun isUserOnMic(uid: Long): Boolean {
        // RoomStateUtils takes Int ids, so the Long uid is converted with toInt before the lookup.
        return roomStart?.let { RoomStateUtils.isUserOnMic(it, uid.toInt()) } ?: false
    }

    fun isCurrentRoom(roomInfo: RoomInfoEntity?): Boolean {
        return roomInfo != null && RoomUserMapper.isCurrentRoom(getRoomInfo(), roomInfo.rmId)
    }

    fun isCurrentRoomId(roomId: Long?): Boolean {
        if (roomId == null) return false
        // With no room, getRoomId gives 0, so a requested id of 0 must not count as a match. For
        // example, no room and roomId 0 return false, while room 1200 and roomId 1200 return true.
        if (getRoomId() == 0L && roomId == 0L) return false
        return getRoomId() == roomId
    }

    fun isGameHall(): Boolean {
        val roomInfo: RoomInfoEntity? = getRoomInfo()
        return roomInfo != null && roomInfo.isGameHall == 1
    }

    fun hasRoom(): Boolean = getRoomInfo() != null

    /** is user entry limited */
    fun isUserEntryLimited(uId: Long): Boolean {
        // The key has the form "roomId-uid", for example "1200-7" for room 1200 and user 7. This
        // is the same form that recordEntry writes.
        return isEntryLimited("${getRoomId()}-$uId")
    }

    /** 记录时间在配置的时限内视为受限 */
    fun isEntryLimited(key: String): Boolean {
        // A key with no recorded entry reads as 0 and is never limited.
        val timeMills = enterTimestamps[key] ?: 0L
        if (timeMills == 0L) return false
        // The configured limit is in seconds. A value of 60 becomes 60000 ms, so an entry recorded
        // 20000 ms ago is limited and one recorded 70000 ms ago is not. A limit of 0 turns the
        // check off.
        val entryLimitTime = SystemConfigSp.getInstance().entranceConfTimeLimit * 1000
        if (entryLimitTime == 0) return false
        return System.currentTimeMillis() - timeMills < entryLimitTime
    }

    fun isSpecialRoom(): Boolean {
        return roomStart?.let { RoomStateUtils.isSpecialRoom(it) } ?: false
    }

    fun isVipRoom(): Boolean {
        return roomStart?.let { RoomStateUtils.isVipRoom(it) } ?: false
    }

    fun isTypeFive(): Boolean = getRoomType() == 5

    fun isLocked(): Boolean {
        return roomStart?.let { RoomStateUtils.isLocked(it) } ?: false
    }

    fun isTypeSix(): Boolean = getRoomType() == 6

    fun isTypeThree(): Boolean = getRoomType() == 3

    fun isInUserList(uid: Int): Boolean = inUserIds.contains(uid)

    fun isInAllList(uid: Int): Boolean = allUserIds.contains(uid)

    fun isVoiceSeat(uId: Long = UserUtils.getLoginUid()): Boolean {
        // Returns true only when the room has voice seats and the user's seat index is one of
        // VOICE_SEATS_POS. The user defaults to the logged-in uid.
        return isVoiceSeatRoom() && getRoomInfo()
                ?.let { RoomConstant.VOICE_SEATS_POS.contains(RoomUserMapper.getSeatIndex(it, uId.toInt())) } ?: false
    }

    fun isTypeFour(): Boolean = getRoomType() == 4

    fun addInUser(uid: Int) {
        // Only a uid not yet present changes the sets and posts the event. Adding to allUserIds as
        // well keeps every in-room user inside the all list.
        if (!inUserIds.contains(uid)) {
            inUserIds.add(uid)
            allUserIds.add(uid)
            AppEventBus.getDefault().post(RoomUserListChangeEvent())
        }
    }

    fun removeInUser(uid: Int) {
        // Removal leaves allUserIds untouched, so a departed user still counts in isInAllList.
        if (inUserIds.contains(uid)) {
            inUserIds.remove(uid)
            AppEventBus.getDefault().post(RoomUserListChangeEvent())
        }
    }

    fun clearPendingKey() {
        pendingKey = null
    }

    /** 当前房间控制器，以弱引用持有 */
    var roomHolder: RoomController?
        get() = roomHolderRef?.get()
        set(roomHolder) {
            // Setting null stores a WeakReference to null, so the getter returns null. reset
            // relies on this to drop the room.
            this.roomHolderRef = WeakReference(roomHolder)
        }

    /** 获取房间 ID */
    fun getRoomId(): Long = getRoomInfo()?.rmId ?: 0L

    /** 获取房间信息 */
    fun getRoomInfo(): RoomInfoEntity? = roomStart?.roomInfo

    /** 获取进入房间的状态信息 */
    val roomStart: RoomStartEntity?
        get() = roomHolder?.roomStartInfo

    /** 获取自己用户信息 */
    fun getSelfUserInfo(): UserInfoEntity? = UserInfoSp.getInstance().userInfo

    /** 根据自己的性别获取 C 位或 B 位信息 */
    fun getSelfSeatInfo(): UserInfoEntity? {
        val room: RoomInfoEntity = getRoomInfo() ?: return null
        // Gender 1 maps to position C, and any other value maps to position B.
        return if (UserInfoSp.getInstance().gender == 1) {
            room.posCInfo
        } else {
            room.posBInfo
        }
    }

    /** 获取 A 位信息 */
    fun getPosAUserInfo(): UserInfoEntity? = getRoomInfo()?.posAInfo

    /** 获取用户列表 */
    fun getUserList(includeManager: Boolean = true): List<UserInfoEntity> {
        return roomStart?.let { RoomStateUtils.getUserList(it, includeManager) } ?: emptyList()
    }

    /** 获取用户信息 */
    fun getUserInfoById(uId: Long): UserInfoEntity? {
        return roomStart?.let { RoomStateUtils.getUserInfoById(it, uId.toInt()) }
    }

    /** 获取房间类型 */
    fun getRoomType(): Int = getRoomInfo()?.type ?: 0

    /** 更新一键邀请配置的过期时间 */
    fun updateInviteBatchExpire(expireTime: Long): BatchInviteConfigEntity? {
        // Changes the config object held by the room start in place and returns it. Returns null
        // when there is no room or no config.
        return getInviteBatch()?.apply {
            this.expireTime = expireTime
        }
    }

    /** 获取心跳时间 */
    fun getHbTime(): Int {
        // Falls back to 30 when there is no room or hbTime is null.
        return getRoomInfo()?.hbTime ?: 30
    }

    /** 获取一键邀请配置 */
    fun getInviteBatch(): BatchInviteConfigEntity? {
        return roomStart?.inviteBatch
    }

    /** 是否有语音座位 */
    fun isVoiceSeatRoom(): Boolean {
        // Only a voiceSeat value of exactly 1 counts. Null or any other value gives false.
        return getRoomInfo()?.voiceSeat?.let { it == 1 } ?: false
    }

    /** 加载角色规则 */
    fun loadCoupleRules() {
        // The checks run in order. Rules already cached stay until clear, only type 4 rooms load
        // rules, and a local copy is preferred over the request. The request is asynchronous, and
        // a null or empty reply leaves coupleRules null so a later call tries again.
        if (coupleRules != null) return
        if (!isTypeFour()) return
        val storedRules = AngelResourceManager.getInstance().coupleRules
        if (storedRules != null) {
            coupleRules = storedRules
            return
        }
        RoomRequests.getRoomCoupleRules(object : ApiCallback<RoomCoupleRuleList?> {
            override fun onSuccess(code: Int, message: String, data: RoomCoupleRuleList?) {
                if (data == null || CollectionUtils.isEmpty(data.list)) return
                coupleRules = data
            }

            override fun onFailure(throwable: Throwable) {
                Logger3.e("error: %s", throwable.message)
            }
        })
    }

    /** 重置 */
    fun reset() {
        // reset ends the room-scoped lists and the controller but keeps the entry timestamps. This
        // lets the entry limit persist across leaving and re-entering.
        roomHolder = null
        inUserIds.clear()
        allUserIds.clear()
        seatQueue.clear()
    }

    /** Drops what reset keeps: entry times, cached rules, the pending key and candy records. */
    fun clear() {
        enterTimestamps.clear()
        coupleRules = null
        hallCoupleRules = null
        pendingKey = null
        candyRecords = null
    }

    fun loadHallCoupleRules() {
        // Mirrors loadCoupleRules for hall rooms. It needs a current room that RoomUserMapper
        // treats as a hall, then takes the repository copy or falls back to the alternate request.
        if (getRoomInfo() == null) return
        if (hallCoupleRules != null) return
        if (!RoomUserMapper.isHallRoom(getRoomInfo())) return
        val storedRules = CoupleRuleRepository.getInstance().getCoupleRules()
        if (storedRules != null) {
            hallCoupleRules = storedRules
            return
        }
        RoomRequests.getRoomCoupleRulesAlt(object : ApiCallback<RoomCoupleRuleList?> {
            override fun onSuccess(code: Int, message: String, data: RoomCoupleRuleList?) {
                if (data == null || CollectionUtils.isEmpty(data.list)) return
                hallCoupleRules = data
            }

            override fun onFailure(throwable: Throwable) {
                Logger3.e("error: %s", throwable.message)
            }
        })
    }

    /** 加载房间用户 id 列表 */
    fun loadRoomUidList(rmId: Long) {
        RoomRequests.getRoomUidList(rmId, object : ApiCallback<RoomUidListEntity?> {
            override fun onSuccess(code: Int, message: String, data: RoomUidListEntity?) {
                // A successful reply replaces both sets, and a null or empty list clears its set.
                // The event is posted after every success, even if nothing changed. A failure
                // leaves the sets as they were and posts nothing.
                if (data != null && !CollectionUtils.isEmpty(data.getuIdInList())) {
                    inUserIds.clear()
                    inUserIds.addAll(data.getuIdInList())
                } else {
                    inUserIds.clear()
                }
                if (data != null && !CollectionUtils.isEmpty(data.getuIdAllList())) {
                    allUserIds.clear()
                    allUserIds.addAll(data.getuIdAllList())
                } else {
                    allUserIds.clear()
                }
                AppEventBus.getDefault().post(RoomUserListChangeEvent())
            }

            override fun onFailure(throwable: Throwable) {
                Logger3.w("updateRoomUidList error: %s", throwable.message)
            }
        })
    }

    /** 记录进入时间戳 */
    fun recordEntry(uId: Long) {
        // Uses the room id at call time, so calling this with no room gives a key starting with
        // "0-".
        val key = "${getRoomId()}-$uId"
        enterTimestamps[key] = System.currentTimeMillis()
    }

    /** 设置糖果记录 */
    fun setCandyRecords(candyRecords: CandyRecordList?) {
        this.candyRecords = candyRecords
    }

    /** 更新用户信息 */
    fun refreshCurrentUser() {
        // The callback saves whatever user info arrives, including null data.
        UserApi.loadUserInfo(UserInfoSaveCallback())
    }

    /**
     * Declared as a nested class rather than an inner one, so it holds no reference to the
     * manager.
     */
    class UserInfoSaveCallback : ApiCallback<UserInfoEntity?> {

        override fun onSuccess(code: Int, message: String, data: UserInfoEntity?) {
            UserInfoSp.getInstance().saveUserInfo(data)
        }

        override fun onFailure(throwable: Throwable) {
            Logger3.w("error: %s", throwable.message)
        }
    }
}
