/*
 * Opens and closes the dialogs of a blind-date room and keeps the last instance of each kind in a
 * field. A show method reads the controller and its context, returns silently if either one or its
 * required data is missing, dismisses the stored dialog of that kind, and then shows a new one
 * through DialogUtils and stores it. dismissAllDialogs closes every stored dialog plus the user
 * info dialog. It also runs in onDestroy, before the controller is dropped, so that no dialog
 * outlives the host. canAddFriend combines room state with the relation on the user's own seat.
 */
package com.ixriza.xgq.features.room.manager

import android.app.Activity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.room.CandyRecordList
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateAngleRuleDialog
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateCoupleRuleDialog
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateGoodFeelDialog
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateRoomRequestDialog
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateRoomRequestListDialog
import com.bramelix.yingsi.ui.activitys.room.dialog.CandyListDialog
import com.bramelix.yingsi.ui.activitys.room.dialog.GiftDialog
import com.bramelix.yingsi.ui.dialogs.BlindDateRoomInputDialog
import androidx.lifecycle.DefaultLifecycleObserver
import unnamed.Dialog2
import unnamed.DialogUtils
import androidx.lifecycle.LifecycleOwner
import unnamed.Logger3
import unnamed.RoomController
import unnamed.hostLifecycle
import unnamed.isRoomLocked
import unnamed.roomGiftManager
import unnamed.RoomHelper
import unnamed.RoomUserMapper

class RoomDialogManager(roomStatus: RoomController?) : DefaultLifecycleObserver {

    private var giftDialog: GiftDialog? = null
    private var inputDialog: BlindDateRoomInputDialog? = null
    private var candyListDialog: CandyListDialog? = null
    private var requestDialog: BlindDateRoomRequestDialog? = null
    private var goodFeelDialog: BlindDateGoodFeelDialog? = null
    private var angleRuleDialog: BlindDateAngleRuleDialog? = null
    private var coupleRuleDialog: BlindDateCoupleRuleDialog? = null
    private var requestListDialog: BlindDateRoomRequestListDialog? = null

    private var roomStatus: RoomController? = roomStatus

    init {
        roomStatus?.hostLifecycle?.addObserver(this)
    }

    /**
     * Fields still hold their dialog after it has been dismissed, so the same dialog can be passed
     * here again, for example by dismissAllDialogs.
     */
    fun dismissDialog(dialog: Dialog2?) {
        if (dialog != null) {
            DialogUtils.dismiss(dialog)
        }
    }

    fun dismissAllDialogs() {
        dismissDialog(inputDialog)
        dismissDialog(giftDialog)
        dismissDialog(goodFeelDialog)
        dismissDialog(requestDialog)
        dismissDialog(requestListDialog)
        dismissDialog(coupleRuleDialog)
        dismissDialog(angleRuleDialog)
        dismissDialog(candyListDialog)

        RoomHelper.dismissUserInfoDialog()
    }

    /**
     * Returns true only when the room is locked, supported and not restricted, the user's own seat
     * has this uid, and no friendship exists yet.
     */
    fun canAddFriend(uid: Int): Boolean {
        val helper = roomStatus ?: return false

        if (!helper.isRoomLocked) {
            return false
        }

        val roomInfo = helper.getRoomInfo()
        if (!RoomUserMapper.isSupportedRoom(roomInfo)) {
            return false
        }

        if (RoomUserMapper.isRestrictedRoom(roomInfo)) {
            return false
        }

        val seat = RoomManager.getInstance().getSelfSeatInfo() ?: return false
        if (seat.uId != uid) {
            return false
        }

        val rel = seat.relation
        // Both pending counts must be zero or less. For example, isFriend 0, friendApplyNum 0 and
        // friendBeApplyNum 1 gives false.
        return rel.isFriend != 1 && rel.friendApplyNum <= 0 && rel.friendBeApplyNum <= 0
    }

    fun showAngleRuleDialog() {
        val helper = roomStatus ?: return
        val act = helper.getContext() ?: return
        val rules = RoomManager.getInstance().coupleRules ?: return

        // The dialog only appears for room type four; for any other type the existing dialog stays
        // open and nothing new is shown.
        if (RoomManager.getInstance().isTypeFour()) {
            dismissDialog(angleRuleDialog)
            val dialog = BlindDateAngleRuleDialog(act, rules)
            showDialog(dialog)
            angleRuleDialog = dialog
        }
    }

