/*
 * Shows a bottom card for one user in a blind-date room, with buttons to send a fixed batch of
 * good-feel gifts, ask to add the user as a friend, open the user's guard ranking and open the
 * full user card. The constructor fills the views from the user entity and wires the clicks. The
 * good-feel click first checks for a gift and enough balance, then doGoodFeel sends the batch with
 * a scene code taken from scenes. After a successful send, gift messages go to the room one by one
 * on a background thread, and checkBeUserGuard may announce the guard id that the response
 * carries. Separately, initGuardView fetches the user given by getuIdBeGuard and shows that user's
 * avatar.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.bramelix.yingsi.ActivityTracker
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.UserInfoRelationEntity
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity
import com.bramelix.yingsi.core.bo.room.RoomGiveGiftBatchList
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.ui.activitys.home.GuardContributeListActivity
import com.bramelix.yingsi.ui.widget.AvatarLayout
import com.bramelix.yingsi.ui.widget.UserLabelTextView
import unnamed.ApiCallback
import unnamed.Balance
import unnamed.FriendRequestApi
import unnamed.GiftAndRoomMessages
import unnamed.Logger3
import unnamed.RoomController
import unnamed.RoomHelper
import unnamed.RoomStateUtils
import unnamed.TimerManager
import unnamed.ToastUtils
import unnamed.UserApi
import unnamed.UserCardBinding
import unnamed.ViewClickListener
import unnamed.WalletApi

class BlindDateGoodFeelDialog(
    context: Context,
    roomStatus: RoomController?,
    userInfo: UserInfoEntity
) :
    BaseBottomDialog(context) {
    /**
     * Nullable: checkBeUserGuard and scenes handle null, but the good-feel and add-friend clicks
     * dereference it with !!, so those buttons need a controller.
     */
    private val mRoomStatus: RoomController? = roomStatus
    private val mUserInfo: UserInfoEntity = userInfo
    /**
     * Each view property reads from binding on every access, so none may be touched before
     * provideContentView has assigned binding.
     */
    private val avatarLayout: AvatarLayout
        get() = binding.avatarLayout
    private val nicknameView: TextView
        get() = binding.nicknameView
    private val btnGoodFeel: View
        get() = binding.btnShowGoodFeel
    private val userLabelView: UserLabelTextView
        get() = binding.userLabel
    private val tipTextView: TextView
        get() = binding.tipText
    private val showGoodFeelTextView: TextView
        get() = binding.showGoodFeelText
    private val addFriendTextView: TextView
        get() = binding.addFriendText
    private val btnAddFriend: View
        get() = binding.btnAddFriend
    private val guardAvatarView: CustomImageView
        get() = binding.guardAvatar
    private val userGuardRankView: View
        get() = binding.userGuardRankView
    /**
     * Assigned only in provideContentView; the init block reads views through it, so
     * provideContentView must already have run when init starts.
     */
    private lateinit var binding: UserCardBinding

    init {

        // A dim amount of zero leaves the screen behind the card undarkened.
        window?.setDimAmount(0f)

        // 刷新一次余额
        WalletApi.refreshAssets()

        avatarLayout.setOutStoke(true)
        avatarLayout.setUserInfo(mUserInfo)
        nicknameView.setText(mUserInfo.getNickName())
        userLabelView.setUserInfo(mUserInfo)
        tipTextView.setText("对TA有好感就表达出来吧~")

        // The add-friend label shows a configured rose count, while the good-feel label uses the
        // fixed GOOD_FEEL_NUM, so it reads "表达好感 15".
        val config: SystemConfigSp = SystemConfigSp.getInstance()
        val addFriendNum: Int = config.getRoomApplyFriendRoseNum()
        showGoodFeelTextView.setText("表达好感 $GOOD_FEEL_NUM")
        addFriendTextView.setText("加好友 " + addFriendNum)

        btnGoodFeel.setOnClickListener(object : ViewClickListener() {
            override fun onClick(v: View) {
                // 发送礼物
                val selectGift: GiftItemEntity? = TimerManager.getInstance().getGoodFeelGift()
                // With no good-feel gift available, nothing is sent and a failure toast is shown.
                if (selectGift == null) {
                    ToastUtils.showAppToast("表达好感失败")
                    return
                }

                val rose: Long = Balance.getBalance()
                // The balance is compared with the number of gifts in the batch, not a price: a
                // balance of 14 opens the recharge dialog on the top activity and skips
                // doGoodFeel, while 15 or more goes ahead.
                if (rose < GOOD_FEEL_NUM) {
                    RoomHelper.showRechargeRoseDialog(ActivityTracker.instance.getTopActivity())
                    return
                }
                doGoodFeel(selectGift)
            }
        })


        btnAddFriend.setOnClickListener(object : ViewClickListener() {
            override fun onClick(v: View) {
                // The second argument is getLastSyncTime, the same value this class passes as the
                // room id elsewhere; the dialog is dismissed in the callback whatever entity comes
                // back, including null.
                FriendRequestApi.applyAddFriend(
                    mUserInfo,
                    mRoomStatus!!.getLastSyncTime()
                ) { entity: UserInfoRelationEntity? -> dismiss() }
            }
        })

        userGuardRankView.setOnClickListener(object : ViewClickListener() {
            override fun onClick(v: View) {
                // Opens the guard contribution list for the shown user's id.
                GuardContributeListActivity.start(v.context, mUserInfo.getUId())
            }
        })

        avatarLayout.setOnClickListener(object : ViewClickListener() {
            override fun onClick(v: View) {
                showUserCard(v.context)
            }
        })

        initGuardView()
    }

    /**
     * 返回的守护者在房间内时，发送守护消息
     *
     * @param roomGiveGiftBatchList
     */
    private fun checkBeUserGuard(roomGiveGiftBatchList: RoomGiveGiftBatchList?) {
        // Copied to locals so the null checks hold for the rest of the method.
        val controller = mRoomStatus
        val resultData = roomGiveGiftBatchList
        if (resultData == null || controller == null) {
            return
        }
        val uId: Int = resultData.getuIdGuard()
        val roomStartEntity: RoomStartEntity? = controller.getRoomStartInfo()
        // A guard id of zero or below, or missing room start info, means there is nobody to
        // announce.
        if (uId <= 0 || roomStartEntity == null) {
            return
        }

        // The message is sent only when the guard is found among the room's users; otherwise the
        // method ends silently.
        val targetUserData: UserInfoEntity? =
            RoomStateUtils.findUserById(roomStartEntity, uId)
        if (targetUserData != null) {
            GiftAndRoomMessages.sendBeUserGuard(controller.getLastSyncTime(), targetUserData)
        }
    }

    private fun doGoodFeel(selectGift: GiftItemEntity) {
        // The scene code is worked out at send time from the current room type.
        val scenes: Int = this.scenes

        // A single request gives GOOD_FEEL_NUM copies of the selected gift to the shown user.
        UserApi.sendGiftToUser(scenes, mRoomStatus!!.getLastSyncTime(), mUserInfo.getUId(), selectGift.getgId(),
            GOOD_FEEL_NUM, object : ApiCallback<RoomGiveGiftBatchList?> {
                override fun onSuccess(
                    code: Int,
                    message: String,
                    roomGiveGiftBatchList: RoomGiveGiftBatchList?
                ) {
                    // 逐个发送好感礼物消息到房间
                    val roomId: Long = mRoomStatus!!.getLastSyncTime()
                    // Room messages are posted from a new thread, one every 200 ms, so 15 messages
                    // take about 3 seconds; the balance refresh and guard check below run at once
                    // without waiting for this loop.
                    Thread {
                        for (i in 0 until GOOD_FEEL_NUM) {
                            GiftAndRoomMessages.sendGiftMessage(roomId, mUserInfo, selectGift)
                            SystemClock.sleep(200)
                        }
                    }.start()

                    // 刷新余额
                    WalletApi.refreshAssets()

                    checkBeUserGuard(roomGiveGiftBatchList)
                }

                override fun onError(throwable: Throwable) {
                    // The assets refresh below runs on failure as well as on success.
                    ToastUtils.showAppToast(throwable.message)

                    // 刷新余额
                    WalletApi.refreshAssets()
                }
            })
    }


    /**
     * 初始化守护视图
     */
    private fun initGuardView() {
        // Hidden by default; it becomes visible only when the fetch returns a non-null user, so a
        // failed or empty fetch leaves it hidden.
        guardAvatarView.setVisibility(View.GONE)
        val beGuardUId: Int = mUserInfo.getuIdBeGuard()
        // An id of zero or below skips the request.
        if (beGuardUId > 0) {
            UserApi.fetchUserInfo(beGuardUId, object : ApiCallback<UserInfoEntity?> {
                override fun onSuccess(
                    code: Int,
                    message: String,
                    staticUserInfo: UserInfoEntity?
                ) {
                    if (staticUserInfo != null) {
                        guardAvatarView.setVisibility(View.VISIBLE)
                        guardAvatarView.loadAvatar(staticUserInfo)
                    }
                }

                override fun onError(throwable: Throwable) {
                    // Errors are only logged, and the view stays hidden.
                    Logger3.log("error")
                }
            })
        }
    }


    private fun showUserCard(context: Context) {
        RoomHelper.showUserInfoDialog(context, mRoomStatus, mUserInfo)
    }

    // 按房间类型决定送礼场景
    val scenes: Int
        get() {
            val controller = mRoomStatus
            if (controller != null) {
                val roomStartEntity: RoomStartEntity? = controller.getRoomStartInfo()
                if (roomStartEntity != null) {
                    val roomInfoEntity: RoomInfoEntity? = roomStartEntity.getRoomInfo()
                    if (roomInfoEntity != null) {
                        // Type 1 maps to SCENES_BLINE_DATE_121 (2), type 2 to
                        // SCENES_BLIND_DATE_N2N (3) and type 6 to 12. Any other type, or a missing
                        // controller, start info or room info, falls back to 3; for example, type
                        // 4 gives 3.
                        val roomType: Int = roomInfoEntity.getType()
                        if (roomType == 1) {
                            return SCENES_BLINE_DATE_121
                        } else if (roomType == 2) {
                            return SCENES_BLIND_DATE_N2N
                        } else if (roomType == 6) {
                            return 12
                        }
                    }
                }
            }
            return SCENES_BLIND_DATE_N2N
        }

    override fun provideContentView(): View {
        // Assigns binding, which every view property reads.
        binding = UserCardBinding.inflate(layoutInflater)
        return binding.root
    }

    companion object {
        /**
         * Scene codes that scenes returns for sending gifts.
         */
        const val SCENES_BLINE_DATE_121: Int = 2
        const val SCENES_BLIND_DATE_N2N: Int = 3
        /**
         * Used both as the gift count per send and as the minimum balance needed before sending.
         */
        private const val GOOD_FEEL_NUM = 15
    }
}
