/*
 * Shows a private-message partner's profile and conversation settings: avatar, name, follow tag,
 * remark lines, a reminder switch and a block switch. Data comes from UserInfoCache. onCreate
 * binds any cached entry at once and then posts refreshTask, whose weakly held RefreshCallback
 * rebinds on success or shows the error view. Follow, unfollow, block and unblock call the server
 * and, on success, edit the cached entity's relation in place and call bindUserInfo again.
 * Switches are set with setCheckedImmediatelyNoEvent so that updates made by code don't fire the
 * listeners that call the server.
 */
package com.bramelix.yingsi.ui.activitys.letter

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.home.FollowResultDataEntity
import com.bramelix.yingsi.core.bo.home.ReportTypeDataEntity
import com.bramelix.yingsi.core.events.letter.UserRemarkChangeEvent
import com.bramelix.yingsi.core.events.user.FollowDisabledCalcelEvent
import com.bramelix.yingsi.core.events.user.FollowDisabledEvent
import com.bramelix.yingsi.core.events.user.FollowUserEvent
import com.bramelix.yingsi.ui.widget.ReportTypeDialog
import com.kyleduo.switchbutton.SwitchButton
import com.ixriza.app.lib.base.BaseLayoutActivity
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiCallback
import unnamed.ApiCallback2
import unnamed.AppApi
import unnamed.AppEventBus
import unnamed.ConfirmDialog2
import unnamed.GroupLetterApi
import unnamed.LetterDbHelper
import unnamed.LetterIdParser
import unnamed.ProfileSettingsBinding
import unnamed.ResourceUtils
import unnamed.ToastUtils
import unnamed.UserApi
import unnamed.UserInfoCache
import unnamed.singleClick

/**
 * 私信用户信息和设置
 */

class LetterUserActivity : BaseLayoutActivity() {
    private var userId = 0
    private var userIdText: String? = null
    /**
     * Last entity passed to bindUserInfo, and the one handed to the remark editor; it stays null
     * until the first bind.
     */
    private var userInfo: UserInfoEntity? = null
    private lateinit var binding: ProfileSettingsBinding
    override fun createLayoutView(): View {
        binding = ProfileSettingsBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "user_id" extra falls back to 1, so the screen then loads that user.
        userId = getIntent().getIntExtra("user_id", 1)
        // The converted id is the key for the local disremind flag and for the receive-level
        // request.
        userIdText = LetterIdParser.toLetterId(userId)
        // This local shadows the field; the field is set only inside bindUserInfo.
        val userInfo: UserInfoEntity? = UserInfoCache.getCachedUser(userId)
        if (userInfo != null) {
            bindUserInfo(userInfo)
            handler.post(refreshTask)
        } else {
            // With nothing cached, the loading view is shown and the avatar and name are blanked
            // until refreshTask answers. Both branches post the refresh, so cached data is
            // refreshed too.
            showLoadingView()
            getAvatarView().loadAvatar("")
            getNicknameView().setText("")
            handler.post(refreshTask)
        }
        setErrorViewClickListener {
            showLoadingView()
            handler.post(refreshTask)
        }
        // The switch mirrors the stored disremind flag. On a change the flag is stored first, then
        // sent to the server, and it is reverted if that request fails.
        val isReceive: Boolean = LetterDbHelper.isDisremind(userIdText)
        getRecvSwitch().setCheckedImmediatelyNoEvent(isReceive)
        getRecvSwitch().setOnCheckedChangeListener { _, isChecked ->
            LetterDbHelper.setDisremind(userIdText, isChecked)
            updateRecvSetting(isChecked)
        }
        getBlackSwitch().setOnCheckedChangeListener { _, isChecked ->
            onBlockChanged(isChecked)
        }
        // Click targets by layout name: the avatar checks view permission, titleText toggles
        // follow, femaleFrameLayout opens the remark editor and maleFrameLayout starts a report.
        binding.avatarImg.singleClick {
            checkViewPermission()
        }
        binding.titleText.singleClick {
            toggleFollow()
        }
        binding.femaleFrameLayout.singleClick {
            editRemark()
        }
        binding.maleFrameLayout.singleClick {
            reportUser()
        }
    }

    public override fun onDestroy() {
        // Drops a refresh still queued on the handler. A load that has already started is instead
        // ignored by RefreshCallback's isDestroyed check.
        handler.removeCallbacks(refreshTask)
        super.onDestroy()
    }

