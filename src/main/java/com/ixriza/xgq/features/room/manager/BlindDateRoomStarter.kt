/*
 * Routes a request to enter a room into RoomLiveActivity after checking whether the user is locked
 * into another live room, whether a password is needed and whether a private room needs an
 * application first. Each public entry point fills in its arguments and passes them to
 * startRoomCore. startRoomCore either dispatches at once or shows a password dialog, and the
 * password is verified before dispatch. dispatchByMode then fetches fresh room info, launches the
 * activity, or opens the apply dialog chain that ends in applyToRoom. The object holds shared
 * mutable state: a per-room password cache, the single verification job and a weak reference to
 * the open password dialog.
 */
package com.ixriza.xgq.features.room.manager

import android.content.Context
import android.content.Intent
import com.bramelix.yingsi.ActivityTracker
import com.bramelix.yingsi.App
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.bo.room.RoomApplyInfoEntity
import com.bramelix.yingsi.core.events.letter.CloseLetterPageEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.xgq.features.room.dialog.RoomPwdInputDialog
import com.ixriza.xgq.features.room.room.RoomLiveActivity
import com.ixriza.xgq.repository.RoomRepository
import java.io.Serializable
import java.lang.ref.WeakReference
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Job
import unnamed.ApiCallback
import unnamed.AppEventBus
import unnamed.BoundedCache
import unnamed.ButtonCallback
import unnamed.ConfirmDialog3
import unnamed.GiftAndRoomMessages
import unnamed.LoadingDialog
import unnamed.Logger3
import unnamed.RoomHelper
import unnamed.RoomRequests
import unnamed.RoomUserMapper
import unnamed.ToastUtils
import unnamed.UserUtils
import unnamed.WalletApi
import unnamed.launchRequest

/**
 * Manages entering (joining and starting) a blind-date room.
 */
object BlindDateRoomStarter {

    private val roomActivityClass = RoomLiveActivity::class.java
    /**
     * Keeps the last password that passed verification for each room id, so the dialog can be
     * prefilled on the next entry. The cache is built with a capacity argument of 4.
     */
    private val roomPwdCache = BoundedCache<Long, String>(4)
    /**
     * Only one verification runs at a time: verifyPassword ignores new attempts while this job is
     * active, and dismissing the password dialog cancels it.
     */
    private var verifyJob: Job? = null
    /**
     * Held weakly so this singleton does not keep a dialog, or its context, alive. verifyThenStart
     * reads it to dismiss the dialog after success.
     */
    private var currentPwdDialog: WeakReference<RoomPwdInputDialog>? = null

    /**
     * Start a room by its id.
     */
    @JvmStatic
    @JvmOverloads
    fun startRoomByIds(
        context: Context, rmId: Long, uId: Long, isPrivate: Int = 0,
        isApplyUp: Int = 0, gId: Long = 0,
        checkRoomStatus: Boolean = false,
        isNeedPwd: Boolean = false
    ) {
        Logger3.log("start 4: rmId=${rmId}, uId=${uId}, isPrivate=$isPrivate")

        val roomManager = RoomManager.getInstance()

        // Currently live and trying to enter another room: not allowed
        if (roomManager.isLocked() && roomManager.getRoomId() != rmId) {
            ToastUtils.showAppToast("正在开播，不能进其他房间~")
            return
        }

        // startRoomCore repeats the lock check and adds the id, game and password checks. Here
        // isNeedPwd is passed explicitly because roomInfo is null, so its roomInfo-based default
        // would always be false.
        startRoomCore(
            context = context,
            roomId = rmId,
            isPrivate = isPrivate,
            uId = uId,
            isApplyUp = isApplyUp,
            gId = gId,
            checkRoomStatus = checkRoomStatus,
            isNeedPwd = isNeedPwd
        )
    }

    /**
     * Start a room from a room info entity.
     */
    @JvmStatic
    @JvmOverloads
    fun startRoomByInfo(
        context: Context, roomInfo: RoomInfoEntity?,
        isApplyUp: Int = 0, gId: Long = 0,
        checkRoomStatus: Boolean = false
    ) {
        // Only roomInfo and the flags are passed, so roomId, isPrivate, uId and isNeedPwd come
        // from startRoomCore's defaults. If roomInfo is null, roomId defaults to 0 and
        // startRoomCore returns at its id check.
        startRoomCore(
            context = context,
            roomInfo = roomInfo,
            isApplyUp = isApplyUp,
            gId = gId,
            checkRoomStatus = checkRoomStatus
        )
    }

