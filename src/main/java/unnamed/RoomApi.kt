/*
 * Declares the room HTTP endpoints for Retrofit. All of them are POST suspend functions that
 * return a nullable HttpResult, and the list endpoints wrap their data in ListEntity. Most take an
 * HttpParam request body. getLastRoomInfo, getStartRoomConfig and getVoiceRoomHistory send none,
 * and stopRoom and getRoomAnnouncement accept a null one. The nullable return type matches the
 * loader parameter of launchRequest, which turns a null result into an exception.
 */
package unnamed

import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.bo.room.RoomGroupEntity
import com.bramelix.yingsi.core.bo.room.RoomStartConfList
import com.bramelix.yingsi.core.bo.room.RoomUserInfoItemEntity
import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.data.entity.room.RoomAnnouncementResultEntity
import com.ixriza.xgq.data.entity.room.RoomCoverEntity
import com.ixriza.xgq.data.entity.room.RoomFoundEntity
import com.ixriza.xgq.data.entity.room.RoomShowDataEntity
import com.ixriza.xgq.data.entity.room.RoomSlideEntity
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Implementations come from Retrofit's create(). Calls must run inside a coroutine, and with these
 * return types a non-2xx response throws HttpException instead of returning.
 */
interface RoomApi {
    /**
     * Paths have no leading slash, so Retrofit resolves them against the base URL's path: a base
     * ending in .../api/ plus room/last/info gives .../api/room/last/info.
     */
    @POST("room/last/info")
    suspend fun getLastRoomInfo(): HttpResult<RoomStartEntity>?

    @POST("room/start")
    suspend fun startRoom(@Body param: HttpParam): HttpResult<RoomStartEntity>?

    @POST("room/info")
    suspend fun getRoomInfo(@Body param: HttpParam): HttpResult<RoomInfoEntity>?

    @POST("room/slide/list")
    suspend fun getRoomSlides(@Body param: HttpParam): HttpResult<ListEntity<RoomSlideEntity>>?

    @POST("room/pass/verify")
    suspend fun verifyRoomPassword(@Body param: HttpParam): HttpResult<String>?

    @POST("room/join")
    suspend fun joinRoom(@Body param: HttpParam): HttpResult<RoomStartEntity>?

    @POST("room/stop")
    suspend fun stopRoom(@Body param: HttpParam?): HttpResult<String>?

    @POST("room/start/conf")
    suspend fun getStartRoomConfig(): HttpResult<RoomStartConfList>?

    @POST("room/recommend/list")
    suspend fun getRecommendedRooms(@Body params: HttpParam): HttpResult<ListEntity<RoomShowDataEntity>>?

    @POST("room/voice/history")
    suspend fun getVoiceRoomHistory(): HttpResult<ListEntity<RoomFoundEntity>>?

    @POST("room/voice/recommend")
    suspend fun getRecommendedVoiceRooms(@Body param: HttpParam): HttpResult<ListEntity<RoomFoundEntity>>?

    @POST("room/title/conf")
    suspend fun getRoomTitleConfig(@Body param: HttpParam): HttpResult<ListEntity<String>>?

    @POST("room/cover/upload")
    suspend fun uploadRoomCover(@Body param: HttpParam): HttpResult<String>?

    @POST("room/cover/list")
    suspend fun getRoomCovers(@Body param: HttpParam): HttpResult<ListEntity<RoomCoverEntity>>?

    @POST("room/cover/set")
    suspend fun setRoomCover(@Body param: HttpParam): HttpResult<String>?

    @POST("room/cover/del")
    suspend fun deleteRoomCover(@Body param: HttpParam): HttpResult<String>?

    @POST("room/user/list")
    suspend fun getRoomUsers(@Body param: HttpParam): HttpResult<ListEntity<RoomUserInfoItemEntity>>?

    @POST("room/group/list")
    suspend fun getRoomGroups(@Body param: HttpParam): HttpResult<ListEntity<RoomGroupEntity>>?

    @POST("room/announcement/info")
    suspend fun getRoomAnnouncement(@Body param: HttpParam?): HttpResult<RoomAnnouncementResultEntity>?
}
