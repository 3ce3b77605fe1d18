/*
 * Reads and updates a room's announcement through the room API, keyed by rmId, and returns
 * Observables with RxSchedulers' standard schedulers applied.
 */
package unnamed

import com.ixriza.xgq.http.ApiManager

import rx.Observable
import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.xgq.data.entity.room.RoomAnnouncementResultEntity

object RoomAnnouncementRepository {
    @JvmField
    val roomService = ApiManager.roomApi

    fun fetchAnnouncement(rmId: Long): Observable<HttpResult<RoomAnnouncementResultEntity>> {
        val param = HttpParam.of("rmId", rmId).build()
        return roomService.getAnnouncement(param).compose(RxSchedulers.applySchedulers())
    }

    fun saveAnnouncement(rmId: Long, content: String): Observable<HttpResult<Any>> {
        // The update sends the text under "announcement" alongside rmId.
        val param = HttpParam.of("rmId", rmId).putString("announcement", content).build()
        return roomService.updateAnnouncement(param).compose(RxSchedulers.applySchedulers())
    }
}
