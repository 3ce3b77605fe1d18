package com.ixriza.xgq.features.room.recommend

import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.base.BaseListViewModel
import com.ixriza.xgq.data.entity.room.RoomShowDataEntity
import com.ixriza.xgq.repository.RoomRepository

class RecommendRoomListViewModel : BaseListViewModel<RoomShowDataEntity>() {

    /**
     * Loads whichever page getPageIndex() reports; a null result is returned unchanged.
     */
    override suspend fun fetchRoomList(): HttpResult<ListEntity<RoomShowDataEntity>>? {
        return RoomRepository.getRecommendRoomList(getPageIndex())
    }
}
