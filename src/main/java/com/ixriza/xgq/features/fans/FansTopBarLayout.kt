/*
 * Shows a room's creator (avatar, name, ID), the fan-team member count, the top audience avatars
 * and a button to join or view the fan team. Its lifecycle callbacks drive it: onResume registers
 * on the event bus and loads the creator and fan status if the last load did not succeed, and
 * onPause unregisters. Room-start events reload that data when the room changes. Room-stat events
 * replace the avatars and total. Join-status events, including the one this view posts after a
 * join request, adjust the button, count and avatars locally. mTotal and mIsLoadedSuccess are
 * shared between these handlers.
 */
package com.ixriza.xgq.features.fans

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.room.RoomUserEntity
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.xgq.data.events.fans.FansJoinStatusEvent
import com.ixriza.xgq.data.events.room.RoomStartInfoEvent
import com.ixriza.xgq.data.events.room.RoomStatAllUpdateEvent
import com.ixriza.xgq.features.room.common.FansActiveMemberDialog
import com.ixriza.xgq.features.room.manager.RoomManager

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppEventBus
import unnamed.ClipboardUtils
import unnamed.FansRepository
import unnamed.FansTopBarBinding
import unnamed.GiftAndRoomMessages
import unnamed.LoadingDialog
import unnamed.RoomHelper
import unnamed.RoomStateUtils
import unnamed.ToastUtils
import unnamed.getActivity
import unnamed.launchRequest
import unnamed.onViewClick

class FansTopBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {
    private val binding = FansTopBarBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Requests run on the main dispatcher. Detaching cancels only the children, so the scope can
     * still launch if the view is attached again.
     */
    private val mScope = MainScope()

    /**
     * The last room-start entity this view saw. It is used to detect a room change and to give the
     * join event its room ID.
     */
    private var roomStartInfo: RoomStartEntity? = null
    /**
     * Keeps the fan-list request from being started twice unless the caller forces it.
     */
    private var mJob: Job? = null
    private var mJoinJob: Job? = null

    /**
     * The member count shown in the label. Stat events set it, and join and leave events add or
     * subtract one.
     */
    private var mTotal: Int = 0

    /**
     * True only after the fan-list request succeeds. While it is false, onResume and any
     * room-start event for the current room fetch again.
     */
    private var mIsLoadedSuccess: Boolean = false

    init {
        binding.layoutCreator.setOnLongClickListener {
            // If the ID text is null, the listener returns false so the long press is not
            // consumed.
            val time = binding.tvCreatorId.text?.toString() ?: return@setOnLongClickListener false
            ClipboardUtils.copyToClipboard(context, time)
            ToastUtils.showAppToast("已复制ID号")
            return@setOnLongClickListener true
        }
    }

    private fun getFansData(forceGet: Boolean = true, creatorUid: Long) {
        // Fetches when no request is active or when forced, and only for a real creator. For
        // example, forceGet=false with a running job skips, and creatorUid 0 never fetches.
        if ((mJob == null || !mJob!!.isActive || forceGet) && creatorUid >= 1L) {
            mJob = launchRequest(
                mScope,
                loader = {
                    FansRepository.getFansList(creatorUid)
                },
                onFail = {
                    mIsLoadedSuccess = false
                },
                onSuccess = {
                    mIsLoadedSuccess = true

                    val isJoined = it.isJoinTeam == 1
                    val isLocked = RoomManager.instance.isLocked()
                    if (!isJoined && !isLocked) {
                        // 未加入：允许加入
                        binding.tvJoin.text = "加团"
                        binding.tvJoin.onViewClick {
                            this.joinFansTeam(creatorUid)
                        }
                    } else {
                        // 已加入（或房间锁定）：仅允许查看粉丝团信息
                        binding.tvJoin.text = "粉丝团"
                        binding.tvJoin.onViewClick {
                            this.showMemberDialog()
                        }
                    }
                }
            )
        }
    }

    private fun joinFansTeam(creatorUid: Long) {
        // Only one join request at a time. The loading dialog is shown on start and dismissed on
        // completion, whether the request succeeds or fails.
        if (mJoinJob == null || !mJoinJob!!.isActive) {
            mJoinJob = launchRequest(
                mScope,
                loader = {
                    FansRepository.getCreatorStatus(creatorUid = creatorUid)
                },
                onStart = {
                    LoadingDialog.show(context.getActivity())
                },
                onFail = {
                    ToastUtils.showAppToast(it.message)
                },
                onCompletion = {
                    LoadingDialog.dismiss()
                },
                onSuccess = {
                    AppEventBus.getDefault().post(
                        FansJoinStatusEvent.joined(RoomStateUtils.getRoomId(roomStartInfo))
                    )
                }
            )
        }
    }

    private fun showMemberDialog() {
        // Does nothing without a hosting activity or a room holder.
        val activity = context.getActivity() ?: return
        FansActiveMemberDialog.open(activity, RoomManager.instance.roomHolder ?: return)
    }


    private fun updateCreatorUI(creator: UserInfoEntity?) {
        binding.ivCreator.loadAvatar(creator)
        binding.ivCreator.onViewClick {
            val activity = this.context ?: return@onViewClick
            RoomHelper.showUserInfoDialog(
                activity, RoomManager.instance.roomHolder ?: return@onViewClick, creator
            )
        }
        // A null creator leaves the name and ID blank, so the long-press copy gets empty text.
        binding.tvCreatorName.text = creator?.getShowUserName() ?: ""
        binding.tvCreatorId.text = creator?.getIdNum() ?: ""

        //无主播信息时移除点击监听
        if (creator == null) {
            binding.tvJoin.setOnClickListener(null)
            binding.layoutAction.setOnClickListener(null)
            binding.layoutCreator.setOnClickListener(null)
        }
    }

