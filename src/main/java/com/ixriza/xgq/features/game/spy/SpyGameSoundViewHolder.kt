/*
 * Drives the per-seat overlays of a sound room layout during the spy game, reacting to the game
 * callbacks inherited from SpyGameViewHolder. Every handler walks the layout's itemLayouts
 * SparseArray by index and matches a seat either by its bound user's uId or by its seatNum. On
 * each seat it sets the text overlay (vote button or vote result), the image overlay (role icon or
 * out marker) and the microphone icon. The init block turns off automatic microphone status so
 * these handlers own the mic icon, and resetSeatItem turns it back on. After releaseViews clears
 * the layout reference, every seat handler does nothing.
 */
package com.ixriza.xgq.features.game.spy

import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.room.RoomMessageContentEntity
import com.bramelix.yingsi.core.bo.room.RoomUserEntity
import com.bramelix.yingsi.ui.activitys.room.widget.SoundRoomItemLayout
import com.bramelix.yingsi.ui.activitys.room.widget.SoundRoomLayout
import com.ixriza.xgq.R
import com.ixriza.xgq.data.entity.game.spy.SpyGameContentMessageVoteResultEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameMemberEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameStatusInfoEntity
import com.ixriza.xgq.features.room.manager.RoomManager
import com.ixriza.xgq.widget.CustomTextView
import unnamed.GameState
import android.util.LongSparseArray
import unnamed.ResourceUtils
import unnamed.RoomController
import unnamed.RoomStateUtils
import unnamed.singleClick

/**
 * With a null layout every seat operation here becomes a no-op, while the controller is still
 * handed to the base holder.
 */