    /**
     * Start a room with raw RoomStartEntity data.
     */
    @JvmStatic
    fun startRoomWithData(context: Context, roomStartEntity: RoomStartEntity?) {
        roomStartEntity ?: return

        // Unlike the other entry points, this path skips the lock, password and private-room
        // checks; only the game check gates the launch.
        if (!RoomHelper.checkNotPlayingGame()) return

        val intent = Intent(context, roomActivityClass)
        intent.putExtra(
            "extra_room_start_data",
            RoomStartData(roomStartEntity = roomStartEntity)
        )
        // With SINGLE_TOP plus CLEAR_TOP, an existing RoomLiveActivity in the task has the
        // activities above it cleared and receives the new intent instead of being recreated.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

        context.startActivity(intent)
    }

    // ==================== Private methods ====================

    /**
     * Core logic for starting a room.
     */
    private fun startRoomCore(
        context: Context,
        roomInfo: RoomInfoEntity? = null,
        roomId: Long = roomInfo?.rmId ?: 0L,
        isPrivate: Int = roomInfo?.isPrivate ?: 0,
        uId: Long = roomInfo?.getuId()?.toLong() ?: UserUtils.getLoginUid(),
        isApplyUp: Int = 0,
        gId: Long = 0L,
        checkRoomStatus: Boolean = roomInfo == null,
        isNeedPwd: Boolean = roomInfo?.roomPass?.isSetPass == 1
    ) {
        // Ids below 1 include the 0 default produced when roomInfo is null and no id is given.
        if (roomId < 1) {
            Logger3.log("房间id有误")
            return
        }

        val roomManager = RoomManager.getInstance()
        // A positive current id is required, so when no room is active a request is never treated
        // as the same room, even for id 0.
        val isSame = roomManager.getRoomId() > 0 && roomManager.getRoomId() == roomId

        // Currently live and trying to enter another room: not allowed
        if (!isSame && roomManager.isLocked()) {
            ToastUtils.showAppToast("正在开播，不能进其他房间~")
            return
        }

        // Entering a different room that cannot be entered now: not allowed
        if (!isSame && !RoomHelper.checkNotPlayingGame()) {
            // Re-entering the current room skips this game check, so it never blocks returning to
            // that room.
            return
        }

        // No password needed for one's own room or a room without password
        if (UserInfoSp.getInstance().isSelf(uId) || !isNeedPwd) {
            // Dispatch the join flow by private flag
            dispatchByMode(
                isPrivate, roomInfo, context, roomId, uId,
                isApplyUp, gId, roomManager, checkRoomStatus, null
            )
            return
        }

        // The dialog is prefilled with the cached password for this room, if there is one. Its
        // confirm callback starts verification, and a null input is sent as an empty string.
        val pwdDialog = RoomPwdInputDialog.create(context, roomPwdCache.get(roomId)) { pwd ->
            verifyThenStart(
                roomId, isPrivate, roomInfo, context, uId, isApplyUp,
                gId, roomManager, checkRoomStatus, pwd.orEmpty()
            )
        }
        // Any dismissal, whether after success or by cancelling, stops a pending verification and
        // clears the stored reference.
        pwdDialog.addOnDismissListener {
            verifyJob?.cancel()
            currentPwdDialog?.clear()
        }
        currentPwdDialog = WeakReference(pwdDialog)
    }

    /**
     * Verify password and then start.
     */
    private fun verifyThenStart(
        roomId: Long, isPrivate: Int, roomInfo: RoomInfoEntity?, context: Context,
        uId: Long, isApplyUp: Int, gId: Long, roomManager: RoomManager,
        checkRoomStatus: Boolean, pwd: String
    ) {
        // The dialog is dismissed only on success; after a failure it stays open for another
        // attempt. The verified pwd is carried into the room start data.
        verifyPassword(roomId, pwd) {
            // Dismissing fires the dismiss listener above, which cancels verifyJob and clears the
            // reference before the room is dispatched.
            currentPwdDialog?.get()?.dismiss()
            dispatchByMode(
                isPrivate, roomInfo, context, roomId, uId, isApplyUp,
                gId, roomManager, checkRoomStatus, pwd
            )
        }
    }

    /**
     * Dispatch the path to take by the room's private flag.
     */
    private fun dispatchByMode(
        isPrivate: Int, roomInfo: RoomInfoEntity?, context: Context,
        roomId: Long, uId: Long, isApplyUp: Int, gId: Long,
        roomManager: RoomManager, checkRoomStatus: Boolean, pwd: String?
    ) {
        // Example: the user is in room 12 and asks for public room 15. With checkRoomStatus true
        // the room info is fetched first; with it false, openRoomActivity runs with the given
        // roomInfo, which may be null. A request for room 12 itself always reaches
        // openRoomActivity.
        if (isPrivate != 1) {
            // Public room mode
            // Different room / needs fetching room info
            if (roomManager.getRoomId() != roomId && checkRoomStatus) {
                joinRoom(context, roomId, uId, isPrivate, isApplyUp, gId, pwd)
            } else {
                openRoomActivity(context, roomInfo, roomId, uId, isApplyUp, gId, pwd)
            }
            return
        }

        // Private room mode
        if (roomInfo == null || RoomUserMapper.isBlindDateRoom(roomInfo)) {
            // Entering a blind-date room
            joinRoom(context, roomId, uId, isPrivate, isApplyUp, gId, pwd)
        } else {
            // Otherwise ask the user to apply first
            showApplyDialog(roomInfo)
        }
    }