    override fun onDetachedFromWindow() {
        AppEventBus.getDefault().unregister(this)
        // Cancels in-flight requests so their callbacks do not touch this view after it is
        // detached.
        mScope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFansJoinStatusEvent(event: FansJoinStatusEvent) {
        // Ignores the event when there is no room start, the room is closed, or the event belongs
        // to another room.
        val entity = RoomManager.instance.roomStart ?: return
        if (RoomStateUtils.isRoomClosed(entity)) {
            return
        }
        //不是当前房间 结束
        if (!RoomManager.instance.isCurrentRoomId(event.roomId)) {
            return
        }

        //刷新UI
        if (event.isJoined) {
            ToastUtils.showAppToast("加团成功")
            binding.tvJoin.text = "粉丝团"
            binding.tvJoin.onViewClick {
                this.showMemberDialog()
            }

            // The count is adjusted locally rather than fetched again.
            mTotal += 1
            val contributeUsers = binding.audienceView.getUsers()
            val newList = ArrayList(contributeUsers)
            // Without stored user info, the handler stops here: the count is already incremented,
            // but the avatars, label and room message are not updated.
            val userInfo = UserInfoSp.getInstance().userInfo ?: return
            // The current user is put first only while fewer than three avatars are shown. For
            // example, with 3 shown the list stays the same and only the count rises.
            if (newList.size < 3) {
                newList.add(0, userInfo)
            }
            binding.audienceView.setAudienceList(newList)
            binding.tvFansCount.text = "粉丝团 ${mTotal}人"

            GiftAndRoomMessages.sendJoinedFansTeam(
                rmId = RoomStateUtils.getRoomId(entity),
                user = RoomUserEntity(userInfo.uId, userInfo.nickName)
            )
        } else {
            //退团了
            binding.tvJoin.text = "加团"
            binding.tvJoin.onViewClick {
                // Rejoining targets the position-A user, falling back to 0 when that user is
                // missing.
                val uId = RoomManager.instance.getPosAUserInfo()?.uId ?: 0
                joinFansTeam(creatorUid = uId.toLong())
            }

            mTotal -= 1
            // Reaching zero clears the avatars and drops the number from the label. Otherwise the
            // current user's avatar is removed.
            if (mTotal == 0) {
                binding.audienceView.setAudienceList(emptyList())
                binding.tvFansCount.text = "粉丝团"
            } else {
                val contributeUsers = binding.audienceView.getUsers()
                val newList = contributeUsers.filter {
                    it.uId != RoomManager.instance.getSelfUserInfo()?.uId
                }
                binding.audienceView.setAudienceList(newList)
                binding.tvFansCount.text = "粉丝团 ${mTotal}人"
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        AppEventBus.getDefault().unregister(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        AppEventBus.getDefault().register(this)
        // forceGet=false means a fetch already in flight is not started again.
        if (!mIsLoadedSuccess) {
            // let runs even for null, so a missing creator clears the creator UI and passes uid 0,
            // which skips the fetch.
            RoomManager.instance.getPosAUserInfo().let { userInfo ->
                this.updateCreatorUI(userInfo)
                this.getFansData(forceGet = false, creatorUid = userInfo?.getuId()?.toLong() ?: 0L)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomStartInfoEvent(event: RoomStartInfoEvent) {
        val entity = event.roomStart
        // A null room start maps to room ID 0 before the current-room check.
        val currentRoomId = entity?.let { RoomStateUtils.getRoomId(it) } ?: 0L
        if (!RoomManager.instance.isCurrentRoomId(roomId = currentRoomId)) {
            return
        }

        // Reloads on a move to a different positive room ID, or when the last fetch failed. For
        // example, going from room 5 to room 8 reloads, while a repeated event for room 8 after a
        // successful load does not.
        if ((currentRoomId > 0 && currentRoomId != RoomStateUtils.getRoomId(roomStartInfo)) ||
            !mIsLoadedSuccess
        ) {
            //房间信息
            val creatorInfo = entity?.getRoomInfo()?.getPosAInfo()
            updateCreatorUI(creatorInfo)

            getFansData(
                forceGet = true,
                creatorUid = creatorInfo?.uId?.toLong() ?: 0
            )
        }

        // Stored after the comparison, so the next event is compared against this room.
        roomStartInfo = entity
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomStatAllUpdateEvent(event: RoomStatAllUpdateEvent) {
        if (!RoomManager.instance.isCurrentRoomId(roomId = event.roomId)) {
            return
        }

        // Server stats are authoritative here: they overwrite the avatars and the mTotal that join
        // events adjusted.
        val roomStat = event.roomStatAll
        val topUser = roomStat?.getTopSingleUserList()

        if (topUser != null) {
            val activity = context.getActivity()
            binding.audienceView.setAudienceList(topUser.getList().map { it.userInfo })
            binding.audienceView.setOnAudienceAvatarClickListener listener@{ _, userInfo ->
                RoomHelper.showUserInfoDialog(
                    activity,
                    RoomManager.instance.roomHolder ?: return@listener,
                    userInfo
                )
            }
            mTotal = topUser.getTotal()
            // A total of 0 shows the label without a number.
            binding.tvFansCount.text = if (mTotal != 0) "粉丝团 ${mTotal}人" else "粉丝团"
            binding.tvFansCount.onViewClick {
                this.showMemberDialog()
            }
        } else {
            // Without top-user stats, the avatars and their click listener are cleared, but mTotal
            // keeps its last value.
            binding.audienceView.setAudienceList(emptyList())
            binding.tvFansCount.text = "粉丝团"
            binding.audienceView.setOnAudienceAvatarClickListener(null)
        }
    }
}