class SpyGameSoundViewHolder constructor(
    roomStatus: RoomController?,
    soundRoomLayout: SoundRoomLayout?
) :
    SpyGameViewHolder(roomStatus) {

    /**
     * Kept mutable so releaseViews can drop it; all handlers read it with safe calls or an early
     * return.
     */
    private var soundRoomLayout: SoundRoomLayout? = soundRoomLayout

    init {
        val itemLayouts = soundRoomLayout?.itemLayouts
        itemLayouts?.run {
            repeat(size()) {
                val itemLayout = valueAt(it)
                val viewConfig = itemLayout.viewConfig
                // Turning automatic mic status off lets enableMicrophone calls from this holder
                // stand without being overridden; resetSeatItem restores it.
                viewConfig.isAutoSetMicrophoneIconStatus = false
                // The modified config is assigned back through the setter rather than only mutated
                // in place.
                itemLayout.viewConfig = viewConfig
            }
        }
    }

    /**
     * 已投票不可再点击
     */
    override fun onUserVoted(uId: Long) {
        // The uId is not used: every seat's text overlay loses its click listener, so no further
        // vote can be cast, but its text and visibility stay as they are.
        soundRoomLayout?.itemLayouts?.run {
            repeat(size()) {
                val avatarTextOverlay = valueAt(it).avatarLayout.avatarTextOverlay
                avatarTextOverlay.setOnClickListener(null)
            }
        }
    }

    override fun releaseViews() {
        // The reset must run before the layout is nulled, since resetAllSeats reaches the seats
        // through soundRoomLayout.
        resetAllSeats()
        soundRoomLayout = null
        super.releaseViews()
    }

    /**
     * 投票结果
     */
    override fun onVoteResults(list: MutableList<SpyGameContentMessageVoteResultEntity>) {
        // For each occupied seat, the first result whose seatIndex equals the seat's seatNum is
        // written into the text overlay. Seats without a user or without a matching result keep
        // their current overlay.
        soundRoomLayout?.itemLayouts?.run {
            repeat(size()) {
                val soundRoomItemLayout = valueAt(it)
                if (soundRoomItemLayout.getUserInfo() == null) {
                    return@repeat
                }
                val seatIdx = soundRoomItemLayout.seatNum
                for (voteResult in list) {
                    if (seatIdx == voteResult.seatIndex) {
                        // 设置投票结果
                        val voteButton = soundRoomItemLayout.avatarLayout.avatarTextOverlay
                        voteButton.visibility = View.VISIBLE
                        // Entries are concatenated with no separator; for example a list of "1"
                        // and "4" gives "14".
                        voteButton.text = voteResult.list.joinToString("")
                        voteButton.setTextColorRes(R.color.white)
                        voteButton.setTextSize(14F)
                        voteButton.setBackgroundResource(R.drawable.bg_night_anonymous_next)
                        voteButton.setOnClickListener(null)
                        // Leaves both the for loop and this seat, so only the first matching
                        // result per seat is applied.
                        return@repeat
                    }
                }
            }
        }
    }

    /**
     * Returns a seat to its non-game look by clearing both overlays' content, background and
     * listener and hiding them with GONE. It also re-enables automatic mic status and hides the
     * seat number.
     */
    private fun resetSeatItem(soundRoomItemLayout: SoundRoomItemLayout) {
        val voteButton = soundRoomItemLayout.avatarLayout.avatarTextOverlay
        voteButton.text = ""
        voteButton.background = null
        voteButton.setOnClickListener(null)
        voteButton.visibility = View.GONE
        val roleIcon = soundRoomItemLayout.avatarLayout.avatarImageOverlay
        roleIcon.setImageDrawable(null)
        roleIcon.background = null
        roleIcon.setOnClickListener(null)
        roleIcon.visibility = View.GONE
        //设置麦
        val viewConfig = soundRoomItemLayout.viewConfig
        viewConfig.isAutoSetMicrophoneIconStatus = true
        soundRoomItemLayout.viewConfig = viewConfig
        // Only occupied seats get an explicit mic state; empty seats keep whatever
        // enableMicrophone last set.
        val memberCache = soundRoomItemLayout.getUserInfo()
        if (memberCache != null) {
            val roomStartEntity = RoomManager.getInstance().roomStart
            // Without a room start entity the mic is shown off.
            val mic = (roomStartEntity != null
                    && RoomStateUtils.isMicOn(roomStartEntity, memberCache.uId))
            soundRoomItemLayout.enableMicrophone(mic)
        }
        soundRoomItemLayout.isShowSeatNum(false)
    }

    private fun resetAllSeats() {
        soundRoomLayout?.itemLayouts?.run {
            repeat(size()) {
                val seatLayout = valueAt(it)
                resetSeatItem(seatLayout)
            }
        }
    }

    /**
     * The role code is mapped to a drawable by GameState.getRoleIconRes, and any click handler on
     * the icon is removed.
     */
    private fun showRoleIcon(roleIcon: CustomImageView, role: Int) {
        with(roleIcon) {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setBackgroundResource(R.drawable.bg_night_anonymous_next)
            setImageResource(GameState.getRoleIconRes(role))
            visibility = View.VISIBLE
            setOnClickListener(null)
        }
    }

    private fun showOutState(roleIcon: CustomImageView, isOut: Boolean) {
        // With isOut true the overlay is only made INVISIBLE and its image is left unchanged. With
        // false it shows the yy_game_dead image, which is how onTieVote and the duel branch of
        // onStatusChange use it.
        if (isOut) {
            roleIcon.visibility = View.INVISIBLE
            return
        }
        with(roleIcon) {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageResource(R.mipmap.yy_game_dead)
            setBackgroundResource(R.drawable.bg_night_anonymous_next)
            visibility = View.VISIBLE
        }
    }

    private fun showVoteButton(
        voteButton: CustomTextView,
        memUid: Long,
        needShow: Boolean
    ) {
        // INVISIBLE rather than GONE keeps the overlay's space in the seat layout.
        if (!needShow) {
            voteButton.visibility = View.INVISIBLE
            return
        }
        voteButton.visibility = View.VISIBLE
        // Other handlers (onIdentityCheck, onTieVote, onDiscussionEnd, onRevote) recognise a
        // pending vote button by this exact text, so changing it here means changing those
        // comparisons too.
        voteButton.text = "投票"
        voteButton.setTextColor(ResourceUtils.getColor(R.color.white))
        voteButton.setTextSize(14F)
        voteButton.setBackgroundResource(R.drawable.bg_night_anonymous_next)
        // The click calls the base class's vote with the seat occupant's uId.
        voteButton.singleClick {
            vote(memUid)
        }
    }

    override fun onDescribeStart(content: RoomMessageContentEntity?) {
        super.onDescribeStart(content)
        soundRoomLayout?.itemLayouts?.run {
            repeat(size()) {
                val itemLayout = valueAt(it)
                // Hides every seat's text overlay and removes its click, including vote results
                // from an earlier round.
                itemLayout.avatarLayout.avatarTextOverlay.run {
                    visibility = View.INVISIBLE
                    setOnClickListener(null)
                }
            }
        }
    }

    override fun onVoteStart(
        time: Int,
        list: List<RoomUserEntity>?
    ) {
        super.onVoteStart(time, list)
        val layout = soundRoomLayout ?: return
        val statusInfo = SpyGameManager.statusInfo ?: return
        // An explicit user list wins. Otherwise, when the shared status is in pk, only members
        // with isPk 1 are votable, and if not, every member who is not out. For example, members A
        // (out), B and C with no pk give B and C.
        val userIdOuts: List<Long> = when {
            list != null -> list.map { it.uId.toLong() }
            else -> {
                if (statusInfo.isPk() == 1) {
                    // This clears the pk flag on the shared SpyGameManager status object, so a
                    // later call without a list falls to the not-out branch.
                    statusInfo.setPk(0)
                    statusInfo.memberListNotNull.filter { member -> member.isPk == 1 }.map { member -> member.uId }
                } else {
                    statusInfo.memberListNotNull.filterNot { member -> member.isOut == 1 }.map { member -> member.uId }
                }
            }
        }
        val itemLayouts: SparseArray<SoundRoomItemLayout> = layout.itemLayouts

        repeat(itemLayouts.size()) {
            val itemLayout = itemLayouts.valueAt(it)
            val userInfo = itemLayout.getUserInfo() ?: return@repeat
            val uId = userInfo.uId.toLong()
            //显示投票按钮
            if (userIdOuts.contains(uId)) {
                // The role or out icon is hidden on seats that receive a vote button.
                itemLayout.avatarLayout.avatarImageOverlay.visibility = View.INVISIBLE
                val voteButton = itemLayout.avatarLayout.avatarTextOverlay
                showVoteButton(
                    voteButton = voteButton,
                    memUid = uId,
                    true
                )
            }
            // The mic icon is turned off for every occupied seat, votable or not; empty seats were
            // skipped above.
            itemLayout.enableMicrophone(false)
        }
    }

    override fun onIdentityCheck(content: RoomMessageContentEntity?) {
        super.onIdentityCheck(content)
        // The handler stops silently if the message, its user or its spy role is missing.
        val msgContent = content ?: return
        val uid = msgContent.user?.uId?.toLong() ?: return
        val role = msgContent.gameSpy?.role ?: return
        soundRoomLayout?.itemLayouts?.run {
            repeat(size()) {
                val itemLayout = valueAt(it)
                val voteButton = itemLayout.avatarLayout.avatarTextOverlay
                // Pending vote buttons on all seats are hidden, occupied or not. Result overlays
                // carry other text and stay visible.
                if (TextUtils.equals("投票", voteButton.text)) {
                    voteButton.visibility = View.INVISIBLE
                }
                val userInfo = itemLayout.getUserInfo() ?: return@repeat
                if (uid == userInfo.uId.toLong()) {
                    // Only the checked user's seat receives the role icon.
                    showRoleIcon(itemLayout.avatarLayout.avatarImageOverlay, role)
                }
            }
        }
    }

    override fun onResultDialog(gameId: Long) {
        super.onResultDialog(gameId)
        // Runs after the base handling and clears every seat back to its non-game look.
        resetAllSeats()
    }

    override fun onStatusChange(
        statusInfo: SpyGameStatusInfoEntity?,
        status: Int,
        isFirst: Boolean
    ) {
        super.onStatusChange(statusInfo, status, isFirst)
        val spyGame = statusInfo
        // Without status info all seat numbers are hidden and nothing else changes.
        if (spyGame == null) {
            soundRoomLayout?.isShowAllSeatNum(false)
            return
        }
        val memberList = spyGame.memberList
        // Members are indexed by uId for per-seat lookup; a duplicate uId keeps the last entry. A
        // null member list makes every occupied seat take the not-a-member path.
        val memberSparseArray = if (memberList == null) null
        else LongSparseArray<SpyGameMemberEntity>(10).apply {
            for (m in memberList) {
                put(m.uId, m)
            }
        }
        val isDuel = spyGame.isPk() == 1
        soundRoomLayout?.itemLayouts?.run {
            repeat(size()) {
                val itemLayout = valueAt(it)
                val userInfo = itemLayout.getUserInfo()
                // An empty seat loses its number and both overlays.
                if (userInfo == null) {
                    itemLayout.isShowSeatNum(false)
                    itemLayout.avatarLayout.avatarImageOverlay.visibility = View.INVISIBLE
                    itemLayout.avatarLayout.avatarTextOverlay.visibility = View.INVISIBLE
                    return@repeat
                }
                val uId = userInfo.uId.toLong()
                val member: SpyGameMemberEntity? = memberSparseArray?.get(uId)
                // A seated user who is not in the game gets no seat number and a muted mic icon.
                if (member == null) {
                    itemLayout.isShowSeatNum(false)
                    itemLayout.enableMicrophone(false)
                    return@repeat
                }
                val isOut = (member.isOut == 1)
                var isPk = member.isPk == 1
                itemLayout.isShowSeatNum(true)
                // Branches are tried in order and only the first match runs. Because out members
                // are handled by the isOut branch, isOut is false in the status 51, status 31 and
                // duel branches whenever they are reached.
                when {
                    status == 21 && (isFirst || GameState.isNewRound(spyGame.round)) -> {
                        // At status 21, on the first update or a new round, only the seat whose
                        // seatNum equals seatSpeak shows an active mic.
                        itemLayout.enableMicrophone(itemLayout.seatNum == spyGame.seatSpeak)
                    }
                    isOut -> {
                        // Out members show their role from member.type, stay muted and have their
                        // vote button hidden.
                        showRoleIcon(itemLayout.avatarLayout.avatarImageOverlay, member.type)
                        itemLayout.enableMicrophone(false)
                        val voteButton = itemLayout.avatarLayout.avatarTextOverlay
                        showVoteButton(
                            voteButton = voteButton,
                            memUid = uId,
                            false
                        )
                    }
                    status == 51
                            || spyGame.isFinish() == 1 -> {
                        // 重置座位
                        resetSeatItem(itemLayout)
                    }
                    status == 31 -> {
                        if (!isDuel) {
                            // Outside a duel isOut is false here, so every remaining member gets a
                            // vote button. In a duel only members flagged isPk get one.
                            isPk = !isOut
                        }
                        showVoteButton(itemLayout.avatarLayout.avatarTextOverlay, uId, isPk)
                    }
                    isDuel -> if (isPk) {
                        // In a duel with no other matching status, pk members get showOutState
                        // with isOut false, which shows the yy_game_dead image.
                        showOutState(itemLayout.avatarLayout.avatarImageOverlay, isOut)
                    }
                }
            }
        }
    }

    /**
     * 本轮投票结束
     */
    override fun onVoteOutResult(content: RoomMessageContentEntity?) {
        super.onVoteOutResult(content)
        // This goes through this class's onResultDialog override, so the seats are also reset
        // after the base handling.
        content?.gameSpy?.let { onResultDialog(it.udrId) }
    }

    /**
     * 平票
     */
    override fun onTieVote(content: RoomMessageContentEntity?) {
        super.onTieVote(content)
        content ?: return
        val users = content.users ?: return
        val tieUserIds = users.map { it.uId.toLong() }
        // At least two tied users are needed before anything is shown.
        if (tieUserIds.size < 2) return
        val layout = soundRoomLayout ?: return
        val itemLayouts: SparseArray<SoundRoomItemLayout> = layout.itemLayouts
        repeat(itemLayouts.size()) {
            val itemLayout = itemLayouts.valueAt(it)
            val voteButton = itemLayout.avatarLayout.avatarTextOverlay
            if (TextUtils.equals("投票", voteButton.text)) {
                voteButton.visibility = View.INVISIBLE
            }
            val userId = itemLayout.getUserInfo()?.uId
            if (userId != null && tieUserIds.contains(userId.toLong())) {
                // Tied users' seats show the yy_game_dead image through showOutState with false.
                showOutState(itemLayout.avatarLayout.avatarImageOverlay, false)
            }
        }
    }

    /**
     * 发言人改变
     */
    override fun onSpeakerChanged(content: RoomMessageContentEntity?) {
        super.onSpeakerChanged(content)
        content ?: return
        val uId = content.user.uId.toLong()
        val layout = soundRoomLayout ?: return
        val itemLayouts: SparseArray<SoundRoomItemLayout> = layout.itemLayouts
        repeat(itemLayouts.size()) {
            val itemLayout = itemLayouts.valueAt(it)
            val userInfo = itemLayout.getUserInfo()
            if (userInfo != null) {
                // Exactly the seats of the new speaker's uId show an active mic and every other
                // occupied seat is muted; empty seats are left alone.
                val speak = (userInfo.uId.toLong() == uId)
                itemLayout.enableMicrophone(speak)
            }
        }
    }

    /**
     * 发言结束
     */
    override fun onDiscussionEnd() {
        super.onDiscussionEnd()
        val layout = soundRoomLayout ?: return
        val itemLayouts: SparseArray<SoundRoomItemLayout> = layout.itemLayouts
        repeat(itemLayouts.size()) {
            val itemLayout = itemLayouts.valueAt(it)
            val userInfo = itemLayout.getUserInfo() ?: return@repeat
            // Whether a seat's role icon is hidden is decided per user by
            // GameState.shouldHideRoleIcon.
            if (GameState.shouldHideRoleIcon(userInfo.uId)) {
                itemLayout.avatarLayout.avatarImageOverlay.visibility = View.INVISIBLE
            }
            val voteButton = itemLayout.avatarLayout.avatarTextOverlay
            // Unlike onRevote and onTieVote, this also removes the pending button's click
            // listener.
            if (TextUtils.equals("投票", voteButton.text)) {
                voteButton.visibility = View.INVISIBLE
                voteButton.setOnClickListener(null)
            }
        }
    }

    /**
     * 重新投票
     */
    override fun onRevote(content: RoomMessageContentEntity?) {
        super.onRevote(content)
        val layout = soundRoomLayout ?: return
        val itemLayouts: SparseArray<SoundRoomItemLayout> = layout.itemLayouts
        repeat(itemLayouts.size()) {
            val itemLayout = itemLayouts.valueAt(it)
            val voteButton = itemLayout.avatarLayout.avatarTextOverlay
            // Only the visibility of pending vote buttons changes here; their text and listener
            // stay, and result overlays are untouched.
            if (TextUtils.equals("投票", voteButton.text)) {
                voteButton.visibility = View.INVISIBLE
            }
        }
    }

}
