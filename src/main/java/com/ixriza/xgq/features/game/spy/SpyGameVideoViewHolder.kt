/*
 * Draws the spy game's per-seat state over a multi-video room layout: a vote button, vote results,
 * role icons and microphone icons. Each game callback first calls ensureOverlays, which builds one
 * ImageTextOverlayView per member seat and keys it by user id. The callback then walks that map
 * and the layout's seat items, using SpyGameManager.statusInfo and the message content to decide
 * what each overlay shows and which seat microphones are lit. releaseViews undoes this: it
 * restores automatic microphone icons, empties the map and drops the layout reference.
 */
package com.ixriza.xgq.features.game.spy

import android.text.TextUtils
import android.view.Gravity
import com.bramelix.yingsi.core.bo.room.RoomMessageContentEntity
import com.bramelix.yingsi.core.bo.room.RoomUserEntity
import com.bramelix.yingsi.ui.activitys.room.widget.MultiVideoItemLayout
import com.bramelix.yingsi.ui.activitys.room.widget.MultiVideoLayout
import com.ixriza.xgq.R
import com.ixriza.xgq.data.entity.game.spy.SpyGameContentMessageVoteResultEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameStatusInfoEntity
import com.ixriza.xgq.features.room.manager.RoomManager
import com.ixriza.xgq.widget.ImageTextOverlayView
import androidx.collection.LongSparseArray
import unnamed.RoomController
import unnamed.GameState
import unnamed.isUserInRoom
import unnamed.setClickListener

