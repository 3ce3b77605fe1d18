/*
 * Shows a centred card for one user in a blind-date room, fetches that user's room card from the
 * server, and offers the viewer actions: mention, chat, send a gift, add a friend, report, and,
 * depending on role, mute, kick, manage, invite to mic or take off mic. The constructor wires the
 * click listeners, picks the admin button's visibility from the viewer's role, and starts
 * loadUserInfo. On success, that load replaces mUserInfo with the server copy and then runs
 * updateInviteBtn, bindUserInfoView, loadUserAngelData and bindUserOtherInfoView in that order.
 * Each action goes through a RoomRequests, UserApi or FriendRequestApi callback that shows a
 * toast, posts an EventBus event and usually sends a room message through GiftAndRoomMessages. A
 * one-second Rx timer refreshes the on-mic time text, and unsubscribe stops it on dismiss or
 * rebind.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.ActivityTracker
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.BaseCenterDialog
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.bo.UserAngleDataEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.UserInfoRelationEntity
import com.bramelix.yingsi.core.bo.room.RoomBatchInviteItemEntity
import com.bramelix.yingsi.core.bo.room.RoomGiftGiveEntity
import com.bramelix.yingsi.core.bo.room.RoomUpEntity
import com.bramelix.yingsi.core.bo.room.RoomUserCardInfoEntity
import com.bramelix.yingsi.core.events.UserInfoChangeEvent
import com.bramelix.yingsi.core.events.room.RoomAddManagerEvent
import com.bramelix.yingsi.core.events.room.RoomAtUserEvent
import com.bramelix.yingsi.core.events.room.RoomChatDisableEvent
import com.bramelix.yingsi.core.events.room.RoomChatEnableEvent
import com.bramelix.yingsi.core.events.room.RoomDownUserEvent
import com.bramelix.yingsi.core.events.room.RoomInfoUpdateEvent
import com.bramelix.yingsi.core.events.room.RoomKickOutEvent
import com.bramelix.yingsi.core.events.room.RoomRemoveManagerEvent
import com.bramelix.yingsi.core.events.user.PullBlackUserEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.home.GuardContributeListActivity
import com.bramelix.yingsi.ui.activitys.room.RoomLetterSessionListActivity
import com.bramelix.yingsi.ui.activitys.room.widget.RoomUserAchievementView
import com.bramelix.yingsi.ui.activitys.room.widget.RoomUserTitleBar
import com.bramelix.yingsi.ui.widget.AvatarLayout
import com.bramelix.yingsi.ui.widget.UserLabelTextView
import com.bramelix.yingsi.ui.widget.UserLevelTextView
import com.bramelix.yingsi.ui.widget.UserSexImageView
import com.bramelix.yingsi.ui.widget.XgqChatMoreDialog
import com.ixriza.xgq.features.personal.PersonalHomePageActivity
import com.ixriza.xgq.features.room.manager.RoomManager
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiCallback
import unnamed.ApiCallback2
import unnamed.ApiSubscriber
import unnamed.BlindDateRoomUserInfoBinding
import unnamed.CardItemBinding
import unnamed.CollectionUtils
import unnamed.ConfirmDialog
import unnamed.ConfirmDialog3
import unnamed.EventBusHolder
import unnamed.GiftAndRoomMessages
import com.bramelix.yingsi.ui.activitys.letter.LetterUserReportActivity
import unnamed.LoadingDialog
import unnamed.Logger3
import unnamed.FriendRequestApi
import unnamed.RoomController
import unnamed.isManager
import unnamed.isRoomCreator
import unnamed.lastSyncTime
import unnamed.removeManager
import unnamed.roomStartInfo
import unnamed.RoomHelper
import unnamed.RoomRequests
import unnamed.RoomStateUtils
import unnamed.RoomUpItemBinding
import unnamed.RxSchedulers
import unnamed.ToastUtils
import unnamed.UserAchievementData
import unnamed.UserAngleCache
import unnamed.UserApi
import unnamed.UserInfoCache2
import unnamed.ViewClickListener
import rx.Subscription
import rx.Observable

/**
 * 用户信息弹窗
 */