    public override fun onRestart() {
        super.onRestart()
        // Returning to the screen, for example from the remark editor or the report screen,
        // reloads the user so changes made there are shown.
        handler.post(refreshTask)
    }

    private fun editRemark() {
        // May pass null when no user has been bound yet.
        LetterUserRemarkEditActivity.start(this, userInfo)
    }

    private fun reportUser() {
        requestReportTypes(userId.toLong())
    }

    /**
     * Null report-type data ends the flow silently. Otherwise the dialog opens with type 1.
     */
    private fun requestReportTypes(uId: Long) {
        AppApi.getReportTypes(object :
            ApiCallback2<ReportTypeDataEntity?>() {
            override fun onSuccess(code: Int, message: String, data: ReportTypeDataEntity?) {
                if (data == null) {
                    return
                }
                showReportDialog(1, data, uId)
            }
        })
    }

    private fun showReportDialog(type: Int, data: ReportTypeDataEntity?, uId: Long) {
        val dialog = ReportTypeDialog(this)
        // A pick opens the report screen, where the reason is given with text and images.
        dialog.setOnReportItemClickListener { LetterUserReportActivity.startFromUser(this, uId) }
        dialog.setType(type)
        dialog.setData(data)
        dialog.setUId(uId)
        dialog.show()
    }

    /**
     * Reads the cache rather than the field, so a click does nothing while nothing is cached. Any
     * positive isFollow counts as following here, while bindUserInfo shows the followed tag only
     * for exactly 1.
     */
    private fun toggleFollow() {
        val userInfo: UserInfoEntity? = UserInfoCache.getCachedUser(userId)
        if (userInfo == null) {
            return
        }
        val following = userInfo.relation.isFollow
        if (following > 0) {
            // 取关
            showUnfollowDialog(userId.toLong())
        } else {
            // 关注
            followUser(userId.toLong())
        }
    }

    /**
     * Unfollowing needs confirmation; following in toggleFollow does not.
     */
    private fun showUnfollowDialog(uId: Long) {
        val confirmDialog = ConfirmDialog2(this)
        confirmDialog.setConfirmListener(object : ConfirmDialog2.ConfirmListener {
            override fun onConfirm() {
                unfollowUser(uId)
            }
        })
        confirmDialog.show()
    }

    /**
     * The only effect is a toast when isBeDisabled is positive. Otherwise the click does nothing.
     */
    private fun checkViewPermission() {
        val userInfo: UserInfoEntity? = UserInfoCache.getCachedUser(userId)
        if (userInfo == null) {
            return
        }
        if (userInfo.relation.isBeDisabled > 0) {
            showToast("没有权限查看用户")
        }
    }

    private fun onBlockChanged(isChecked: Boolean) {
        if (isChecked) {
            blockUser(userId.toLong())
        } else {
            unblockUser(userId.toLong())
        }
    }

    private fun updateRecvSetting(isReceive: Boolean) {
        // Maps the switch to level 1 when checked and 0 when not.
        GroupLetterApi.setReceiveLevel(userIdText, if (isReceive) 1 else 0,
            object : ApiCallback<Any?> {
                override fun onSuccess(code: Int, message: String, data: Any?) {
                    showToast("设置成功")
                }

                override fun onFailure(throwable: Throwable) {
                    // Restores the local setting and the switch to their values before the toggle.
                    LetterDbHelper.setDisremind(userIdText, !isReceive)
                    getRecvSwitch().setCheckedImmediatelyNoEvent(!isReceive)
                    showToast(throwable.message)
                }
            })
    }

    /**
     * These accessors give layout views their roles: subtitleText holds the nickname, titleText
     * the follow tag, itemsLayout the remark lines, maleSwitch blocking and femaleSwitch the
     * reminder setting.
     */
    private fun getAvatarView(): CustomImageView {
        return binding.avatarImg
    }

    private fun getNicknameView(): TextView {
        return binding.subtitleText
    }

    private fun getTagRelationView(): TextView {
        return binding.titleText
    }

    private fun getRemarkLayout(): LinearLayout {
        return binding.itemsLayout
    }

    private fun getBlackSwitch(): SwitchButton {
        return binding.maleSwitch
    }

    private fun getRecvSwitch(): SwitchButton {
        return binding.femaleSwitch
    }