internal class SpyGameVideoViewHolder(
    roomStatus: RoomController?,
    multiVideoLayout: MultiVideoLayout?
) : SpyGameViewHolder(roomStatus) {

    /**
     * Set to null in releaseViews, so every use goes through a safe call and does nothing after
     * release.
     */
    private var videoLayout = multiVideoLayout

    /**
     * Maps user id to the overlay on that user's seat; starts with room for 8 entries.
     */
    private val overlayViews = LongSparseArray<ImageTextOverlayView>(8)

    init {
        // Builds overlays now only if the game status is already known; otherwise later callbacks
        // build them lazily.
        ensureOverlays()
    }

    override fun onVoteResults(list: MutableList<SpyGameContentMessageVoteResultEntity>) {
        ensureOverlays()
        for (index in 0 until overlayViews.size()) {
            val uId = overlayViews.keyAt(index)
            val overlay = overlayViews.valueAt(index)
            // An overlay is matched to vote results through its user's seat index, not its user
            // id.
            val seatIndex = GameState.seatIndexOf(uId)
            for (vote in list) {
                if (vote.seatIndex == seatIndex) {
                    // Only the first result entry with this seat index is shown, because of the
                    // break below; the entry's list is joined with spaces, so a list of two voters
                    // becomes "a b".
                    overlay.setText(vote.list.joinToString(" ")) {
                        it.setTextColorRes(R.color.white)
                        it.setTextSize(16f)
                    }
                    overlay.show()
                    overlay.showText()
                    break
                }
            }
        }
    }

    override fun onUserVoted(uId: Long) {
        // Clears the vote tap on every overlay, whatever uId voted, so no further vote can be sent
        // from these overlays.
        for (index in 0 until overlayViews.size()) {
            val okOverlay = overlayViews.valueAt(index)
            okOverlay.textOverlay.setOnClickListener(null)
        }
    }

    override fun onVoteStart(time: Int, list: List<RoomUserEntity>?) {
        super.onVoteStart(time, list)
        val statusEntity = SpyGameManager.statusInfo ?: return

        // Candidates come from the given list if there is one; otherwise from the PK members, or
        // else from every member not yet out.
        val uIds = if (list != null) {
            list.map { it.uId.toLong() }
        } else if (statusEntity.isPk() == 1) {
            // This resets the PK flag on the shared status entity, so a later call with no list
            // falls through to the not-out members.
            statusEntity.setPk(0)
            statusEntity.memberListNotNull.filter { it.isPk == 1 }.map { it.uId }
        } else {
            statusEntity.memberListNotNull.filter { it.isOut != 1 }.map { it.uId }
        }

        ensureOverlays()
        for (index in 0 until overlayViews.size()) {
            val uId = overlayViews.keyAt(index)
            val overlay = overlayViews.valueAt(index)
            // Candidates get the tappable vote label; every other overlay loses its text and its
            // click handler.
            if (uIds.contains(uId)) {
                showVote(overlay, uId, true)
            } else {
                overlay.setText("")
                overlay.textOverlay.setOnClickListener(null)
            }
        }

        videoLayout?.itemLayouts?.run {
            // Every seat microphone is switched off while voting runs.
            for (index in 0 until size()) {
                val seatLayout = valueAt(index)
                seatLayout.enableMicrophone(false)
            }
        }
    }

    override fun onIdentityCheck(content: RoomMessageContentEntity?) {
        super.onIdentityCheck(content)
        if (content == null) return
        val uId = content.user?.uId?.toLong() ?: return
        val gameSpy = content.gameSpy ?: return
        val gRole = gameSpy.role

        ensureOverlays()
        for (index in 0 until overlayViews.size()) {
            val key = overlayViews.keyAt(index)
            val overlay = overlayViews.valueAt(index)
            // Any overlay still showing the vote label from showVote is cleared and disabled
            // before the checked user's role icon is shown.
            if (TextUtils.equals("投票", overlay.textOverlay.text)) {
                overlay.setText("")
                overlay.textOverlay.setOnClickListener(null)
                overlay.hideText()
            }

            if (uId == key) {
                overlay.setImage(GameState.getRoleIconRes(gRole))
                overlay.showImage()
            }
        }
    }

    override fun onResultDialog(gameId: Long) {
        super.onResultDialog(gameId)
        // Hides seat numbers and gives microphone icons back to automatic, room-presence-based
        // state.
        refreshLayouts()
    }

    override fun onStatusChange(
        statusInfo: SpyGameStatusInfoEntity?,
        status: Int,
        isFirst: Boolean
    ) {
        super.onStatusChange(statusInfo, status, isFirst)
        if (statusInfo == null) {
            // Without status info, only the seat numbers are hidden; overlays and microphones are
            // left unchanged.
            videoLayout?.isShowAllSeatNum(false)
            return
        }

        // A null member list returns before seat numbers are shown or anything else is touched.
        val uIdMembers = statusInfo.memberList?.associateBy { it.uId } ?: return
        videoLayout?.isShowAllSeatNum(true)
        val islandState = statusInfo.isPk() == 1
        videoLayout?.itemLayouts?.run {
            for (index in 0 until size()) {
                val seatLayout = valueAt(index)
                // Seats with no user are skipped; seats whose user is not a game member get their
                // microphone switched off.
                val uId = seatLayout.getUserInfo()?.uId?.toLong() ?: continue

                val member = uIdMembers[uId]
                if (member == null) {
                    seatLayout.enableMicrophone(false)
                    continue
                }
                if (status == 21) {
                    // In status 21, on the first update or inside the same round, only the seat
                    // whose number equals seatSpeak is lit and the later checks are skipped. A new
                    // round that is not the first update falls through to the out and finish
                    // checks.
                    if (isFirst || !GameState.isNewRound(statusInfo.round)) {
                        seatLayout.enableMicrophone(seatLayout.seatNum == statusInfo.seatSpeak)
                        continue
                    }
                }

                // Members who are out are always muted. Status 51 or a finished game hands the
                // icon back to updateMicrophone. In any other case the icon is left as it was.
                if (member.isOutFlag()) {
                    seatLayout.enableMicrophone(false)
                } else if (status == 51 || statusInfo.isFinish() == 1) {
                    updateMicrophone(seatLayout)
                }
            }
        }

        ensureOverlays()
        for (index in 0 until overlayViews.size()) {
            val uId = overlayViews.keyAt(index)
            val overlay = overlayViews.valueAt(index)
            val member = uIdMembers[uId]
            if (member != null) {
                val isOut = member.isOut == 1
                var isIsland = member.isPk == 1

                // Out members show their role icon, picked by member.type, and no text. The
                // continue means later branches only ever see members who are not out.
                if (isOut) {
                    // 展示出局状态
                    overlay.show()
                    overlay.setImage(GameState.getRoleIconRes(member.type))
                    overlay.showImage()
                    overlay.hideText()
                    continue
                }

                if (status == 31) {
                    // Because out members have already left the loop, !isOut is always true here.
                    // Outside PK every remaining member gets the vote label; in PK only PK members
                    // get it.
                    isIsland = if (islandState) isIsland else !isOut
                    showVote(overlay, uId, isIsland)
                } else if (islandState && isIsland) {
                    showImageOverlay(overlay)
                }

            } else {
                // Overlays for users who are no longer members are hidden.
                overlay.hide()
            }
        }
    }

    override fun onVoteOutResult(content: RoomMessageContentEntity?) {
        super.onVoteOutResult(content)

        content?.gameSpy?.apply {
            // Passes the vote-out's udrId as the game id, which also runs refreshLayouts.
            onResultDialog(udrId)
        }
    }

    override fun onTieVote(content: RoomMessageContentEntity?) {
        super.onTieVote(content)
        val uIds = content?.users?.run { map { it.uId.toLong() } } ?: return
        // A tie needs at least two users; smaller lists change nothing.
        if (uIds.size < 2) return

        ensureOverlays()
        for (index in 0 until overlayViews.size()) {
            val uId = overlayViews.keyAt(index)
            val overlay = overlayViews.valueAt(index)
            // Only the vote label's visibility is dropped; its text and click handler stay.
            if ("投票" == overlay.textOverlay.text) {
                overlay.hideText()
            }

            // Each tied user gets the vote icon from showImageOverlay.
            if (uIds.contains(uId)) {
                showImageOverlay(overlay)
            }
        }
    }

    override fun onSpeakerChanged(content: RoomMessageContentEntity?) {
        super.onSpeakerChanged(content)
        if (content == null) return
        val uId = content.user.uId.toLong()

        videoLayout?.itemLayouts?.run {
            for (index in 0 until size()) {
                val seatLayout = valueAt(index)
                // Only seats with a user are updated: the speaker's seat is lit and every other
                // seat is muted.
                seatLayout.getUserInfo()?.also {
                    seatLayout.enableMicrophone(it.uId.toLong() == uId)
                }
            }
        }
    }

    override fun onDiscussionEnd() {
        super.onDiscussionEnd()

        ensureOverlays()
        for (index in 0 until overlayViews.size()) {
            val okOverlay = overlayViews.valueAt(index)
            // Same cleanup as onRevote: the vote label text and tap are removed so an old label
            // cannot send a vote.
            if (TextUtils.equals("投票", okOverlay.textOverlay.text)) {
                okOverlay.setText("")
                okOverlay.textOverlay.setOnClickListener(null)
                okOverlay.hideText()
            }
        }
    }

    override fun onRevote(content: RoomMessageContentEntity?) {
        super.onRevote(content)

        ensureOverlays()
        for (index in 0 until overlayViews.size()) {
            val okOverlay = overlayViews.valueAt(index)
            if (TextUtils.equals("投票", okOverlay.textOverlay.text)) {
                okOverlay.setText("")
                okOverlay.textOverlay.setOnClickListener(null)
                okOverlay.hideText()
            }
        }
    }

    override fun releaseViews() {
        // Must run before videoLayout is set to null below, because it needs the layout to reach
        // the seats.
        refreshLayouts()
        for (index in 0 until overlayViews.size()) {
            val okOverlay = overlayViews.valueAt(index)
            okOverlay.hide()
            okOverlay.setText("")
            okOverlay.setImage(null)
        }
        // Emptying the map lets ensureOverlays build new overlays if the holder is used again.
        overlayViews.clear()
        videoLayout = null
        super.releaseViews()
    }

    // Overlays are created once, for the video items of the game's members
    private fun ensureOverlays() {
        // Overlays are built only once, while the map is empty, and rebuilt only after releaseViews
        // clears it. Nothing is built while SpyGameManager.statusInfo or its memberList is unset.
        if (!overlayViews.isEmpty()) return
        val uIds = SpyGameManager.statusInfo?.memberList?.map { it.uId } ?: return
        // The copy is used so each member id can be removed once it gets an overlay. A uId
        // therefore gets at most one overlay even if two seats report it. Seats without a user are
        // looked up as -1.
        val uIdsCopy: MutableList<Long> = arrayListOf()
        uIdsCopy.addAll(uIds)

        videoLayout?.itemLayouts?.run {
            for (index in 0 until size()) {
                val seatLayout = valueAt(index)

                val uId = seatLayout.getUserInfo()?.uId?.toLong() ?: -1L
                if (uIdsCopy.contains(uId)) {
                    val overlay = ImageTextOverlayView(seatLayout.context)
                    overlay.addToParent(seatLayout.binding.flTopOverlay)
                    overlay.translationZ = 1f
                    overlay.elevation = 1f
                    overlayViews.put(uId, overlay)
                    uIdsCopy.remove(uId)
                }
                // Every seat, member or not, has automatic microphone icons turned off, so this
                // holder sets them. updateMicrophone turns the automatic mode back on.
                seatLayout.viewConfig = seatLayout.viewConfig.also {
                    it.isAutoSetMicrophoneIconStatus = false
                }
            }
        }
    }

    private fun updateMicrophone(view: MultiVideoItemLayout) {
        view.viewConfig = view.viewConfig.also { it.isAutoSetMicrophoneIconStatus = true }
        view.getUserInfo()?.also {
            // A null roomStart counts as not in the room, so the microphone stays off.
            val isInMic = RoomManager.getInstance().roomStart?.isUserInRoom(it.uId) == true
            view.enableMicrophone(isInMic)
        }
    }

    private fun refreshLayouts() {
        videoLayout?.isShowAllSeatNum(false)

        videoLayout?.itemLayouts?.run {
            for (index in 0 until size()) {
                val seatLayout = valueAt(index)
                updateMicrophone(seatLayout)
            }
        }
    }

    private fun showImageOverlay(view: ImageTextOverlayView) {
        // Shows the vote icon image; any text already on the overlay is left as it is.
        view.setImage(R.drawable.game_start_btn_icon_vote)
        view.showImage()
    }

    private fun showVote(
        view: ImageTextOverlayView,
        uId: Long,
        isIsland: Boolean
    ) {
        // With isIsland false the whole overlay is hidden. With it true the image is replaced by a
        // tappable label that calls vote(uId).
        if (!isIsland) {
            view.hide()
        } else {
            view.hideImage()
            view.showText()
            view.setText("投票") {
                it.setTextSize(14f)
                it.setTextColorRes(R.color.white)
                it.setGravity(Gravity.CENTER)
                it.setClickListener {
                    vote(uId)
                }
            }
        }
    }

}
