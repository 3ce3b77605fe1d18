/*
 * Supplies the recommended room list to the shared list view model by requesting room show data
 * from RoomRepository, passing the base class's lastError value as the request argument.
 */
package com.ixriza.xgq.features.room.recommend

import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.base.BaseListViewModel
import com.ixriza.xgq.data.entity.room.RoomShowDataEntity
import com.ixriza.xgq.repository.RoomRepository

class RecommendRoomListViewModel : BaseListViewModel<RoomShowDataEntity>() {

    /**
     * Loads the page whose key the list view model holds.
     */
    override suspend fun loadDataFromNetwork(): HttpResult<ListEntity<RoomShowDataEntity>> {
        return RoomRepository.getRoomShowList(lastError)
    }
}
