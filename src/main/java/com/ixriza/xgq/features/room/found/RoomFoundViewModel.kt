package com.ixriza.xgq.features.room.found

import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.base.BaseListViewModel
import com.ixriza.xgq.data.entity.room.RoomFoundEntity

import unnamed.ApiProvider

class RoomFoundViewModel : BaseListViewModel<RoomFoundEntity>() {

    /**
     * 当前房间ID
     */
    private var roomId: Long = 0
    private val repository = ApiProvider.get().roomFoundApi()

    private var pageIndex = 1

    /**
     * Both values are stored before the load because requestPage reads them.
     */
    fun loadRoomPage(pageIdx: Int, roomId: Long) {
        pageIndex = pageIdx
        this.roomId = roomId
        fetchListData(true, false)
    }

    override suspend fun requestPage(): HttpResult<ListEntity<RoomFoundEntity>>? {
        // Only index 0 filters by roomId; any other index fetches the general list.
        return if (pageIndex == 0)
            repository.getRoomFoundListByRoom(HttpParam.create("rmId", roomId).build())
        else repository.getRoomFoundList()
    }



}
