/*
 * Handles a room screen: it pages room slides by roomListId and posts one-off events for joining a
 * room, retrying the join, gift animations, the game list, joining a group and starting the spy
 * game. Each network call goes through httpRequest, and its Job is kept in a field so a repeated
 * call can be dropped or can cancel the one still running. joinRoom and retryJoinRoom both report
 * failures on joinRoomError. startSpyGame reads the room id and users from RoomManager, so a room
 * must already be open there.
 */
package com.ixriza.xgq.features.room.room

import androidx.lifecycle.MutableLiveData
import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity
import com.bramelix.yingsi.core.bo.room.RoomGroupEntity
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.base.BaseListViewModel
import com.ixriza.xgq.data.entity.game.GameEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameStartEntity
import com.ixriza.xgq.data.entity.room.RoomSlideEntity
import com.ixriza.xgq.features.room.manager.RoomManager
import com.ixriza.xgq.repository.RoomRepository
import kotlinx.coroutines.Job
import unnamed.GiftAndRoomMessages
import unnamed.GiftListManager
import unnamed.GiftRepository
import unnamed.RequestConfig2
import unnamed.SingleLiveEvent
import unnamed.SpyGameApi

/**
 * Paged room slides plus the one-off events for joining, gifts and the spy game; currentRoomId is
 * used by joinRoom, and playGiftAnimation tracks its own room id.
 */
class RoomViewModel : BaseListViewModel<RoomSlideEntity>() {

    /**
     * Passed to getRoomSlides on every page load, so set it before loading data.
     */
    var roomListId = 0L
    var currentRoomId = 0L

    private var giftAnimJob: Job? = null;
    /**
     * Room of the latest gift lookup, compared in playGiftAnimation to decide whether a running
     * lookup is reused or cancelled.
     */
    private var giftRoomId = 0L
    private var spyGameJob: Job? = null
    private var joinRoomJob: Job? = null
    private var gameListJob: Job? = null
    private var retryJoinJob: Job? = null
    private var maxRetryCount = 2

    val giftItemEvent = MutableLiveData<GiftItemEntity>()
    val joinSignal = SingleLiveEvent<Unit>()
    val gameList = MutableLiveData<List<GameEntity>>()
    val spyGameStart = SingleLiveEvent<SpyGameStartEntity>()
    val spyGameError = SingleLiveEvent<HttpRequestException>()

    /**
     * 加入房间开始
     */
    val joinRoomStart = SingleLiveEvent<RoomStartEntity>()

    /**
     * 房间加载失败
     */
    val joinRoomError = SingleLiveEvent<HttpRequestException>()

    /**
     * room info
     */
    val roomInfoEvent = SingleLiveEvent<RoomInfoEntity>()

    val drawerOpen = SingleLiveEvent<Boolean>()

    override suspend fun loadDataFromNetwork(): HttpResult<ListEntity<RoomSlideEntity>> {
        // lastError is forwarded together with the list id, so the repository sees the previous
        // failure when it builds the next page.
        return RoomRepository.getRoomSlides(roomListId, lastError)
    }

    /**
     * 获取房间游戏列表
     */
    fun loadGameList() {
        // A second call while the list is loading is dropped instead of starting a parallel
        // request.
        if (gameListJob?.isActive == true) {
            return
        }
        gameListJob = httpRequest({
            SpyGameApi.getGameList()
        }, onSuccess = {
            gameList.postValue(it.list)
        }, onFail = {
            gameListError.value = Unit
        })
    }

    val gameListError = SingleLiveEvent<Unit>()

    override fun loadData(isRefresh: Boolean, isForceRefresh: Boolean) {
        super.loadData(isRefresh, isForceRefresh)
    }

