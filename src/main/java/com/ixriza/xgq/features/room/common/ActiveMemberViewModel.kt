/*
 * Lists the users of one room. setRoomId stores the id and starts a load at once, and
 * loadDataFromNetwork passes that id with lastError to RoomRepository.getRoomUsers.
 */
package com.ixriza.xgq.features.room.common

import com.bramelix.yingsi.core.bo.room.RoomUserInfoItemEntity
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.base.BaseListViewModel
import com.ixriza.xgq.repository.RoomRepository

class ActiveMemberViewModel : BaseListViewModel<RoomUserInfoItemEntity>() {
    /**
     * 房间ID
     */
    private var roomId: Long = 0

    fun setRoomId(roomId: Long) {
        this.roomId = roomId
        // The id is stored before the load so that the request sees the new value.
        loadData(true, false)
    }


    override suspend fun loadDataFromNetwork(): HttpResult<ListEntity<RoomUserInfoItemEntity>> {
        return RoomRepository.getRoomUsers(lastError, roomId)
    }


}