    /**
     * Every data path ends here: cache hits, refresh results, follow and block results, and remark
     * events.
     */
    private fun bindUserInfo(userInfo: UserInfoEntity) {
        this.userInfo = userInfo
        getAvatarView().loadAvatar(userInfo.compressAvatar)
        getNicknameView().setText(userInfo.getShowUserName())
        var following = false
        var follower = false
        val relation = userInfo.relation
        // With no relation, the user is treated as neither followed nor a follower, and the block
        // switch keeps its current state.
        if (relation != null) {
            following = relation.isFollow == 1
            follower = relation.isFans == 1
            getBlackSwitch().setCheckedImmediatelyNoEvent(relation.isFansDisabled == 1)
        }
        // Follow tag: isFollow 1 with isFans 1 gives the mutual tag, isFollow 1 alone gives the
        // followed tag, and anything else gives the follow tag in white.
        if (following) {
            if (follower) {
                getTagRelationView().setText(R.string.text_mutual_follow)
            } else {
                getTagRelationView().setText(R.string.text_followed)
            }
            getTagRelationView().setTextColor(ResourceUtils.getColor(R.color.followed_text))
            getTagRelationView().setBackgroundResource(R.drawable.followed_btn_bg)
        } else {
            getTagRelationView().setText(R.string.text_follow)
            getTagRelationView().setTextColor(
                ResourceUtils.getColor(
                    com.megvii.meglive_sdk.R.color.white
                )
            )
            getTagRelationView().setBackgroundResource(R.drawable.follow_btn_bg)
        }
        // Clears the old lines first so that repeated binds don't stack duplicates.
        getRemarkLayout().removeAllViews()
        if (userInfo.isEmptyRemark) {
            getRemarkLayout().setVisibility(View.GONE)
        } else {
            getRemarkLayout().setVisibility(View.VISIBLE)
            val userRemark = userInfo.getUserRemark()
            val nickname = userInfo.getNickName()
            // The nickname and ID lines appear only when the remark has its own nickname, yet they
            // show the user's nickname. Example: a remark with nickname set, empty contact and a
            // description yields three lines: 昵称, ID and 描述.
            if (!TextUtils.isEmpty(userRemark.getNickName())) {
                getRemarkLayout().addView(
                    createInfoTextView(
                        String.format("昵称: %s", nickname)
                    )
                )
                getRemarkLayout().addView(
                    createInfoTextView(
                        String.format(
                            "ID: %s",
                            userInfo.getIdNum()
                        )
                    )
                )
            }
            val contact = userRemark.getContact()
            if (!TextUtils.isEmpty(contact)) {
                getRemarkLayout().addView(
                    createInfoTextView(
                        String.format(
                            "联系方式/地址: %s",
                            contact
                        )
                    )
                )
            }
            val desc = userRemark.getDesc()
            if (!TextUtils.isEmpty(desc)) {
                getRemarkLayout().addView(
                    createInfoTextView(
                        String.format(
                            "描述: %s", desc
                        )
                    )
                )
            }
        }
    }