    /**
     * Fetch room info by id and then join.
     */
    private fun joinRoom(
        context: Context, rmId: Long, uId: Long,
        isPrivate: Int, isApplyUp: Int, gId: Long, pwd: String?
    ) {
        // A loading dialog is shown only for an Activity context, but both callbacks dismiss it
        // either way.
        if (context is android.app.Activity) {
            LoadingDialog.show(context)
        }
        // Held weakly so the pending request does not keep the context alive; if the context is
        // gone, the result is dropped.
        val contextRef = WeakReference(context)

        RoomRequests.getRoomInfo(rmId, object : ApiCallback<RoomInfoEntity?> {
            override fun onSuccess(code: Int, message: String, data: RoomInfoEntity?) {
                LoadingDialog.dismiss()
                // A null payload ends the flow silently once loading is dismissed.
                if (data == null) return

                // Only status 1 counts as open; any other value shows the closed toast, prefixed
                // with the host name from posAInfo or with nothing.
                if (data.status == 1) {
                    if (isPrivate == 1) {
                        if (RoomUserMapper.isBlindDateRoom(data)) {
                            val ctx = contextRef.get() ?: return
                            // Uses the fetched data.rmId rather than the requested id.
                            openRoomActivity(ctx, data, data.rmId, uId, isApplyUp, gId, pwd)
                        } else {
                            // showApplyDialog looks up the active activity itself, so it needs no
                            // context reference.
                            showApplyDialog(data)
                        }
                    } else {
                        val ctx = contextRef.get() ?: return
                        openRoomActivity(ctx, data, data.rmId, uId, isApplyUp, gId, pwd)
                    }
                } else {
                    val name = data.posAInfo?.showUserName ?: ""
                    ToastUtils.showAppToast("$name 房间已关闭")
                }
            }

            override fun onFailure(throwable: Throwable) {
                LoadingDialog.dismiss()
                ToastUtils.showAppToast(throwable.message)
            }
        })
    }

    /**
     * Verify the room password.
     */
    private fun verifyPassword(rmId: Long, pwd: String, onSuccess: () -> Unit) {
        // Repeated confirms while a request is in flight are dropped, not queued.
        if (verifyJob?.isActive == true) return

        // Runs in App.appScope, so it is not tied to the dialog's lifetime; only the dialog's
        // dismiss listener cancels it.
        verifyJob = launchRequest(App.appScope,
            { RoomRepository.checkRoomPass(rmId, pwd) },
            onSuccess = { _ ->
                onSuccess()
                roomPwdCache.put(rmId, pwd)
            },
            onFail = { exc ->
                // The cached password is kept only for error code -1001
                if (exc.code != -1001) {
                    // Error code -1001 keeps the cached password. Any other failure removes it, so
                    // the next dialog for this room opens without a prefill.
                    roomPwdCache.remove(rmId)
                }
                ToastUtils.showAppToast(exc.message)
            }
        )
    }

    /**
     * Open the room activity.
     */
    @JvmStatic
    private fun openRoomActivity(
        context: Context, roomInfo: RoomInfoEntity?, rmId: Long,
        uId: Long, isApplyUp: Int, gId: Long, pwd: String?
    ) {
        val currentRoomId = RoomManager.getInstance().getRoomId()
        Logger3.log("当前房间ID：$currentRoomId, 要进入的房间ID：$rmId")

        // If this is the same room, request to close the letter/chat page
        if (currentRoomId == rmId) {
            Logger3.log("同一个房间: $rmId")
            AppEventBus.getDefault().post(CloseLetterPageEvent())
            return
        }

        Logger3.log("startApplyUp: rmId=${rmId}, uId=${uId}, isApplyUp=$isApplyUp")
        val intent = Intent(context, roomActivityClass)
        intent.putExtra(
            "extra_room_start_data", RoomStartData(
                roomInfo = roomInfo, roomId = rmId, uId = uId,
                isApplyUp = isApplyUp == 1, giftId = gId, roomPwd = pwd
            )
        )
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

        context.startActivity(intent)
    }

