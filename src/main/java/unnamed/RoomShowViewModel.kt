package unnamed

import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.base.BaseListViewModel
import com.ixriza.xgq.data.entity.room.RoomShowDataEntity
import com.ixriza.xgq.repository.RoomRepository

class RoomShowViewModel : BaseListViewModel<RoomShowDataEntity>() {
    /**
     * Room type of a home live tab; null lists the recommended rooms.
     */
    var roomType: Int? = null

    /**
     * Each load sends the current searchKey, so changing it changes the next fetched list.
     */
    override suspend fun loadDataFromNetwork(): HttpResult<ListEntity<RoomShowDataEntity>> {
        return RoomRepository.getRoomShowList(lastError, roomType)
    }
}