    /**
     * Builds one remark line as gray text at 14dp, with no extra layout params.
     */
    private fun createInfoTextView(text: String): TextView {
        val textView = TextView(this)
        textView.setTextColor(resources.getColor(R.color.text_gray_light))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        textView.setText(text)
        return textView
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity, the main thread.
     */
    private val handler: Handler = Handler()
    private val refreshTask: Runnable = object : Runnable {
        override fun run() {
            // Each run passes a new RefreshCallback, so a callback never outlives its own
            // request's reference to the activity.
            UserInfoCache.loadUserInfo(
                userId, true, true, RefreshCallback(
                    this@LetterUserActivity
                )
            )
        }
    }

    /**
     * On success the cached relation is cleared and an event is posted. On error the switch goes
     * back to checked without firing its listener, which avoids a second request.
     */
    private fun unblockUser(uId: Long) {
        UserApi.requestUserToggle(uId, object : ApiCallback2<Any?>() {
            override fun onSuccess(code: Int, message: String, data: Any?) {
                cancelDisableFans()
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                getBlackSwitch().setCheckedImmediatelyNoEvent(true)
            }
        })
    }

    /**
     * Blocking calls clearUserRecord first and marks the user disabled only after it succeeds. On
     * error the switch goes back to unchecked without firing its listener.
     */
    private fun blockUser(uId: Long) {
        UserApi.clearUserRecord(uId, object : ApiCallback2<Any?>() {
            override fun onSuccess(code: Int, message: String, data: Any?) {
                disableFans(uId)
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                getBlackSwitch().setCheckedImmediatelyNoEvent(false)
            }
        })
    }

    /**
     * Also updates the local letter store for the blocked user, and posts its event with the uId
     * argument rather than the userId field.
     */
    private fun disableFans(uId: Long) {
        ToastUtils.showAppToast(ResourceUtils.getString(R.string.fans_disabled))
        LetterDbHelper.onUserBlocked(uId)
        // Changes the cached entity in place, then rebinds from it. Nothing is rebound when the
        // cache holds no entry or the entry has no relation.
        val userInfo = UserInfoCache.getCachedUser(userId)
        val relation = userInfo?.relation
        if (userInfo != null && relation != null) {
            relation.isFansDisabled = 1
            bindUserInfo(userInfo)
        }
        AppEventBus.getDefault().post(FollowDisabledEvent(uId))
    }

    /**
     * Mirrors disableFans but posts the userId field. Because this activity subscribes to that
     * event, its own post also queues a refresh.
     */
    private fun cancelDisableFans() {
        ToastUtils.showAppToast(ResourceUtils.getString(R.string.fans_enabled))
        val userInfo = UserInfoCache.getCachedUser(userId)
        val relation = userInfo?.relation
        if (userInfo != null && relation != null) {
            relation.isFansDisabled = 0
            bindUserInfo(userInfo)
        }
        AppEventBus.getDefault().post(FollowDisabledCalcelEvent(userId.toLong()))
    }

    /**
     * Refreshes on any such event, whatever user it names.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FollowDisabledCalcelEvent?) {
        handler.post(refreshTask)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FollowUserEvent?) {
        handler.post(refreshTask)
    }

    /**
     * Unlike the other handlers, this binds the event's entity directly, and only when it is for
     * the user shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UserRemarkChangeEvent) {
        if (userId == event.userInfo.uId) {
            bindUserInfo(event.userInfo)
        }
    }

    private fun followUser(uId: Long) {
        UserApi.followUser(uId, object :
            ApiCallback2<FollowResultDataEntity?>() {
            // Null data skips both the toast and the update. Otherwise the server's isFans and
            // isFollow are copied into the cached relation before rebinding.
            override fun onSuccess(code: Int, message: String, data: FollowResultDataEntity?) {
                if (data == null) {
                    return
                }
                ToastUtils.showAppToast(ResourceUtils.getString(R.string.follow_success))
                val userInfo = UserInfoCache.getCachedUser(userId)
                val relation = userInfo.relation
                relation.isFans = data.isFans
                relation.isFollow = data.isFollow
                bindUserInfo(userInfo)
            }
        })
    }

    private fun unfollowUser(uId: Long) {
        UserApi.unfollowUser(uId, object :
            ApiCallback2<FollowResultDataEntity?>() {
            // Same flow as followUser: the cached relation takes the response's isFans and
            // isFollow, so the tag follows the server rather than simply flipping.
            override fun onSuccess(code: Int, message: String, data: FollowResultDataEntity?) {
                if (data == null) {
                    return
                }
                ToastUtils.showAppToast(ResourceUtils.getString(R.string.unfollow_success))
                val userInfo = UserInfoCache.getCachedUser(userId)
                val relation = userInfo.relation
                relation.isFans = data.isFans
                relation.isFollow = data.isFollow
                bindUserInfo(userInfo)
            }
        })
    }

    /**
     * Holds the activity weakly, so a destroyed activity is neither kept nor updated.
     */
    private class RefreshCallback internal constructor(activity: LetterUserActivity) :
        UserInfoCache.UserInfoCallback {
        /**
         * Weak reference only; the callback holds no strong link to the activity.
         */
        private val activityRef = WeakReference(activity)

        /**
         * Swaps the loading or error view for content before binding.
         */
        override fun onSuccess(userInfo: UserInfoEntity) {
            val activity = activityRef.get() ?: return
            if (activity.isDestroyed) return
            activity.showContent()
            activity.bindUserInfo(userInfo)
        }

        /**
         * The error view's click listener set in onCreate retries by posting refreshTask again.
         */
        override fun onError(e: Throwable) {
            val activity = activityRef.get() ?: return
            if (activity.isDestroyed) return
            activity.showError()
        }
    }

    companion object
}