    /**
     * Show the "apply before entering" dialog.
     */
    @JvmStatic
    private fun showApplyDialog(roomInfo: RoomInfoEntity) {
        // With no active activity nothing is shown, and no asset refresh is requested.
        val activity = ActivityTracker.getActiveActivity() ?: return
        // The asset refresh is started here but not awaited before the dialog appears.
        WalletApi.refreshAssets()

        val flower = roomInfo.upMoneyMinute
        // For example, upMoneyMinute 5 gives the text for 5 roses per minute; 0 or less gives the
        // free-mic text.
        val extra = if (flower > 0) String.format("%d玫瑰/1分钟", flower) else "免费上麦"

        val checkCallback = ButtonCallback { checkAndApply(roomInfo) }

        // If no user info is stored, no dialog appears, although the asset refresh has already
        // been requested.
        val userInfo = UserInfoSp.getInstance().getUserInfo() ?: return
        // Coupled users get a different prompt, but both variants run the same checkCallback.
        if (userInfo.isHasCouple) {
            val couplePrompt = "已认证情侣用户申请只能与自己情侣对象上麦互动，是否申请\n\n$extra"
            ConfirmDialog3(activity).setTitle("温馨提示").setContent(couplePrompt)
                .setPositiveButton(R.string.room_known).setNegativeButton(R.string.common_cancel)
                .setPositiveCallback(checkCallback).show()
        } else {
            ConfirmDialog3(activity).setTitle("私人相亲享受1V1单独相亲服务\n申请后才可相亲")
                .setContent(extra).setPositiveButton(R.string.room_known)
                .setNegativeButton(R.string.common_cancel)
                .setPositiveCallback(checkCallback).show()
        }
    }

    /**
     * Check if there is enough flower and apply.
     */
    private fun checkAndApply(roomInfo: RoomInfoEntity): Boolean {
        // When hasUpMoneyLimit returns false, the recharge prompt shows upMoneyMin instead of
        // applying. Both branches return true.
        if (!RoomUserMapper.hasUpMoneyLimit(roomInfo)) {
            showInsufficientRoses(roomInfo.upMoneyMin)
            return true
        }
        applyToRoom(roomInfo)
        return true
    }

    /**
     * Show insufficient flower dialog.
     */
    @JvmStatic
    private fun showInsufficientRoses(upMoneyMin: Int) {
        // With no active activity, the insufficient-roses prompt is skipped.
        val activity = ActivityTracker.getActiveActivity() ?: return
        val dialog = ConfirmDialog3(activity).setTitle("玫瑰数量不足")
            .setContent(String.format("参加私人相亲至少需要%d玫瑰~\n是否充值", upMoneyMin))
            .setPositiveButton(R.string.recharge_now).setNegativeButton(R.string.common_cancel)
            .setPositiveCallback(ButtonCallback { openRecharge(activity) })
        dialog.show()
    }

    /**
     * Open recharge dialog.
     */
    private fun openRecharge(activity: android.app.Activity): Boolean {
        RoomHelper.showRechargeRoseDialog(activity)
        return true
    }

    /**
     * Apply to join the room.
     */
    @JvmStatic
    private fun applyToRoom(roomInfo: RoomInfoEntity) {
        val activity = ActivityTracker.getActiveActivity()
        LoadingDialog.show(activity)

        // The arguments -1, 0 and "" are passed as they are. On success, the returned apply info
        // is sent to the room owner's uid from getuId.
        RoomRequests.getRoomApplyList(
            roomInfo.rmId, -1, 0, "",
            object : ApiCallback<RoomApplyInfoEntity> {
                override fun onSuccess(
                    code: Int, message: String, data: RoomApplyInfoEntity
                ) {
                    LoadingDialog.dismiss()
                    ToastUtils.showAppToast("已申请")
                    GiftAndRoomMessages.sendBlindDateApplyTo(roomInfo.rmId, data, roomInfo.getuId())
                }

                override fun onFailure(throwable: Throwable) {
                    LoadingDialog.dismiss()
                    ToastUtils.showAppToast(throwable.message)
                }
            }
        )
    }

    /**
     * Room start data passed to the room activity.
     */
    data class RoomStartData(
        var roomStartEntity: RoomStartEntity? = null,
        var roomInfo: RoomInfoEntity? = roomStartEntity?.roomInfo,
        var roomId: Long = roomInfo?.rmId ?: 0L,
        var uId: Long = roomInfo?.getuId()?.toLong() ?: UserUtils.getLoginUid(),
        var isApplyUp: Boolean = false,
        var giftId: Long = 0L,
        var roomPwd: String? = null,
        var position: Int = -1,
        var loadingCover: String = roomInfo?.background?.materialUrl ?: roomInfo?.posAInfo?.avatar ?: ""
    ) : Serializable
}