    /**
     * join room
     */
    fun joinRoom(rmId: Long, uId: Long, pwd: String?) {
        // Cancelling the pending room-info retry stops its result from being posted after a newer
        // join has begun.
        retryJoinJob?.cancel()
        // Same room with a live job means the call is dropped; another room cancels the old job
        // first. For example, joinRoom(5) twice in a row sends one request, while joinRoom(7)
        // cancels room 5's request and sets currentRoomId to 7.
        if (currentRoomId == rmId) {
            if (joinRoomJob?.isActive == true) {
                return
            }
        } else {
            joinRoomJob?.cancel()
            this.currentRoomId = rmId
        }

        joinRoomJob = httpRequest({
            RoomRepository.joinRoom(rmId, uId, pwd)
        }, onSuccess = {
            joinRoomStart.value = it
        }, onFail = {
            joinRoomError.value = it
        })
    }

    fun joinGroup(rmId: Long, group: RoomGroupEntity?) {
        // Room ids below 1 or a missing group end the call before any request is made.
        if (rmId < 1L || group == null) {
            return
        }

        httpRequest({
            RoomRepository.getRoomGroups(rmId)
        }, RequestConfig2.create(), onSuccess = {
            // only the first group with the same id is announced
            val matched = it.list.firstOrNull { entity ->
                entity.groupInfo.grpId == group.groupInfo.grpId
            }
            if (matched != null) {
                GiftAndRoomMessages.sendJoinGroupMessage(rmId, matched.groupInfo)
            }
        })
    }

    fun setDrawerOpen(open: Boolean) {
        drawerOpen.value = open
    }

    /**
     * 播放礼物动画
     */
    fun playGiftAnimation(roomId: Long, gId: Long) {
        // Gift ids below 1 end the call at once, so no lookup runs.
        if (gId < 1) {
            return
        }
        // A new room cancels the old animation lookup; the room is kept apart from currentRoomId,
        // which joinRoom compares against.
        if (giftRoomId == roomId) {
            if (giftAnimJob?.isActive == true) {
                return
            }
        } else {
            giftAnimJob?.cancel()
            giftRoomId = roomId
        }

        giftAnimJob = httpRequest({
            // A gift already held by GiftListManager is wrapped in an HttpResult so both paths
            // return the same type, and the repository is only asked on a miss.
            val cache = GiftListManager.getInstance().getGiftById(gId)
            if (cache != null) {
                val result = HttpResult<GiftItemEntity>()
                result.setData(cache)
                return@httpRequest result
            }
            return@httpRequest GiftRepository.fetchGiftItem(gId)
        }, RequestConfig2.create(), onSuccess = {
            giftItemEvent.postValue(it)
        })
    }

    fun retryJoinRoom(roomId: Long) {
        // Only one retry runs at a time; the room id is not checked against currentRoomId.
        if (retryJoinJob?.isActive == true) {
            return
        }

        retryJoinJob = httpRequest({
            RoomRepository.getRoomInfo(roomId)
        }, onSuccess = {
            roomInfoEvent.value = it
        }, onFail = {
            joinRoomError.value = it
        })
    }

    /**
     * 开始卧底游戏
     */
    fun startSpyGame() {
        if (spyGameJob?.isActive == true) {
            return
        }
        // A room id below 1 in RoomManager counts as no open room.
        if (RoomManager.getInstance().getRoomId() < 1) {
            sendDialog("房间未开启")
            return
        }
        val userList = RoomManager.getInstance().getUserList()
        // Three players or fewer are turned away; four is the minimum.
        if (userList.size < 4) {
            sendDialog("玩家人数不够~")
            return
        }
        // Seat ids keep the order of RoomManager's user list.
        val seat = userList.map {
            (it.uId).toLong()
        }

        spyGameJob = httpRequest({
            // The room id is read again when the request runs, so it may differ from the one
            // checked above.
            val roomId = RoomManager.getInstance().getRoomId()
            SpyGameApi.startGame(roomId, seat)
        }, onFail = {
            spyGameError.value = it
        }, onSuccess = {
            spyGameStart.value = it
        })
    }
}