class BlindDateRoomUserInfoDialog(
    private val mContext: Context,
    var mUserInfo: UserInfoEntity?,
    roomStatus: RoomController
) :
    BaseCenterDialog(mContext) {

    /**
     * Nullable copy of the non-null constructor argument. Every use dereferences it with !!, so it
     * is expected to stay set for the dialog's whole life.
     */
    private val mRoomStatus: RoomController? = roomStatus

    /**
     * Captured once at construction and read only by rmid. Other code reads roomStartInfo fresh
     * from mRoomStatus at the time of use.
     */
    val mRoomStart: RoomStartEntity? = roomStatus.roomStartInfo


    // 是否已邀请上麦
    private var isInvite = false
    /**
     * True while a getRoomInviteItem request is outstanding. doInviteUser returns early while it
     * is set, and both callbacks reset it, so a double tap sends only one invite request.
     */
    private var isInviting = false
    /**
     * Read once when the dialog is built. The init block compares it with the room's creator and
     * mic lists to decide whether the admin button shows.
     */
    private val mLoginUid = UserInfoSp.getInstance().uid

    //======================View 初始化=========================
    private lateinit var binding: BlindDateRoomUserInfoBinding

    /**
     * These views are looked up while the properties initialise, so the content view must already
     * be inflated when this class's initialisers run. With non-null Kotlin types, a missing view
     * throws at once instead of failing later.
     */
    val mUserInfoLayout: View = findViewById(R.id.user_info_layout)
    val mAvatarLayout: AvatarLayout = findViewById(R.id.avatar_layout)
    val mNicknameView: TextView = findViewById(R.id.nickname)
    val mUserLabelView: UserLabelTextView = findViewById(R.id.id_view_user_label)
    val mUserSignature: TextView = findViewById(R.id.tv_user_signature)

    val mBtnAddFriend: TextView = findViewById(R.id.btn_add_friend)

    val mBtnChat: View = findViewById(R.id.btn_chat)
    val mBtnSendGift: View = findViewById(R.id.btn_up)
    val mLoadingLayout: View = findViewById(R.id.loading_layout)
    val mErrorLayout: View = findViewById(R.id.error_layout)
    val mUserSexImageView: UserSexImageView = findViewById(R.id.id_view_user_sex)
    val mUserLevelView: UserLevelTextView = findViewById(R.id.id_view_user_level)

    /**
     * 是否加载到用户信息
     */
    private var isLoadUserData = false

    /**
     * Set only after a kick succeeds. managerUser then leaves the kick entry out of the menu for
     * the rest of this dialog instance.
     */
    private var isTickout = false

    /**
     * Runs after the property initialisers above. It reads binding-backed getters such as
     * mBtnInviteUp, so provideContentView must already have assigned binding, or the lateinit
     * access throws.
     */
    init {
        // Hidden until card data arrives. updateInviteBtn decides later whether the button shows
        // for this viewer.
        mBtnInviteUp.visibility = View.GONE
        mBtnAtUserView.text = "@TA"

        // Closes the card before posting the mention event. The event carries whatever mUserInfo
        // holds at tap time, which is the server copy once loadUserInfo has succeeded.
        mBtnAtUserView.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                dismiss()
                EventBusHolder.get().post(
                    RoomAtUserEvent(mUserInfo)
                )
            }
        })

        // applyFriend chooses between accepting a pending request and opening the gift dialog.
        mBtnAddFriend.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                applyFriend()
            }
        })
        // Closes the card and opens the private-letter session for the target's uid.
        mBtnChat.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                dismiss()
                RoomLetterSessionListActivity.startWithUid(context, mUserInfo!!.getuId())
            }
        })

        // The button is bound to the btn_up view but opens the gift dialog. It uses the
        // three-argument call, without the extra flag that applyFriend passes.
        mBtnSendGift.setOnClickListener {
            dismiss()
            showSendGiftDialog()
        }

        mAvatarLayout.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                dismiss()
                PersonalHomePageActivity.start(context, mUserInfo!!.uId)
            }
        })
        mGuardLayout.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                dismiss()
                GuardContributeListActivity.start(v.context, mUserInfo!!.uId)
            }
        })

        // The close button only dismisses, which also stops any running on-mic timer.
        findViewById<View>(R.id.btn_close).setOnClickListener {
            dismiss()
        }

        // Tapping the error layout retries the same card request, which puts the loading view back
        // first.
        mErrorLayout.setOnClickListener {
            loadUserInfo()
        }


        // Rules for the admin button: the room creator always sees it. A viewer who is on mic sees
        // it only when the target is neither a broadcaster nor on mic. Everyone else never sees
        // it. Example: an on-mic viewer opening an audience member's card gets the button, but
        // opening another on-mic user's card hides it.
        if (roomStatus.isRoomCreator(mLoginUid)) { // 房主
            mBtnAdmin.visibility = View.VISIBLE

        } else if (roomStatus.isUserOnMic(mLoginUid)) {
            if (!roomStatus.isBroadcaster(mUserInfo!!.uId) && !roomStatus.isUserOnMic(
                    mUserInfo!!.uId
                )
            ) {
                mBtnAdmin.visibility = View.VISIBLE
            } else {
                mBtnAdmin.visibility = View.GONE
            }
        } else {
            mBtnAdmin.visibility = View.GONE
        }

        // Opens the action menu built by managerUser. That menu always holds the mute entry and
        // adds creator-only entries.
        mBtnAdmin.setOnClickListener {
            managerUser()
        }

        mBtnReport.setOnClickListener {
            reportUser()
        }

        // Does nothing in the room type reported by isTypeSix. A broadcaster target gets a
        // take-down confirmation, and any other target goes through inviteUp.
        mBtnInviteUp.setOnClickListener {
            if (RoomManager.getInstance().isTypeSix()) return@setOnClickListener

            if (mRoomStatus!!.isBroadcaster(mUserInfo!!.uId)) {
                confirmTakeDownUser(mUserInfo)
            } else {
                inviteUp()
            }
        }

        // Starts the card request during construction, so the loading view is visible from the
        // first frame.
        loadUserInfo()
    }

    /**
     * 确认下麦
     */
    private fun confirmTakeDownUser(item: UserInfoEntity?) {

        // Uses the tracked activity's context instead of this dialog's context to build the
        // confirmation. Confirming runs takeDownUser for the passed entity.
        ConfirmDialog3(ActivityTracker.helper.context)
            .setTitle("确定将对方下麦吗？")
            .setContent("")
            .setPositiveButton(R.string.ok)
            .setNegativeButton(R.string.dialog_no)
            .setPositiveCallback {
                takeDownUser(item)
                true
            }
            .show()
    }

    /**
     * Shows a loading overlay and asks the server to make the target a manager, keyed by the
     * controller's lastSyncTime. On success it refreshes that user in the controller, posts
     * RoomAddManagerEvent and sends the manager-add room message. On error it only shows the error
     * message. The overlay is dismissed on both paths.
     */
    private fun doAddRoomManager(c: UserInfoEntity?) {
        LoadingDialog.show(ActivityTracker.helper.context)
        RoomRequests.setRoomManagerOpt(
            mRoomStatus!!.lastSyncTime,
            c!!.uId,
            object : ApiCallback<Any?> {
                override fun onError(throwable: Throwable) {
                    LoadingDialog.dismiss()
                    ToastUtils.showAppToast(throwable.message)
                }

                override fun onSuccess(code: Int, message: String, data: Any?) {
                    LoadingDialog.dismiss()
                    ToastUtils.showAppToast("添加成功")
                    mRoomStatus!!.refreshUser(c.uId)

                    EventBusHolder.get().post(RoomAddManagerEvent(c))
                    GiftAndRoomMessages.sendManagerAdd(mRoomStatus!!.lastSyncTime, c)
                }
            })
    }

    /**
     * Same flow as doAddRoomManager, but it uses setRoomUserOption and shows no toast on success.
     * It first removes the uid from the local manager list, so later isManager checks in
     * managerUser see the change before the events go out.
     */
    private fun doRemoveManager(c: UserInfoEntity?) {
        LoadingDialog.show(ActivityTracker.helper.context)
        RoomRequests.setRoomUserOption(
            mRoomStatus!!.lastSyncTime,
            c!!.uId,
            object : ApiCallback<Any?> {
                override fun onError(throwable: Throwable) {
                    LoadingDialog.dismiss()
                    ToastUtils.showAppToast(throwable.message)
                }

                override fun onSuccess(code: Int, message: String, data: Any?) {
                    LoadingDialog.dismiss()

                    mRoomStatus!!.roomStartInfo.removeManager(c.uId)
                    EventBusHolder.get().post(RoomRemoveManagerEvent(c))
                    GiftAndRoomMessages.sendManagerRemove(mRoomStatus!!.lastSyncTime, c)
                }
            })
    }

    /**
     * Shows the loading overlay only when a current activity exists. hideAss dismisses
     * unconditionally, so a hide without a matching show is harmless to the flow.
     */
    private fun showAss() {
        val currentActivity = ActivityTracker.helper.currentActivity ?: return
        LoadingDialog.show(currentActivity)
    }

    private fun hideAss() {
        LoadingDialog.dismiss()
    }

    /**
     * 管理用户操作
     */
    private fun managerUser() {
        // The current activity serves as the context for every dialog in this menu. Without one,
        // the method returns and no menu appears.
        val text = ActivityTracker.helper.currentActivity ?: return

        val list = ArrayList<XgqChatMoreDialog.MoreItem>()

        // 禁言
        val enableText = if (isUserEnableMessage(mUserInfo!!.uId)) {
            "禁言"
        } else {
            "取消禁言"
        }
        // The label is fixed when the menu is built, but the click re-checks the mute state. A
        // user who can still speak gets a confirmation before being muted. An already muted user
        // is unmuted at once, with no confirmation.
        list.add(
            XgqChatMoreDialog.MoreItem(
                enableText
            ) { dialog->
                dialog.dismiss()
                if (isUserEnableMessage(mUserInfo!!.uId)) {
                    ConfirmDialog3(text)
                        .setTitle("确定禁言Ta?")
                        .setContent("禁言后不能发送公屏聊天")
                        .setPositiveButton(R.string.ok)
                        .setNegativeButton(R.string.dialog_no)
                        .setPositiveCallback {
                            enableOrDisableUserMessage(mUserInfo)
                            true
                        }
                        .show()
                } else {
                    enableOrDisableUserMessage(mUserInfo)
                }

            }
        )

        // Kick and manager entries appear only when the controller reports the viewer as room
        // creator. This check uses the no-argument isRoomCreator, not the uid form used in init.
        if (mRoomStatus!!.isRoomCreator) {

            // After a successful kick in this dialog, isTickout keeps the entry from being offered
            // again.
            if (!isTickout) {
                list.add(
                    XgqChatMoreDialog.MoreItem(
                        "踢出房间"
                    ) { dialog  ->
                        dialog .dismiss()

                        // Shadows the menu's dialog parameter. This confirmation runs kickOutUser
                        // on mUserInfo when confirmed.
                        val dialog = ConfirmDialog3(text)
                        dialog.setTitle("确定将Ta踢出房间？")
                            .setContent("")
                            .setPositiveButton(R.string.ok)
                            .setNegativeButton(R.string.dialog_no)
                            .setPositiveCallback {
                                kickOutUser(mUserInfo)
                                true
                            }
                            .show()
                    }
                )
            }

            // The manager item is offered only when the target is a manager or is a friend. Its label
            // is chosen from the room's manager list.
            if (mRoomStatus!!.roomStartInfo.isManager(mUserInfo!!.uId) ||
                mUserInfo!!.relation.isFriend == 1
            ) {

                // 添加或移除管理员
                var managerText = if (mRoomStatus!!.roomStartInfo.isManager(mUserInfo!!.uId)) {
                    "移除房间管理员"
                } else {
                    "添加房间管理员"
                }

                // The manager state is read again at click time. If it changed after the menu was
                // built, the action follows the current state, not the label shown.
                list.add(
                    XgqChatMoreDialog.MoreItem(
                        managerText
                    ) {  dialog ->
                        dialog.dismiss()
                        // 是否是管理员
                        val isRoomManager = mRoomStatus!!.roomStartInfo.isManager(mUserInfo!!.uId)
                        // Removing a manager asks for confirmation first, while adding one calls
                        // the server directly.
                        if (isRoomManager) {
                            val dialog = ConfirmDialog3(text)
                            dialog.setTitle("确认将对方移除房间管理员队列吗？")
                                .setContent("")
                                .setPositiveButton("确认移除")
                                .setNegativeButton(R.string.dialog_no)
                                .setPositiveCallback {
                                    doRemoveManager(mUserInfo)
                                    true
                                }
                                .show()
                        } else {
                            doAddRoomManager(mUserInfo)
                        }

                    }
                )
            }
        }

        // Shows the assembled list, so a non-creator viewer sees only the mute or unmute entry.
        XgqChatMoreDialog(text, list).show()
    }

    /**
     * 用户是否未被禁言
     */
    private fun isUserEnableMessage(uid: Int): Boolean {
        // Inverts the controller's isUserSpeaking. A true result here is what leads
        // enableOrDisableUserMessage and the menu to offer muting.
        return !mRoomStatus!!.isUserSpeaking(uid)
    }

    /**
     * 禁言和解禁
     */
    fun enableOrDisableUserMessage(entity: UserInfoEntity?) {
        // The entity must be non-null; the !! throws otherwise. The same uid is used for both the
        // request and the callback's event.
        val uid = entity!!.uId
        if (isUserEnableMessage(uid)) { // 禁言
            // Each callback keeps a reference to this dialog so it can read rmid when the response
            // arrives. The room message then uses the entity's nickname.
            RoomRequests.kickRoomUser(
                rmid,
                uid,
                ChatDisableCallback(
                    uid,
                    this,
                    entity
                )
            )
        } else { // 取消禁言
            RoomRequests.setRoomUserBanned(
                rmid,
                uid,
                ChatEnableCallback(
                    uid,
                    this,
                    entity
                )
            )
        }
    }

    /**
     * 踢出房间
     */
    fun kickOutUser(c: UserInfoEntity?) {
        // The request and the posted event use mUserInfo's uid, while the room message takes the
        // nickname from the passed entity. Callers here pass mUserInfo, so both name the same
        // user.
        RoomRequests.clearRoomUser(
            rmid,
            mUserInfo!!.uId,
            object : ApiCallback<Any?> {
                override fun onSuccess(code: Int, message: String, data: Any?) {
                    ToastUtils.showAppToast("已踢出房间")
                    // Recorded before the event is posted, so a menu reopened from this dialog no
                    // longer lists the kick entry.
                    isTickout = true
                    EventBusHolder.get().post(RoomKickOutEvent(mUserInfo!!.uId))
                    GiftAndRoomMessages.sendKickOut(rmid, mUserInfo!!.uId, c!!.nickName)
                }

                override fun onError(throwable: Throwable) {
                    ToastUtils.showAppToast(throwable.message)
                }
            })
    }

    /**
     * Each of these getters reads through binding on every access, so none of them may be used
     * before provideContentView has run.
     */
    private val mBtnAtUserView: TextView
        get() = binding.btnAtUser

    /**
     * 用户点击邀请上下麦按钮
     */
    private val mBtnInviteUp: TextView
        get() = binding.btnInviteUp
    private val mBtnAdmin: View
        get() = binding.btnAdmin
    private val mBtnReport: View
        get() = binding.btnReport
    private val mGuardLayout: View
        get() = binding.guardLayout

    private val mAchievementView: RoomUserAchievementView
        get() = binding.userAchievementView

    private val mUserTitleBar: RoomUserTitleBar
        get() = binding.userTitleBar

    private val mBlinddateEmptyView: TextView
        get() = binding.blindDateEmptyText
    private val mBlinddateRecyclerView: RecyclerView
        get() = binding.recyclerViewBlindDate


    /**
     * 申请好友
     */
    private fun applyFriend() {
        // friendBeApplyNum > 0 means the target has already applied, so this accepts through
        // FriendRequestApi and redraws with the returned relation. Otherwise the dialog closes and
        // the gift dialog opens with the extra true flag.
        if (mUserInfo!!.relation.friendBeApplyNum > 0) {
            // This path keeps the dialog open. The returned relation replaces mUserInfo.relation,
            // and updateApplyButton redraws the friend and chat buttons, hiding the friend button
            // once the relation reads as friend.
            FriendRequestApi.applyAddFriend(
                mUserInfo,
                mRoomStatus!!.lastSyncTime
            ) { entity: UserInfoRelationEntity ->
                mUserInfo!!.relation = entity
                updateApplyButton()
            }
        } else {
            dismiss()

            // Closes the card first, then opens the gift dialog with the extra true flag. The
            // plain gift button does not pass that flag.
            GiftDialog.showGiftDialog(mContext, mUserInfo, mRoomStatus, true)

        }
    }

    /**
     * 显示房间用户信息
     *
     * @param userInfo 用户信息
     */
    private fun bindUserInfoView(userInfo: UserInfoEntity) {

        // An empty or null signature falls back to the default declaration text.
        var userSignature = userInfo.signature
        userSignature = if (TextUtils.isEmpty(userSignature)) {
            "暂无交友宣言"
        } else {
            userSignature
        }
        mUserSignature.text = userSignature

        // Avatar styling is set before setUserInfo, so the first draw already uses the stroke and
        // hanging icon.
        mAvatarLayout.setOutStoke(true)
        mAvatarLayout.setShowHangingsIcon(true)
        mAvatarLayout.setUserInfo(userInfo)

        mUserSexImageView.setUserInfo(userInfo)
        mUserLabelView.setUserInfo(userInfo)
        mNicknameView.text = userInfo.nickName

        mUserLevelView.setUserInfo(userInfo);
        // The guard avatar starts hidden and appears only if the guard fetch below returns a
        // non-null user. The title bar stays hidden even though its title set is still assigned.
        mGuardAvatarContainer.visibility = View.GONE
        mUserTitleBar.visibility = View.GONE

        mUserTitleBar.setUserTitleSet(userInfo.titleSet)
        // 加载用户守护
        val guardAppUid: Int = userInfo.getuIdBeGuard()
        // Only a positive uid triggers the guard lookup. A zero or negative value leaves the guard
        // avatar hidden, and a failed fetch is only logged.
        if (guardAppUid > 0) {
            UserApi.fetchUserInfo(
                guardAppUid,
                object : ApiCallback<UserInfoEntity?> {

                    override fun onSuccess(
                        code: Int,
                        message: String,
                        data: UserInfoEntity?
                    ) {
                        data?.let {
                            mGuardAvatarContainer.visibility = View.VISIBLE
                            mGuardAvatar.loadAvatar(it)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        Logger3.log("error")
                    }
                }
            )
        }

        // Runs last, after the basic fields are bound. It also posts UserInfoChangeEvent with the
        // freshly loaded user.
        updateApplyButton()

    }

    private val mUserDetailEmptyView: TextView
        get() = binding.userDetailEmptyText
    private val mManagerViewLayout: View
        get() = binding.roomManagerViewLayout
    private val mRequestConditionView: TextView
        get() = binding.userRequestCondition
    private val mTextUpTime: TextView
        get() = binding.textUpTime

    /**
     * Handle for the on-mic timer. It is null when no timer runs, and unsubscribe clears it.
     */
    private var mSubscribe: Subscription? = null

    /**
     * 用户详情和 管理
     */
    private fun bindUserOtherInfoView(c: RoomUserCardInfoEntity?) {
        // With null card data, nothing here changes: the timer, detail texts and manager section
        // keep their previous state.
        if (c == null) return

        // The elapsed-on-mic line shows only when the viewer is room creator, the target is a
        // broadcaster and the server sent a positive first-up time.
        if (mRoomStatus!!.isRoomCreator && mRoomStatus!!.isBroadcaster(mUserInfo!!.getuId()) && c.upRoomFirstTime > 0) {
            mTextUpTime.visibility = View.VISIBLE
            // Draws once immediately, then on every one-second tick. Each tick passes the same
            // start value, so any change in the text comes from formatConnectTime.
            updateUpTimeText(c.upRoomFirstTime.toLong())
            // Cancels any earlier timer first, so rebinding never leaves two intervals writing the
            // same view.
            unsubscribe()
            mSubscribe = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<Long>() {
                    override fun onNext(time: Long) {
                        updateUpTimeText(c.upRoomFirstTime.toLong())
                    }
                })
        } else {
            mTextUpTime.visibility = View.GONE
        }

        // Empty server text shows the "not filled in" placeholder for both the request conditions
        // and the basic details.
        mRequestConditionView.text =
            if (TextUtils.isEmpty(c.proposalText)) "未完善" else c.proposalText
        mUserDetailEmptyView.text = if (TextUtils.isEmpty(c.basicText)) "未完善" else c.basicText

        // Non-creators lose the whole manager section and return early, so the mic history and
        // gift lists are never bound for them.
        if (!mRoomStatus!!.isRoomCreator) {
            mManagerViewLayout.visibility = View.GONE
            return
        }
        mManagerViewLayout.visibility = View.VISIBLE

        // 设置数据
        // 展示 上麦记录
        val roomUpList = c.getRoomUpList()
        // Mic history goes into a two-column grid. An empty or null list shows the "no record"
        // text instead.
        if (CollectionUtils.isEmpty(roomUpList)) {
            mBlinddateRecyclerView.visibility = View.GONE
            mBlinddateEmptyView.visibility = View.VISIBLE
            mBlinddateEmptyView.text = "暂无记录"
        } else {
            mBlinddateRecyclerView.visibility = View.VISIBLE
            mBlinddateEmptyView.visibility = View.GONE
            mBlinddateRecyclerView.layoutManager = GridLayoutManager(context, 2)
            mBlinddateRecyclerView.adapter = RoomUpListAdapter(roomUpList!!)
        }

        // 送礼数据
        val giveGiftList: List<RoomGiftGiveEntity?>? =
            c.giveGiftList
        // Gifts sent are shown in a horizontal list. An empty or null list shows the "no gifts"
        // text instead.
        if (CollectionUtils.isEmpty(giveGiftList)) {
            mGiftEmptyView.visibility = View.VISIBLE
            mGiftRecyclerView.visibility = View.GONE
            mGiftEmptyView.text = "暂无送礼"
        } else {
            mGiftEmptyView.visibility = View.GONE
            mGiftRecyclerView.visibility = View.VISIBLE
            mGiftRecyclerView.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL, false
            )
            mGiftRecyclerView.adapter = GiftListAdapter(giveGiftList!!)
        }
    }

    private val mGiftEmptyView: TextView
        get() = binding.giftEmptyText
    private val mGiftRecyclerView: CustomRecyclerView
        get() = binding.recyclerViewGift

    private val mBtnAddFriendLayout: View
        get() = binding.btnAddFriendLayout
    private val mBtnSendGiftLayout: View
        get() = binding.btnSendGiftLayout
    private val mBtnChatLayout: View
        get() = binding.btnChatLayout
    private val mGuardAvatar: CustomImageView
        get() = binding.guardAvatar
    private val mGuardAvatarContainer: View
        get() = binding.guardAvatarContainer

    /**
     * 更新上麦时间
     */
    private fun updateUpTimeText(startTime: Long) {
        // The server time is in seconds and is scaled to milliseconds before formatting. Example:
        // 120 becomes 120000.
        mTextUpTime.text = RoomHelper.formatConnectTime(startTime * 1000)
    }

    /**
     * Redraws the friend and chat buttons from mUserInfo.relation. The friend button shows only
     * while isFriend is not 1 and friendApplyNum is zero or less. Its label switches to accepting
     * when friendBeApplyNum is positive. Example: isFriend 0, friendApplyNum 0, friendBeApplyNum 2
     * gives the pass icon and accept text.
     */
    private fun updateApplyButton() {
        val relation = mUserInfo!!.relation

        if (relation.isFriend != 1 && relation.friendApplyNum <= 0) {
            mBtnAddFriendLayout.visibility = View.VISIBLE
            if (relation.friendBeApplyNum > 0) {
                mBtnAddFriend.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.icon_userinfo_pass,
                    0,
                    0
                )
                mBtnAddFriend.text = "通过好友"
            } else {
                mBtnAddFriend.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.icon_userinfo_present,
                    0,
                    0
                )
                mBtnAddFriend.text = "送礼加好友"
            }
        } else {
            mBtnAddFriendLayout.visibility = View.GONE
        }
        // 按需显示聊天按钮
        if (!mRoomStatus!!.isRoomCreator) {
            // For a viewer who is not room creator, chat is hidden only for a female target with
            // no friendship and no positive friendApplyNum. The room creator always sees chat.
            if (mUserInfo!!.isFemale && relation.isFriend != 1 && relation.friendApplyNum <= 0) {
                mBtnChatLayout.visibility = View.GONE
            } else {
                mBtnChatLayout.visibility = View.VISIBLE
            }
        } else {
            mBtnChatLayout.visibility = View.VISIBLE
        }
        // Posted on every redraw, including after the initial bind and after accepting a friend
        // request.
        EventBusHolder.get().post(UserInfoChangeEvent(mUserInfo))
    }

    private fun showSendGiftDialog() {
        GiftDialog.showGiftDialog(mContext, mUserInfo, mRoomStatus)
    }

    /**
     * 邀请上麦
     */
    private fun inviteUp() {
        // A missing room start info aborts silently. In a couple room, a target who has a couple
        // gets a warning to confirm first, because that choice limits who may take the other guest
        // seat.
        val roomStart = mRoomStatus!!.roomStartInfo ?: return
        if (RoomStateUtils.isCoupleRoom(roomStart) && mUserInfo!!.isHasCouple) {
            // 显示情侣房 需要显示提示
            val confirmDialog = ConfirmDialog3(ActivityTracker.helper.context)
            confirmDialog.setTitle("温馨提示")
                .setContent("一旦成功邀请认证情侣中的一方，则另一个嘉宾位只能为该嘉宾的情侣对象。")
                .setNegativeButton(R.string.dialog_no)
                .setPositiveButton("确定邀请")
                .setPositiveCallback {
                    doInviteUser()
                    true
                }
                .show()
            return
        }
        doInviteUser()
    }

    /**
     * 本局游戏是否结束
     */
    private val isRoomFinish: Boolean
        get() {
            // With no room start info the game counts as finished, which makes the support-data
            // loaders skip their work.
            val roomStart = mRoomStatus!!.roomStartInfo ?: return true
            return RoomStateUtils.isRoomFinished(roomStart)
        }

    /**
     * Falls back to 0 when the captured room start or its room info is missing. Requests keyed by
     * rmid then go out with 0.
     */
    private val rmid: Long
        get() = if (mRoomStart != null && mRoomStart?.getRoomInfo() != null) {
            mRoomStart?.getRoomInfo()!!.getRmId()
        } else 0

    /**
     * 邀请用户上麦
     */
    private fun doInviteUser() {
        // Returns without a request when there is no user or an invite is already in flight.
        if (mUserInfo == null || isInviting) return
        isInviting = true
        RoomRequests.getRoomInviteItem(
            mRoomStatus!!.lastSyncTime,
            mUserInfo!!.uId,
            object : ApiCallback<RoomBatchInviteItemEntity?> {
                override fun onSuccess(
                    code: Int,
                    message: String,
                    data: RoomBatchInviteItemEntity?
                ) {
                    isInviting = false
                    // A null response clears the in-flight flag but shows no toast and sends no
                    // message.
                    if (data == null) {
                        return
                    }

                    isInvite = true
                    // The target uid is written into the invite item before the batch-invite room
                    // message is built from it.
                    data.uId = mUserInfo!!.uId
                    ToastUtils.showAppToast("已邀请")

                    GiftAndRoomMessages.buildBatchInviteMessage(
                        mRoomStatus!!.lastSyncTime,
                        data
                    )
                }

                override fun onError(throwable: Throwable) {
                    isInviting = false
                    ToastUtils.showAppToast(throwable.message)
                }
            })
    }

    /**
     * Stops the on-mic timer before the dialog closes, so no tick touches the view after
     * dismissal.
     */
    override fun dismiss() {
        unsubscribe()
        super.dismiss()

    }

    private fun unsubscribe() {
        if (mSubscribe != null) {
            mSubscribe!!.unsubscribe()
            mSubscribe = null
        }
    }


    /**
     * 更新邀请按钮UI
     *
     * @param roomStatus 房间状态数据
     */
    private fun updateInviteBtn(roomStatus: RoomController?) {

        // Viewers who are not room creator, and rooms where isTypeSix is true, never see the
        // invite button.
        if (!roomStatus!!.isRoomCreator || RoomManager.getInstance().isTypeSix()) {
            // 非房主不显示邀请/抱下按钮
            mBtnInviteUp.visibility = View.GONE
            return
        }
        mBtnInviteUp.visibility = View.VISIBLE
        mBtnInviteUp.isEnabled = true
        if (roomStatus.isBroadcaster(mUserInfo!!.uId)) {
            // A target who is already a broadcaster resets isInvite and gets the take-down label.
            // Anyone else gets the invite label.
            isInvite = false
            mBtnInviteUp.text = "下麦"
        } else {
            mBtnInviteUp.text = "邀请上麦"
        }
    }

    /**
     * Ignored until card data has loaded, and afterwards only acted on while the dialog is
     * showing. Each update then re-runs updateInviteBtn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomInfoUpdateEvent?) {
        if (!isLoadUserData) {
            return
        }
        if (mRoomStatus != null && isShowing) {
            updateInviteBtn(mRoomStatus)
        }
    }

    private fun loadUserInfo() {
        showLoadingView()
        // The card request is keyed by rmid and the target uid. If the request succeeds with null
        // data, the loading view stays up, because the early return skips showContentView.
        RoomRequests.getRoomUserCardInfo(
            rmid,
            mUserInfo!!.uId, object : ApiCallback<RoomUserCardInfoEntity?> {
                override fun onSuccess(
                    code: Int,
                    message: String,
                    data: RoomUserCardInfoEntity?
                ) {
                    if (data == null) return
                    showContentView()
                    isLoadUserData = true

                    // Swaps in the server's user object. Every later handler and click reads this
                    // copy, not the one passed to the constructor.
                    mUserInfo = data.userInfo
                    updateInviteBtn(mRoomStatus)
                    bindUserInfoView(mUserInfo!!)
                    // 加載應援 數據
                    loadUserAngelData()
                    bindUserOtherInfoView(data)
                }

                override fun onError(throwable: Throwable) {
                    showErrorView()
                }
            })
    }

    /**
     * 加载用户应援数据
     */
    private fun loadUserAngelData() {
        // Support data is skipped for a finished game. A fetch error is only logged.
        if (isRoomFinish) {
            return
        }
        Logger3.log("loadUserAngelData")

        UserAngleCache.getInstance().fetchAngleInfo(
            mUserInfo!!.uId,
            object : UserAngleCache.AngleCallback {
                override fun onLoaded(angleData: UserAngleDataEntity?) {
                    showUserAchievementView(angleData)
                }

                override fun onError(e: Throwable) {
                    Logger3.log("getAngleData error: " + e.message)
                }
            })
    }

    /**
     * Resolves which supporter to show from the room, the target and the support data. It stops
     * when the game is finished, when the resolved type is -1, or when the target's isShowFloat is
     * set. Otherwise it shows the supporter from the result, then from the cache, and fetches it
     * only when neither has it.
     */
    private fun showUserAchievementView(angelData: UserAngleDataEntity?) {
        Logger3.log("showUserAchievementView")
        val roomStart = mRoomStatus!!.roomStartInfo
        if (isRoomFinish) return

        val achievement: UserAchievementData =
            RoomHelper.resolveAngelGuard(roomStart!!, mUserInfo!!, angelData)
        Logger3.log("showUserAchievementView: $achievement")
        if (achievement.type == -1) return

        var achievementUser = achievement.userInfo
        // When the result carries no user, the cached copy for achievement.uId is tried. If that is also
        // missing, it is fetched further down.
        if (achievementUser == null) {
            achievementUser = UserInfoCache2.getInstance().getCachedUserInfo(achievement.uId)
        }
        // This check comes after the cache lookup but before any drawing or fetching, so a target
        // with isShowFloat set never gets the achievement view filled.
        if (mUserInfo!!.isShowFloat) {
            return
        }
        if (achievementUser != null) {
            mAchievementView.setAchievementUser(achievement.type, achievementUser)
            return
        }

        UserInfoCache2.getInstance().fetchUserInfo(
            achievement.uId,
            object : UserInfoCache2.UserInfoCallback {
                override fun onSuccess(userInfo: UserInfoEntity?) {
                    mAchievementView.setAchievementUser(achievement.type, userInfo)
                }

                // Fetch failures leave the achievement view as it was.
                override fun onError(e: Throwable) {}
            })
    }


    /**
     * Assigns binding. Every binding-backed getter in this class depends on this having run first.
     */
    override fun provideContentView(): View {
        binding = BlindDateRoomUserInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * INVISIBLE rather than GONE keeps the user info and avatar space reserved, so the card does
     * not change size when content arrives.
     */
    private fun showLoadingView() {
        mLoadingLayout.visibility = View.VISIBLE
        mErrorLayout.visibility = View.GONE
        mUserInfoLayout.visibility = View.INVISIBLE
        mAvatarLayout.visibility = View.INVISIBLE
    }

    /**
     * Same layout as the loading state, but with the error layout shown so a tap can retry.
     */
    private fun showErrorView() {
        mLoadingLayout.visibility = View.GONE
        mErrorLayout.visibility = View.VISIBLE
        mUserInfoLayout.visibility = View.INVISIBLE
        mAvatarLayout.visibility = View.INVISIBLE
    }

    private fun showContentView() {
        mLoadingLayout.visibility = View.GONE
        mErrorLayout.visibility = View.GONE
        mUserInfoLayout.visibility = View.VISIBLE
        mAvatarLayout.visibility = View.VISIBLE
    }

    /**
     * Opens the report screen for the target's uid, widened to Long. Without a current activity
     * nothing happens.
     */
    private fun reportUser() {
        val currentActivity = ActivityTracker.helper.currentActivity ?: return
        LetterUserReportActivity.startFromUser(currentActivity, mUserInfo!!.uId.toLong())
    }

    /*
    下麦
     */
    fun takeDownUser(c: UserInfoEntity?) {

        // Proceeds only when checkNotPlayingGameOnce(true) allows it. Otherwise no request is
        // sent.
        if (!RoomHelper.checkNotPlayingGameOnce(true)) {
            return
        }
        RoomRequests.unmuteRoomUser(
            rmid,
            mUserInfo!!.uId,
            object : ApiCallback<Any?> {
                override fun onSuccess(code: Int, message: String, data: Any?) {
                    ToastUtils.showAppToast("已下麦")

                    // On success the button label changes to invite, the down event is posted, and
                    // the quit room message uses the passed entity's nickname.
                    mBtnInviteUp.text = "邀请上麦"
                    EventBusHolder.get().post(RoomDownUserEvent(mUserInfo))

                    GiftAndRoomMessages.sendBlindDateQuit(rmid, mUserInfo!!.uId, c!!.nickName)
                }

                override fun onError(throwable: Throwable) {
                    ToastUtils.showAppToast(throwable.message)
                }
            })
    }

    /**
     * 拉黑用户
     */
    fun addUserBlack(c: Int) {


        // Shows the loading overlay and calls sendUserAction for the given uid. On success it
        // marks the local relation as blacklisted and posts PullBlackUserEvent with true. On error
        // the ApiCallback2 base handling runs before the overlay is hidden.
        showAss()
        UserApi.sendUserAction(
            c.toLong(),
            object : ApiCallback2<Any?>() {

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    hideAss()
                }

                override fun onSuccess(
                    code: Int,
                    message: String,
                    data: Any?
                ) {
                    hideAss()

                    mUserInfo!!.relation.isBlack = 1

                    ToastUtils.showAppToast("拉黑成功")
                    EventBusHolder.get().post( PullBlackUserEvent(true, c))
                }
            })
    }

    /**
     * 显示确定拉黑
     */
    private fun showConfirmAddBlackDialog() {
        // Asks for confirmation in the current activity, then passes the target uid to
        // addUserBlack. Without a current activity nothing is shown.
        val currentActivity = ActivityTracker.helper.currentActivity ?: return
        val confirmDialog = ConfirmDialog(currentActivity)
        confirmDialog.setTitle("")
            .setContent("确定拉黑该用户吗？")
            .setPositiveButton(R.string.ok)
            .setNegativeButton(R.string.dialog_no)
            .setPositiveCallback {
                addUserBlack(
                    mUserInfo!!.uId
                )
                true
            }
            .show()

    }

    /**
     * Mirror of addUserBlack using requestUserToggle. On success the local isBlack becomes 0 and
     * PullBlackUserEvent is posted with false.
     */
    fun deleteUserBlack(c: Int) {
        showAss()
        UserApi.requestUserToggle(
            c.toLong(),
            object : ApiCallback2<Any?>() {
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    hideAss()
                }

                override fun onSuccess(
                    code: Int,
                    message: String,
                    data: Any?
                ) {
                    hideAss()
                    mUserInfo!!.relation.isBlack = 0
                    ToastUtils.showAppToast("取消拉黑成功")
                    EventBusHolder.get().post(
                        PullBlackUserEvent(false, c)
                    )
                }
            })
    }

    /**
     * Result handler for the mute request. On success it shows the muted toast, posts
     * RoomChatDisableEvent for the uid and sends the room message using the dialog's rmid at
     * response time. On failure it only shows the error message.
     */
    class ChatDisableCallback(
        private val uid: Int,
        private val dialog: BlindDateRoomUserInfoDialog,
        private val entity: UserInfoEntity
    ) : ApiCallback<Any?> {
        override fun onSuccess(code: Int, message: String, data: Any?) {
            ToastUtils.showAppToast("已禁言")
            EventBusHolder.get().post(RoomChatDisableEvent(uid))
            GiftAndRoomMessages.sendChatDisable(dialog.rmid, uid, entity.nickName)
        }

        override fun onError(throwable: Throwable) {
            ToastUtils.showAppToast(throwable.message)
        }
    }

    /**
     * Counterpart for unmuting. It posts RoomChatEnableEvent and sends the enable room message; on
     * failure it only shows the error message.
     */
    class ChatEnableCallback(
        private val uid: Int,
        private val dialog: BlindDateRoomUserInfoDialog,
        private val entity: UserInfoEntity
    ) : ApiCallback<Any?> {
        override fun onSuccess(code: Int, message: String, data: Any?) {
            ToastUtils.showAppToast("已取消禁言")
            EventBusHolder.get().post(RoomChatEnableEvent(uid))
            GiftAndRoomMessages.sendChatEnable(dialog.rmid, uid, entity.nickName)
        }

        override fun onError(throwable: Throwable) {
            ToastUtils.showAppToast(throwable.message)
        }
    }

    /**
     * Binds each gift row: image from imgLarge, the name, and the count prefixed with x, so a num
     * of 3 shows as "x3". A null entry makes the !! throw.
     */
    class GiftListAdapter(val giftList: List<RoomGiftGiveEntity?>) :
        RecyclerView.Adapter<GiftListAdapter.GiftViewHolder>() {
        override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
            val entity = giftList[position]!!
            val giftInfo = entity.giftInfo
            holder.giftImage.load(giftInfo.imgLarge)
            holder.giftNum.text = "x" + entity.num
            holder.giftName.text = giftInfo.getgName()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.card_item, parent, false)
            return GiftViewHolder(view)
        }

        override fun getItemCount(): Int {
            return giftList.size
        }

        /**
         * Row views come from CardItemBinding, with icon, title and subtitle used as image, name
         * and count.
         */
        class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val itemBinding = CardItemBinding.bind(itemView)
            val giftImage: CustomImageView
                get() = itemBinding.icon
            val giftName: TextView
                get() = itemBinding.title
            val giftNum: TextView
                get() = itemBinding.subtitle
        }
    }

    /**
     * Binds each mic-history cell with the entry's typeText and date. A null entry makes the !!
     * throw.
     */
    class RoomUpListAdapter(val roomUpList: List<RoomUpEntity?>) :
        RecyclerView.Adapter<RoomUpListAdapter.RoomUpViewHolder>() {
        override fun onBindViewHolder(holder: RoomUpViewHolder, position: Int) {
            val entity = roomUpList[position]

            val roomUpName = holder.roomUpName
            roomUpName.text = entity!!.typeText
            holder.roomUpTime.text = entity.date
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomUpViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.room_up_item, parent, false)
            return RoomUpViewHolder(view)
        }

        override fun getItemCount(): Int {
            return roomUpList.size
        }

        /**
         * Cell views come from RoomUpItemBinding and are read through getters on each bind.
         */
        class RoomUpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val itemBinding = RoomUpItemBinding.bind(itemView)
            val roomUpName: TextView
                get() = itemBinding.roomUpName
            val roomUpTime: TextView
                get() = itemBinding.roomUpTime
        }
    }
}
