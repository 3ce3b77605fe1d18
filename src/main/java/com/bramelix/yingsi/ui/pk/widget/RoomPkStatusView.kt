/*
 * Shows the live state of a room PK battle: the remaining time, each side's gem total as a split
 * progress bar, the team member slots, and a result dialog once the battle finishes. Room
 * messages, gift and room-info events, and some handler messages all lead into getRoomPkStatus.
 * That method either fetches at once when pkManager is dirty or debounces the fetch by 500 ms. The
 * response passes through StatusCallback into setStatusData, which redraws the view and stores the
 * entity in pkManager. State is shared through pkManager (lastSyncTime holding the pkr id,
 * isDirty, pkConfig, pkConfigs, pkStatus) and pkHandler. Member adapters are built only after a
 * config lookup, and addToParent attaches the view and triggers the first fetch.
 */
package com.bramelix.yingsi.ui.pk.widget

import rx.Subscription
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.pk.RoomPkConfigEntity
import com.bramelix.yingsi.core.bo.pk.RoomPkStatusEntity
import com.bramelix.yingsi.core.bo.pk.RoomPkTeamMemberEntity
import com.bramelix.yingsi.core.events.room.RoomGiveGiftSuccessEvent
import com.bramelix.yingsi.core.events.room.RoomInfoUpdateEvent
import com.bramelix.yingsi.core.events.room.RoomMessageEvent
import com.chad.library.adapter.base.BaseViewHolder
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.app.lib.http.bo.ListEntity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiCallback
import unnamed.BaseItemAdapter
import unnamed.GiftAndRoomMessages
import unnamed.LinearItemDecoration
import unnamed.Logger3
import unnamed.PkResultDialog
import unnamed.RoomPkManager
import unnamed.RoomPkRequests
import unnamed.RoomPkStatusViewBinding
import unnamed.ToastUtils
import unnamed.setOnDebouncedClickListener

/**
 * 房间PK状态视图
 */
class RoomPkStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : RoomPkBaseView(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view in doInit, so no view access may happen before doInit
     * runs.
     */
    private lateinit var binding: RoomPkStatusViewBinding

    /**
     * PK结果弹窗
     */
    private var mRoomPkResultDialog: PkResultDialog? = null
    /**
     * Created in getRoomPkStatus and shared by the immediate fetch path and the debounced one.
     */
    private var mStatusBizCallback: StatusCallback? = null

    /**
     * Holds the status request in flight; it is cancelled before a replacement request starts and
     * on detach.
     */
    private var mStatusSubscription: Subscription? = null
    /**
     * Holds the stop request in flight; stopPk starts no second request while this one is running.
     */
    private var mStopPkSubscription: Subscription? = null

    /**
     * Both stay null until initMemberAdapter runs after a config lookup, and setMembers does
     * nothing while either is null.
     */
    private var mTeam1Adapter: MemberAdapter? = null
    private var mTeam2Adapter: MemberAdapter? = null

    /**
     * 蓝方用户
     */
    private var mTeam1Users: List<RoomPkTeamMemberEntity>? = null

    /**
     * 红方用户
     */
    private var mTeam2Users: List<RoomPkTeamMemberEntity>? = null

    /**
     * 蓝方默认背景
     */
    private var mTeam1Drawable: Drawable? = null

    /**
     * 蓝方胜利背景
     */
    private var mTeam1WinDrawable: Drawable? = null

    /**
     * 红方默认背景
     */
    private var mTeam2Drawable: Drawable? = null

    /**
     * 红方胜利背景
     */
    private var mTeam2WinDrawable: Drawable? = null

    /**
     * 蓝方颜色
     */
    @ColorInt
    private var mTeam1Color = 0

    /**
     * 红方颜色
     */
    @ColorInt
    private var mTeam2Color = 0
    /**
     * Copied into each adapter when initMemberAdapter builds it, so a later assignment does not
     * reach adapters that already exist.
     */
    var onMemberItemClick: ItemClickListener? = null

    /**
     * 获取PK状态，先取消上次未完成的请求
     */
    private val mGetPkStatusRunnable = Runnable {
        // Runs after the 500 ms delay posted by getRoomPkStatus. It reads isDirty and lastSyncTime
        // when it runs, not when it was posted, so it always uses the latest pkr id.
        if (isDoing(mStatusSubscription)) {
            Logger3.e("取消上次房间PK状态请求")
            mStatusSubscription?.unsubscribe()
        }
        val isDirty = pkManager.isDirty
        mStatusSubscription = RoomPkRequests.fetchPkStatus(
            pkManager.lastSyncTime, isDirty, mStatusBizCallback
        )
    }

    /**
     * Resets the shared PK state first. It then caches the normal and win backgrounds and the
     * colour for each team, and inflates the layout into this view.
     */
    override fun doInit(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        super.doInit(context, attrs, defStyleAttr)
        pkManager.reset()
        // 初始化背景
        mTeam1Drawable = getDrawable(R.drawable.ying_room_pk_progress_team1_bg)
        mTeam2Drawable = getDrawable(R.drawable.ying_room_pk_progress_team2_bg)
        mTeam1WinDrawable = getDrawable(R.drawable.ying_room_pk_progress_team1_win_bg)
        mTeam2WinDrawable = getDrawable(R.drawable.ying_room_pk_progress_team2_win_bg)

        // 初始化颜色
        mTeam1Color = ResourcesCompat.getColor(resources, R.color.common_team1, null)
        mTeam2Color = ResourcesCompat.getColor(resources, R.color.common_team2, null)
        val inflater = LayoutInflater.from(context)
        binding = RoomPkStatusViewBinding.inflate(inflater, this, true)
    }

    /**
     * Messages 1001 and 1004 update the UI directly from the message data. Messages 1005 and 1002
     * lead to network requests.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1005 -> {
                // 强制刷新PK状态
                pkManager.isDirty = true
                getRoomPkStatus()
            }
            1001 -> {
                // 剩余时间更新
                pkHandler.cancelUpdates()
                setDiffTime(msg.arg1)
            }
            1002 -> {
                // 停止PK，或重新获取PK状态
                if (pkManager.isPkOpen) {
                    stopPk()
                } else {
                    getRoomPkStatus()
                }
            }
            1004 -> {
                // 更新界面PK信息
                if (msg.obj is RoomPkStatusEntity) {
                    setStatusData(msg.obj as RoomPkStatusEntity)
                }
            }
            else -> {}
        }
        return false
    }

    /**
     * PK结束
     */
    private fun doPkFinish(data: RoomPkStatusEntity) {
        val result = data.result
        val progressBar = binding.progressBar
        binding.ivTeam1Result.visibility = VISIBLE
        binding.ivTeam2Result.visibility = VISIBLE
        // A result of 1 paints the team1 win background and marks team1 as the winner, and 2 does
        // the reverse. Any other value uses the default team1 background and shows the win icon on
        // both sides.
        when (result) {
            1 -> {
                progressBar.progressDrawable = mTeam1WinDrawable
                binding.ivTeam1Result.setImageResource(R.drawable.ying_ic_room_pk_result_win)
                binding.ivTeam2Result.setImageResource(R.drawable.ying_ic_room_pk_result_lose)
            }
            2 -> {
                progressBar.progressDrawable = mTeam2WinDrawable
                binding.ivTeam2Result.setImageResource(R.drawable.ying_ic_room_pk_result_win)
                binding.ivTeam1Result.setImageResource(R.drawable.ying_ic_room_pk_result_lose)
            }
            else -> {
                progressBar.progressDrawable = mTeam1Drawable
                binding.ivTeam2Result.setImageResource(R.drawable.ying_ic_room_pk_result_win)
                binding.ivTeam1Result.setImageResource(R.drawable.ying_ic_room_pk_result_win)
            }
        }
        // Clearing isPkRunning stops later gift-success events from triggering refreshes.
        pkManager.isPkRunning = false
        pkHandler.stopUpdates()
        showPkResultDialog(data)
        // Hides the whole view 5 s after the result is shown.
        RoomPkManager.getInstance().helper.postDelayed(Runnable {
            visibility = GONE
        }, 5000)
    }

    private fun getDrawable(@DrawableRes drawable: Int): Drawable? {
        return ResourcesCompat.getDrawable(resources, drawable, null)
    }

    /**
     * With no known pkr id (0) nothing is requested. A dirty state cancels any request in flight
     * and fetches at once with the force flag. Otherwise the call is debounced: three gift
     * messages 200 ms apart each remove and re-post the runnable, so one request goes out 500 ms
     * after the last message.
     */
    private fun getRoomPkStatus() {
        val pkrId: Long = pkManager.lastSyncTime
        if (pkrId == 0L) {
            return
        }
        if (mStatusSubscription == null) {
            mStatusBizCallback = StatusCallback()
        }

        // 数据不同步，需要去服务器强制拉取
        val isDirty = pkManager.isDirty
        if (isDirty) {
            if (isDoing(mStatusSubscription)) {
                mStatusSubscription?.unsubscribe()
            }
            mStatusSubscription = RoomPkRequests.fetchPkStatus(pkrId, true, mStatusBizCallback)
        } else {
            pkHandler.removeCallbacks(mGetPkStatusRunnable)
            pkHandler.postDelayed(mGetPkStatusRunnable, 500L)
        }
    }

    /**
     * 成员信息
     */
    internal fun initMemberAdapter(data: RoomPkStatusEntity) {
        // Each team gets three slots when no PK config has been matched yet. Otherwise blueNum and
        // redNum from the config set the team sizes.
        var team1Num = 3
        var team2Num = 3
        val config = pkManager.pkConfig
        if (config != null) {
            team1Num = config.blueNum
            team2Num = config.redNum
        }
        // One decoration instance is shared by both lists. It adds spacing only between items, not
        // before the first item or after the last.
        val itemDecoration = LinearItemDecoration(
            context, RecyclerView.HORIZONTAL, R.dimen.ying_pk_room_pk_member_space
        )
        itemDecoration.isDrawFirst = false
        itemDecoration.isDrawLast = false
        // Fresh adapters with blank slots are built on every call, and setMembers at the end fills
        // them.
        mTeam1Adapter = MemberAdapter(team1Num).apply {
            itemClickListener = onMemberItemClick
            teamColor = mTeam1Color
            emptyImageRes = R.drawable.ying_selector_room_pk_no_user_team1
            // The decoration is added only when the list has none, because this method runs again
            // on dirty refreshes and would otherwise stack the spacing.
            if (binding.rvTeam1.itemDecorationCount == 0) {
                binding.rvTeam1.addItemDecoration(itemDecoration)
            }
            bindToRecyclerView(binding.rvTeam1)
        }
        mTeam2Adapter = MemberAdapter(team2Num).apply {
            itemClickListener = onMemberItemClick
            teamColor = mTeam2Color
            emptyImageRes = R.drawable.ying_selector_room_pk_no_user_team2
            if (binding.rvTeam2.itemDecorationCount == 0) {
                binding.rvTeam2.addItemDecoration(itemDecoration)
            }
            bindToRecyclerView(binding.rvTeam2)
        }

        // 更新用户信息
        setMembers(data)
    }

    /**
     * 设置剩余时间
     */
    @SuppressLint("SetTextI18n")
    private fun setDiffTime(time: Int) {
        binding.tvDiffTime.text = "时间剩余 ${RoomPkManager.formatTime(time)}"
    }

    /**
     * 更新用户信息和宝石数
     */
    private fun setMembers(data: RoomPkStatusEntity?) {
        if (mTeam1Adapter == null || mTeam2Adapter == null) {
            return
        }
        if (data == null) {
            return
        }
        // The lists are cached so that setStatusData can put them back into entities on updates
        // that are not dirty.
        val blueUsers: MutableList<RoomPkTeamMemberEntity> = data.blueList ?: mutableListOf()
        mTeam1Users = blueUsers
        // Each adapter has a fixed slot count, and the loop stops when getItem yields null. For
        // example, 5 blue users with blueNum 3 fill only slots 0 to 2.
        for (i in blueUsers.indices) {
            val item = mTeam1Adapter!!.getItem(i) ?: break
            val member: RoomPkTeamMemberEntity = blueUsers.get(i)
            item.userInfo = member.userInfo
            item.gemNum = member.gemNum
        }
        val redUsers: MutableList<RoomPkTeamMemberEntity> = data.redList ?: mutableListOf()
        mTeam2Users = redUsers
        for (i in redUsers.indices) {
            val item = mTeam2Adapter!!.getItem(i) ?: break
            val member: RoomPkTeamMemberEntity = redUsers.get(i)
            item.userInfo = member.userInfo
            item.gemNum = member.gemNum
        }
        mTeam1Adapter!!.notifyDataSetChanged()
        mTeam2Adapter!!.notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    private fun setStatusData(data: RoomPkStatusEntity) {
        // Any status result makes the view visible, even one that finishes the PK straight away.
        visibility = VISIBLE
        setDiffTime(data.diffTime)
        pkManager.remainingSeconds = data.diffTime
        // Only a dirty update rewrites the member slots. Otherwise the cached member lists are put
        // back into the entity before it is stored as pkManager.pkStatus.
        if (pkManager.isDirty) {
            setMembers(data)
        } else {
            data.blueList = mTeam1Users
            data.redList = mTeam2Users
        }
        pkManager.pkStatus = data
        val blueGemNum = data.blueGemNum
        binding.tvBlueGem.text = "蓝方 $blueGemNum"
        val redGemNum = data.redGemNum
        binding.tvRedGem.text = "红方 $redGemNum"
        // Blue's share of all gems sets the bar. Blue 30 and red 10 give max 40 and progress 30,
        // so three quarters of the bar is blue. Equal totals are drawn as 50 of 100, including 0
        // and 0, where max would otherwise be 0.
        var max = blueGemNum + redGemNum
        var progress = blueGemNum
        if (blueGemNum == redGemNum) {
            max = 100
            progress = 50
        }
        val progressBar = binding.progressBar
        progressBar.max = max
        progressBar.progress = progress
        if (data.isFinish == 1) {
            // PK结束
            doPkFinish(data)
            setDiffTime(0)
            pkManager.remainingSeconds = 0
        } else {
            // PK未结束
            binding.ivTeam1Result.visibility = INVISIBLE
            binding.ivTeam2Result.visibility = INVISIBLE
            // The leading side's background is used, and red's background is also used when the
            // gems are equal.
            if (blueGemNum > redGemNum) {
                progressBar.progressDrawable = mTeam1Drawable
            } else {
                progressBar.progressDrawable = mTeam2Drawable
            }

            // Existing handler updates are cancelled before new ones are scheduled from this
            // status.
            pkHandler.cancelUpdates()
            pkHandler.scheduleUpdate(data)
        }
    }

    /**
     * If a dialog is already recorded whose roomId equals lastSyncTime, this PK's result was
     * shown, so repeated finished statuses return early. A dialog for another id is dismissed, if
     * still visible, before a new dialog replaces it.
     */
    private fun showPkResultDialog(data: RoomPkStatusEntity?) {
        val dialog: PkResultDialog? = mRoomPkResultDialog
        if (dialog != null) {
            if (dialog.roomId == pkManager.lastSyncTime) {
                return
            } else if (dialog.isVisible) {
                dialog.dismiss()
            }
        }
        // newInstance may return null; then nothing is shown and the stored dialog reference
        // becomes null.
        val tb = PkResultDialog.newInstance(activity)
        if (tb != null) {
            tb.status = data
            tb.showDialog(fragmentManager)
        }
        mRoomPkResultDialog = tb
    }

    /**
     * 停止Pk
     */
    private fun stopPk() {
        // The PK must be open, no stop request may be in flight, and room info must exist with a
        // non-zero status.
        if (!pkManager.isPkOpen) {
            return
        }
        if (isDoing(mStopPkSubscription)) {
            return
        }
        val roomInfo = pkManager.roomInfo
        if (roomInfo == null || roomInfo.status == 0) {
            return
        }
        mStopPkSubscription = RoomPkRequests.requestStopPk(
            pkManager.lastSyncTime,
            pkManager.startTime,
            object : ApiCallback<RoomPkStatusEntity> {
                // The stop response is drawn like any other status, then sent to the room as a PK
                // stop message built from its pkr id.
                override fun onSuccess(code: Int, message: String, data: RoomPkStatusEntity) {
                    setStatusData(data)
                    val content = createContent(data.pkrId)
                    GiftAndRoomMessages.sendPkStop(data.rmId, content)
                }

                // HTTP errors show a toast only for code 200301 and are silent otherwise. Any
                // other failure shows an alert whose action calls stopPk again, which passes
                // through the same checks.
                override fun onFailure(throwable: Throwable) {
                    if (throwable is HttpRequestException) {
                        // 仅此错误码时提示服务器返回信息
                        if (throwable.code == 200301) {
                            ToastUtils.showAppToast(throwable.message)
                        }
                    } else {
                        showAlertDialog { stopPk() }
                    }
                }
            })
    }

    /**
     * PK状态回调
     */
    inner class StatusCallback : ApiCallback<RoomPkStatusEntity> {
        /**
         * setStatusData runs first, while isDirty is still set, so a dirty fetch refreshes the
         * members; isDirty is cleared only at the end. If a config is already chosen, a dirty
         * refresh matches pkcId against the cached configs again and rebuilds the adapters. On the
         * first PK no config exists: a match in the cache builds the adapters at once, and
         * otherwise the config list is fetched and ConfigCallback builds them.
         */
        override fun onSuccess(code: Int, message: String, statusEntity: RoomPkStatusEntity) {
            // 更新PK状态
            setStatusData(statusEntity)
            val pkcId: Long = statusEntity.pkcId
            if (pkManager.pkConfig != null) {
                if (pkManager.isDirty) {
                    // 数据不同步，也非第一次处理PK，用本地PK类型配置表更新
                    val configs = pkManager.pkConfigs
                    matchConfig(pkcId, configs)
                    initMemberAdapter(statusEntity)
                }
            } else {
                // 第一次处理PK
                val configs = pkManager.pkConfigs
                val config = matchConfig(pkcId, configs)
                if (config == null) {
                    // 如果没有匹配到，需要去获取房间PK配置列表
                    RoomPkRequests.fetchPkConfigs(ConfigCallback(this@RoomPkStatusView, this, pkcId, statusEntity))
                } else {
                    initMemberAdapter(statusEntity)
                }
            }
            pkManager.isDirty = false
        }

        /**
         * The first config with an equal pkcId becomes the shared config and is passed to
         * pkHandler. With no match, the shared config stays as it was and null is returned.
         */
        private fun matchConfig(pkcId: Long, configs: List<RoomPkConfigEntity>): RoomPkConfigEntity? {
            for (item in configs) {
                if (item.pkcId == pkcId) {
                    pkManager.pkConfig = item
                    pkHandler.onConfigSelected(item)
                    return item
                }
            }
            return null
        }

        /**
         * Only HTTP errors are shown to the user; other failures are ignored.
         */
        override fun onFailure(throwable: Throwable) {
            if (throwable is HttpRequestException) {
                ToastUtils.showAppToast(throwable.message)
            }
        }

        /**
         * Stores the fetched list as the shared config cache, then looks for a match and builds
         * the adapters. initMemberAdapter runs even without a match and then falls back to three
         * slots per team if no config was matched. Failures are ignored.
         */
        inner class ConfigCallback(
            private val view: RoomPkStatusView,
            private val statusCallback: StatusCallback,
            private val pkcId: Long,
            private val statusEntity: RoomPkStatusEntity
        ) : ApiCallback<ListEntity<RoomPkConfigEntity>> {
            override fun onSuccess(code: Int, message: String, data: ListEntity<RoomPkConfigEntity>) {
                view.pkManager.pkConfigs = data.list
                statusCallback.matchConfig(pkcId, data.list)
                view.initMemberAdapter(statusEntity)
            }

            override fun onFailure(throwable: Throwable) {}
        }
    }

    /**
     * Dismisses the result dialog and cancels both requests before the view is detached.
     */
    override fun onDetachedFromWindow() {
        if (mRoomPkResultDialog != null) {
            mRoomPkResultDialog!!.dismiss()
        }
        if (mStatusSubscription != null) {
            mStatusSubscription!!.unsubscribe()
        }
        if (mStopPkSubscription != null) {
            mStopPkSubscription!!.unsubscribe()
        }
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomMessageEvent(event: RoomMessageEvent) {
        // A PK start marks the state dirty, so the refresh below fetches at once instead of being
        // debounced.
        val target = event.entity
        if (target.isPkStart) {
            pkManager.isDirty = true
        }
        if (target.isTypeGift || target.isTypeGiftMulti
            || target.isPkStart
            || target.isPkStop
            || target.isPkAddTime
        ) {

            // Pk开始/PK结束/加时/送礼物：获取Pk状态
            val pkrId = target.content?.pkrId ?: 0L
            if (pkrId > 0L) {
                pkManager.lastSyncTime = pkrId
            }
            getRoomPkStatus()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomGiveGiftSuccessEvent(event: RoomGiveGiftSuccessEvent?) {
        // A gift success triggers a refresh only while the PK is marked as running.
        if (pkManager.isPkRunning) {
            getRoomPkStatus()
        }
    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread. The handler
     * returns early while a status request is in flight.
     */
    @Subscribe
    fun onRoomInfoUpdateEvent(event: RoomInfoUpdateEvent) {
        // 刷新房间信息
        if (isDoing(mStatusSubscription)) return

        if (event.roomInfo.pkrId > 0L || pkManager.isPkRunning) {
            // 新pkrId > 0，或者页面是PK状态
            if (event.roomInfo.pkrId > 0L) {
                pkManager.lastSyncTime = event.roomInfo.pkrId
            }
            getRoomPkStatus()
        }
    }

    /**
     * 添加到父容器中，并获取PK状态
     */
    fun addToParent(parent: ViewGroup, roomInfo: RoomInfoEntity?) {
        // Attaches the view at full width and uses a positive pkr id to decide whether the room is
        // in a PK. It then starts a fetch, and the view stays hidden until setStatusData makes it
        // visible.
        parent.addView(this, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ))

        // 判断房间是否正在PK
        val pkrId = roomInfo?.pkrId ?: 0L
        val isRunning = pkrId > 0L
        pkManager.isPkRunning = isRunning
        pkManager.lastSyncTime = pkrId
        getRoomPkStatus()
        visibility = GONE
    }

    fun removeFromParent() {
        val parent = parent
        if (parent is ViewGroup) {
            parent.removeView(this)
        }
    }

    /**
     * PK房间成员视图
     */
    class MemberAdapter(memberNum: Int) : BaseItemAdapter<RoomPkTeamMemberEntity>(R.layout.ying_room_pk_member_item) {

        @ColorInt
        var teamColor = 0

        @DrawableRes
        var emptyImageRes = 0
        var itemClickListener: ItemClickListener? = null

        /**
         * Fills memberNum blank entities so each slot shows a placeholder until setMembers copies
         * users into it.
         */
        init {
            val items = ArrayList<RoomPkTeamMemberEntity>(memberNum)
            for (i in 0 until memberNum) {
                items.add(RoomPkTeamMemberEntity())
            }
            mData = items
        }

        override fun convert(helper: BaseViewHolder, item: RoomPkTeamMemberEntity) {
            val avatarImageView: CustomImageView = helper.getView(R.id.ivMemberAvatar)
            val textView = helper.getView<TextView>(R.id.tvMemberNick)
            // Slots whose isSelected is true show the user's avatar, a team-coloured border and
            // the nick, and they become clickable. Other slots show the team's empty image, no
            // border and a waiting label, and their click listener is removed because view holders
            // are reused.
            if (item.isSelected) {
                avatarImageView.loadAvatar(item.userInfo)
                avatarImageView.borderColor = teamColor
                textView.text = item.userInfo.nickName
                helper.itemView.setOnDebouncedClickListener { itemClickListener?.onItemClick(item) }
            } else {
                avatarImageView.setImageResource(emptyImageRes)
                avatarImageView.borderColor = 0
                textView.text = "虚位以待"
                helper.itemView.setOnClickListener(null)
            }
        }

        override fun bindToRecyclerView(recyclerView: RecyclerView) {
            // The horizontal layout manager is set before super binds the adapter to the list.
            recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false))
            super.bindToRecyclerView(recyclerView)
        }
    }

    /**
     * Receives the clicked member entity; only slots that hold a user call it.
     */
    fun interface ItemClickListener {
        fun onItemClick(item: RoomPkTeamMemberEntity)
    }

    companion object {
        @JvmStatic
        fun create(context: Context): RoomPkStatusView {
            return RoomPkStatusView(context)
        }
    }
}
