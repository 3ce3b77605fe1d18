/*
 * RoomHelper gathers the helpers a voice room screen calls: it formats elapsed connection time and
 * large counts, works out which guard or partner user to show beside a member, blocks actions
 * during a game or on low balance, and shows the recharge and user-info dialogs. A voice toggle
 * runs in order: requestVoiceSetChange checks the member's seat, sends a server request, and on
 * success (or failure code 200101) calls applyVoiceSet, which updates the seat, broadcasts a room
 * message, posts a RoomVoiceSetEvent and then fires the callback. The balance path runs from
 * checkBalanceEnough through showNotEnoughBalance and showBalanceDialog, and its positive button
 * leads to confirmRecharge and RechargeRoseDialog. The only mutable state is currentDialog, shared
 * by showUserInfoDialog and dismissUserInfoDialog.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.bramelix.yingsi.ActivityTracker
import com.bramelix.yingsi.App
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.bo.UserAngleDataEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.pay.BanlanceNotEnoughTipEntity
import com.bramelix.yingsi.core.bo.room.RoomMessageEntity
import com.bramelix.yingsi.core.bo.room.RoomUserEntity
import com.bramelix.yingsi.core.events.room.RoomVoiceSetEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateRoomUserInfoDialog
import com.bramelix.yingsi.ui.activitys.room.dialog.RechargeRoseDialog
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.xgq.features.activity.recharge.FirstRechargeDialog
import com.ixriza.xgq.features.personal.PersonalHomePageActivity
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.util.Locale

object RoomHelper {
    /**
     * Pads to at least two digits, so 5 gives "05" while 125 stays "125"; both duration formatters
     * share this one instance.
     */
    private val twoDigitFormat = DecimalFormat("00")

    /**
     * A weak reference lets dismissUserInfoDialog reach the last dialog shown without this object
     * keeping it alive; it is null until the first dialog is shown and is replaced, never cleared,
     * after that.
     */
    private var currentDialog: WeakReference<BlindDateRoomUserInfoDialog>? = null

    /**
     * 确认充值
     */
    private fun confirmRecharge(activity: Activity?): Boolean {
        // Always returns true after opening the recharge dialog; the value becomes the result of
        // the positive-button lambda set in showBalanceDialog.
        showRechargeRoseDialog(activity)
        return true
    }

    @JvmStatic
    fun showConfirmDialog(activity: Activity?, title: String?, content: String?): ConfirmDialog {
        // The dialog comes back already shown, so anything the caller sets on it afterwards
        // applies to a visible dialog.
        val confirmDialog = ConfirmDialog(activity)
        confirmDialog.setTitle(title).setContent(content)
        confirmDialog.show()
        return confirmDialog
    }

    @JvmStatic
    fun showRechargeRoseDialog(activity: Activity?) {
        // With no activity there is nothing to attach the dialog to, so the call is a no-op.
        if (null == activity) {
            return
        }
        val rechargeRoseDialog = RechargeRoseDialog(activity)
        DialogUtils.show(rechargeRoseDialog)
    }

    @JvmStatic
    fun roomTypeStringOf(roomInfo: RoomInfoEntity?): String {
        // A null room falls back to type 0, which roomTypeString handles like any other value that
        // is not 1.
        return roomInfo?.let { roomTypeString(it.type) } ?: roomTypeString(0)
    }

    @JvmStatic
    fun roomTypeString(type: Int): String {
        // Only type 1 maps to txt_room_reply; every other value, including 0 and negatives, yields
        // the cancel string resource.
        if (type == 1) {
            return App.Companion.getInstance().getResources().getString(R.string.txt_room_reply)
        }
        return App.Companion.getInstance().getResources().getString(R.string.cancel)
    }

    @JvmStatic
    fun formatConnectTime(startTime: Long): String {
        // Whole seconds elapsed, truncated. The clamp to 1 makes a start time in the future or
        // within the last second show 00:00:01 rather than zero or a negative count.
        var deltaSec = (System.currentTimeMillis() - startTime) / 1000
        if (deltaSec < 1) {
            deltaSec = 1
        }
        // Worked cases: 45 s gives "连麦时间 00:00:45"; 754 s gives min 12, sec 34, so "00:12:34";
        // 3725 s gives hour 1, min 2, sec 5, so "01:02:05". Past 99 hours the hour field grows to
        // three digits.
        return when {
            // < 1分钟
            deltaSec < 60 -> {
                String.format("连麦时间 00:00:%s", twoDigitFormat.format(deltaSec))
            }
            // [1分钟, 1小时）
            deltaSec < 3600 -> {
                val sec = deltaSec % 60
                val min = deltaSec / 60
                String.format("连麦时间 00:%s:%s", twoDigitFormat.format(min), twoDigitFormat.format(sec))
            }
            // >= 1小时
            else -> {
                val sec = deltaSec % 60
                // Taking the remainder by 3600 first keeps only the minutes inside the current
                // hour: 3725 % 3600 = 125, and 125 / 60 = 2.
                val min = deltaSec % 3600 / 60
                val hour = deltaSec / 3600
                String.format("连麦时间 %s:%s:%s", twoDigitFormat.format(hour), twoDigitFormat.format(min), twoDigitFormat.format(sec))
            }
        }
    }

    @JvmStatic
    fun formatNumCompact(num: Int): String {
        // Zero and negative counts both render as "0".
        if (num <= 0) {
            return "0"
        }
        // Below one million the exact number is shown. From one million up, the value is shown in
        // units of ten thousand with one truncated digit of thousands: 1,234,567 gives wan 123 and
        // qian 4, so "123.4w". 2,005,000 gives qian 0, so "200w". No rounding takes place.
        return if (num < 1000000) {
            num.toString()
        } else {
            val wan = num / 10000
            val qian = num % 10000 / 1000
            if (qian > 0) {
                String.format("%d.%dw", wan, qian)
            } else {
                String.format("%dw", wan)
            }
        }
    }

    @JvmStatic
    fun formatRoseNum(roseNum: Int): String {
        if (roseNum <= 0) {
            return "0"
        }
        return if (roseNum < 1000000) {
            roseNum.toString()
        } else {
            val wan = roseNum / 10000
            val qian = roseNum % 10000 / 1000
            if (qian > 0) {
                String.format(Locale.getDefault(), "%d.%dw", wan, qian)
            } else {
                String.format(Locale.getDefault(), "%dw", wan)
            }
        }
    }

    @JvmStatic
    fun formatConnectedDuration(startTime: Long): String {
        // Same elapsed-seconds clamp as formatConnectTime, but the result is labelled with units:
        // 5 s gives "已连麦05秒", 754 s gives "已连麦12分34秒" and 3725 s gives "已连麦01小时02分05秒".
        var deltaSec = (System.currentTimeMillis() - startTime) / 1000
        if (deltaSec < 1) {
            deltaSec = 1
        }
        return when {
            // < 1分钟
            deltaSec < 60 -> {
                String.format("已连麦%s秒", twoDigitFormat.format(deltaSec))
            }
            // [1分钟, 1小时）
            deltaSec < 3600 -> {
                val sec = deltaSec % 60
                val min = deltaSec / 60
                String.format("已连麦%s分%s秒", twoDigitFormat.format(min), twoDigitFormat.format(sec))
            }
            // >= 1小时
            else -> {
                val sec = deltaSec % 60
                // Going through total minutes gives the same hour and minute split as the % 3600 /
                // 60 form in formatConnectTime.
                val minTotal = deltaSec / 60
                val hour = minTotal / 60
                val min = minTotal % 60
                String.format(
                    "已连麦%s小时%s分%s秒",
                    twoDigitFormat.format(hour),
                    twoDigitFormat.format(min),
                    twoDigitFormat.format(sec),
                )
            }
        }
    }

    /**
     * 解析该用户的天使信息
     *
     * @param roomStartEntity 房间信息
     * @param userInfo 用户信息
     * @param angelData 天使所有用户信息
     */
    @JvmStatic
    fun resolveAngelGuard(roomStartEntity: RoomStartEntity, userInfo: UserInfoEntity, angelData: UserAngleDataEntity?): UserAchievementData {
        // Precedence: an angelInfo in angelData gives type 1, otherwise angelGuardInfo gives type
        // 2, otherwise a couple uid gives type 4, otherwise a guard uid gives type 3. The result
        // keeps -1 with uid 0 when none applies.
        var type = -1 // 默认没有天使守护信息
        var uidGuard = 0
        var angelInfo: UserInfoEntity? = null
        var angelGuardInfo: UserInfoEntity? = null
        if (angelData != null) {
            angelInfo = angelData.angelInfo
            angelGuardInfo = angelData.angelGuardInfo
            if (angelInfo != null) {
                Logger3.log("天使守护")
                type = 1
                uidGuard = angelInfo.uId
                // From here on angelGuardInfo holds whichever user the result reports, so the type
                // 1 user replaces any guard info read two lines above.
                angelGuardInfo = angelInfo // 复用变量，优先使用天使守护
            } else if (angelGuardInfo != null) {
                Logger3.log("天使")
                type = 2
                uidGuard = angelGuardInfo.uId
            }
        }
        // The user's own couple and guard ids are consulted only when angelData produced nothing.
        // The couple id is checked first, so a user with both ids gets type 4.
        if (type == -1) {
            val uIdCouple = userInfo.getuIdCouple()
            if (uIdCouple > 0) {
                uidGuard = uIdCouple
                type = 4
                // If the partner is not a member of this room, type and uid are still set but the
                // reported user stays null.
                val uidGuardUserInfo = RoomStateUtils.findMemberInfo(roomStartEntity, uidGuard)
                if (uidGuardUserInfo != null) {
                    angelGuardInfo = uidGuardUserInfo
                    Logger3.log("nickname: " + userInfo.getNickName() + ", uidGuard: " + uidGuard)
                    Logger3.log("情侣 昵称：" + uidGuardUserInfo.getNickName() + ", id: " + uidGuardUserInfo.getUId())
                }
            } else {
                val uIdGuard = userInfo.getuIdGuard()
                if (uIdGuard > 0) {
                    uidGuard = uIdGuard
                    type = 3
                    val uidGuardUserInfo = RoomStateUtils.findMemberInfo(roomStartEntity, uidGuard)
                    if (uidGuardUserInfo != null) {
                        angelGuardInfo = uidGuardUserInfo
                        Logger3.log("nickname: " + userInfo.getNickName() + ", uidGuard: " + uidGuard)
                        Logger3.log("守护 昵称：" + uidGuardUserInfo.getNickName() + ", id: " + uidGuardUserInfo.getUId())
                    }
                }
            }
        }
        // The resolved user is stored in userInfo here, while the two message-based variants below
        // fill the user field with a RoomUserEntity.
        val newData = UserAchievementData()
        newData.type = type
        newData.uId = uidGuard
        newData.userInfo = angelGuardInfo
        return newData
    }

    /**
     * 解析该用户的天使守护信息, 优先使用消息中的天使数据
     *
     * @param roomStartEntity 房间信息
     * @param userInfo 用户信息
     * @param message 接受消息后处理的天使信息
     */
    @JvmStatic
    fun resolveAngelGuardFromMessage(
        roomStartEntity: RoomStartEntity?,
        userInfo: UserInfoEntity,
        message: RoomMessageEntity?,
    ): UserAchievementData {
        var type = -1 // 默认没有天使守护信息
        var uidGuard = 0
        var angelInfo: RoomUserEntity? = null
        var angelGuardInfo: RoomUserEntity? = null
        // A null message, null content or missing angel data all skip straight to the couple and
        // guard fallback.
        val angelData = message?.content?.angel
        if (angelData != null) {
            angelInfo = angelData.angelInfo
            angelGuardInfo = angelData.angelGuardInfo
            if (angelInfo != null) {
                Logger3.log("天使守护")
                type = 1
                uidGuard = angelInfo.uId
                angelGuardInfo = angelInfo // 复用变量，优先使用天使守护
            } else if (angelGuardInfo != null) {
                Logger3.log("天使")
                type = 2
                uidGuard = angelGuardInfo.uId
            }
        }
        if (type == -1) {
            val uIdCouple = userInfo.getuIdCouple()
            if (uIdCouple > 0) {
                uidGuard = uIdCouple
                type = 4
                // Without room data no member lookup is possible, so the result carries type 4 and
                // the uid but no user.
                if (roomStartEntity != null) {
                    val uidGuardUserInfo = RoomStateUtils.findMemberInfo(roomStartEntity, uidGuard)
                    if (uidGuardUserInfo != null) {
                        // Only nickname and uid are copied into a fresh RoomUserEntity, because
                        // the result's user field holds that type rather than UserInfoEntity.
                        angelGuardInfo = RoomUserEntity()
                        angelGuardInfo.nickName = uidGuardUserInfo.getNickName()
                        angelGuardInfo.uId = uidGuardUserInfo.getUId()
                        Logger3.log("nickname: " + userInfo.getNickName() + ", uidGuard: " + uidGuard)
                        Logger3.log("情侣 昵称：" + uidGuardUserInfo.getNickName() + ", id: " + uidGuardUserInfo.getUId())
                    }
                }
            } else {
                val uIdGuard = userInfo.getuIdGuard()
                if (uIdGuard > 0) {
                    uidGuard = uIdGuard
                    if (roomStartEntity != null) {
                        val uidGuardUserInfo = RoomStateUtils.findMemberInfo(roomStartEntity, uidGuard)
                        if (uidGuardUserInfo != null) {
                            angelGuardInfo = RoomUserEntity()
                            angelGuardInfo.nickName = uidGuardUserInfo.getNickName()
                            angelGuardInfo.uId = uidGuardUserInfo.getUId()
                            Logger3.log("nickname: " + userInfo.getNickName() + ", uidGuard: " + uidGuard)
                            Logger3.log("守护 昵称：" + uidGuardUserInfo.getNickName() + ", id: " + uidGuardUserInfo.getUId())
                        }
                    }
                    // Type 3 is set whether or not the guard was found in the room or room data
                    // was given at all.
                    type = 3
                }
            }
        }
        val newData = UserAchievementData()
        newData.type = type
        newData.uId = uidGuard
        newData.user = angelGuardInfo
        return newData
    }

    /**
     * 解析VIP数据
     */
    @JvmStatic
    fun resolveVipAngelGuard(
        roomStartEntity: RoomStartEntity,
        userInfo: UserInfoEntity,
        message: RoomMessageEntity?,
    ): UserAchievementData {
        var type = -1 // 默认没有天使守护信息
        var uidGuard = 0
        var angelInfo: RoomUserEntity? = null
        var angelGuardInfo: RoomUserEntity? = null
        // Unlike the other resolvers, room data is non-null here, so the member lookups below
        // always run.
        Logger3.log("playAchievementUserEnterAnim: " + userInfo.getUId() + ", " + userInfo.getNickName())
        // 判断是否VIP用户
        if (userInfo.isVip == 1) {
            // VIP用户先从消息里面取数据
            if (message != null) {
                val content = message.content
                if (content != null) {
                    val angelData = content.angel
                    if (angelData != null) {
                        angelGuardInfo = angelData.angelGuardInfo
                        angelInfo = angelData.angelInfo
                        if (angelInfo != null) {
                            // 存在天使守护
                            Logger3.log("天使守护")
                            type = 1
                            uidGuard = angelInfo.uId
                            angelGuardInfo = angelInfo // 复用变量，优先使用天使守护
                        } else if (angelGuardInfo != null) {
                            // 存在天使
                            Logger3.log("天使")
                            type = 2
                            uidGuard = angelGuardInfo.uId
                        }
                    } else {
                        Logger3.log("非天使也非天使守护")
                    }
                }
            } else {
                Logger3.log("message null")
            }
        } else {
            // This branch parses the message the same way as the VIP branch above, so isVip does
            // not change the resulting type, uid or user.
            if (message != null) {
                val content = message.content
                if (content != null) {
                    val angelData = content.angel
                    if (angelData != null) {
                        angelGuardInfo = angelData.angelGuardInfo
                        angelInfo = angelData.angelInfo
                        if (angelInfo != null) {
                            // 存在天使守护
                            Logger3.log("天使守护")
                            type = 1
                            uidGuard = angelInfo.uId
                            angelGuardInfo = angelInfo // 复用变量，优先使用天使守护
                        } else if (angelGuardInfo != null) {
                            // 存在天使
                            Logger3.log("天使")
                            type = 2
                            uidGuard = angelGuardInfo.uId
                        }
                    } else {
                        Logger3.log("非天使也非天使守护")
                    }
                }
            } else {
                Logger3.log("message null")
            }
        }
        // The fallback matches resolveAngelGuardFromMessage. The second `type == -1` test below
        // stops the guard check once a couple id has set type 4.
        if (type == -1) {
            // 退化成优先情侣守护
            val uIdCouple = userInfo.getuIdCouple()
            if (uIdCouple > 0) {
                uidGuard = uIdCouple
                Logger3.log("vip用户并且有情侣: $uidGuard")
                val uidGuardUserInfo = RoomStateUtils.findMemberInfo(roomStartEntity, uidGuard)
                if (uidGuardUserInfo != null) {
                    angelGuardInfo = RoomUserEntity()
                    angelGuardInfo.nickName = uidGuardUserInfo.getNickName()
                    angelGuardInfo.uId = uidGuardUserInfo.getUId()
                    Logger3.log("nickname: " + userInfo.getNickName() + ", uidGuard: " + uidGuard)
                    Logger3.log("情侣 昵称：" + uidGuardUserInfo.getNickName() + ", id: " + uidGuardUserInfo.getUId())
                }
                // Type 4 is recorded even when the partner is not in the room; the user then stays
                // null.
                type = 4
            }
            if (type == -1) {
                val uIdGuard = userInfo.getuIdGuard()
                if (uIdGuard > 0) {
                    uidGuard = uIdGuard
                    val uidGuardUserInfo = RoomStateUtils.findMemberInfo(roomStartEntity, uidGuard)
                    if (uidGuardUserInfo != null) {
                        angelGuardInfo = RoomUserEntity()
                        angelGuardInfo.nickName = uidGuardUserInfo.getNickName()
                        angelGuardInfo.uId = uidGuardUserInfo.getUId()
                        Logger3.log("nickname: " + userInfo.getNickName() + ", uidGuard: " + uidGuard)
                        Logger3.log("守护 昵称：" + uidGuardUserInfo.getNickName() + ", id: " + uidGuardUserInfo.getUId())
                    }
                    type = 3
                }
            }
        }
        val newData = UserAchievementData()
        newData.type = type
        newData.uId = uidGuard
        newData.user = angelGuardInfo
        return newData
    }

    /**
     * 检测游戏状态
     */
    @JvmStatic
    @JvmOverloads
    fun checkNotPlayingGameTimed(needTips: Boolean = true): Boolean {
        // Reads GameState.isInGame(), whereas the two variants below read GameState.isPlaying.
        // @JvmOverloads also gives Java callers a form with no arguments that shows the toast.
        if (GameState.isInGame()) {
            if (needTips) {
                ToastUtils.showAppToast("正在游戏中，请游戏结束后再操作吧~")
            }
            return false
        }
        return true
    }

    @JvmStatic
    fun checkNotPlayingGame(needTips: Boolean = true): Boolean {
        // Without @JvmOverloads the default needTips applies only to Kotlin callers; Java callers
        // must pass it.
        if (GameState.isPlaying) {
            if (needTips) {
                ToastUtils.showAppToast("正在游戏中，请游戏结束后再操作吧~")
            }
            return false
        }
        return true
    }

    @JvmStatic
    fun checkNotPlayingGameOnce(needTips: Boolean): Boolean {
        // Same check as checkNotPlayingGame, with no default for needTips.
        if (GameState.isPlaying) {
            if (needTips) {
                ToastUtils.showAppToast("正在游戏中，请游戏结束后再操作吧~")
            }
            return false
        }
        return true
    }

    @JvmStatic
    fun isAngelSeat(pos: Int): Boolean {
        // A plain position comparison; no room state is consulted.
        return pos == 21
    }

    @JvmStatic
    fun isOwnerSeat(pos: Int): Boolean {
        return pos == 1
    }

    /**
     * 检查余额是否充足，否则弹框提示
     */
    @JvmStatic
    fun checkBalanceEnough(activity: Activity?, roomInfo: RoomInfoEntity?): Boolean {
        // A missing activity or room counts as not enough, and no dialog is shown.
        if (null == activity || null == roomInfo) {
            return false
        }
        // An equal balance passes: balance 100 against upMoney 100 returns true, while 99 opens
        // the balance dialog and returns false.
        if (Balance.getBalance() >= roomInfo.upMoney) {
            return true
        }
        showNotEnoughBalance(activity)
        return false
    }

    /**
     * 申请免提反转
     *
     * @param roomStatus 当前房间信息
     * @param userInfo 成员信息
     * @param callback 完成回调
     */
    @JvmStatic
    fun requestVoiceSetChange(roomStatus: RoomController, userInfo: UserInfoEntity, callback: Callback2?) {
        // The controller's lastSyncTime is what this method sends as roomId, and applyVoiceSet
        // reads the same property for its room messages.
        val roomId = roomStatus.lastSyncTime
        val uid = userInfo.uId
        // Only broadcasters may toggle; anyone else returns silently, with no toast and no
        // callback.
        if (!roomStatus.isBroadcaster(uid)) {
            return
        }
        val roomStart = roomStatus.roomStartInfo ?: return
        // A negative index means the user holds no seat in the room start data.
        val mSeatIndex = RoomStateUtils.indexOfMember(roomStart, uid)
        if (mSeatIndex < 0) {
            return
        }
        // The value read here is used as the seat's voice status. A negative value aborts, 2
        // blocks non-creators with a toast, and 0 versus non-zero picks the target state.
        val voiceStatus = roomStatus.getSeatUid(mSeatIndex)
        if (voiceStatus < 0) {
            return
        }
        if (!roomStatus.isRoomCreator && voiceStatus == 2) {
            ToastUtils.showAppToast("管理员不允许你说话了")
            return
        }
        // The game check runs after the seat checks, so its toast appears only for a request that
        // would otherwise go ahead.
        if (!checkNotPlayingGame(true)) {
            return
        }
        // The request toggles the state: current 0 gives target 1, and any other current value (1,
        // or 2 for the creator) gives target 0.
        val voiceSet = if (voiceStatus != 0) 0 else 1
        // The loading dialog is dismissed in both callbacks before anything else runs.
        LoadingDialog.show(ActivityTracker.helper.currentActivity)
        RoomRequests.handleRoomMicApply(roomId, mSeatIndex, voiceSet, object : ApiCallback<Any?> {
            override fun onSuccess(code: Int, message: String, data: Any?) {
                LoadingDialog.dismiss()
                // The seat position is looked up again from roomStart.roomInfo by index and passed
                // to applyVoiceSet as pos.
                applyVoiceSet(voiceSet, roomStatus, RoomUserMapper.findSeatStatus(roomStart.roomInfo, mSeatIndex), userInfo, uid, callback)
            }

            override fun onFailure(throwable: Throwable) {
                LoadingDialog.dismiss()
                if (throwable is HttpRequestException) {
                    val code = throwable.code
                    // For this failure code the new voice state is still applied locally. The
                    // toast below is then shown as well.
                    if (code == 200101) {
                        applyVoiceSet(voiceSet, roomStatus, RoomUserMapper.findSeatStatus(roomStart.roomInfo, mSeatIndex), userInfo, uid, callback)
                    }
                }
                // Every failure shows the exception message as a toast, whatever the code.
                ToastUtils.showAppToast(throwable.message)
            }
        })
    }

    /**
     * 应用免提设置
     *
     * @param toVoiceSet 目标状态, 0 为开启
     * @param roomStatus 当前房间信息
     * @param pos        麦位编号 (the seat's position code)
     * @param userInfo   成员信息
     */
    @JvmStatic
    private fun applyVoiceSet(toVoiceSet: Int, roomStatus: RoomController, pos: Int, userInfo: UserInfoEntity, uId: Int, callback: Callback2?) {
        // A non-zero target mutes the seat. The creator writes 2 and others write 1, which is the
        // value that requestVoiceSetChange uses to stop non-creators from unmuting a seat the
        // creator muted.
        if (toVoiceSet != 0) {
            if (roomStatus.isRoomCreator) {
                roomStatus.setSeatVoice(pos, 2)
            } else {
                roomStatus.setSeatVoice(pos, 1)
            }
            val roomInfo = roomStatus.roomInfo
            // In this branch the mapped status is read after setSeatVoice has run. The disable
            // message gets the user's index from roomInfo, while the event carries the status and
            // false.
            val status = if (roomInfo != null) RoomUserMapper.mapSeatVoice(roomInfo, pos) else 0
            GiftAndRoomMessages.sendAudioDisable(roomStatus.lastSyncTime, RoomUserMapper.indexOfUser(roomInfo, uId), userInfo)
            AppEventBus.getDefault().post(RoomVoiceSetEvent(uId, pos, status, false))
        } else {
            val roomInfo = roomStatus.roomInfo
            // In this branch the status is read before setSeatVoice(pos, 0), so the enable message
            // and the event carry the value mapped prior to the change.
            val status = if (roomInfo != null) RoomUserMapper.mapSeatVoice(roomInfo, pos) else 0
            roomStatus.setSeatVoice(pos, 0)
            GiftAndRoomMessages.sendAudioEnable(roomStatus.lastSyncTime, status, userInfo)
            AppEventBus.getDefault().post(RoomVoiceSetEvent(uId, pos, status, true))
        }
        // The callback fires only after the local update and both broadcasts; a null callback is
        // skipped.
        callback?.onDone()
    }

    @JvmStatic
    @JvmOverloads
    fun showNotEnoughBalance(
        activity: Activity? = ActivityTracker.helper.currentActivity,
    ) {
        // The default argument is evaluated at each call, taking the tracker's current activity; a
        // null activity shows nothing.
        if (null == activity) {
            return
        }
        showBalanceDialog(activity, null)
    }

    /**
     * 条件 [BanlanceNotEnoughTipEntity] 充值弹层
     * @param tipEntity 接口返回的数据，为null使用默认UI
     */
    @JvmStatic
    fun showBalanceDialog(activity: Activity?, tipEntity: BanlanceNotEnoughTipEntity?) {
        if (null == activity) {
            return
        }
        // 默认为空的文案
        var title: String = ""
        var message: String = App.Companion.getInstance().getResources().getString(R.string.insufficient_balance)
        // 使用接口的数据
        if (tipEntity != null) {
            if (!TextUtils.isEmpty(tipEntity.title)) {
                title = tipEntity.title
            }
            if (!TextUtils.isEmpty(tipEntity.message)) {
                message = tipEntity.message
            }
        }

        // 余额不足弹框
        val confirmDialog = ConfirmDialog(activity)
        confirmDialog.setTitle(title)
        confirmDialog.setContent(message)
        confirmDialog.setNegativeButton(R.string.cancel)
        confirmDialog.setPositiveButton(R.string.recharge_1)
        // Only the positive button gets a callback here, and it leads to the recharge dialog
        // through confirmRecharge.
        confirmDialog.setPositiveCallback { RoomHelper.confirmRecharge(activity) }
        confirmDialog.show()
    }

    fun showFirstRechargeDialog(context: Context?) {
        if (null == context) {
            return
        }
        DialogUtils.show(FirstRechargeDialog(context))
    }

    @JvmStatic
    fun showUserInfoDialog(context: Context?, roomStatus: RoomController?, userInfo: UserInfoEntity?) {
        // If any argument is missing, nothing opens.
        if (context == null || userInfo == null || roomStatus == null) {
            return
        }
        // For the user's own card, the personal home page opens with the uid stored in UserInfoSp,
        // not the uid on userInfo.
        if (userInfo.isSelf) {
            PersonalHomePageActivity.open(context, UserInfoSp.getInstance().uid)
            return
        }
        // System users (getIsSys() == 1) get no dialog at all.
        if (userInfo.getIsSys() == 1) {
            return
        }
        // Only Activity contexts are checked for finishing; other contexts go straight on to the
        // dialog.
        if (context is Activity) {
            if (context.isFinishing) {
                return
            }
        }
        // Closing any earlier dialog before showing and recording the new one keeps at most one
        // tracked user-info dialog on screen.
        dismissUserInfoDialog() // 不管关没关，都关了
        val newDialog = BlindDateRoomUserInfoDialog(context, userInfo, roomStatus)
        DialogUtils.show(newDialog)
        this.currentDialog = WeakReference<BlindDateRoomUserInfoDialog>(newDialog)
    }

    @JvmStatic
    fun dismissUserInfoDialog() {
        // If the dialog has already been collected, get() returns null and nothing is dismissed;
        // the reference itself stays set.
        if (this.currentDialog != null) {
            val dialog = this.currentDialog!!.get()
            if (dialog != null) {
                DialogUtils.dismiss(dialog)
            }
        }
    }

    /**
     * As a fun interface it can be passed as a Kotlin lambda; each applyVoiceSet call invokes
     * onDone once, after the voice change has been applied.
     */
    fun interface Callback2 {
        fun onDone()
    }
}