    fun showRequestListDialog() {
        val helper = roomStatus ?: return
        // The context must be an Activity or null: `as Activity?` throws on any other Context, and
        // only null reaches the return.
        val act = helper.getContext() as Activity? ?: return

        dismissDialog(requestListDialog)

        val dialog = BlindDateRoomRequestListDialog(act, helper)
        showDialog(dialog)
        requestListDialog = dialog
    }

    fun showCandyListDialog() {
        val helper = roomStatus ?: return
        val act = helper.getContext() ?: return

        // The old dialog is closed before the records check, so when the records are null the user
        // ends up with no candy dialog at all.
        dismissDialog(candyListDialog)

        val records: CandyRecordList? = helper.getCandyRecords()
        if (records == null) {
            return
        }

        val dialog = CandyListDialog(act, helper, records)
        showDialog(dialog)
        candyListDialog = dialog
    }

    fun showRoomInputDialog(atUser: UserInfoEntity?) {
        val helper = roomStatus ?: return
        val act = helper.getContext() as Activity? ?: return

        inputDialog?.let { dismissDialog(it) }

        val dialog = BlindDateRoomInputDialog(act, helper)
        // When atUser is given, the input opens with that user already inserted as a mention.
        if (atUser != null) {
            dialog.insertAt(atUser)
        }

        dialog.setOnSendRoomCommentListener { user, text ->
            sendRoomComment(helper, user, text)
        }

        // The controller is set to 4 while the input is open and restored to 0 by
        // onInputDismissed, so these two calls must stay paired with the dismiss listener.
        helper.setInvisible(4)
        helper.updateInvisible(4)
        dialog.setOnDismissListener { _ ->
            onInputDismissed(helper)
        }

        showDialog(dialog)
        inputDialog = dialog
    }

    fun showCoupleRuleDialog() {
        val helper = roomStatus ?: return
        val act = helper.getContext() ?: return

        dismissDialog(coupleRuleDialog)

        // These are the hall rules, not coupleRules. As with the candy dialog, the old dialog has
        // already been closed when the rules turn out to be null.
        val rules = RoomManager.getInstance().hallCoupleRules

        if (rules == null) {
            return
        }
        val dialog = BlindDateCoupleRuleDialog(act, rules)
        showDialog(dialog)
        coupleRuleDialog = dialog
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dismissAllDialogs()
        roomStatus = null
        super.onDestroy(owner)
    }

    fun showGiftDialog(entity: UserInfoEntity?, isAddFriend: Boolean, giftId: Long) {
        val helper = roomStatus ?: return
        val act = helper.getContext() as Activity? ?: return

        giftDialog?.let { dismissDialog(it) }

        // The dialog opens with whatever list is cached now, which may be null. loadGiftList then
        // refreshes the cache for later opens.
        val list = helper.roomGiftManager?.getGiftList()
        val dialog = GiftDialog(act, entity, helper, isAddFriend, list, giftId, 0, 0)
        showDialog(dialog)
        giftDialog = dialog

        helper.roomGiftManager?.loadGiftList()
    }

    fun showGoodFeelDialog(uid: Int) {
        Logger3.log("showGoodFeelDialog: $uid")
        val helper = roomStatus ?: return

        // The dialog opens only when isUserBlocked returns true. Apart from this check and the log
        // line, uid is not used.
        if (!helper.isUserBlocked(uid)) {
            return
        }

        val act = helper.getContext() ?: return
        val self = RoomManager.getInstance().getSelfSeatInfo() ?: return

        goodFeelDialog?.let { dismissDialog(it) }

        val dialog = BlindDateGoodFeelDialog(act, helper, self)
        showDialog(dialog)
        goodFeelDialog = dialog
    }

    fun release() {
        roomStatus?.hostLifecycle?.removeObserver(this)
    }

    fun showRoomRequestDialog() {
        val helper = roomStatus ?: return
        val act = helper.getContext() ?: return

        requestDialog?.let { dismissDialog(it) }

        val dialog = BlindDateRoomRequestDialog(act, helper)
        showDialog(dialog)
        requestDialog = dialog
    }

    private fun showDialog(dialog: Dialog2) {
        DialogUtils.show(dialog)
    }

    companion object {
        /**
         * When sendChatText returns true, the text counts as handled and no mention message goes
         * out. Otherwise the text is sent as an at-message to target, which may be null.
         */
        fun sendRoomComment(helper: RoomController, target: UserInfoEntity?, text: String?) {
            if (helper.sendChatText(text)) {
                return
            }
            helper.sendAtMessage( target, text)
        }

        fun onInputDismissed(helper: RoomController) {
            helper.setInvisible(0)
            helper.updateInvisible(0)
        }
    }
}
