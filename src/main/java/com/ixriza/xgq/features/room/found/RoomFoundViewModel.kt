/*
 * Loads room entries for one of two pages. loadRoomPage stores a page index and a room id, then
 * starts a load, and loadDataFromNetwork chooses the API call by that index.
 */
package com.ixriza.xgq.features.room.found

import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.base.BaseListViewModel
import com.ixriza.xgq.data.entity.room.RoomFoundEntity

import com.ixriza.xgq.http.ApiManager

class RoomFoundViewModel : BaseListViewModel<RoomFoundEntity>() {

    /**
     * 当前房间ID
     */
    private var roomId: Long = 0
    private val repository = ApiManager.roomApi2

    private var pageIndex = 1

    /**
     * Both values are stored before the load because loadDataFromNetwork reads them.
     */
    fun loadRoomPage(pageIdx: Int, roomId: Long) {
        pageIndex = pageIdx
        this.roomId = roomId
        loadData(true, false)
    }

    override suspend fun loadDataFromNetwork(): HttpResult<ListEntity<RoomFoundEntity>> {
        // Index 0 requests recommended voice rooms for roomId. Any other index, such as 1,
        // requests voice room history and ignores roomId.
        return if (pageIndex == 0)
            repository.getRecommendedVoiceRooms(HttpParam.of("rmId", roomId).build())!!
        else repository.getVoiceRoomHistory()!!
    }



}
