/*
 * Backs an open-room screen: each public method runs a request through httpRequest and publishes
 * the result into a LiveValue that the UI observes. Room-name suggestions are fetched once and
 * then served from the cached roomNameList. stopLastRoom chains two requests: it looks up the
 * current room and, if the signed-in user owns it, sends a second request keyed by that room's
 * rmId.
 */
package com.ixriza.xgq.features.room.open

import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.bo.room.RoomStartConfList
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.xgq.R
import com.ixriza.xgq.repository.RoomRepository
import kotlinx.coroutines.Job
import unnamed.BaseHttpPresenter
import unnamed.CollectionHelper
import unnamed.Logger3
import unnamed.LiveValue
import unnamed.RequestConfig2

class OpenRoomViewModel : BaseHttpPresenter() {
    val roomStartConfLiveData = LiveValue<RoomStartConfList?>()
    val roomStartLiveData = LiveValue<RoomStartEntity?>()
    final val roomNameList = ArrayList<String>(10)
    final val roomNameLiveData = LiveValue<String?>()


    private var createRoomJob: Job? = null
    private var fetchRoomNamesJob: Job? = null


    fun createRoom(
        type: Int,
        title: String?,
        isPrivate: Int,
        upMoney: Int,
        pwd: String?
    ) {
        // Ignores repeated calls while a create request is still running; once that job finishes
        // or fails, the next call goes through.
        if (createRoomJob?.isActive == true) {
            return
        }

        createRoomJob = httpRequest(
            loader = {
                RoomRepository.createRoom(type, title, isPrivate, upMoney, pwd)
            },
            onSuccess = {
                roomStartLiveData.setData(it)
            },
            config = RequestConfig2(showProgress = true, progressMessage = R.string.creating_room, cancelable = false),
            onFail = {
                this.sendDialog(it.message ?: "")
            }
        )
    }

    fun fetchRoomName(roomType: Int) {
        // 第一次请求成功后使用缓存数据
        if (!roomNameList.isEmpty()) {
            roomNameLiveData.setData(CollectionHelper.pickOne(roomNameList))
            return
        }
        // While the first fetch is in flight, further calls return without emitting a name.
        if (fetchRoomNamesJob?.isActive == true) {
            return
        }
        // On success the cache is replaced with the response, not appended to, and one name is
        // picked from it. If the request fails, the list stays empty, so the next call fetches
        // again.
        fetchRoomNamesJob = httpRequest(
            loader = {
                RoomRepository.fetchTypeList(roomType)
            },
            onSuccess = {
                roomNameList.clear()
                roomNameList.addAll(it.list)
                roomNameLiveData.setData(CollectionHelper.pickOne(roomNameList))
            },
            config = RequestConfig2.silent()
        )
    }

    fun getRoomStartConf() {
        // Unlike the other methods, this one keeps no job guard, so overlapping calls each send
        // their own request.
        httpRequest(
            loader = {
                RoomRepository.getRoomStartConfList()
            },
            onSuccess = {
                roomStartConfLiveData.setData(it)
            },
            config = RequestConfig2.noProgress(),
            onStart = {
                sendStartEvent()
            },
            onFail = {
                postError(it)
            },
            onCompletion = {
                sendSuccessEvent()
            }
        )
    }

    private var stopRoomJob: Job? = null
    /**
     * Set only on success paths; once true, every later stopLastRoom call returns at once.
     */
    private var roomStopped = false
    fun stopLastRoom() {
        if (stopRoomJob?.isActive == true) {
            return
        }
        if (roomStopped) {
            return
        }
        stopRoomJob = httpRequest(
            loader = {
                RoomRepository.getRoomStart()
            },
            onSuccess = {
                if (it != null) {
                    it.roomInfo?.let { roomInfo ->
                        if (roomInfo.getuId() == UserInfoSp.getInstance().uid) { // 房间是自己开的，发送关闭房间的请求
                            // Reassigning stopRoomJob to this inner request lets the isActive
                            // check also cover the second step. If the room belongs to another
                            // user, roomStopped stays false, so a later call repeats the lookup.
                            stopRoomJob = httpRequest(
                                loader = {
                                    RoomRepository.getRoomKey(roomInfo.rmId)
                                },
                                onSuccess = {
                                    roomStopped = true
                                    Logger3.log("退出房间成功")
                                }
                            )
                        }
                    }
                } else {
                    // A null response means there is no room to stop, so it counts as stopped.
                    roomStopped = true
                }
            },
        )
    }
}
